// Stand-in for the tag collections of Minecraft 1.16.5: a plain map of named tags the host can fill.
package net.minecraft.tags;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TagCollection<T> implements ITagCollection<T> {
    private final Map<ResourceLocation, ITag<T>> tags = new LinkedHashMap<>();

    /** Host-internal: the tag of that name, made empty if missing. */
    public Tag<T> getOrCreate(ResourceLocation name) {
        ITag<T> tag = tags.get(name);
        if (tag instanceof Tag) return (Tag<T>) tag;
        Tag<T> made = new Tag<>(name);
        tags.put(name, made);
        return made;
    }

    @Override
    public ITag<T> func_199910_a(ResourceLocation name) {
        return tags.get(name);
    }

    @Override
    public Map<ResourceLocation, ITag<T>> func_241833_a() {
        return Collections.unmodifiableMap(tags);
    }
}
