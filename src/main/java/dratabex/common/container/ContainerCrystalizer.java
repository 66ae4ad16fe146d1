package dratabex.common.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;

import dratabex.common.config.ConfigContainers;
import dratabex.common.tiles.TileEssenceCrystalizer;

/**
 * Crystallizer menu: slot 0 the crystals made, which can only be taken out, then the player's
 * inventory.
 */
public class ContainerCrystalizer extends Container {

    private final TileEssenceCrystalizer crystalizer;

    /** Client side: the buffer holds the crystallizer's position (written by BlockEssenceCrystalizer). */
    public ContainerCrystalizer(int windowId, PlayerInventory playerInv, PacketBuffer data) {
        this(windowId, playerInv, findCrystalizer(playerInv, data));
    }

    /**
     * Slot 0 comes first, then player slots 1 to 36; the shift-click range below depends on this
     * order.
     */
    public ContainerCrystalizer(int windowId, PlayerInventory playerInv, TileEssenceCrystalizer crystalizer) {
        super(ConfigContainers.CRYSTALLIZER.get(), windowId);
        this.crystalizer = crystalizer;

        this.func_75146_a(new Slot(crystalizer, 0, 80, 35) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                // Output only: nothing can be placed here, by hand or by shift-click.
                return false;
            }
        });

        // Container indices 1 to 27 are the main inventory, 28 to 36 the hotbar.
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                this.func_75146_a(new Slot(playerInv, x + y * 9 + 9, 8 + x * 18, 84 + y * 18));
        for (int x = 0; x < 9; ++x)
            this.func_75146_a(new Slot(playerInv, x, 8 + x * 18, 142));
    }

    /** A client without the crystallizer there gets a detached one, so the slots still line up. */
    private static TileEssenceCrystalizer findCrystalizer(PlayerInventory playerInv, PacketBuffer data) {
        TileEntity te = null;
        // With no buffer, player or world there is nothing to look up, and a detached crystallizer
        // is used.
        if (data != null && playerInv.field_70458_d != null && playerInv.field_70458_d.field_70170_p != null) {
            te = playerInv.field_70458_d.field_70170_p.func_175625_s(data.func_179259_c());
        }
        return te instanceof TileEssenceCrystalizer ? (TileEssenceCrystalizer) te : new TileEssenceCrystalizer();
    }

    public TileEssenceCrystalizer getCrystalizer() {
        return crystalizer;
    }

    @Override
    public boolean func_75145_c(PlayerEntity player) {
        // A detached client-side crystallizer has no world; the server decides when the menu
        // closes.
        if (crystalizer.func_145831_w() == null) return true;
        return crystalizer.func_70300_a(player);
    }

    /** Shift-click moves crystals out to the player; nothing moves in. */
    @Override
    public ItemStack func_82846_b(PlayerEntity player, int index) {
        ItemStack original = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);
        // Only slot 0 moves. A shift-click on a player slot returns empty and leaves the stack in
        // place.
        if (index == 0 && slot != null && slot.func_75216_d()) {
            ItemStack stack = slot.func_75211_c();
            original = stack.func_77946_l();
            // The end index is exclusive: 1 to 37 covers player slots 1 to 36, filled backwards so
            // the hotbar is tried first.
            if (!this.func_75135_a(stack, 1, 37, true)) return ItemStack.field_190927_a;
            if (stack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }
        return original;
    }
}
