package dratabex.api.crafting;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Blocks that steady an infusion when placed around the altar.
 */
public interface IInfusionStabiliser {

    /**
     * Whether the block at pos steadies an infusion.
     */
    boolean canStabaliseInfusion(World world, BlockPos pos);
}
