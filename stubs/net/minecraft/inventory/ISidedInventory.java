// Stand-in for net.minecraft.inventory.ISidedInventory (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;

/** An inventory whose slots are reached per side (hoppers, pipes). */
public interface ISidedInventory extends net.minecraft.inventory.IInventory {
    int[] func_180463_a(Direction side);

    boolean func_180462_a(int index, ItemStack stack, Direction direction);

    boolean func_180461_b(int index, ItemStack stack, Direction direction);
}
