/*
 * Turns a block into a temporary hole that remembers the replaced block's state and tile data and
 * puts them back when its time runs out. Timing uses an absolute restore tick from the world
 * clock, kept in NBT, so onLoad and onScheduledTick can schedule the block's tick for whatever
 * time is left. A hole with a count above 1 and a direction fires once, opening a ring of
 * short-lived holes around itself. It also opens a further hole one step along its direction with
 * the count lowered by one, so chained holes form a tunnel.
 */
package dratabex.common.tiles;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.items.wands.foci.ItemFocusPortableHole;

public class TileHole extends TileDratabex {
    private static final String K_DURATION = "duration";
    private static final String K_AGE = "age";
    private static final String K_COUNT = "count";
    private static final String K_DIRECTION = "direction";
    private static final String K_CASCADE_FIRED = "cascadeFired";
    private static final String K_ORIGINAL_BLOCK = "originalBlock";
    private static final String K_ORIGINAL_TILE = "originalTile";
    private static final String K_RESTORE_AT = "restoreAt";

    /**
     * Lifetime in ticks; sets restoreAtTick when none is known and is passed unchanged to every
     * cascaded hole.
     */
    public int duration = 600;
    /**
     * Read only as a fallback for saves without restoreAtTick, as duration minus age.
     */
    private int age = 0;
    /**
     * Remaining tunnel length including this hole; 1 or less never cascades.
     */
    public byte count = 0;
    /**
     * Values 0 to 5 pick the tunnel axis and sign in fireCascade; -1, as given to ring holes,
     * disables cascading.
     */
    public byte direction = -1;
    /**
     * Keeps a reloaded hole from firing its cascade a second time.
     */
    private boolean cascadeFired = false;
    private net.minecraft.nbt.CompoundNBT originalBlockData = null;
    private net.minecraft.nbt.CompoundNBT originalTileData = null;
    /**
     * Absolute world tick at which the block returns; 0 means not yet fixed.
     */
    private long restoreAtTick = 0L;

    public TileHole() {
        super(ConfigTileEntities.HOLE.get());
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        duration = nbt.func_74762_e(K_DURATION);
        age = nbt.func_74762_e(K_AGE);
        count = nbt.func_74771_c(K_COUNT);
        direction = nbt.func_74771_c(K_DIRECTION);
        cascadeFired = nbt.func_74767_n(K_CASCADE_FIRED);
        // An absent key leaves restoreAtTick at 0, which sends onLoad down the age path.
        if (nbt.func_74764_b(K_RESTORE_AT)) {
            restoreAtTick = nbt.func_74763_f(K_RESTORE_AT);
        }
        if (nbt.func_74764_b(K_ORIGINAL_BLOCK)) {
            originalBlockData = nbt.func_74775_l(K_ORIGINAL_BLOCK);
        }
        if (nbt.func_74764_b(K_ORIGINAL_TILE)) {
            originalTileData = nbt.func_74775_l(K_ORIGINAL_TILE);
        }
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        nbt.func_74768_a(K_DURATION, duration);
        nbt.func_74768_a(K_AGE, age);
        nbt.func_74774_a(K_COUNT, count);
        nbt.func_74774_a(K_DIRECTION, direction);
        nbt.func_74757_a(K_CASCADE_FIRED, cascadeFired);
        // Written even when 0, which still reads back as unset.
        nbt.func_74772_a(K_RESTORE_AT, restoreAtTick);
        if (originalBlockData != null) {
            nbt.func_218657_a(K_ORIGINAL_BLOCK, originalBlockData);
        }
        if (originalTileData != null) {
            nbt.func_218657_a(K_ORIGINAL_TILE, originalTileData);
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // A hole being placed has no original block yet (createHole sets it and the duration just
        // after); BlockHole schedules its first tick.
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K || originalBlockData == null) {
            return;
        }

        Block block = func_195044_w().func_177230_c();
        // Skips scheduling when a tick for this block is already pending, so no duplicate is
        // queued.
        if (this.field_145850_b.func_205220_G_().func_205359_a(this.field_174879_c, block)) {
            return;
        }

        long now = this.field_145850_b.func_82737_E();
        int delay;
        if (restoreAtTick > 0L) {
            long remaining = restoreAtTick - now;
            // An overdue hole gets a 1-tick delay; the clamp keeps a far-off restore within int
            // range.
            delay = remaining > 0L ? (int) Math.min(Integer.MAX_VALUE, remaining) : 1;
        } else {
            // Older saves only tracked duration and age
            int legacyRemaining = Math.max(1, duration - age);
            restoreAtTick = now + legacyRemaining;
            delay = legacyRemaining;
            func_70296_d();
        }
        this.field_145850_b.func_205220_G_().func_205362_a(this.field_174879_c, block, delay, net.minecraft.world.TickPriority.NORMAL);
    }

    /**
     * Fixes restoreAtTick if it is unset, fires the cascade at most once, then either schedules
     * another tick for the time left or restores the block. The cascade therefore runs on the
     * first call, even when restoration is still far off.
     */
    public void onScheduledTick() {
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) {
            return;
        }

        long now = this.field_145850_b.func_82737_E();
        Block block = func_195044_w().func_177230_c();

        if (restoreAtTick == 0L) {
            // A duration of 0 or less still gives a one-tick lifetime.
            restoreAtTick = now + Math.max(1, duration);
            func_70296_d();
        }

        if (!cascadeFired && count > 1 && direction >= 0 && direction <= 5) {
            fireCascade();
            cascadeFired = true;
            func_70296_d();
        }

