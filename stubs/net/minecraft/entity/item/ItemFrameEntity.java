// Stand-in for net.minecraft.entity.item.ItemFrameEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.item;

import net.minecraft.entity.EntityType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A frame hung on a block face showing one item; a hit drops the item, the next removes the frame. */
public class ItemFrameEntity extends net.minecraft.entity.Entity {
    private ItemStack displayedItem = ItemStack.field_190927_a;
    private BlockPos hangingPosition;
    private Direction facingDirection = Direction.SOUTH;

    public ItemFrameEntity(EntityType<? extends ItemFrameEntity> type, World world) {
        super(type, world);
    }

    public ItemFrameEntity(World world, BlockPos pos, Direction facing) {
        this(EntityType.ITEM_FRAME, world);
        this.hangingPosition = pos;
        this.facingDirection = facing;
        double x = pos.func_177958_n() + 0.5D - facing.func_82601_c() * 0.46875D;
        double y = pos.func_177956_o() + 0.5D - facing.func_96559_d() * 0.46875D;
        double z = pos.func_177952_p() + 0.5D - facing.func_82599_e() * 0.46875D;
        this.func_70107_b(x, y - func_213302_cg() / 2.0D, z);
        func_189654_d(true);
    }

    public ItemStack func_82335_i() {
        return displayedItem;
    }

    public void func_82334_a(ItemStack stack) {
        this.displayedItem = stack == null ? ItemStack.field_190927_a : stack;
        // This sets the count on the caller's own stack; the real frame stores a one-item copy.
        if (!displayedItem.func_190926_b()) displayedItem.func_190920_e(1);
    }

    /** Host-internal. */
    public BlockPos getHangingPosition() {
        return hangingPosition;
    }

    /** Host-internal. */
    public Direction getHorizontalFacing() {
        return facingDirection;
    }

    @Override
    public boolean func_70067_L() {
        return true;
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || field_70170_p.field_72995_K || !func_70089_S()) return false;
        // The real frame skips this step for explosions and breaks at once. A broken real frame
        // also drops itself as an item, which the removal below does not.
        if (!displayedItem.func_190926_b()) {
            func_199701_a_(displayedItem.func_77946_l());
            displayedItem = ItemStack.field_190927_a;
        } else {
            func_70106_y();
        }
        return true;
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        if (!displayedItem.func_190926_b()) compound.func_218657_a("Item", displayedItem.func_77955_b(new CompoundNBT()));
        compound.func_74774_a("Facing", (byte) facingDirection.ordinal());
        if (hangingPosition != null) {
            compound.func_74768_a("TileX", hangingPosition.func_177958_n());
            compound.func_74768_a("TileY", hangingPosition.func_177956_o());
            compound.func_74768_a("TileZ", hangingPosition.func_177952_p());
        }
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        displayedItem = compound.func_150297_b("Item", 10) ? ItemStack.func_199557_a(compound.func_74775_l("Item")) : ItemStack.field_190927_a;
        int facing = compound.func_74771_c("Facing");
        if (facing >= 0 && facing < Direction.values().length) facingDirection = Direction.values()[facing];
        if (compound.func_74764_b("TileX")) {
            hangingPosition = new BlockPos(compound.func_74762_e("TileX"), compound.func_74762_e("TileY"), compound.func_74762_e("TileZ"));
        }
    }
}
