// Stand-in for net.minecraft.tags.ITagCollection (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.tags;

import java.util.Map;

import net.minecraft.util.ResourceLocation;

/** The tags of one kind (blocks or items) by name. */
public interface ITagCollection<T> {
    /** get: the tag of that name, or null. */
    ITag<T> func_199910_a(ResourceLocation name);

    /** getIDTagMap: every tag by name. */
    Map<ResourceLocation, ITag<T>> func_241833_a();
}
