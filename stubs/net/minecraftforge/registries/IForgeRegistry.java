// Stand-in for net.minecraftforge.registries.IForgeRegistry (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceLocation getRegistryName();

    /** Adds the entry under its registry name (an entry already under that name is replaced). */
    void register(V value);

    @SuppressWarnings("unchecked")
    void registerAll(V... values);

    boolean containsKey(ResourceLocation key);

    boolean containsValue(V value);

    boolean isEmpty();

    /** The entry under the key; for a registry with a default (air for blocks and items) that default, else null. */
    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    Set<ResourceLocation> getKeys();

    Collection<V> getValues();
}
