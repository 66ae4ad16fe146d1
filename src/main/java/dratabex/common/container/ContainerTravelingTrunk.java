/*
 * Provides a chest-style screen for a traveling trunk. It holds 27 trunk slots in a 3x9 grid at
 * container indices 0 to 26, then the player's 36 slots at 27 to 62. Shift-click moves stacks
 * between trunk and player; when the trunk has no room, it shuffles them between the main
 * inventory and the hotbar instead. Two button ids set the trunk to stay or follow. With no trunk
 * the screen never closes on its own and buttons are refused.
 */
package dratabex.common.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;

import dratabex.common.config.ConfigContainers;
import dratabex.common.entities.golems.EntityTravelingTrunk;

/**
 * Basic 3x9 container for the traveling trunk.
 * The constructors without a trunk leave the trunk reference null.
 */
public class ContainerTravelingTrunk extends Container {

    /**
     * Null for the constructors given no trunk; those add only the player's slots.
     */
    private EntityTravelingTrunk trunk;

    /** Client side (ConfigContainers): the extra data holds the trunk's entity id. */
    public ContainerTravelingTrunk(int id, PlayerInventory playerInv, PacketBuffer extraData) {
        // Resolves the entity id from the buffer in the player's world and casts it to a trunk.
        this(id, playerInv, (EntityTravelingTrunk) playerInv.field_70458_d.field_70170_p.func_73045_a(extraData.func_150792_a()));
    }

    public ContainerTravelingTrunk(int id, PlayerInventory playerInv, EntityTravelingTrunk trunk) {
        this(ConfigContainers.TRAVELING_TRUNK.get(), id, playerInv, trunk);
    }

    public ContainerTravelingTrunk(ContainerType<?> type, int id, PlayerInventory playerInv, PacketBuffer extraData) {
        super(type, id);
        this.trunk = null;
        layoutPlayerInventorySlots(playerInv, 8, 84);
    }

    public ContainerTravelingTrunk(ContainerType<?> type, int id, PlayerInventory playerInv, EntityTravelingTrunk trunk) {
        super(type, id);
        this.trunk = trunk;

        // Trunk inventory slots (3 rows x 9 columns)
        IInventory trunkInv = trunk != null ? trunk.getTrunkInventory() : new Inventory(27);
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                this.func_75146_a(new Slot(trunkInv, x + y * 9, 8 + x * 18, 18 + y * 18));

        // Player inventory
        layoutPlayerInventorySlots(playerInv, 8, 84);
    }

    public ContainerTravelingTrunk(ContainerType<?> type, int id, PlayerInventory playerInv) {
        super(type, id);
        this.trunk = null;
        layoutPlayerInventorySlots(playerInv, 8, 84);
    }

    /**
     * Three rows for player indices 9 to 35, then the hotbar (0 to 8) 58 pixels below the top row.
     */
    private void layoutPlayerInventorySlots(PlayerInventory playerInv, int leftCol, int topRow) {
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                this.func_75146_a(new Slot(playerInv, x + y * 9 + 9, leftCol + x * 18, topRow + y * 18));
        for (int x = 0; x < 9; ++x)
            this.func_75146_a(new Slot(playerInv, x, leftCol + x * 18, topRow + 58));
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        if (this.trunk == null) return true;
        // Stays open only while the trunk is alive and within 8 blocks (64 is the squared
        // distance).
        return this.trunk.func_70089_S() && this.trunk.func_70068_e(player) < 64.0;
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack originalStack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            // The copy is returned to the caller and compared with what remains after the move.
            originalStack = slotStack.func_77946_l();

            int trunkSlotCount = 27;
            int playerStart = trunkSlotCount;
            int playerEnd = playerStart + 36;

            // Trunk slots empty into the player's slots, filled from the end.
            if (index < trunkSlotCount) {
                // Trunk -> player inventory
                if (!this.func_75135_a(slotStack, playerStart, playerEnd, true))
                    return ItemStack.field_190927_a;
            } else {
                // Player inventory -> trunk
                if (index < playerEnd) {
                    // Player stacks try the trunk first. If none fits, main-inventory stacks (27
                    // to 53) go to the hotbar (54 to 62) and hotbar stacks go to the main
                    // inventory.
                    if (!this.func_75135_a(slotStack, 0, trunkSlotCount, false)) {
                        if (index < playerStart + 27) {
                            if (!this.func_75135_a(slotStack, playerStart + 27, playerEnd, false))
                                return ItemStack.field_190927_a;
                        } else {
                            if (!this.func_75135_a(slotStack, playerStart, playerStart + 27, false))
                                return ItemStack.field_190927_a;
                        }
                    }
                }
            }

            if (slotStack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }

            // An unchanged count means nothing moved, so an empty stack is returned.
            if (slotStack.func_190916_E() == originalStack.func_190916_E())
                return ItemStack.field_190927_a;

            slot.func_190901_a(player, slotStack);
        }

        return originalStack;
    }

    /** The screen's buttons: 1 tells the trunk to stay, 2 to follow. */
    @Override
    public boolean func_75140_a(PlayerEntity player, int id) {
        if (this.trunk == null || (id != 1 && id != 2)) return false;
        // Id 1 sets stay to true and id 2 sets it to false.
        this.trunk.setStay(id == 1);
        return true;
    }

    public EntityTravelingTrunk getTrunk() {
        return trunk;
    }
}
