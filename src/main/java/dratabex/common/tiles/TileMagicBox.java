/*
 * Keeps 27 item stacks in a fixed list and serves them through the inventory interface, so the
 * menu built by createMenu can read and change the slots. Reads and writes check the index, a
 * write or a partial removal marks the tile changed, and the slots are saved as a list of
 * compounds, each holding one non-empty stack and its slot number.
 */
package dratabex.common.tiles;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.inventory.container.Container;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.NonNullList;

import dratabex.api.TileDratabex;
import dratabex.common.container.ContainerMagicBox;
import dratabex.common.config.ConfigTileEntities;

/**
 * Magic box: a 27-slot store. Its contents are dropped when the block is broken.
 */
public class TileMagicBox extends TileDratabex implements IInventory, INamedContainerProvider {

    /**
     * Slot count used by the list, every bound check and the save format; saved slot numbers at or
     * above it are skipped on load.
     */
    public static final int SIZE = 27;

    /**
     * Every slot starts as the empty stack and is set back to it, never to null.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize(SIZE, ItemStack.field_190927_a);

    public TileMagicBox() {
        super(ConfigTileEntities.MAGIC_BOX.get());
    }

    @Override
    public int func_70302_i_() {
        return SIZE;
    }

    @Override
    public boolean func_191420_l() {
        // True only when every slot is empty; the first non-empty slot ends the scan.
        for (ItemStack stack : items) {
            if (!stack.func_190926_b()) return false;
        }
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        // An index outside 0..26 yields the empty stack instead of throwing.
        return index >= 0 && index < SIZE ? items.get(index) : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = func_70301_a(index);
        if (stack.func_190926_b() || count <= 0) return ItemStack.field_190927_a;
        // Splits up to count items off the slot's stack: with 10 items and count 4 it returns 4
        // and leaves 6 in the slot.
        ItemStack taken = stack.func_77979_a(count);
        // A fully taken stack is swapped for the shared empty stack.
        if (stack.func_190926_b()) items.set(index, ItemStack.field_190927_a);
        func_70296_d();
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        ItemStack stack = func_70301_a(index);
        if (stack.func_190926_b()) return ItemStack.field_190927_a;
        // Empties the slot and hands back the whole stack.
        items.set(index, ItemStack.field_190927_a);
        return stack;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index < 0 || index >= SIZE) return;
        items.set(index, stack);
        // The slot holds this same stack object, so trimming it to the box's stack limit also
        // trims what sits in the slot.
        if (!stack.func_190926_b() && stack.func_190916_E() > func_70297_j_()) {
            stack.func_190920_e(func_70297_j_());
        }
        func_70296_d();
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        // Usable only while this tile is still the one at its position and the player is within 8
        // blocks of the block centre, since 64 is compared with the squared distance.
        return field_145850_b != null && field_145850_b.func_175625_s(field_174879_c) == this
                && player.func_70092_e(field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D,
                        field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    @Override
    public void func_174888_l() {
        for (int i = 0; i < SIZE; i++) {
            items.set(i, ItemStack.field_190927_a);
        }
        func_70296_d();
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // Every slot is cleared first, so slots missing from the saved list load as empty.
        for (int i = 0; i < SIZE; i++) {
            items.set(i, ItemStack.field_190927_a);
        }
        // 10 == TAG_COMPOUND
        ListNBT list = nbt.func_150295_c("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundNBT tag = list.func_150305_b(i);
            // The byte is read as unsigned, so a stored -1 becomes 255 and fails the bound check.
            int slot = tag.func_74771_c("Slot") & 255;
            if (slot < SIZE) {
                items.set(slot, ItemStack.func_199557_a(tag));
            }
        }
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        ListNBT list = new ListNBT();
        for (int i = 0; i < SIZE; i++) {
            ItemStack stack = items.get(i);
            // Empty slots are not written; loading leaves them empty.
            if (stack.func_190926_b()) continue;
            CompoundNBT tag = new CompoundNBT();
            tag.func_74774_a("Slot", (byte) i);
            stack.func_77955_b(tag);
            list.add(tag);
        }
        nbt.func_218657_a("Items", list);
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TranslationTextComponent("block.dratabex.magic_box");
    }

    @Override
    public Container createMenu(int windowId, PlayerInventory playerInventory, PlayerEntity player) {
        return new ContainerMagicBox(windowId, playerInventory, this);
    }
}
