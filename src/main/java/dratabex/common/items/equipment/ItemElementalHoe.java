/*
 * A hoe that, used by a standing player, runs the inherited tilling once for each block of the 3x3
 * square centred on the clicked block, reporting the last result that was not PASS.
 */
package dratabex.common.items.equipment;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.HoeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemUseContext;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;

import dratabex.api.IRepairable;

/**
 * Hoe of growth: tills the 3x3 square around the block it is used on, each tilled block at the
 * hoe's usual wear. Sneaking tills the single block.
 */
public class ItemElementalHoe extends HoeItem implements IRepairable
{
    public ItemElementalHoe(DratabexToolTier tier, int attackDamage, float attackSpeed, Item.Properties props)
    {
        super(tier, attackDamage, attackSpeed, props);
    }

    @Override
    public ActionResultType func_195939_a(ItemUseContext context)
    {
        PlayerEntity player = context.func_195999_j();
        // Without a player there is no held stack to check each step, so the plain single-block
        // use runs instead.
        if (player == null || player.func_225608_bj_()) return super.func_195939_a(context);
        ActionResultType result = ActionResultType.PASS;
        BlockPos centre = context.func_195995_a();
        for (int dx = -1; dx <= 1; dx++)
        {
            for (int dz = -1; dz <= 1; dz++)
            {
                // Stops as soon as the held stack is empty, as when tilling wears the hoe out
                // partway through the square.
                if (player.func_184586_b(context.func_221531_n()).func_190926_b()) return result;
                BlockPos at = centre.func_177982_a(dx, 0, dz);
                Vector3d hit = new Vector3d(at.func_177958_n() + 0.5D, at.func_177956_o() + 1.0D, at.func_177952_p() + 0.5D);
                // Each block is used as if clicked at the centre of its top face, through the face
                // of the original click.
                ActionResultType tilled = super.func_195939_a(new ItemUseContext(player, context.func_221531_n(),
                        new BlockRayTraceResult(hit, context.func_196000_l(), at, false)));
                if (tilled != ActionResultType.PASS) result = tilled;
            }
        }
        return result;
    }
}
