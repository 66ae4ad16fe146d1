/*
 * Links a deconstruction table's one input slot to the player's inventory on both sides. The
 * server builds the menu with its table; the client looks the table up from the buffered position,
 * and both sides add slots in the same order, so container indices agree. Shift-clicks are routed
 * by index range, and a click on button 1 is handled only on the server, where the table's stored
 * aspect is given to the player's knowledge and then cleared, saved and announced to clients.
 */
package dratabex.common.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;

import dratabex.api.aspects.Aspect;
import dratabex.common.config.ConfigContainers;
import dratabex.common.lib.research.DratabexCapabilities;
import dratabex.common.lib.research.ScanManager;
import dratabex.common.tiles.TileDeconstructionTable;

/**
 * Deconstruction table menu: slot 0 the item to break, then 1-27 the player's main inventory and
 * 28-36 the hotbar. Button 1 of the screen (a click on the broken-out aspect) moves that aspect
 * into the player's aspect pool.
 */
public class ContainerDeconstructionTable extends Container {

    private final TileDeconstructionTable table;

    /**
     * Client-side constructor: the buffer holds the table's position. Without a table there, a
     * detached one keeps the slot layout the same as the server's.
     */
    public ContainerDeconstructionTable(int windowId, PlayerInventory playerInv, PacketBuffer data) {
        this(windowId, playerInv, findTable(playerInv, data));
    }

    public ContainerDeconstructionTable(int windowId, PlayerInventory playerInv, TileDeconstructionTable table) {
        super(ConfigContainers.DECONSTRUCTION_TABLE.get(), windowId);
        this.table = table;

        // The input slot defers to the table's own item test, so placing by hand and
        // shift-clicking follow one rule.
        this.func_75146_a(new InputSlot(table, 0, 64, 16));

        // Inventory index x + y * 9 + 9 skips the hotbar's 0-8, so y=1, x=2 lands on inventory
        // slot 20 at container index 21.
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                this.func_75146_a(new Slot(playerInv, x + y * 9 + 9, 8 + x * 18, 84 + y * 18));
        for (int x = 0; x < 9; ++x)
            this.func_75146_a(new Slot(playerInv, x, 8 + x * 18, 142));
    }

    /**
     * Any missing piece (null buffer, player or world) or a block entity of another kind gives a
     * fresh detached table.
     */
    private static TileDeconstructionTable findTable(PlayerInventory playerInv, PacketBuffer data) {
        TileEntity te = null;
        if (data != null && playerInv.field_70458_d != null && playerInv.field_70458_d.field_70170_p != null) {
            te = playerInv.field_70458_d.field_70170_p.func_175625_s(data.func_179259_c());
        }
        return te instanceof TileDeconstructionTable ? (TileDeconstructionTable) te : new TileDeconstructionTable();
    }

    public TileDeconstructionTable getTable() {
        return table;
    }

    /** Button 1: the aspect on the table goes to the player's aspect pool. */
    @Override
    public boolean func_75140_a(PlayerEntity player, int id) {
        // Any other button id, or a table with nothing broken out yet, is refused.
        if (id != 1 || table.aspect == null) return false;
        // On the client the player is not a server player, so it returns true without touching the
        // table and leaves the change to the server.
        if (player instanceof ServerPlayerEntity) {
            ServerPlayerEntity sp = (ServerPlayerEntity) player;
            Aspect aspect = table.aspect;
            // Adds one of the aspect and syncs it to the player; a player without the capability
            // gains nothing, yet the table is still cleared below.
            sp.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge ->
                    ScanManager.checkAndSyncAspectKnowledge(sp, knowledge, aspect, 1));
            table.aspect = null;
            // Marks the table changed so the cleared aspect is saved, then sends a block update
            // with the unchanged state so watching clients hear of it.
            table.func_70296_d();
            if (table.func_145831_w() != null) {
                table.func_145831_w().func_184138_a(table.func_174877_v(), table.func_195044_w(), table.func_195044_w(), 3);
            }
        }
        return true;
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        // A detached client-side table has no world; the server decides when the menu closes.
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

            // Example: a result at index 0 fills the hotbar first (reverse order); an item with
            // aspects goes to the input; others swap between main inventory (1-27) and hotbar
            // (28-36).
            if (index == 0) {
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

            // An empty result tells the caller nothing moved, which ends its repeated shift-click.
            if (slotStack.func_190916_E() == originalStack.func_190916_E())
                return ItemStack.field_190927_a;

            slot.func_190901_a(player, slotStack);
        }

        return originalStack;
    }

    /** The input: only items that have aspects. */
    private static class InputSlot extends Slot {
        private final TileDeconstructionTable table;

        InputSlot(TileDeconstructionTable table, int index, int x, int y) {
            super(table, index, x, y);
            this.table = table;
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            // Passes the slot's own index so the table applies its rule for that slot.
            return table.func_94041_b(getSlotIndex(), stack);
        }
    }
}
