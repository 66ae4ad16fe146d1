// Stand-in for net.minecraft.block.AbstractChestBlock (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import java.util.function.Supplier;

import net.minecraft.tileentity.TileEntityMerger;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class AbstractChestBlock<E extends net.minecraft.tileentity.TileEntity> extends net.minecraft.block.ContainerBlock {
    /** Host-internal: the type of the chest's tile entity. */
    protected final Supplier<TileEntityType<? extends E>> tileEntityType;

    protected AbstractChestBlock(AbstractBlock.Properties properties, Supplier<TileEntityType<? extends E>> tileEntityType) {
        super(properties);
        this.tileEntityType = tileEntityType;
    }

    /** combine: the lid-animation view over the chest (a single chest in the stand-in). */
    public TileEntityMerger.ICallbackWrapper<? extends net.minecraft.tileentity.ChestTileEntity> func_225536_a_(BlockState state,
            World world, BlockPos pos, boolean override) {
        // Always a single-chest view; the real ChestBlock pairs double chests.
        return TileEntityMerger.single((net.minecraft.tileentity.ChestTileEntity) world.func_175625_s(pos));
    }
}
