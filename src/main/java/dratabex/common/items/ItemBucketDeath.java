/*
 * Places the mod's death fluid from a bucket. func_77659_a ray-traces from the player while
 * ignoring fluids, takes the block next to the hit face, and checks that the player may edit it.
 * It then asks tryPlaceFluid to put the fluid there. On success a player without the field_75098_d
 * flag gets a fresh Items.field_151133_ar stack, and one with the flag keeps the held stack. Every
 * other path hands back the stack unchanged.
 */
package dratabex.common.items;

import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import dratabex.common.config.ConfigBlocks;

/**
 * Bucket that places the death fluid.
 */
public class ItemBucketDeath extends Item {

    public ItemBucketDeath(Item.Properties props) {
        super(props);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        BlockRayTraceResult rayTrace = func_219968_a(world, player, RayTraceContext.FluidMode.NONE);
        
        if (rayTrace.func_216346_c() == RayTraceResult.Type.MISS) {
            return ActionResult.func_226250_c_(stack);
        } else if (rayTrace.func_216346_c() == RayTraceResult.Type.BLOCK) {
            BlockPos hitPos = rayTrace.func_216350_a();
            // The fluid goes into the neighbour on the hit face. For example, hitting the top of a
            // block at y=64 targets y=65.
            BlockPos placePos = hitPos.func_177972_a(rayTrace.func_216354_b());
            
            if (!player.func_175151_a(placePos, rayTrace.func_216354_b(), stack)) {
                return ActionResult.func_226250_c_(stack);
            }
            
            if (tryPlaceFluid(world, placePos)) {
                if (!player.field_71075_bZ.field_75098_d) {
                    return ActionResult.func_226248_a_(new ItemStack(Items.field_151133_ar));
                }
                return ActionResult.func_226248_a_(stack);
            }
        }
        
        return ActionResult.func_226250_c_(stack);
    }

    /**
     * Returns false when the fluid block is missing or the target is a solid, non-air block.
     * Otherwise it returns true on both sides, but only the server edits the world, so the client
     * just predicts success.
     */
    private boolean tryPlaceFluid(World world, BlockPos pos) {
        if (ConfigBlocks.blockFluidDeath == null || !ConfigBlocks.blockFluidDeath.isPresent()) {
            return false;
        }

        BlockState state = world.func_180495_p(pos);
        Material material = state.func_185904_a();
        boolean isSolid = material.func_76220_a();
        
        if (!world.func_175623_d(pos) && isSolid) {
            return false;
        }
        
        if (!world.field_72995_K) {
            // Non-solid, non-liquid blocks are broken without drops before the fluid is set.
            // Existing liquids are simply overwritten.
            if (!isSolid && !material.func_76224_d()) {
                world.func_175655_b(pos, false);
            }
            
            world.func_180501_a(pos, ConfigBlocks.blockFluidDeath.get().func_176223_P(), 3);
        }
        
        return true;
    }
}
