// Stand-in for net.minecraft.world.storage.WorldSavedData (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.storage;

import net.minecraft.nbt.CompoundNBT;

/** Named data saved with a dimension: read/write through NBT, saved when dirty. */
public abstract class WorldSavedData {
    private final String name;
    private boolean dirty;

    public WorldSavedData(String name) {
        this.name = name;
    }

    public abstract void func_76184_a(CompoundNBT nbt);

    public abstract CompoundNBT func_189551_b(CompoundNBT nbt);

    public void func_76185_a() {
        setDirty(true);
    }

    /** Host-internal. */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    public String getName() {
        return name;
    }
}
