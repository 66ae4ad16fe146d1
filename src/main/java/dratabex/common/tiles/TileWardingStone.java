package dratabex.common.tiles;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.TickPriority;
import net.minecraft.world.World;

import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigTileEntities;

/**
 * Warding stone.  It keeps barrier blocks in the replaceable spaces above it and,
 * while not powered by redstone, pushes non-player entities that are off the ground.
 */
public class TileWardingStone extends TileEntity {

    public TileWardingStone() {
        super(ConfigTileEntities.WARDING_STONE.get());
    }

    /** Returns {@code true} when a redstone signal is powering this block. */
    public boolean gettingPower() {
        return field_145850_b != null && field_145850_b.func_175640_z(field_174879_c);
    }

    /**
     * Schedules the first block tick on the server, unless one is already pending
     * for this position.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            Block block = func_195044_w().func_177230_c();
            // Skip if an entry already exists
            if (field_145850_b.func_205220_G_().func_205359_a(field_174879_c, block)) return;
            // The first tick comes 100 ticks after load; this class itself schedules none after
            // that.
            field_145850_b.func_205220_G_().func_205362_a(
                    field_174879_c, block,
                    100, TickPriority.NORMAL);
        }
    }

    /**
     * Pushes a non-player entity that is not on the ground backwards, relative to
     * the direction it faces, and slightly downwards.  Nothing happens while the
     * stone is powered by redstone.
     */
    public static void pushEntity(World world, BlockPos pos, LivingEntity e) {
        if (world == null || world.field_72995_K) return;
        if (e instanceof PlayerEntity) return;
        // Players and grounded entities are exempt; only airborne non-players are pushed.
        if (e.func_233570_aj_()) return;   // entities on the ground are left alone
        // If this stone is powered by redstone, it lets entities pass.
        if (world.func_175640_z(pos)) return;

        // Yaw turned by 180 degrees, in radians
        float yaw = (e.field_70177_z + 180.0F) * 0.017453292F;
        // A horizontal push of 0.2 along the reversed facing direction, plus a downward 0.1.
        e.func_70024_g(-MathHelper.func_76126_a(yaw) * 0.2F, -0.1, MathHelper.func_76134_b(yaw) * 0.2F);
    }

    /**
     * Places barrier blocks in the two spaces above the stone wherever the
     * existing block is replaceable.
     */
    public static void maintainBarriers(World world, BlockPos pos) {
        if (world == null || world.field_72995_K) return;
        Block barrier = ConfigBlocks.blockAiryBarrier.get();
        for (int dy = 1; dy <= 2; dy++) {
            BlockPos abovePos = pos.func_177981_b(dy);
            BlockState aboveState = world.func_180495_p(abovePos);
            // Existing barriers are left alone to avoid a redundant block update on every call.
            if (aboveState.func_177230_c() == barrier) continue;
            // Only replaceable blocks are overwritten; solid blocks above the stone block the
            // barrier at that height.
            if (aboveState.func_185904_a().func_76222_j()) {
                world.func_180501_a(abovePos, barrier.func_176223_P(), 3);
            }
        }
    }

    /**
     * Clean up barrier blocks when this stone is removed.
     */
    @Override
    public void func_145843_s() {
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            Block barrier = ConfigBlocks.blockAiryBarrier.get();
            for (int dy = 1; dy <= 2; dy++) {
                BlockPos abovePos = field_174879_c.func_177981_b(dy);
                BlockState aboveState = field_145850_b.func_180495_p(abovePos);
                // Only barrier blocks are cleared, so anything placed above the stone since then
                // survives its removal.
                if (aboveState.func_177230_c() == barrier) {
                    field_145850_b.func_180501_a(abovePos, Blocks.field_150350_a.func_176223_P(), 3);
                }
            }
        }
        super.func_145843_s();
    }
}
