package dratabex.common.items.equipment;

import net.minecraft.block.BlockState;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ShovelItem;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dratabex.api.IRepairable;

/**
 * Shovel of earth: a player digging with it takes out a 3x3 square around the block, facing the
 * way the player looks (flat when looking steeply up or down). Only the blocks a shovel is made
 * for go, each at one point of wear; sneaking digs the single block.
 */
public class ItemElementalShovel extends ShovelItem implements IRepairable
{
    public ItemElementalShovel(DratabexToolTier tier, float attackDamage, float attackSpeed, Item.Properties props)
    {
        super(tier, attackDamage, attackSpeed, props);
    }

    @Override
    public boolean func_179218_a(ItemStack stack, World world, BlockState state, BlockPos pos, LivingEntity entity)
    {
        // The base call runs first, so the broken block is handled and worn as usual and its
        // result is returned unchanged.
        boolean result = super.func_179218_a(stack, world, state, pos, entity);
        // The square is dug only on the server, and only for a player who is not sneaking.
        if (world.field_72995_K || !(entity instanceof PlayerEntity) || entity.func_225608_bj_()) return result;

        // The two axes of the square: x and z when looking steeply, else up and the horizontal
        // axis across the look.
        boolean flat = Math.abs(entity.field_70125_A) > 45.0F;
        // If |sin yaw| is greater than |cos yaw|, the player looks mostly along x and the square
        // spans y and z. For example, yaw 90 gives sin 1 and cos 0.
        double yaw = Math.toRadians(entity.field_70177_z);
        boolean lookAlongX = Math.abs(Math.sin(yaw)) > Math.abs(Math.cos(yaw));
        for (int a = -1; a <= 1; a++)
        {
            for (int b = -1; b <= 1; b++)
            {
                // Skips the centre, which is already broken, and every remaining cell once the
                // shovel stack is empty.
                if ((a == 0 && b == 0) || stack.func_190926_b()) continue;
                BlockPos at;
                if (flat) at = pos.func_177982_a(a, 0, b);
                else if (lookAlongX) at = pos.func_177982_a(0, a, b);
                else at = pos.func_177982_a(b, a, 0);
                BlockState other = world.func_180495_p(at);
                // Leaves air, blocks with negative hardness, and blocks this shovel digs no faster
                // than speed 1.
                if (other.func_196958_f() || other.func_185887_b(world, at) < 0.0F || func_150893_a(stack, other) <= 1.0F) continue;
                world.func_175655_b(at, true);
                // One point of wear per extra block; the callback reports a break in the main hand
                // if the shovel runs out.
                stack.func_222118_a(1, entity, e -> e.func_213361_c(EquipmentSlotType.MAINHAND));
            }
        }
        return result;
    }
}
