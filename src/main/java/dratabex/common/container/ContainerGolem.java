/*
 * Builds the slot layout and click handling for a golem's screen. The layout is one main slot,
 * seven upgrade slots and the player's 36 inventory slots, followed by the core's filter slots
 * when the core has an inventory. The screen pages through those filter slots six at a time with
 * button ids 200 and 201, which move currentScroll between 0 and maxScroll. Each filter slot
 * enables itself only on its own page. Shift-click transfer depends on the fixed order of these
 * sections. With a null golem the interaction check always passes and every button is refused.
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
import dratabex.common.entities.golems.EntityGolemBase;
import dratabex.common.entities.golems.ItemGolemCore;
import dratabex.common.entities.golems.ItemGolemUpgrade;

/**
 * Container for a golem's inventory.
 * The constructors without a golem leave the golem reference null.
 */
public class ContainerGolem extends Container {

    /**
     * Null for the constructors given no golem; the interaction check and the button handler test
     * it before any use.
     */
    private EntityGolemBase golem;
    /** Page of the golem's core inventory the screen shows (six slots a page), and the last page. */
    public int currentScroll = 0;
    /**
     * Set in the constructor as (filter slot count - 1) / 6: 12 filter slots give 11 / 6 = 1, so
     * pages 0 and 1. It stays 0 when the core has no inventory.
     */
    public int maxScroll = 0;

    /** Client side (ConfigContainers): the extra data holds the golem's entity id. */
    public ContainerGolem(int id, PlayerInventory playerInv, PacketBuffer extraData) {
        // Looks up the entity by the id read from the buffer in the player's world and casts it to
        // a golem.
        this(id, playerInv, (EntityGolemBase) playerInv.field_70458_d.field_70170_p.func_73045_a(extraData.func_150792_a()));
    }

    public ContainerGolem(int id, PlayerInventory playerInv, EntityGolemBase golem) {
        this(ConfigContainers.GOLEM.get(), id, playerInv, golem);
        // Uses the same core check as the main constructor, so maxScroll covers exactly the filter
        // slots added there.
        if (golem != null && ItemGolemCore.hasInventory(golem.getCore())) this.maxScroll = (golem.inventory.func_70302_i_() - 1) / 6;
    }

    public ContainerGolem(ContainerType<?> type, int id, PlayerInventory playerInv, PacketBuffer extraData) {
        super(type, id);
        this.golem = null;
        layoutPlayerInventorySlots(playerInv, 8, 84);
    }

    public ContainerGolem(ContainerType<?> type, int id, PlayerInventory playerInv, EntityGolemBase golem) {
        super(type, id);
        this.golem = golem;
        // With no golem, an 8-slot placeholder still backs the main and upgrade slots, so their
        // container indices match the golem layout.
        IInventory golemInv = golem != null ? golem.getGolemInventory() : new Inventory(8);

        // Main slot
        this.func_75146_a(new Slot(golemInv, 0, 80, 18) {
            @Override
            public int func_75219_a() { return 64; }
        });

        // 7 upgrade slots
        for (int i = 0; i < 7; i++) {
            // The per-iteration local is what the anonymous slot captures. Upgrade slots use
            // inventory indices 1 to 7 in one row at y = 54, x = 8, 26, ... 116.
            int slotIndex = i;
            this.func_75146_a(new Slot(golemInv, 1 + slotIndex, 8 + (slotIndex) * 18, 54) {
                @Override
                public boolean func_75214_a(ItemStack stack) {
                    // Only golem upgrades fit, one per slot; shift-click from the player side
                    // sends upgrades here and everything else to slot 0.
                    return stack.func_77973_b() instanceof ItemGolemUpgrade;
                }
                @Override
                public int func_75219_a() { return 1; }
            });
        }

        // Player slots take container indices 8 to 43, which the transfer method assumes.
        layoutPlayerInventorySlots(playerInv, 8, 84);

        // The core's filter slots follow, from container index 44, in the frames GuiGolem draws:
        // six a page, and only the slots of the page shown are enabled.
        if (golem != null && ItemGolemCore.hasInventory(golem.getCore())) {
            for (int i = 0; i < golem.inventory.func_70302_i_(); i++) {
                // Example: filter index 9 is page 1, frame 3, drawn at x = 100 + 1 * 28 = 128 and
                // y = 16 + 1 * 31 = 47. The frames form three columns of two.
                int page = i / 6, frame = i % 6;
                this.func_75146_a(new Slot(golem.inventory, i, 100 + frame / 2 * 28, 16 + frame % 2 * 31) {
                    // Reads currentScroll live, so a page change hides and shows slots without
                    // rebuilding them.
                    @Override
                    public boolean func_111238_b() { return page == currentScroll; }
                });
            }
        }
    }

    public ContainerGolem(ContainerType<?> type, int id, PlayerInventory playerInv) {
        super(type, id);
        this.golem = null;
        layoutPlayerInventorySlots(playerInv, 8, 84);
    }

    /**
     * Adds 27 main-inventory slots (player indices 9 to 35) in three rows, then the nine hotbar
     * slots (0 to 8) 58 pixels below the top row.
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
        if (this.golem == null) return true;
        // Closes once the golem is dead or farther than 8 blocks away (64 is the squared
        // distance).
        return this.golem.func_70089_S() && this.golem.func_70068_e(player) < 64.0;
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack originalStack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            // The copy is what the caller receives, and the count check below compares against it.
            originalStack = slotStack.func_77946_l();

            // Must match the number of slots the golem constructor adds before the player slots;
            // the core's filter slots come after them.
            int golemSlotCount = 8; // 1 main slot + 7 upgrade slots
            int playerStart = golemSlotCount;
            int playerEnd = playerStart + 36;

            // Main, upgrade and filter slots all empty into the player's slots, filled from the
            // end.
            if (index < golemSlotCount || index >= playerEnd) {
                if (!this.func_75135_a(slotStack, playerStart, playerEnd, true))
                    return ItemStack.field_190927_a;
            } else {
                // From the player's slots, upgrades go only to slots 1 to 7 and every other item
                // only to the main slot.
                if (slotStack.func_77973_b() instanceof ItemGolemUpgrade) {
                    if (!this.func_75135_a(slotStack, 1, 8, false))
                        return ItemStack.field_190927_a;
                } else {
                    if (!this.func_75135_a(slotStack, 0, 1, false))
                        return ItemStack.field_190927_a;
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

    /**
     * The screen's buttons: 200 and 201 turn the page, 100 to 107 flip the golem's toggle
     * (id - 100).
     */
    @Override
    public boolean func_75140_a(PlayerEntity player, int id) {
        if (this.golem == null) return false;
        if (id == 200 || id == 201) {
            // Clamped to 0..maxScroll: at page 0, id 200 leaves it at 0.
            this.currentScroll = Math.max(0, Math.min(this.maxScroll, this.currentScroll + (id == 200 ? -1 : 1)));
            return true;
        }
        // Any id outside both ranges is refused.
        if (id < 100 || id > 107) return false;
        this.golem.toggle(id - 100);
        return true;
    }

    public EntityGolemBase getGolem() {
        return golem;
    }
}
