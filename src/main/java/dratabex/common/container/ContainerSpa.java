package dratabex.common.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;

import dratabex.common.config.ConfigContainers;
import dratabex.common.tiles.TileSpa;

/**
 * Spa menu: the bath salts slot, then the player's inventory. The screen's mix button (id 1)
 * switches the spa between mixing pure fluid and plain filling.
 */
public class ContainerSpa extends Container {

    private final TileSpa spa;

    /**
     * Client-side constructor: the buffer holds the spa's position. When the client has no spa
     * there, a detached one keeps the slot layout the same as the server's.
     */
    public ContainerSpa(int windowId, PlayerInventory playerInv, PacketBuffer data) {
        this(windowId, playerInv, findSpa(playerInv, data));
    }

    public ContainerSpa(int windowId, PlayerInventory playerInv, TileSpa spa) {
        super(ConfigContainers.SPA.get(), windowId);
        this.spa = spa;

        this.func_75146_a(new SaltsSlot(spa, 0, 44, 34));
        // Player slots come after the salts slot: container indices 1 to 27 are the main
        // inventory, 28 to 36 the hotbar.
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                this.func_75146_a(new Slot(playerInv, x + y * 9 + 9, 8 + x * 18, 84 + y * 18));
        for (int x = 0; x < 9; ++x)
            this.func_75146_a(new Slot(playerInv, x, 8 + x * 18, 142));
    }

    /**
     * Any missing piece (no buffer, player or world, or no spa at the position) gives a fresh
     * detached spa, so the constructor never gets null.
     */
    private static TileSpa findSpa(PlayerInventory playerInv, PacketBuffer data) {
        TileEntity te = null;
        if (data != null && playerInv.field_70458_d != null && playerInv.field_70458_d.field_70170_p != null) {
            te = playerInv.field_70458_d.field_70170_p.func_175625_s(data.func_179259_c());
        }
        return te instanceof TileSpa ? (TileSpa) te : new TileSpa();
    }

    public TileSpa getSpa() {
        return spa;
    }

    /** Button 1 switches the mix. */
    @Override
    public boolean func_75140_a(PlayerEntity player, int id) {
        // Only id 1 is handled; any other id returns false and leaves the spa unchanged.
        if (id == 1) {
            spa.toggleMix();
            return true;
        }
        return false;
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        // A detached client-side spa has no world; the server decides when the menu closes.
        if (spa.func_145831_w() == null) return true;
        return spa.func_70300_a(player);
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack originalStack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            originalStack = slotStack.func_77946_l();

            // The salts slot empties into player slots 1 to 36 (the end index 37 is exclusive),
            // filling from the hotbar end first.
            if (index == 0) {
                if (!this.func_75135_a(slotStack, 1, 37, true))
                    return ItemStack.field_190927_a;
            } else if (spa.func_94041_b(0, slotStack)) {
                if (!this.func_75135_a(slotStack, 0, 1, false))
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

    /** The salts slot: bath salts only. */
    private static class SaltsSlot extends Slot {
        private final TileSpa spa;

        SaltsSlot(TileSpa spa, int index, int x, int y) {
            super(spa, index, x, y);
            this.spa = spa;
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            // The spa's own check for this slot's index decides what goes in.
            return spa.func_94041_b(getSlotIndex(), stack);
        }
    }
}
