// Stand-in for net.minecraft.tags.ITag (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.tags;

import java.util.List;

/** A set of things (blocks, items) under a name. */
public interface ITag<T> {
    /** contains */
    boolean func_230235_a_(T element);

    /** getAllElements */
    List<T> func_230236_b_();
}