        if (now < restoreAtTick) {
            long remaining = restoreAtTick - now;
            int delay = remaining > 0L ? (int) Math.min(Integer.MAX_VALUE, remaining) : 1;
            // Checks for a pending tick first, so repeated calls do not stack schedules.
            if (!this.field_145850_b.func_205220_G_().func_205359_a(this.field_174879_c, block)) {
                this.field_145850_b.func_205220_G_().func_205362_a(this.field_174879_c, block, delay, net.minecraft.world.TickPriority.NORMAL);
            }
            return;
        }

        restoreBlock();
    }

    // Opens the surrounding 3x3 ring, then continues the tunnel one step further in the hole's direction
    private void fireCascade() {
        if (this.field_145850_b == null) {
            return;
        }
        int baseX = this.field_174879_c.func_177958_n();
        int baseY = this.field_174879_c.func_177956_o();
        int baseZ = this.field_174879_c.func_177952_p();
        switch (direction) {
            case 0:
            case 1:
                // i / 3 and i % 3 walk a 3x3 grid around the hole, and skipping i = 4 leaves the
                // eight ring cells. Here the ring spans X and Z with Y fixed. Ring holes get
                // direction -1 and count 1, so they never cascade.
                for (int i = 0; i < 9; ++i) {
                    if (i / 3 != 1 || i % 3 != 1) {
                        ItemFocusPortableHole.createHole(this.field_145850_b,
                                new BlockPos(baseX - 1 + i / 3, baseY, baseZ - 1 + i % 3),
                                -1, (byte) 1, duration);
                    }
                }
                break;
            case 2:
            case 3:
                // Same ring spanning X and Y, for directions 2 and 3.
                for (int i = 0; i < 9; ++i) {
                    if (i / 3 != 1 || i % 3 != 1) {
                        ItemFocusPortableHole.createHole(this.field_145850_b,
                                new BlockPos(baseX - 1 + i / 3, baseY - 1 + i % 3, baseZ),
                                -1, (byte) 1, duration);
                    }
                }
                break;
            case 4:
            case 5:
                // Same ring spanning Y and Z, for directions 4 and 5.
                for (int i = 0; i < 9; ++i) {
                    if (i / 3 != 1 || i % 3 != 1) {
                        ItemFocusPortableHole.createHole(this.field_145850_b,
                                new BlockPos(baseX, baseY - 1 + i / 3, baseZ - 1 + i % 3),
                                -1, (byte) 1, duration);
                    }
                }
                break;
        }

        // Even directions step positive and odd ones negative: 0 raises Y, 3 lowers Z, 4 raises X.
        switch (direction) {
            case 0: ++baseY; break;
            case 1: --baseY; break;
            case 2: ++baseZ; break;
            case 3: --baseZ; break;
            case 4: ++baseX; break;
            case 5: --baseX; break;
        }
        // Example: count 5 heading in direction 2 from z 10 creates count 4 at z 11, and the chain
        // ends with the hole made at count 1. A refused hole sets this hole's count to 0.
        if (!ItemFocusPortableHole.createHole(this.field_145850_b, new BlockPos(baseX, baseY, baseZ), direction, (byte) (count - 1), duration)) {
            count = 0;
        }
    }

    private void restoreBlock() {
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) {
            return;
        }
        net.minecraft.nbt.CompoundNBT tileData = originalTileData;
        net.minecraft.nbt.CompoundNBT blockData = originalBlockData;
        BlockPos pos = this.field_174879_c;
        // With no saved state, the position is cleared through func_217377_a instead.
        if (blockData != null) {
            BlockState oldState = NBTUtil.func_190008_d(blockData);
            this.field_145850_b.func_180501_a(pos, oldState, 3);

            // Tile data is loaded only if it carries a string id (tag type 8) matching the
            // registry name of the tile the restored state created.
            if (tileData != null && tileData.func_150297_b("id", 8)) {
                TileEntity te = this.field_145850_b.func_175625_s(pos);
                if (te != null) {
                    ResourceLocation savedId = ResourceLocation.func_208304_a(tileData.func_74779_i("id"));
                    ResourceLocation actualId = te.func_200662_C().getRegistryName();
                    if (savedId != null && savedId.equals(actualId)) {
                        // The copy gets this position's x, y and z, so the saved data loads here
                        // whatever position it was taken from.
                        net.minecraft.nbt.CompoundNBT rewritten = tileData.func_74737_b();
                        rewritten.func_74768_a("x", pos.func_177958_n());
                        rewritten.func_74768_a("y", pos.func_177956_o());
                        rewritten.func_74768_a("z", pos.func_177952_p());
                        te.func_230337_a_(oldState, rewritten);
                        te.func_70296_d();
                    }
                }
            }
        } else {
            this.field_145850_b.func_217377_a(pos, false);
        }
    }

    /**
     * Encodes the block state and, if a tile is given, writes that tile's data into a new
     * compound; restoreBlock puts both back.
     */
    public void storeOriginalBlock(BlockState state, TileEntity te) {
        originalBlockData = NBTUtil.func_190009_a(state);
        if (te != null) {
            originalTileData = te.func_189515_b(new net.minecraft.nbt.CompoundNBT());
        }
        func_70296_d();
    }

    public int getRemainingTicks() {
        // Prefers the absolute restore tick and reports an overdue hole as 0; without a world or
        // with the tick unset, it falls back to duration minus age, never below 0.
        if (this.field_145850_b != null && restoreAtTick > 0L) {
            long remaining = restoreAtTick - this.field_145850_b.func_82737_E();
            if (remaining <= 0L) {
                return 0;
            }
            return (int) Math.min(Integer.MAX_VALUE, remaining);
        }
        return Math.max(0, duration - age);
    }
}
