// Stand-in for net.minecraft.inventory.container.Container (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.inventory.container;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/**
 * An open inventory screen's server side: a list of slots. The host clicks slots with
 * slotClick (pick up / put down with the player's carried stack, or shift-move).
 */
public abstract class Container {
    public final NonNullList<Slot> field_75151_b = NonNullList.create();
    public final int field_75152_c;
    @Nullable
    private final ContainerType<?> containerType;

    protected Container(@Nullable ContainerType<?> type, int windowId) {
        this.containerType = type;
        this.field_75152_c = windowId;
    }

    /** Host-internal: this container's type (null for the player's own). */
    @Nullable
    public ContainerType<?> getContainerType() {
        return containerType;
    }

    protected Slot func_75146_a(Slot slot) {
        slot.slotNumber = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    public Slot func_75139_a(int slotId) {
        return field_75151_b.get(slotId);
    }

    /** Sends slot changes to the client: nothing to send here. */
    public void func_75142_b() {
    }

    public abstract boolean func_75145_c(PlayerEntity player);

    /** Shift-click move out of slot {@code index}; returns what moved (EMPTY ends the move). */
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        return ItemStack.field_190927_a;
    }

    /** onCraftMatrixChanged: an inventory the container shows changed (e.g. a crafting grid). */
    public void func_75130_a(IInventory inventory) {
    }

    /**
     * enchantItem: the client's screen pressed button {@code id} of this container (sent by
     * PlayerController.sendEnchantPacket); true when the container acted on it.
     */
    public boolean func_75140_a(PlayerEntity player, int id) {
        return false;
    }

    /** Host-internal: the grid of a crafting inventory changed. */
    public void onCraftMatrixChanged(IInventory inventory) {
    }

    /**
     * Moves {@code stack} into slots [start, end): first onto matching stacks, then into empty
     * slots. Shrinks {@code stack}; true if anything moved.
     */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.func_77976_d() > 1) {
            for (int n = 0; n < end - start && !stack.func_190926_b(); n++) {
                Slot slot = field_75151_b.get(reverse ? end - 1 - n : start + n);
                ItemStack target = slot.func_75211_c();
                if (target.func_190926_b() || !sameKind(target, stack)) continue;
                int max = Math.min(slot.func_75219_a(), stack.func_77976_d());
                int room = max - target.func_190916_E();
                if (room <= 0) continue;
                int n2 = Math.min(room, stack.func_190916_E());
                target.func_190917_f(n2);
                stack.func_190918_g(n2);
                slot.func_75218_e();
                moved = true;
            }
        }
        // Fills every empty slot it can; the game moves the rest into the first empty slot that
        // takes it and then stops.
        for (int n = 0; n < end - start && !stack.func_190926_b(); n++) {
            Slot slot = field_75151_b.get(reverse ? end - 1 - n : start + n);
            if (slot.func_75216_d() || !slot.func_75214_a(stack)) continue;
            int limit = slot.getItemStackLimit(stack);
            if (limit <= 0) continue;
            slot.func_75215_d(stack.func_77979_a(Math.min(limit, stack.func_190916_E())));
            moved = true;
        }
        return moved;
    }

    private static boolean sameKind(ItemStack a, ItemStack b) {
        return a.func_77973_b() == b.func_77973_b() && ItemStack.func_77970_a(a, b);
    }

    /** Comparator level 0..15 from how full the inventory is. */
    public static int func_94526_b(@Nullable IInventory inventory) {
        if (inventory == null || inventory.func_70302_i_() == 0) return 0;
        int used = 0;
        float fill = 0.0F;
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            ItemStack stack = inventory.func_70301_a(i);
            if (stack.func_190926_b()) continue;
            int cap = Math.max(1, Math.min(inventory.func_70297_j_(), stack.func_77976_d()));
            fill += (float) stack.func_190916_E() / cap;
            used++;
        }
        fill /= inventory.func_70302_i_();
        return (int) Math.floor(fill * 14.0F) + (used > 0 ? 1 : 0);
    }

    /** Host-internal: a click on slot {@code slotId}; a sneaking player shift-moves. */
    public ItemStack slotClick(int slotId, PlayerEntity player) {
        return slotClick(slotId, player, player.func_225608_bj_());
    }

    /**
     * Host-internal: a click on slot {@code slotId}. Plain click: pick the slot's stack up into the
     * player's carried stack, put the carried stack down, add it onto a matching stack, or swap.
     * Shift click: transferStackInSlot until nothing more moves. Returns the slot's stack after.
     */
    public ItemStack slotClick(int slotId, PlayerEntity player, boolean shift) {
        if (slotId < 0 || slotId >= field_75151_b.size()) return ItemStack.field_190927_a;
        Slot slot = field_75151_b.get(slotId);
        if (shift) {
            for (int guard = 0; guard < 64 && slot.canTakeStack(player); guard++) {
                ItemStack moved = func_82846_b(player, slotId);
                ItemStack now = slot.func_75211_c();
                if (moved.func_190926_b() || now.func_190926_b() || now.func_77973_b() != moved.func_77973_b()) break;
            }
            func_75142_b();
            return slot.func_75211_c();
        }
        PlayerInventory inv = player.field_71071_by;
        ItemStack carried = inv.getCarriedStack();
        ItemStack inSlot = slot.func_75211_c();
        if (carried.func_190926_b()) {
            if (!inSlot.func_190926_b() && slot.canTakeStack(player)) {
                ItemStack taken = slot.decrStackSize(inSlot.func_190916_E());
                inv.setCarriedStack(taken);
                slot.func_190901_a(player, taken);
            }
        } else if (slot.func_75214_a(carried)) {
            int limit = slot.getItemStackLimit(carried);
            if (inSlot.func_190926_b()) {
                int n = Math.min(carried.func_190916_E(), limit);
                if (n > 0) slot.func_75215_d(carried.func_77979_a(n));
            } else if (sameKind(inSlot, carried)) {
                int n = Math.min(carried.func_190916_E(), limit - inSlot.func_190916_E());
                if (n > 0) {
                    inSlot.func_190917_f(n);
                    carried.func_190918_g(n);
                    slot.func_75215_d(inSlot);
                }
            } else if (carried.func_190916_E() <= limit && slot.canTakeStack(player)) {
                slot.func_75215_d(carried);
                inv.setCarriedStack(inSlot);
                carried = inSlot;
            }
            if (carried.func_190926_b()) inv.setCarriedStack(ItemStack.field_190927_a);
        }
        func_75142_b();
        return slot.func_75211_c();
    }

    /** onContainerClosed: the container's own close work (e.g. giving back the items of its slots). */
    public void func_75134_a(PlayerEntity player) {
    }

    /** Host-internal: the container closes; a carried stack goes back to the player. */
    public void onContainerClosed(PlayerEntity player) {
        func_75134_a(player);
        PlayerInventory inv = player.field_71071_by;
        ItemStack carried = inv.getCarriedStack();
        if (carried.func_190926_b()) return;
        inv.setCarriedStack(ItemStack.field_190927_a);
        // Tries the inventory first and drops only what is left; the game's container drops the
        // carried stack whole.
        if (!inv.func_70441_a(carried) && !carried.func_190926_b()) {
            player.func_71019_a(carried, false);
        }
    }
}
