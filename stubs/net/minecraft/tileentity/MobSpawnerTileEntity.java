// Stand-in for net.minecraft.tileentity.MobSpawnerTileEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.tileentity;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.spawner.AbstractSpawner;

/** The vanilla mob spawner's tile: ticks its spawner logic. */
public class MobSpawnerTileEntity extends net.minecraft.tileentity.TileEntity implements net.minecraft.tileentity.ITickableTileEntity {
    private final AbstractSpawner spawner = new AbstractSpawner();

    public MobSpawnerTileEntity() {
        super(TileEntityType.MOB_SPAWNER);
    }

    public AbstractSpawner func_145881_a() {
        return spawner;
    }

    @Override
    public void func_73660_a() {
        // Ticks only once placed in a world; unlike vanilla, block events and the update packet
        // fall to TileEntity's defaults here.
        if (field_145850_b != null) {
            spawner.tick(field_145850_b, field_174879_c);
        }
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        spawner.read(nbt);
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        super.func_189515_b(nbt);
        return spawner.write(nbt);
    }
}
