// Stand-in for net.minecraft.tileentity.ITickableTileEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.tileentity;

/** A tile entity the world ticks every tick. */
public interface ITickableTileEntity {
    void func_73660_a();
}
