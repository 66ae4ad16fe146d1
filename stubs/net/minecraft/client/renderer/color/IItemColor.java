// Stand-in for net.minecraft.client.renderer.color.IItemColor (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.color;

import net.minecraft.item.ItemStack;

public interface IItemColor {
    int getColor(ItemStack stack, int tintIndex);
}
