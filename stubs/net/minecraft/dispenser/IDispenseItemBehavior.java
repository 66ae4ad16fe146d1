// Stand-in for net.minecraft.dispenser.IDispenseItemBehavior (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.dispenser;

import net.minecraft.item.ItemStack;

/** What a dispenser does with an item; returns what is left of the stack. */
public interface IDispenseItemBehavior {
    ItemStack dispense(IBlockSource source, ItemStack stack);
}
