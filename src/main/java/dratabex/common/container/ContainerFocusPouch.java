package dratabex.common.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;

import dratabex.api.wands.ItemFocusBasic;
import dratabex.common.config.ConfigContainers;
import dratabex.common.items.wands.ItemFocusPouch;

/**
 * Focus pouch menu: the pouch's 18 slots (foci only, three rows of six), then the player's
 * inventory. The slots read from and write back to the pouch stack's NBT, so every change is kept
 * in the pouch. The hotbar slot holding the pouch is locked while the menu is open.
 */
public class ContainerFocusPouch extends Container {

    /**
     * Shift-click ranges use this count as the first player slot, so changing it moves every
     * player index.
     */
    public static final int POUCH_SLOTS = 18;

    private final ItemStack pouch;
    private final PlayerEntity player;
    /** Hotbar slot of the pouch, or -1 when it is held in the off hand. */
    private final int blockedSlot;
    private final PouchInventory input;

    /** Client-side constructor: the buffer holds the pouch stack, then its hotbar slot (ItemFocusPouch writes them). */
    public ContainerFocusPouch(int windowId, PlayerInventory playerInv, PacketBuffer data) {
        // The stack is read before the slot number, so the writer must keep the same order.
        this(windowId, playerInv, data.func_150791_c(), data.func_150792_a());
    }

    public ContainerFocusPouch(int windowId, PlayerInventory playerInv, ItemStack pouch, int slot) {
        super(ConfigContainers.FOCUS_POUCH.get(), windowId);
        this.pouch = pouch;
        this.player = playerInv.field_70458_d;
        this.blockedSlot = slot;
        // This must come after player and blockedSlot are set, because the inventory reads the
        // current pouch while it is built.
        this.input = new PouchInventory();

        for (int a = 0; a < POUCH_SLOTS; a++) {
            // Six to a row: a % 6 is the column and a / 6 the row. For example, a = 7 is column 1,
            // row 1, at (55, 69).
            this.func_75146_a(new FocusSlot(input, a, 37 + (a % 6) * 18, 51 + (a / 6) * 18));
        }
        // Player slots come after the pouch: container indices 18 to 44 are the main inventory,
        // 45 to 53 the hotbar.
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                this.func_75146_a(new Slot(playerInv, x + y * 9 + 9, 8 + x * 18, 151 + y * 18));
        for (int x = 0; x < 9; ++x) {
            // With blockedSlot at -1, for the off hand, no hotbar slot matches, so none is locked.
            if (x == blockedSlot) {
                this.func_75146_a(new LockedSlot(playerInv, x, 8 + x * 18, 209));
            } else {
                this.func_75146_a(new Slot(playerInv, x, 8 + x * 18, 209));
            }
        }
    }

    public int getBlockedHotbarSlot() {
        return blockedSlot;
    }

    /** The pouch stack as it stands now: the one in the locked hotbar slot, or the off-hand one. */
    private ItemStack currentPouch() {
        ItemStack held = blockedSlot >= 0 ? player.field_71071_by.func_70301_a(blockedSlot) : player.func_184592_cb();
        // When the tracked place no longer holds a pouch, this falls back to the stack given at
        // construction.
        return !held.func_190926_b() && held.func_77973_b() instanceof ItemFocusPouch ? held : pouch;
    }

    /** The menu stays open only while the pouch is still in its hotbar slot or the off hand. */
    @Override
    public boolean func_75145_c(PlayerEntity player) {
        ItemStack held = blockedSlot >= 0 ? player.field_71071_by.func_70301_a(blockedSlot) : player.func_184592_cb();
        return !held.func_190926_b() && held.func_77973_b() instanceof ItemFocusPouch;
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack originalStack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            originalStack = slotStack.func_77946_l();

            // Pouch slots go to container slots 18 to 53, filled from the hotbar end first.
            if (index < POUCH_SLOTS) {
                if (!this.func_75135_a(slotStack, POUCH_SLOTS, POUCH_SLOTS + 36, true))
                    return ItemStack.field_190927_a;
            } else if (slotStack.func_77973_b() instanceof ItemFocusBasic) {
                if (!this.func_75135_a(slotStack, 0, POUCH_SLOTS, false))
                    return ItemStack.field_190927_a;
            } else {
                return ItemStack.field_190927_a;
            }

            if (slotStack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }

            // Nothing moved, so return empty to end the caller's shift-click loop.
            if (slotStack.func_190916_E() == originalStack.func_190916_E())
                return ItemStack.field_190927_a;

            slot.func_190901_a(player, slotStack);
        }

