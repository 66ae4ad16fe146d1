package dratabex.common.tiles;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;

/**
 * Infusion pedestal: one slot holding the stack shown on top. The central pedestal under the
 * matrix holds the item being infused, the pedestals around it the components; the matrix takes
 * components from here and leaves its output on the central one.
 */
public class TilePedestal extends TileDratabex implements ISidedInventory {

    private static final String K_ITEM = "Item";
    private static final int[] SLOTS = {0};

    private ItemStack stack = ItemStack.field_190927_a;

    public TilePedestal() {
        super(ConfigTileEntities.PEDESTAL.get());
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // A missing "Item" tag reads back as an empty slot. This matches writeCustomNBT, which
        // writes no tag for an empty stack.
        stack = nbt.func_74764_b(K_ITEM) ? ItemStack.func_199557_a(nbt.func_74775_l(K_ITEM)) : ItemStack.field_190927_a;
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        if (!stack.func_190926_b()) {
            nbt.func_218657_a(K_ITEM, stack.func_77955_b(new CompoundNBT()));
        }
    }

    /** Saves the change and, on the server, sends the shown stack to clients. */
    private void sync() {
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            // The old and new states are the same, so the block stays as it is. With flag 3 the
            // call resends the block to clients, and they pick up the new stack.
            field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
        }
    }

    @Override
    public int func_70302_i_() {
        return 1;
    }

    @Override
    public boolean func_191420_l() {
        return stack.func_190926_b();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index == 0 ? stack : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        // Returns empty for any index other than 0, for an empty slot, and for a count of 0 or
        // less.
        if (index != 0 || stack.func_190926_b() || count <= 0) return ItemStack.field_190927_a;
        ItemStack taken = stack.func_77979_a(count);
        // If the split takes the whole stack, the leftover is swapped for the shared empty stack.
        if (stack.func_190926_b()) stack = ItemStack.field_190927_a;
        sync();
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        if (index != 0) return ItemStack.field_190927_a;
        ItemStack old = stack;
        stack = ItemStack.field_190927_a;
        return old;
    }

    @Override
    public void func_70299_a(int index, ItemStack newStack) {
        if (index != 0) return;
        stack = newStack == null ? ItemStack.field_190927_a : newStack;
        // The stack is cut down to the slot limit, and any count above it is dropped.
        if (stack.func_190916_E() > func_70297_j_()) stack.func_190920_e(func_70297_j_());
        sync();
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        // The player must be within 8 blocks of the block centre (64 is 8 squared), and the tile
        // must still be the one at this position.
        return field_145850_b != null && field_145850_b.func_175625_s(field_174879_c) == this
                && player.func_70092_e(field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D,
                        field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    @Override
    public void func_174888_l() {
        stack = ItemStack.field_190927_a;
    }

    // --- ISidedInventory: the single slot from every side; items go in only when it is empty ---

    @Override
    public int[] func_180463_a(Direction side) {
        return SLOTS;
    }

    @Override
    public boolean func_180462_a(int index, ItemStack item, Direction direction) {
        return index == 0 && stack.func_190926_b();
    }

    @Override
    public boolean func_180461_b(int index, ItemStack item, Direction direction) {
        // Any side can take the stack out, whatever it holds.
        return index == 0;
    }
}
