// Stand-in for net.minecraft.client.renderer.color.ItemColors (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Keeps Item -> colour handler.
package net.minecraft.client.renderer.color;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;

public class ItemColors {
    private final Map<Item, IItemColor> colors = new LinkedHashMap<>();

    public void func_199877_a(IItemColor color, IItemProvider... items) {
        for (IItemProvider item : items) {
            colors.put(item.func_199767_j(), color);
        }
    }

    // Host-internal.
    public int count() {
        return colors.size();
    }

    public boolean has(Item item) {
        return colors.containsKey(item);
    }

    /** The tint for the stack, or -1 when its item has no handler. */
    public int getColor(ItemStack stack, int tintIndex) {
        IItemColor color = colors.get(stack.func_77973_b());
        return color == null ? -1 : color.getColor(stack, tintIndex);
    }
}
