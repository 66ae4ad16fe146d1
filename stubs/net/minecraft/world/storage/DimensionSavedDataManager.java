// Stand-in for net.minecraft.world.storage.DimensionSavedDataManager (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;

/**
 * The saved data of one dimension by name. save() writes each dirty entry to NBT (kept in memory); getOrCreate
 * reads a saved tag into a fresh instance the first time a name is asked for.
 */
public class DimensionSavedDataManager {
    private final Map<String, WorldSavedData> loaded = new LinkedHashMap<>();
    private final Map<String, CompoundNBT> saved = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends WorldSavedData> T func_215752_a(Supplier<T> factory, String name) {
        WorldSavedData data = loaded.get(name);
        if (data == null) {
            data = factory.get();
            CompoundNBT tag = saved.get(name);
            if (tag != null) {
                data.func_76184_a(tag.func_74775_l("data"));
            }
            loaded.put(name, data);
        }
        return (T) data;
    }

    /** Host-internal: writes every dirty entry to NBT ({"data": ...}) and clears its dirty flag. */
    public void save() {
        for (Map.Entry<String, WorldSavedData> e : loaded.entrySet()) {
            // Also writes a clean entry never saved before. Minecraft writes only dirty entries.
            if (e.getValue().isDirty() || !saved.containsKey(e.getKey())) {
                CompoundNBT root = new CompoundNBT();
                root.func_218657_a("data", e.getValue().func_189551_b(new CompoundNBT()));
                saved.put(e.getKey(), root);
                e.getValue().setDirty(false);
            }
        }
    }

    /** Host-internal: the saved tags by name (after save()). */
    public Map<String, CompoundNBT> getSavedTags() {
        return saved;
    }

    /** Host-internal: forgets the live instances so the next getOrCreate reads the saved tags back. */
    public void unloadAll() {
        loaded.clear();
    }
}
