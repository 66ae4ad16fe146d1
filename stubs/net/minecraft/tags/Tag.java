// Stand-in for net.minecraft.tags.Tag (Minecraft 1.16.5 / Forge host API): a plain named tag holding its members.
package net.minecraft.tags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.util.ResourceLocation;

public class Tag<T> implements ITag<T> {
    private final ResourceLocation name;
    private final List<T> elements = new ArrayList<>();

    /** Host-internal. */
    public Tag(ResourceLocation name) {
        this.name = name;
    }

    /** Host-internal. */
    public ResourceLocation getName() {
        return name;
    }

    /** Host-internal: puts the elements in the tag (once each). Returns this. */
    @SafeVarargs
    public final Tag<T> add(T... newElements) {
        for (T e : newElements) {
            if (e != null && !elements.contains(e)) elements.add(e);
        }
        return this;
    }

    @Override
    public boolean func_230235_a_(T element) {
        return elements.contains(element);
    }

    @Override
    public List<T> func_230236_b_() {
        return Collections.unmodifiableList(elements);
    }

    @Override
    public String toString() {
        return "Tag{" + name + "}";
    }
}
