package dratabex.common.tiles;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.world.TickPriority;
import net.minecraft.world.server.ServerWorld;

import dratabex.api.TileDratabex;
import dratabex.common.blocks.BlockEldritchLock;
import dratabex.common.config.ConfigTileEntities;

/**
 * Abyssal lock. Idle while count is -1. A running countdown (count 0 and up) goes on one step per
 * block tick; the renderer folds the lock's arms away as it rises, and at OPEN_COUNT the lock
 * opens and is gone.
 */
public class TileEldritchLock extends TileDratabex {

    /** Count at which the lock opens; the renderer's arms are all folded away before it. */
    public static final int OPEN_COUNT = 100;

    private static final String K_COUNT = "count";
    private static final String K_FACING = "facing";

    /**
     * -1 means idle. A running countdown goes from 0 up to OPEN_COUNT.
     */
    public int count = -1;
    private int facing = -1;

    public TileEldritchLock() {
        super(ConfigTileEntities.ELDRITCH_LOCK.get());
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // A countdown saved while it ran goes on after loading.
        if (count >= 0 && field_145850_b != null && !field_145850_b.field_72995_K) {
            Block block = func_195044_w().func_177230_c();
            if (!field_145850_b.func_205220_G_().func_205359_a(field_174879_c, block)) {
                // The next step is queued one tick away at high priority.
                field_145850_b.func_205220_G_().func_205362_a(field_174879_c, block, 1, TickPriority.HIGH);
            }
        }
    }

    /**
     * One step of a running countdown.
     *
     * @return whether the countdown goes on, so the block queues the next step
     */
    public boolean advanceCountdown(ServerWorld world) {
        // An idle lock ends the chain of scheduled ticks.
        if (count < 0) return false;
        count++;
        func_70296_d();
        // Every 20 steps a sound plays, its pitch rising from 0.6 at count 20 to 1.0 at count 100.
        // A block update carries the count to clients for the renderer.
        if (count % 20 == 0) {
            world.func_184133_a(null, field_174879_c, SoundEvents.field_193781_bp, SoundCategory.BLOCKS, 0.5F, 0.5F + count / 200.0F);
            BlockState state = func_195044_w();
            world.func_184138_a(field_174879_c, state, state, 3);
        }
        // Returning false stops the block from queueing another step.
        if (count >= OPEN_COUNT) {
            BlockEldritchLock.openLock(world, field_174879_c);
            return false;
        }
        return true;
    }

    /** Index of the lock's open face: the first side, sideways first, with air in front of it. */
    public int getFacing() {
        // The face is decided once and then saved. If no neighbour is air, it stays south.
        if (facing < 0 && field_145850_b != null) {
            facing = Direction.SOUTH.func_176745_a();
            for (Direction dir : new Direction[] { Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST,
                    Direction.UP, Direction.DOWN }) {
                if (field_145850_b.func_175623_d(field_174879_c.func_177972_a(dir))) {
                    facing = dir.func_176745_a();
                    break;
                }
            }
            func_70296_d();
        }
        return facing < 0 ? Direction.SOUTH.func_176745_a() : facing;
    }

    public void setFacing(Direction dir) {
        facing = dir.func_176745_a();
        func_70296_d();
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // A save without the key reads as idle. writeCustomNBT always writes the count, so -1 is
        // kept too.
        count = nbt.func_74764_b(K_COUNT) ? nbt.func_74762_e(K_COUNT) : -1;
        facing = nbt.func_74764_b(K_FACING) ? nbt.func_74771_c(K_FACING) : -1;
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        nbt.func_74768_a(K_COUNT, count);
        if (facing >= 0) nbt.func_74774_a(K_FACING, (byte) facing);
    }
}
