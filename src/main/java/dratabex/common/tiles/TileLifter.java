package dratabex.common.tiles;

import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;

import dratabex.api.TileDratabex;
import dratabex.common.blocks.BlockLifter;
import dratabex.common.config.ConfigTileEntities;

/**
 * Levitator: lifts every entity in the open column above it. Each lifter stacked directly below
 * adds to the height it reaches; a redstone signal switches it off.
 */
public class TileLifter extends TileDratabex implements ITickableTileEntity {

    /** Height reached per lifter in the stack. */
    private static final int RANGE_PER_LIFTER = 10;
    /** The column is measured again every 100 ticks even without a flagged change. */
    private static final int RECHECK_PERIOD = 100;

    /** Open blocks above the lifter that its lift reaches. */
    public int rangeAbove = 0;
    /** Set by the block when something in the column may have changed. */
    public boolean requiresUpdate = true;
    /** The power state last seen; a powered lifter is switched off. */
    public boolean lastPowerState = false;
    /**
     * Counts ticks for the periodic recheck; it is not saved.
     */
    private int counter = 0;

    public TileLifter() {
        super(ConfigTileEntities.LIFTER.get());
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // Measured again on the first server tick anyway, since requiresUpdate starts true and is
        // not saved.
        rangeAbove = nbt.func_74762_e("rangeAbove");
        lastPowerState = nbt.func_74767_n("powered");
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        nbt.func_74768_a("rangeAbove", rangeAbove);
        nbt.func_74757_a("powered", lastPowerState);
    }

    /** Whether a neighbour gives redstone power to the lifter. */
    public boolean gettingPower() {
        return field_145850_b != null && field_145850_b.func_175640_z(field_174879_c);
    }

    /** The power state changed: record it and measure the column again. */
    public void onNeighborChanged() {
        // Sends an update even when nothing changed.
        lastPowerState = gettingPower();
        requiresUpdate = true;
        func_70296_d();
        syncToClient();
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b == null) return;

        // The column and the power state are kept by the server and sent to the client, which
        // only moves entities.
        if (!field_145850_b.field_72995_K && (requiresUpdate || ++counter % RECHECK_PERIOD == 0)) {
            requiresUpdate = false;
            int oldRange = rangeAbove;
            boolean oldPower = lastPowerState;
            lastPowerState = gettingPower();
            rangeAbove = measureColumn();
            // An update is sent only when range or power changed.
            if (oldRange != rangeAbove || oldPower != lastPowerState) {
                func_70296_d();
                syncToClient();
            }
        }

        // Both sides run from here on, the client with the values last sent to it.
        if (lastPowerState || rangeAbove <= 0) return;

        // The box spans this block's x and z, from y+1 up to y+1+rangeAbove. With range 10 on a
        // lifter at y 64, it covers 65 to 75.
        AxisAlignedBB column = new AxisAlignedBB(field_174879_c.func_177958_n(), field_174879_c.func_177956_o() + 1,
                field_174879_c.func_177952_p(), field_174879_c.func_177958_n() + 1,
                field_174879_c.func_177956_o() + 1 + rangeAbove, field_174879_c.func_177952_p() + 1);
        List<Entity> entities = field_145850_b.func_217357_a(Entity.class, column);
        for (Entity entity : entities) {
            Vector3d motion = entity.func_213322_ci();
            double my;
            if (entity.func_225608_bj_()) {
                // A sneaking entity sinks slowly instead of rising.
                my = Math.max(motion.field_72448_b, -0.2D);
            } else {
                // Rises by 0.1 per tick up to 0.35 blocks per tick.
                my = Math.min(motion.field_72448_b + 0.1D, 0.35D);
            }
            entity.func_213293_j(motion.field_72450_a, my, motion.field_72449_c);
            entity.field_70143_R = 0.0F;
        }
    }

    /**
     * Counts the open blocks above the lifter, up to 10 per lifter stacked below it (itself
     * included), stopping at the first block with a collision shape.
     */
    private int measureColumn() {
        // Counts this lifter plus those directly below. With two lifters below, stack is 3 and max
        // is 30.
        int stack = 1;
        while (field_145850_b.func_180495_p(field_174879_c.func_177979_c(stack)).func_177230_c() instanceof BlockLifter) {
            stack++;
        }
        int max = stack * RANGE_PER_LIFTER;
        int range = 0;
        while (range < max) {
            BlockPos p = field_174879_c.func_177981_b(range + 1);
            BlockState state = field_145850_b.func_180495_p(p);
            if (!state.func_196952_d(field_145850_b, p).func_197766_b()) break;
            range++;
        }
        return range;
    }

    private void syncToClient() {
        if (field_145850_b != null) {
            field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
        }
    }
}
