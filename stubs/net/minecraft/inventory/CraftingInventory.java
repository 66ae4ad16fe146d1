// Stand-in for net.minecraft.inventory.CraftingInventory (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.inventory;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** A width x height crafting grid; changes tell the owning container. */
public class CraftingInventory implements net.minecraft.inventory.IInventory {
    private final NonNullList<ItemStack> stacks;
    private final int width;
    private final int height;
    private final Container container;

    public CraftingInventory(Container container, int width, int height) {
        this.stacks = NonNullList.withSize(width * height, ItemStack.field_190927_a);
        this.width = width;
        this.height = height;
        this.container = container;
    }

    /** Host-internal: grid width. */
    public int getWidth() {
        return width;
    }

    /** Host-internal: grid height. */
    public int getHeight() {
        return height;
    }

    /** getWidth. */
    public int func_174922_i() {
        return width;
    }

    /** getHeight. */
    public int func_174923_h() {
        return height;
    }

    @Override
    public int func_70302_i_() {
        return stacks.size();
    }

    @Override
    public boolean func_191420_l() {
        for (ItemStack s : stacks) if (!s.func_190926_b()) return false;
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < stacks.size() ? stacks.get(index) : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack s = func_70301_a(index);
        if (s.func_190926_b() || count <= 0) return ItemStack.field_190927_a;
        ItemStack taken = s.func_77979_a(count);
        if (s.func_190926_b()) stacks.set(index, ItemStack.field_190927_a);
        changed();
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        ItemStack s = func_70301_a(index);
        if (!s.func_190926_b()) stacks.set(index, ItemStack.field_190927_a);
        return s;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // Null becomes the empty stack here; the game's grid list rejects null.
        stacks.set(index, stack == null ? ItemStack.field_190927_a : stack);
        changed();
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
        stacks.clear();
    }

    private void changed() {
        // This calls the container's separate onCraftMatrixChanged, not func_75130_a, which the
        // game's grid calls, so an override of func_75130_a hears nothing from this grid.
        if (container != null) container.onCraftMatrixChanged(this);
    }
}
