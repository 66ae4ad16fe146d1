/*
 * Builds the alchemy furnace's menu: furnace slots at container indices 0 and 1, then 27
 * main-inventory and 9 hotbar slots. The server passes the tile in directly, while the client
 * constructor reads a block position from the buffer and looks the tile up. Shift-clicking moves
 * stacks between the furnace slots and the player's inventory, picking the target by asking the
 * furnace what each slot accepts. The getters read furnace fields on each call.
 */
package dratabex.common.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;

import dratabex.common.config.ConfigContainers;
import dratabex.common.tiles.TileAlchemyFurnace;

/**
 * Alchemy furnace menu: slot 0 the item to boil down, slot 1 the fuel, then the player's
 * inventory. GuiAlchemyFurnace reads the burn time and the stored mana through the getters.
 */
public class ContainerAlchemyFurnace extends Container {

    /**
     * Backs slots 0 and 1 and every getter below.
     */
    private final TileAlchemyFurnace furnace;

    /** Client side: the buffer holds the furnace's position (written by BlockStoneDevice). */
    public ContainerAlchemyFurnace(int windowId, PlayerInventory playerInv, PacketBuffer data) {
        // findFurnace never returns null, so the main constructor always gets a furnace.
        this(windowId, playerInv, findFurnace(playerInv, data));
    }

    public ContainerAlchemyFurnace(int windowId, PlayerInventory playerInv, TileAlchemyFurnace furnace) {
        super(ConfigContainers.ALCHEMY_FURNACE.get(), windowId);
        this.furnace = furnace;

        // The order of these two calls fixes input at container index 0 and fuel at 1, which
        // func_82846_b relies on.
        this.func_75146_a(new FurnaceSlot(furnace, TileAlchemyFurnace.SLOT_INPUT, 56, 17));
        this.func_75146_a(new FurnaceSlot(furnace, TileAlchemyFurnace.SLOT_FUEL, 56, 53));

        // Container indices 2 to 28 are the main inventory, 29 to 37 the hotbar.
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                this.func_75146_a(new Slot(playerInv, x + y * 9 + 9, 8 + x * 18, 84 + y * 18));
        for (int x = 0; x < 9; ++x)
            this.func_75146_a(new Slot(playerInv, x, 8 + x * 18, 142));
    }

    /** A client without the furnace there gets a detached one, so the slots still line up. */
    private static TileAlchemyFurnace findFurnace(PlayerInventory playerInv, PacketBuffer data) {
        // A missing buffer, player or world, or a block entity of another type, yields a new
        // detached furnace.
        TileEntity te = null;
        if (data != null && playerInv.field_70458_d != null && playerInv.field_70458_d.field_70170_p != null) {
            te = playerInv.field_70458_d.field_70170_p.func_175625_s(data.func_179259_c());
        }
        return te instanceof TileAlchemyFurnace ? (TileAlchemyFurnace) te : new TileAlchemyFurnace();
    }

    public TileAlchemyFurnace getFurnace() {
        return furnace;
    }

    /**
     * Read straight from the tile at call time, with no caching here.
     */
    public int getBurnTime() {
        return furnace.burnTime;
    }

    public int getManaAmount() {
        return furnace.aspects.manaSize();
    }

    public int getMaxMana() {
        return furnace.maxMana;
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        // A detached furnace has no world, so the client never closes the menu on its own.
        if (furnace.func_145831_w() == null) return true;
        return furnace.func_70300_a(player);
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack original = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack stack = slot.func_75211_c();
            original = stack.func_77946_l();
            // From a furnace slot: into the player range 2 to 37 (end 38 is exclusive), filled
            // from the hotbar end first.
            if (index < 2) {
                if (!this.func_75135_a(stack, 2, 38, true)) return ItemStack.field_190927_a;
            } else if (furnace.func_94041_b(TileAlchemyFurnace.SLOT_FUEL, stack)) {
                if (!this.func_75135_a(stack, 1, 2, false)) return ItemStack.field_190927_a;
            } else if (furnace.func_94041_b(TileAlchemyFurnace.SLOT_INPUT, stack)) {
                if (!this.func_75135_a(stack, 0, 1, false)) return ItemStack.field_190927_a;
            } else {
                // An item neither furnace slot accepts stays where it is.
                return ItemStack.field_190927_a;
            }
            // An emptied slot is cleared; a partly moved one is marked changed.
            if (stack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }
        // An empty return means nothing moved; otherwise the caller gets a copy of the stack as it
        // was before the move.
        return original;
    }

    /** A furnace slot takes only what the furnace accepts there. */
    private static class FurnaceSlot extends Slot {
        FurnaceSlot(TileAlchemyFurnace furnace, int index, int x, int y) {
            super(furnace, index, x, y);
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            // Delegates to the furnace's own per-slot check, using this slot's index in the
            // furnace.
            return this.field_75224_c.func_94041_b(this.getSlotIndex(), stack);
        }
    }
}
