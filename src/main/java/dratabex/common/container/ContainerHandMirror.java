package dratabex.common.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.IInventoryChangedListener;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;

import dratabex.common.config.ConfigContainers;
import dratabex.common.items.relics.ItemHandMirror;
import dratabex.common.tiles.TileMirror;

/**
 * Hand mirror menu: one slot whose item is sent at once through the mirror the held hand mirror
 * remembers, then the player's inventory. The hotbar slot holding the hand mirror is locked while
 * the menu is open. An item the mirror cannot send stays in the slot and goes back to the player
 * when the menu closes.
 */
public class ContainerHandMirror extends Container implements IInventoryChangedListener {

    private final Inventory input = new Inventory(1);
    private final PlayerEntity player;
    /** Hotbar slot of the held hand mirror, or -1 when it is held in the off hand. */
    private final int blockedSlot;

    /** Client-side constructor: the screen finds the mirror in the player's hands itself. */
    public ContainerHandMirror(int windowId, PlayerInventory playerInv, PacketBuffer data) {
        this(windowId, playerInv);
    }

    public ContainerHandMirror(int windowId, PlayerInventory playerInv) {
        super(ConfigContainers.HAND_MIRROR.get(), windowId);
        this.player = playerInv.field_70458_d;
        // Only the main hand is checked here, so a mirror held in the off hand locks no hotbar
        // slot.
        this.blockedSlot = playerInv.func_70448_g().func_77973_b() instanceof ItemHandMirror ? playerInv.field_70461_c : -1;
        // With this listener set, putting an item in the slot calls func_76316_a below.
        input.func_110134_a(this);

        this.func_75146_a(new Slot(input, 0, 80, 24));
        // Player slots come after the mirror slot: container indices 1 to 27 are the main
        // inventory, 28 to 36 the hotbar.
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                this.func_75146_a(new Slot(playerInv, x + y * 9 + 9, 8 + x * 18, 84 + y * 18));
        for (int x = 0; x < 9; ++x) {
            if (x == blockedSlot) {
                this.func_75146_a(new LockedSlot(playerInv, x, 8 + x * 18, 142));
            } else {
                this.func_75146_a(new Slot(playerInv, x, 8 + x * 18, 142));
            }
        }
    }

    /** The held hand mirror, main hand first, as the screen reads it. */
    private ItemStack getMirror() {
        ItemStack main = player.func_184614_ca();
        if (main.func_77973_b() instanceof ItemHandMirror) return main;
        ItemStack off = player.func_184592_cb();
        return off.func_77973_b() instanceof ItemHandMirror ? off : ItemStack.field_190927_a;
    }

    /** An item was put in the slot: on the server it goes through the remembered mirror. */
    @Override
    public void func_76316_a(IInventory inventory) {
        // The send runs only on the server. A client or a missing world leaves the item in the
        // slot.
        if (player.field_70170_p == null || player.field_70170_p.field_72995_K) return;
        ItemStack stack = input.func_70301_a(0);
        if (stack.func_190926_b()) return;
        TileEntity te = ItemHandMirror.getLinkedTile(getMirror(), player.field_70170_p);
        // With no linked mirror tile, the item stays in the slot until it is taken or the menu
        // closes.
        if (te instanceof TileMirror) {
            ((TileMirror) te).receive(stack.func_77946_l());
            input.func_70304_b(0);
            player.field_70170_p.func_184133_a(null, player.func_233580_cy_(), SoundEvents.field_187534_aX,
                    SoundCategory.PLAYERS, 0.1F, 1.0F);
        }
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        return !getMirror().func_190926_b();
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack originalStack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        // Taking must be allowed, so the locked hotbar slot cannot be shift-clicked out.
        if (slot != null && slot.func_75216_d() && slot.func_82869_a(player)) {
            ItemStack slotStack = slot.func_75211_c();
            originalStack = slotStack.func_77946_l();

            if (index == 0) {
                // The mirror slot goes to player slots 1 to 36, hotbar end first.
                if (!this.func_75135_a(slotStack, 1, 37, true))
                    return ItemStack.field_190927_a;
            } else {
                if (!this.func_75135_a(slotStack, 0, 1, false))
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

    /** Gives back an item the mirror could not send. */
    @Override
    public void func_75134_a(PlayerEntity player) {
        // The base close runs first. Whatever does not fit in the inventory is then dropped at the
        // player.
        super.func_75134_a(player);
        ItemStack left = input.func_70304_b(0);
        if (!left.func_190926_b() && !player.field_71071_by.func_70441_a(left)) {
            player.func_71019_a(left, false);
        }
    }

    /** The hotbar slot holding the hand mirror: nothing goes in or out while the menu is open. */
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
