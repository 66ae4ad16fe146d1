/*
 * Holds eleven...
 */
package dratabex.common.tiles;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.items.wands.ItemWandCasting;

/**
 * Arcane workbench: slots 0-8 are the 3x3 crafting grid, row by row, and slot 9 holds the wand
 * whose mana pays for arcane recipes. The result is worked out by the open container.
 */
public class TileArcaneWorkbench extends TileDratabex implements IInventory {

    public static final int GRID_SIZE = 9;
    /**
     * Placed right after the grid, so the array is GRID_SIZE + 1 = 10 long.
     */
    public static final int WAND_SLOT = 9;

    private static final String K_ITEMS = "Inventory";
    private static final String K_SLOT = "Slot";

    private final ItemStack[] stackList = new ItemStack[GRID_SIZE + 1];

    public TileArcaneWorkbench() {
        super(ConfigTileEntities.ARCANE_WORKBENCH.get());
        java.util.Arrays.fill(stackList, ItemStack.field_190927_a);
    }

    /** The grid stack in column x, row y (both 0-2); EMPTY outside the grid. */
    public ItemStack getStackInRowAndColumn(int x, int y) {
        if (x < 0 || x >= 3 || y < 0 || y >= 3) return ItemStack.field_190927_a;
        // For example, column 2, row 1 reads slot 2 + 3 = 5.
        return func_70301_a(x + y * 3);
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // Emptied first, so a slot missing from the saved list (it was saved empty) becomes EMPTY
        // instead of keeping its old stack.
        java.util.Arrays.fill(stackList, ItemStack.field_190927_a);
        // Type 10 is the NBT compound tag id, so only compound entries are read.
        ListNBT list = nbt.func_150295_c(K_ITEMS, 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundNBT tag = list.func_150305_b(i);
            // The & 255 reads the signed byte as 0..255, and slots outside the array are skipped.
            int slot = tag.func_74771_c(K_SLOT) & 255;
            if (slot < stackList.length) {
                stackList[slot] = ItemStack.func_199557_a(tag);
            }
        }
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        ListNBT list = new ListNBT();
        for (int i = 0; i < stackList.length; i++) {
            if (stackList[i].func_190926_b()) continue;
            CompoundNBT tag = new CompoundNBT();
            // The index fits in a byte because it never exceeds 9.
            tag.func_74774_a(K_SLOT, (byte) i);
            stackList[i].func_77955_b(tag);
            list.add(tag);
        }
        nbt.func_218657_a(K_ITEMS, list);
    }

    /** Saves the change; a change of the wand also goes to clients, which draw it on the table. */
    private void changed(int index) {
        func_70296_d();
        if (index == WAND_SLOT && field_145850_b != null && !field_145850_b.field_72995_K) {
            field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
        }
    }

    @Override
    public int func_70302_i_() {
        return stackList.length;
    }

    @Override
    public boolean func_191420_l() {
        for (ItemStack stack : stackList) {
            if (!stack.func_190926_b()) return false;
        }
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        // An index out of range returns EMPTY instead of throwing.
        return index >= 0 && index < stackList.length ? stackList[index] : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        // Returns EMPTY with no change for a bad index, an empty slot or a count of 0 or less.
        if (index < 0 || index >= stackList.length || stackList[index].func_190926_b() || count <= 0) {
            return ItemStack.field_190927_a;
        }
        // Splits off up to count items and shrinks the stack in the slot: taking 3 from 5 leaves
        // 2.
        ItemStack taken = stackList[index].func_77979_a(count);
        // A fully taken stack is replaced by the EMPTY constant.
        if (stackList[index].func_190926_b()) stackList[index] = ItemStack.field_190927_a;
        changed(index);
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        if (index < 0 || index >= stackList.length) return ItemStack.field_190927_a;
        // No changed() call here, so the tile is not marked dirty and no client update is sent,
        // even for the wand slot.
        ItemStack stack = stackList[index];
        stackList[index] = ItemStack.field_190927_a;
        return stack;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index < 0 || index >= stackList.length) return;
        // A null stack is stored as EMPTY, so no slot ever holds null.
        stackList[index] = stack == null ? ItemStack.field_190927_a : stack;
        changed(index);
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        // Usable only while this tile still stands at its position and the player is within 8
        // blocks of the block centre (64 is 8 squared).
        return field_145850_b != null && field_145850_b.func_175625_s(field_174879_c) == this
                && player.func_70092_e(field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D,
                        field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    /** The wand slot takes only a casting wand that is not a staff. */
    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        // Grid slots accept any stack.
        if (index != WAND_SLOT) return true;
        return !stack.func_190926_b() && stack.func_77973_b() instanceof ItemWandCasting
                && !((ItemWandCasting) stack.func_77973_b()).isStaff(stack);
    }

    @Override
    public void func_174888_l() {
        // Empties every slot without marking the tile dirty.
        java.util.Arrays.fill(stackList, ItemStack.field_190927_a);
    }
}
