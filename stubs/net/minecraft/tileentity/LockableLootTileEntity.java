// Stand-in for net.minecraft.tileentity.LockableLootTileEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.tileentity;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;

/** An inventory tile that may name a loot table (kept and saved; no loot tables are loaded in the console host). */
public abstract class LockableLootTileEntity extends net.minecraft.tileentity.LockableTileEntity {
    protected ResourceLocation lootTable;
    protected long lootTableSeed;

    protected LockableLootTileEntity(TileEntityType<?> type) {
        super(type);
    }

    public void func_189404_a(ResourceLocation lootTable, long seed) {
        this.lootTable = lootTable;
        this.lootTableSeed = seed;
    }

    /** Host-internal. */
    public ResourceLocation getLootTable() {
        return lootTable;
    }

    public long getLootTableSeed() {
        return lootTableSeed;
    }

    /** Reads the loot table keys; true if the tile names a loot table. */
    protected boolean readLootTable(CompoundNBT nbt) {
        if (nbt.func_74764_b("LootTable")) {
            this.lootTable = ResourceLocation.func_208304_a(nbt.func_74779_i("LootTable"));
            this.lootTableSeed = nbt.func_74763_f("LootTableSeed");
            return lootTable != null;
        }
        return false;
    }

    /** Writes the loot table keys; true if the tile names a loot table. */
    protected boolean writeLootTable(CompoundNBT nbt) {
        if (lootTable == null) {
            return false;
        }
        nbt.func_74778_a("LootTable", lootTable.toString());
        if (lootTableSeed != 0L) {
            nbt.func_74772_a("LootTableSeed", lootTableSeed);
        }
        return true;
    }
}
