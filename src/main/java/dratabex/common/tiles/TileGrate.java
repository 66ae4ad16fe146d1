/*
 * Acts as a one-slot sided inventory that never stores anything. A non-empty stack inserted into
 * it is spawned as an item entity below the bottom of the column of grates it sits in. Only the
 * top face exposes slot 0 and accepts insertion, and nothing can be extracted. Every read returns
 * an empty stack, and players cannot use it as a container.
 */
package dratabex.common.tiles;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;

public class TileGrate extends TileDratabex implements ISidedInventory {
    public TileGrate() {
        super(ConfigTileEntities.GRATE.get());
    }

    @Override
    public int func_70302_i_() {
        return 1;
    }

    @Override
    public boolean func_191420_l() {
        // Always reports empty, since inserted stacks leave at once.
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        return ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        return ItemStack.field_190927_a;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // Drops nothing without a world, when field_72995_K is set, or for an empty stack.
        if (field_145850_b == null || field_145850_b.field_72995_K || stack.func_190926_b()) {
            return;
        }
        dropItemBelow(stack.func_77946_l());
    }

    @Override
    public int func_70297_j_() {
        // Inserters may pass up to 64 items in one call, and they all leave as a single entity.
        return 64;
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        return false;
    }

    @Override
    public void func_174888_l() {
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public int[] func_180463_a(Direction side) {
        // Slot 0 is visible only from above; every other face sees no slots.
        if (side == Direction.UP) {
            return new int[]{0};
        }
        return new int[0];
    }

    @Override
    public boolean func_180462_a(int index, ItemStack stack, Direction direction) {
        return direction == Direction.UP;
    }

    @Override
    public boolean func_180461_b(int index, ItemStack stack, Direction direction) {
        return false;
    }

    // Drops the stack below the lowest grate of a vertical grate column
    private void dropItemBelow(ItemStack stack) {
        // Walks down at most 64 positions while the tile below is a grate, so a taller column
        // drops inside itself. Example: grates at y 70, 69 and 68 give target y 67, and the item
        // spawns centred at y 67.9 with downward motion of -0.1.
        if (field_145850_b == null || stack.func_190926_b()) {
            return;
        }
        BlockPos target = field_174879_c.func_177977_b();
        int safety = 64;
        while (safety-- > 0) {
            TileEntity below = field_145850_b.func_175625_s(target);
            if (!(below instanceof TileGrate)) {
                break;
            }
            target = target.func_177977_b();
        }
        double x = target.func_177958_n() + 0.5D;
        double y = target.func_177956_o() + 0.9D;
        double z = target.func_177952_p() + 0.5D;
        ItemEntity entity = new ItemEntity(field_145850_b, x, y, z, stack);
        entity.func_213293_j(0.0D, -0.1D, 0.0D);
        entity.func_174869_p();
        field_145850_b.func_217376_c(entity);
    }
}
