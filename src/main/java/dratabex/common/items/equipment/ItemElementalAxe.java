package dratabex.common.items.equipment;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.block.BlockState;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.AxeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dratabex.api.IRepairable;

/**
 * Axe of water and trees: a log cut by a standing player brings down the logs joined to it above
 * and beside it, the whole trunk and its branches, each at one point of wear.
 */
public class ItemElementalAxe extends AxeItem implements IRepairable
{
    /** Most logs one cut brings down. */
    private static final int MAX_LOGS = 64;

    public ItemElementalAxe(DratabexToolTier tier, float attackDamage, float attackSpeed, Item.Properties props)
    {
        super(tier, attackDamage, attackSpeed, props);
    }

    @Override
    public boolean func_179218_a(ItemStack stack, World world, BlockState state, BlockPos pos, LivingEntity entity)
    {
        // The base call handles the first log and its wear before any other log is felled.
        boolean result = super.func_179218_a(stack, world, state, pos, entity);
        // Sneaking cuts the single log, as with any axe.
        if (world.field_72995_K || !(entity instanceof PlayerEntity) || entity.func_225608_bj_()
                || !state.func_235714_a_(BlockTags.field_200031_h))
        {
            return result;
        }
        Set<BlockPos> seen = new HashSet<>();
        ArrayDeque<BlockPos> open = new ArrayDeque<>();
        // The cut log is marked seen, so the search never breaks it again.
        seen.add(pos);
        open.add(pos);
        int felled = 0;
        // Breadth-first, so the logs nearest the cut fall first when the cap is reached. The
        // search also stops once the axe breaks.
        while (!open.isEmpty() && felled < MAX_LOGS && !stack.func_190926_b())
        {
            BlockPos at = open.poll();
            for (int dx = -1; dx <= 1; dx++)
            {
                // dy starts at 0, so the search only goes up and sideways, never down to logs
                // below the cut.
                for (int dy = 0; dy <= 1; dy++)
                {
                    for (int dz = -1; dz <= 1; dz++)
                    {
                        BlockPos next = at.func_177982_a(dx, dy, dz);
                        // seen.add runs first, so each position is tested once even when several
                        // logs reach it.
                        if (!seen.add(next) || !world.func_180495_p(next).func_235714_a_(BlockTags.field_200031_h)) continue;
                        // Extra neighbours in the same pass are skipped once the cap is hit or the
                        // stack is empty.
                        if (felled >= MAX_LOGS || stack.func_190926_b()) continue;
                        world.func_175655_b(next, true);
                        stack.func_222118_a(1, entity, e -> e.func_213361_c(EquipmentSlotType.MAINHAND));
                        felled++;
                        // Only felled logs are queued, so the search spreads through joined logs
                        // alone.
                        open.add(next);
                    }
                }
            }
        }
        return result;
    }
}
