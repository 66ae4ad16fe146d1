package dratabex.common.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;

import dratabex.common.config.ConfigContainers;
import dratabex.common.tiles.TileArcaneBore;

/**
 * Arcane bore menu: the focus slot and the pickaxe slot, one item each, then the player's
 * inventory.
 */
public class ContainerArcaneBore extends Container {

    private final TileArcaneBore bore;

    /**
     * Client-side constructor: the buffer holds the bore's position. When the client has no bore
     * there, a detached one keeps the slot layout the same as the server's.
     */
    public ContainerArcaneBore(int windowId, PlayerInventory playerInv, PacketBuffer data) {
        this(windowId, playerInv, findBore(playerInv, data));
    }

    /**
     * Slot order fixes the shift-click ranges below: 0 focus, 1 pickaxe, 2 to 37 the player's
     * slots.
     */
    public ContainerArcaneBore(int windowId, PlayerInventory playerInv, TileArcaneBore bore) {
        super(ConfigContainers.ARCANE_BORE.get(), windowId);
        this.bore = bore;

        // These slots are backed by the bore's inventory field, not by the tile itself.
        this.func_75146_a(new BoreSlot(bore.inventory, TileArcaneBore.SLOT_FOCUS, 26, 18));
        this.func_75146_a(new BoreSlot(bore.inventory, TileArcaneBore.SLOT_PICKAXE, 74, 18));
        // Player slots come after the bore's two: container indices 2 to 28 are the main
        // inventory, 29 to 37 the hotbar.
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                this.func_75146_a(new Slot(playerInv, x + y * 9 + 9, 8 + x * 18, 59 + y * 18));
        for (int x = 0; x < 9; ++x)
            this.func_75146_a(new Slot(playerInv, x, 8 + x * 18, 117));
    }

    private static TileArcaneBore findBore(PlayerInventory playerInv, PacketBuffer data) {
        TileEntity te = null;
        // With no buffer, player or world there is nothing to look up, and a detached bore is
        // used.
        if (data != null && playerInv.field_70458_d != null && playerInv.field_70458_d.field_70170_p != null) {
            te = playerInv.field_70458_d.field_70170_p.func_175625_s(data.func_179259_c());
        }
        return te instanceof TileArcaneBore ? (TileArcaneBore) te : new TileArcaneBore();
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        // A detached client-side bore has no world; the server decides when the menu closes.
        if (bore.func_145831_w() == null) return true;
        // The menu closes when no tile, or a different one, stands at the bore's position. It also
        // closes when the player is more than 8 blocks (64 squared) from the block's centre, e.g.
        // x 10 is measured from 10.5.
        return bore.func_145831_w().func_175625_s(bore.func_174877_v()) == bore
                && player.func_70092_e(bore.func_174877_v().func_177958_n() + 0.5D, bore.func_174877_v().func_177956_o() + 0.5D,
                        bore.func_174877_v().func_177952_p() + 0.5D) <= 64.0D;
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack originalStack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            originalStack = slotStack.func_77946_l();

            // Bore slots empty into player slots 2 to 37, hotbar first.
            if (index < 2) {
                if (!this.func_75135_a(slotStack, 2, 38, true))
                    return ItemStack.field_190927_a;
            } else if (TileArcaneBore.isValidFor(TileArcaneBore.SLOT_FOCUS, slotStack)) {
                if (!this.func_75135_a(slotStack, 0, 1, false))
                    return ItemStack.field_190927_a;
            } else if (TileArcaneBore.isValidFor(TileArcaneBore.SLOT_PICKAXE, slotStack)) {
                if (!this.func_75135_a(slotStack, 1, 2, false))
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

            // The take hook runs only once something has actually moved.
            slot.func_190901_a(player, slotStack);
        }

        return originalStack;
    }

    /** A bore slot: takes only what fits it, one item. */
    private static class BoreSlot extends Slot {
        BoreSlot(IInventory inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            return TileArcaneBore.isValidFor(getSlotIndex(), stack);
        }

        @Override
        public int func_75219_a() {
            // With a limit of 1, a shift-click puts a single item in and leaves the rest of the
            // stack in the player's slot.
            return 1;
        }
    }
}
