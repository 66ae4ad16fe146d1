package dratabex.common.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;

import dratabex.api.IScribeTools;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.common.config.ConfigContainers;
import dratabex.common.config.ConfigItems;
import dratabex.common.lib.events.CapabilityEventHandler;
import dratabex.common.lib.research.DratabexCapabilities;
import dratabex.common.tiles.TileResearchTable;

/**
 * Research table menu: slot 0 the scribing tools, slot 1 the research notes (both the table's own
 * inventory, one item each), then the player's inventory. While it is open on the server, the
 * player's discovered aspects, which the table spends, are kept in step on the client.
 */
public class ContainerResearchTable extends Container {

    private final TileResearchTable tileEntity;
    private final PlayerEntity player;
    /** The discovered aspects last sent to the client, as "tag:amount;...". */
    private String lastAspects = null;

    /**
     * Client-side constructor: the buffer holds the table's position (written by BlockTable). When
     * the client has no table there, a detached one keeps the slot layout the same as the
     * server's.
     */
    public ContainerResearchTable(int windowId, PlayerInventory playerInv, PacketBuffer data) {
        this(windowId, playerInv, findTable(playerInv, data));
    }

    public ContainerResearchTable(int windowId, PlayerInventory playerInv, TileResearchTable table) {
        super(ConfigContainers.RESEARCH_TABLE.get(), windowId);
        this.tileEntity = table;
        this.player = playerInv.field_70458_d;

        this.func_75146_a(new TableSlot(table, 0, 14, 10));
        this.func_75146_a(new TableSlot(table, 1, 70, 10));

        // Player slots come after the 2 table slots: container indices 2 to 28 are the main
        // inventory, 29 to 37 the hotbar.
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                this.func_75146_a(new Slot(playerInv, x + y * 9 + 9, 48 + x * 18, 175 + y * 18));
        for (int x = 0; x < 9; ++x)
            this.func_75146_a(new Slot(playerInv, x, 48 + x * 18, 233));
    }

    /**
     * Any missing piece (no buffer, player or world, or no table at the position) gives a fresh
     * detached table, so the constructor never gets null.
     */
    private static TileResearchTable findTable(PlayerInventory playerInv, PacketBuffer data) {
        TileEntity te = null;
        if (data != null && playerInv.field_70458_d != null && playerInv.field_70458_d.field_70170_p != null) {
            te = playerInv.field_70458_d.field_70170_p.func_175625_s(data.func_179259_c());
        }
        return te instanceof TileResearchTable ? (TileResearchTable) te : new TileResearchTable();
    }

    public TileResearchTable getTable() {
        return tileEntity;
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        // A detached client-side table has no world; the server decides when the menu closes.
        if (tileEntity.func_145831_w() == null) return true;
        return tileEntity.func_70300_a(player);
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        // Only the server sends aspects; the client's container holds a client player and stops
        // here.
        if (!(player instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity sp = (ServerPlayerEntity) player;
        // A player without the knowledge capability gets no aspect sync.
        sp.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge -> {
            AspectList aspects = knowledge.getAspectsDiscovered();
            StringBuilder sb = new StringBuilder();
            for (Aspect a : aspects.getAspects()) {
                sb.append(a.getTag()).append(':').append(aspects.getAmount(a)).append(';');
            }
            // The string lists every aspect with its amount, so spending changes it: "tag:3;"
            // becoming "tag:2;" triggers one sync.
            String now = sb.toString();
            // lastAspects starts null, so the first call always syncs; after that, a sync goes out
            // only when the string differs.
            if (!now.equals(lastAspects)) {
                lastAspects = now;
                CapabilityEventHandler.syncAspects(sp, knowledge);
            }
        });
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack originalStack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            originalStack = slotStack.func_77946_l();

            // Table slots 0 and 1 go to player slots 2 to 37 (the end index 38 is exclusive),
            // filling from the hotbar end first.
            if (index < 2) {
                if (!this.func_75135_a(slotStack, 2, 38, true))
                    return ItemStack.field_190927_a;
            } else if (slotStack.func_77973_b() instanceof IScribeTools) {
                if (!this.func_75135_a(slotStack, 0, 1, false))
                    return ItemStack.field_190927_a;
            } else if (slotStack.func_77973_b() == ConfigItems.itemResearchNotes.get()) {
                if (!this.func_75135_a(slotStack, 1, 2, false))
                    return ItemStack.field_190927_a;
            } else {
                // Any other item stays where it is; nothing moves between the main inventory and
                // the hotbar here.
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

    /** A table slot: takes only what the table accepts there, one item at a time. */
    private static class TableSlot extends Slot {
        private final TileResearchTable table;

        TableSlot(TileResearchTable table, int index, int x, int y) {
            super(table, index, x, y);
            this.table = table;
        }

        @Override
        public boolean func_75214_a(ItemStack stack) {
            // Whatever the table accepts at this slot's index decides; the slot adds no rule of
            // its own.
            return table.func_94041_b(getSlotIndex(), stack);
        }

        @Override
        public int func_75219_a() {
            return 1;
        }
    }
}
