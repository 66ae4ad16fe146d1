// Stand-in for net.minecraft.block.ITileEntityProvider (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

/** A block that makes a tile entity for each of its positions (Block.createTileEntity forwards here). */
public interface ITileEntityProvider {
    /** createNewTileEntity */
    net.minecraft.tileentity.TileEntity func_196283_a_(net.minecraft.world.IBlockReader world);
}
