// Stand-in for net.minecraft.inventory.container.Slot (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/** One slot of a container, backed by one index of an inventory. */
public class Slot {
    public final IInventory field_75224_c;
    private final int slotIndex;
    /** Host-internal: position of this slot in its container (set by addSlot). */
    public int slotNumber;
    /** Host-internal: screen position (nothing is drawn). */
    public final int xPos;
    public final int yPos;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.field_75224_c = inventory;
        this.slotIndex = index;
        this.xPos = x;
        this.yPos = y;
    }

    /** Host-internal: the index in the backing inventory. */
    public int getSlotIndex() {
        return slotIndex;
    }

    public ItemStack func_75211_c() {
        return field_75224_c.func_70301_a(slotIndex);
    }

    public boolean func_75216_d() {
        return !func_75211_c().func_190926_b();
    }

    public void func_75215_d(ItemStack stack) {
        field_75224_c.func_70299_a(slotIndex, stack);
        func_75218_e();
    }

    public void func_75218_e() {
        field_75224_c.func_70296_d();
    }

    /** Called after a player took {@code stack} out of this slot. */
    public ItemStack func_190901_a(PlayerEntity player, ItemStack stack) {
        func_75218_e();
        return stack;
    }

    public boolean func_75214_a(ItemStack stack) {
        return true;
    }

    /** isEnabled: whether the screen shows the slot and lets it be clicked. */
    public boolean func_111238_b() {
        return true;
    }

    public int func_75219_a() {
        return field_75224_c.func_70297_j_();
    }

    /** Host-internal: how many of {@code stack} this slot holds at most. */
    public int getItemStackLimit(ItemStack stack) {
        // Vanilla returns only func_75219_a here, without the stack's own maximum.
        return Math.min(func_75219_a(), stack.func_77976_d());
    }

    /** Host-internal: takes up to {@code amount} items out of the slot. */
    public ItemStack decrStackSize(int amount) {
        return field_75224_c.func_70298_a(slotIndex, amount);
    }

    /** Host-internal: whether the player may take from this slot (asks func_82869_a). */
    public boolean canTakeStack(PlayerEntity player) {
        return func_82869_a(player);
    }

    /** canTakeStack: whether the player may take from this slot. */
    public boolean func_82869_a(PlayerEntity player) {
        return true;
    }
}