        return originalStack;
    }

    /** The pouch's 18 stacks, loaded from the pouch and saved back to it on every change. */
    private class PouchInventory implements IInventory {
        private final ItemStack[] stacks;

        PouchInventory() {
            ItemStack p = currentPouch();
            // The slot count comes from this array's length. A non-pouch stack gives 18 empty
            // slots.
            this.stacks = p.func_77973_b() instanceof ItemFocusPouch
                    ? ((ItemFocusPouch) p.func_77973_b()).getInventory(p)
                    : emptyStacks();
        }

        private ItemStack[] emptyStacks() {
            ItemStack[] out = new ItemStack[POUCH_SLOTS];
            for (int i = 0; i < out.length; i++) out[i] = ItemStack.field_190927_a;
            return out;
        }

        @Override
        public int func_70302_i_() {
            return stacks.length;
        }

        @Override
        public boolean func_191420_l() {
            for (ItemStack s : stacks) {
                if (!s.func_190926_b()) return false;
            }
            return true;
        }

        @Override
        public ItemStack func_70301_a(int index) {
            return stacks[index];
        }

        @Override
        public ItemStack func_70298_a(int index, int count) {
            // An empty slot or a count of zero or less returns empty and saves nothing.
            if (stacks[index].func_190926_b() || count <= 0) return ItemStack.field_190927_a;
            // The split takes the items out of the stored stack itself, so the save that follows
            // records the smaller stack.
            ItemStack out = stacks[index].func_77979_a(count);
            func_70296_d();
            return out;
        }

        @Override
        public ItemStack func_70304_b(int index) {
            ItemStack out = stacks[index];
            stacks[index] = ItemStack.field_190927_a;
            return out;
        }

        @Override
        public void func_70299_a(int index, ItemStack stack) {
            // Null is stored as the empty stack, so the loops here never meet null.
            stacks[index] = stack == null ? ItemStack.field_190927_a : stack;
            func_70296_d();
        }

        @Override
        public int func_70297_j_() {
            // One item per slot, so each slot holds a single focus.
            return 1;
        }

        @Override
        public void func_70296_d() {
            // Each save goes to whichever pouch stack is current, so the NBT follows the pouch in
            // the hand. A non-pouch stack is left alone.
            ItemStack p = currentPouch();
            if (p.func_77973_b() instanceof ItemFocusPouch) {
                ((ItemFocusPouch) p.func_77973_b()).setInventory(p, stacks);
            }
        }

        @Override
        public boolean func_70300_a(PlayerEntity player) {
            return true;
        }

        @Override
        public boolean func_94041_b(int index, ItemStack stack) {
            return stack.func_77973_b() instanceof ItemFocusBasic;
        }

        @Override
        public void func_174888_l() {
            for (int i = 0; i < stacks.length; i++) stacks[i] = ItemStack.field_190927_a;
            func_70296_d();
        }
    }

    /** A pouch slot: foci only, one each. */
    private static class FocusSlot extends Slot {
        FocusSlot(IInventory inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            return stack.func_77973_b() instanceof ItemFocusBasic;
        }
    }

    /** The hotbar slot holding the pouch: nothing goes in or out while the pouch is open. */
    private static class LockedSlot extends Slot {
        LockedSlot(IInventory inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            return false;
        }

        @Override
        public boolean func_82869_a(PlayerEntity player) {
            return false;
        }
    }
}
