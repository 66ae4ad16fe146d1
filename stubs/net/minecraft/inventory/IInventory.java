// Stand-in for net.minecraft.inventory.IInventory (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.inventory;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

/** A fixed number of item slots. */
public interface IInventory extends net.minecraft.inventory.IClearable {
    int func_70302_i_();

    boolean func_191420_l();

    ItemStack func_70301_a(int index);

    /** Takes up to {@code count} items out of the slot and returns them. */
    ItemStack func_70298_a(int index, int count);

    /** Empties the slot and returns what was there. */
    ItemStack func_70304_b(int index);

    void func_70299_a(int index, ItemStack stack);

    default int func_70297_j_() {
        return 64;
    }

    void func_70296_d();

    boolean func_70300_a(PlayerEntity player);

    default boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }
}
