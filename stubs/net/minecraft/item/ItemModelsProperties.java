// Stand-in for net.minecraft.item.ItemModelsProperties (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/** Model property getters by item and name (kept only; nothing renders). */
public class ItemModelsProperties {
    private static final Map<Item, Map<ResourceLocation, IItemPropertyGetter>> PROPERTIES = new HashMap<>();

    public static void func_239418_a_(Item item, ResourceLocation name, IItemPropertyGetter getter) {
        PROPERTIES.computeIfAbsent(item, k -> new HashMap<>()).put(name, getter);
    }

    /** Host-internal: the getter registered for the item and name, or null. */
    public static IItemPropertyGetter getProperty(Item item, ResourceLocation name) {
        // Unlike the host, global properties are never consulted.
        Map<ResourceLocation, IItemPropertyGetter> m = PROPERTIES.get(item);
        return m == null ? null : m.get(name);
    }
}
