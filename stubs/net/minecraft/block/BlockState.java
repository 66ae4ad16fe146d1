// Stand-in for net.minecraft.block.BlockState (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import java.util.Map;

import net.minecraft.state.Property;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

/** One state of a block: an immutable property -> value map. Forge's state queries forward to the block. */
public class BlockState extends net.minecraft.block.AbstractBlock.AbstractBlockState implements net.minecraftforge.common.extensions.IForgeBlockState {
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        super(block, values);
    }

    /** Forge */
    public BlockState getBlockState() {
        return this;
    }

    /** Forge */
    public boolean isAir(IBlockReader world, BlockPos pos) {
        return func_177230_c().isAir(this, world, pos);
    }

    /** Forge */
    public boolean hasTileEntity() {
        return func_177230_c().hasTileEntity(this);
    }

    /** Forge */
    public TileEntity createTileEntity(IBlockReader world) {
        return func_177230_c().createTileEntity(this, world);
    }

    /** Forge */
    public int getLightValue(IBlockReader world, BlockPos pos) {
        return func_177230_c().getLightValue(this, world, pos);
    }
}
