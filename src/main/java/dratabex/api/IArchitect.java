package dratabex.api;

import java.util.ArrayList;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Wands and foci that preview the blocks they are about to affect.
 */
public interface IArchitect {

    /** The blocks the preview outlines when looking at pos from side. */
    ArrayList<BlockCoordinates> getArchitectBlocks(ItemStack stack, World world, BlockPos pos, Direction side, PlayerEntity player);

    /** Whether the preview shows the given axis guide. */
    boolean showAxis(ItemStack stack, World world, PlayerEntity player, Direction side, EnumAxis axis);

    /**
     * The axes showAxis may be asked about, one value for each of the world's three axes.
     */
    enum EnumAxis {
        X, Y, Z
    }
}
