// Stand-in for net.minecraft.network.play.server.SUpdateTileEntityPacket (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.network.play.server;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;

/** A tile entity's update for clients: position, type number and data. */
public class SUpdateTileEntityPacket implements net.minecraft.network.IPacket<Object> {
    private final BlockPos pos;
    private final int tileEntityType;
    private final CompoundNBT nbt;

    public SUpdateTileEntityPacket(BlockPos pos, int tileEntityType, CompoundNBT nbt) {
        this.pos = pos;
        this.tileEntityType = tileEntityType;
        this.nbt = nbt;
    }

    public BlockPos func_179823_a() {
        return pos;
    }

    public int func_148853_f() {
        return tileEntityType;
    }

    public CompoundNBT func_148857_g() {
        return nbt;
    }
}
