// Stand-in for net.minecraft.inventory.CraftResultInventory (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.inventory;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

/** The one-slot result of a crafting grid. */
public class CraftResultInventory implements net.minecraft.inventory.IInventory {
    private ItemStack result = ItemStack.field_190927_a;

    @Override
    public int func_70302_i_() {
        return 1;
    }

    @Override
    public boolean func_191420_l() {
        return result.func_190926_b();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        // Only index 0 gives the result here; the game's class returns the result for any index.
        return index == 0 ? result : ItemStack.field_190927_a;
    }

    /** Takes the whole result out, whatever the count. */
    @Override
    public ItemStack func_70298_a(int index, int count) {
        return func_70304_b(index);
    }

    @Override
    public ItemStack func_70304_b(int index) {
        if (index != 0) return ItemStack.field_190927_a;
        ItemStack old = result;
        result = ItemStack.field_190927_a;
        return old;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // Only index 0 is written here and null becomes empty; the game's class writes the result
        // for any index and rejects null.
        if (index == 0) result = stack == null ? ItemStack.field_190927_a : stack;
    }

    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        return true;
    }

    @Override
    public void func_174888_l() {
        result = ItemStack.field_190927_a;
    }
}
