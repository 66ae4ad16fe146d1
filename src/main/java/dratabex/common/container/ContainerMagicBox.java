package dratabex.common.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;

import dratabex.common.config.ConfigContainers;
import dratabex.common.tiles.TileMagicBox;

/**
 * Magic box menu: the box's 27 slots in three rows, then the player's inventory, laid out as a
 * three-row chest.
 */
public class ContainerMagicBox extends Container {

    private final TileMagicBox box;

    /**
     * Client-side constructor: the buffer holds the box's position. When the client has no box
     * there, a detached one keeps the slot layout the same as the server's.
     */
    public ContainerMagicBox(int windowId, PlayerInventory playerInv, PacketBuffer data) {
        this(windowId, playerInv, findBox(playerInv, data));
    }

    public ContainerMagicBox(int windowId, PlayerInventory playerInv, TileMagicBox box) {
        super(ConfigContainers.MAGIC_BOX.get(), windowId);
        this.box = box;

        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                this.func_75146_a(new Slot(box, x + y * 9, 8 + x * 18, 18 + y * 18));
        // Player slots come after the box: container indices 27 to 53 are the main inventory,
        // 54 to 62 the hotbar.
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                this.func_75146_a(new Slot(playerInv, x + y * 9 + 9, 8 + x * 18, 85 + y * 18));
        for (int x = 0; x < 9; ++x)
            this.func_75146_a(new Slot(playerInv, x, 8 + x * 18, 143));
    }

    private static TileMagicBox findBox(PlayerInventory playerInv, PacketBuffer data) {
        TileEntity te = null;
        // With no buffer, player or world, te stays null and a detached box is used.
        if (data != null && playerInv.field_70458_d != null && playerInv.field_70458_d.field_70170_p != null) {
            te = playerInv.field_70458_d.field_70170_p.func_175625_s(data.func_179259_c());
        }
        return te instanceof TileMagicBox ? (TileMagicBox) te : new TileMagicBox();
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        // A detached client-side box has no world; the server decides when the menu closes.
        if (box.func_145831_w() == null) return true;
        // A box in a world decides for itself whether the player may still use it.
        return box.func_70300_a(player);
    }

    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack originalStack = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            originalStack = slotStack.func_77946_l();

            // These ranges assume SIZE equals the 27 box slots added above, so the player slots
            // start right after them.
            if (index < TileMagicBox.SIZE) {
                // Box slots go to the player slots, hotbar end first. Player slots go to the box
                // from its first slot.
                if (!this.func_75135_a(slotStack, TileMagicBox.SIZE, TileMagicBox.SIZE + 36, true))
                    return ItemStack.field_190927_a;
            } else if (!this.func_75135_a(slotStack, 0, TileMagicBox.SIZE, false)) {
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
}
