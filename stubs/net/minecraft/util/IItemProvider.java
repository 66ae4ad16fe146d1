// Stand-in for net.minecraft.util.IItemProvider (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

/** Anything that stands for an item (items themselves, blocks with an item form). */
public interface IItemProvider {
    net.minecraft.item.Item func_199767_j();
}
