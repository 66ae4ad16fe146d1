// Stand-in for net.minecraft.tags.ItemTags (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.tags;

import net.minecraft.item.Item;

/** Item tags. Empty until the host puts tags in (TagCollection.getOrCreate(name).add(...)). */
public class ItemTags {
    private static final TagCollection<Item> COLLECTION = new TagCollection<>();

    /** getCollection */
    public static ITagCollection<Item> func_199903_a() {
        return COLLECTION;
    }

    /** Host-internal: the collection to fill. */
    public static TagCollection<Item> getTags() {
        return COLLECTION;
    }
}
