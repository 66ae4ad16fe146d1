package dratabex.common.tiles;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;

/**
 * Node stabilizer: while a node sits right above it and no redstone signal switches it off, it
 * charges up to full hold; a held node keeps its aspects but does none of its type's work, and a
 * node transducer can only energize a held node.
 */
public class TileNodeStabilizer extends TileDratabex implements ITickableTileEntity {

    /** Charge at which the node above is held. */
    public static final int FULL_COUNT = 37;

    private static final String K_COUNT = "count";

    /** Charge, 0 to FULL_COUNT; the renderer scales the bubble by it. */
    public float count = 0;

    public TileNodeStabilizer() {
        super(ConfigTileEntities.NODE_STABILIZER.get());
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        // A redstone signal counts as off; the charge then falls by one per tick.
        boolean active = hasNodeAbove() && !field_145850_b.func_175640_z(field_174879_c);
        float old = count;
        if (active) {
            if (count < FULL_COUNT) count++;
        } else if (count > 0) {
            count--;
        }
        // Charge changes by at most one per tick, so each of these values is passed through on the
        // way up or down.
        if (count != old) {
            func_70296_d();
            // The client only needs to see the start, the full hold and the end.
            if (count == 0 || count == 1 || count == FULL_COUNT || count == FULL_COUNT - 1) {
                BlockState state = func_195044_w();
                field_145850_b.func_184138_a(field_174879_c, state, state, 3);
            }
        }
    }

    private boolean hasNodeAbove() {
        TileEntity te = field_145850_b.func_175625_s(field_174879_c.func_177984_a());
        // An energized node counts too, so the hold stays full after the node is energized.
        return te instanceof TileNode || te instanceof TileNodeEnergized;
    }

    /** The node held by this stabilizer, or null while it holds none. */
    public BlockPos getStabilizedNodePos() {
        // Holds only at full charge, after 37 active ticks, and only while a node is still above.
        if (count < FULL_COUNT || field_145850_b == null || !hasNodeAbove()) return null;
        return field_174879_c.func_177984_a();
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // Stored as a float, so it is read back as one.
        count = nbt.func_74760_g(K_COUNT);
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        nbt.func_74776_a(K_COUNT, count);
    }
}
