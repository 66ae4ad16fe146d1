/*
 * Keeps one display stack, limited to a single item, and exposes it as a one-slot inventory.
 * Taking from the slot or setting it goes through sync, which marks the tile dirty and, on the
 * server, sends a block update so clients redraw the shown item. Removing without update and
 * clearing only swap in the empty stack. The stack is saved under one key, which is written only
 * when the stack is not empty.
 */
package dratabex.common.tiles;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;

/**
 * Plain table: one slot whose stack is shown spinning on the table top.
 */
public class TileTable extends TileDratabex implements IInventory {

    private static final String K_ITEM = "Item";

    private ItemStack display = ItemStack.field_190927_a;

    public TileTable() {
        super(ConfigTileEntities.TABLE.get());
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // A missing key reads as empty, which is how an empty slot comes back, since
        // writeCustomNBT leaves the key out.
        display = nbt.func_74764_b(K_ITEM) ? ItemStack.func_199557_a(nbt.func_74775_l(K_ITEM)) : ItemStack.field_190927_a;
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        if (!display.func_190926_b()) {
            nbt.func_218657_a(K_ITEM, display.func_77955_b(new CompoundNBT()));
        }
    }

    private void sync() {
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            // Flag 3 notifies neighbours and sends the update to clients; the old and new state
            // are the same block state.
            field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
        }
    }

    @Override
    public int func_70302_i_() {
        return 1;
    }

    @Override
    public boolean func_191420_l() {
        return display.func_190926_b();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index == 0 ? display : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        if (index != 0 || display.func_190926_b()) return ItemStack.field_190927_a;
        // Because the slot limit is one item, this usually empties the slot; the leftover is then
        // replaced by the shared empty stack below.
        ItemStack taken = display.func_77979_a(count);
        if (display.func_190926_b()) display = ItemStack.field_190927_a;
        sync();
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        if (index != 0) return ItemStack.field_190927_a;
        ItemStack stack = display;
        display = ItemStack.field_190927_a;
        return stack;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index != 0) return;
        display = stack == null ? ItemStack.field_190927_a : stack;
        sync();
    }

    @Override
    public int func_70297_j_() {
        return 1;
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        // Access is allowed only while this tile still sits at its position and the player is
        // within 8 blocks of its centre, since 64 is the squared distance.
        return field_145850_b != null && field_145850_b.func_175625_s(field_174879_c) == this
                && player.func_70092_e(field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D,
                        field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    @Override
    public void func_174888_l() {
        display = ItemStack.field_190927_a;
    }
}
