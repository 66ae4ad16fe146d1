// Stand-in for net.minecraft.inventory.Inventory (Minecraft 1.16.5), written from the mod's callers.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** A plain fixed-size inventory; its listeners are told of every change (markDirty). */
public class Inventory implements IInventory {
    private final NonNullList<ItemStack> slots;
    private List<IInventoryChangedListener> listeners;

    public Inventory(int size) {
        this.slots = NonNullList.withSize(size, ItemStack.field_190927_a);
    }

    /** addListener */
    public void func_110134_a(IInventoryChangedListener listener) {
        if (listeners == null) listeners = new ArrayList<>();
        listeners.add(listener);
    }

    @Override
    public int func_70302_i_() {
        return slots.size();
    }

    @Override
    public boolean func_191420_l() {
        for (ItemStack stack : slots) {
            if (!stack.func_190926_b()) return false;
        }
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < slots.size() ? slots.get(index) : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = func_70301_a(index);
        if (stack.func_190926_b() || count <= 0) return ItemStack.field_190927_a;
        ItemStack taken = stack.func_77979_a(count);
        if (stack.func_190926_b()) slots.set(index, ItemStack.field_190927_a);
        func_70296_d();
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        // An index out of range gives empty here; the game's class throws for it.
        ItemStack stack = func_70301_a(index);
        if (stack.func_190926_b()) return ItemStack.field_190927_a;
        slots.set(index, ItemStack.field_190927_a);
        return stack;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // An index out of range is ignored here without notifying listeners; the game's class
        // throws for it.
        if (index < 0 || index >= slots.size()) return;
        slots.set(index, stack);
        if (!stack.func_190926_b() && stack.func_190916_E() > func_70297_j_()) {
            stack.func_190920_e(func_70297_j_());
        }
        func_70296_d();
    }

    @Override
    public void func_70296_d() {
        if (listeners != null) {
            for (IInventoryChangedListener listener : new ArrayList<>(listeners)) {
                listener.func_76316_a(this);
            }
        }
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        return true;
    }

    @Override
    public void func_174888_l() {
        for (int i = 0; i < slots.size(); i++) {
            slots.set(i, ItemStack.field_190927_a);
        }
        func_70296_d();
    }
}
