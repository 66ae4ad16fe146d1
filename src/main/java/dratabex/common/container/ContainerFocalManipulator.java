package dratabex.common.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;

import dratabex.common.config.ConfigContainers;
import dratabex.common.tiles.TileFocalManipulator;

/**
 * Focal manipulator menu: slot 0 the focus (the manipulator's one slot), then 1-27 the player's
 * main inventory and 28-36 the hotbar. The screen sends the chosen upgrade's id as a button;
 * the manipulator then starts applying it to the focus.
 */
public class ContainerFocalManipulator extends Container {

    private final TileFocalManipulator table;

    /**
     * Client-side constructor: the buffer holds the manipulator's position (written by
     * BlockStoneDevice). Without one there, a detached one keeps the slot layout the same.
     */
    public ContainerFocalManipulator(int windowId, PlayerInventory playerInv, PacketBuffer data) {
        this(windowId, playerInv, findTable(playerInv, data));
    }

    /**
     * Slot order fixes the shift-click ranges below: 0 the focus, then player slots 1 to 36.
     */
    public ContainerFocalManipulator(int windowId, PlayerInventory playerInv, TileFocalManipulator table) {
        super(ConfigContainers.FOCAL_MANIPULATOR.get(), windowId);
        this.table = table;

        this.func_75146_a(new FocusSlot(table, 0, 88, 64));

        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                this.func_75146_a(new Slot(playerInv, x + y * 9 + 9, 16 + x * 18, 151 + y * 18));
        for (int x = 0; x < 9; ++x)
            this.func_75146_a(new Slot(playerInv, x, 16 + x * 18, 209));
    }

    private static TileFocalManipulator findTable(PlayerInventory playerInv, PacketBuffer data) {
        TileEntity te = null;
        // With no buffer, player or world there is nothing to look up, and a detached manipulator
        // is used.
        if (data != null && playerInv.field_70458_d != null && playerInv.field_70458_d.field_70170_p != null) {
            te = playerInv.field_70458_d.field_70170_p.func_175625_s(data.func_179259_c());
        }
        return te instanceof TileFocalManipulator ? (TileFocalManipulator) te : new TileFocalManipulator();
    }

    public TileFocalManipulator getTable() {
        return table;
    }

    /** The button id is the upgrade to apply; the manipulator checks and charges for it. */
    @Override
    public boolean func_75140_a(PlayerEntity player, int id) {
        // On a client, or on a detached manipulator, the click is refused. Only the server starts
        // the craft, and startCraft's answer is returned as it is.
        if (table.func_145831_w() == null || table.func_145831_w().field_72995_K) return false;
        return table.startCraft(id, player);
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        // A detached client-side manipulator has no world; the server decides when it closes.
        if (table.func_145831_w() == null) return true;
        return table.func_70300_a(player);
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack originalStack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            originalStack = slotStack.func_77946_l();

            if (index == 0) {
                // The focus empties into player slots 1 to 36, hotbar first.
                if (!this.func_75135_a(slotStack, 1, 37, true))
                    return ItemStack.field_190927_a;
            } else if (table.func_94041_b(0, slotStack)) {
                if (!this.func_75135_a(slotStack, 0, 1, false))
                    return ItemStack.field_190927_a;
            } else if (index < 28) {
                if (!this.func_75135_a(slotStack, 28, 37, false))
                    return ItemStack.field_190927_a;
            } else if (!this.func_75135_a(slotStack, 1, 28, false)) {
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

    /** The focus slot: one wand focus. */
    private static class FocusSlot extends Slot {
        private final TileFocalManipulator table;

        FocusSlot(TileFocalManipulator table, int index, int x, int y) {
            super(table, index, x, y);
            this.table = table;
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            // Defers to the manipulator's own rule, so placing by hand and shift-clicking accept
            // the same items.
            return table.func_94041_b(getSlotIndex(), stack);
        }

        @Override
        public int func_75219_a() {
            // A limit of 1 lets a shift-click move a single focus and leave the rest of the stack
            // with the player.
            return 1;
        }
    }
}
