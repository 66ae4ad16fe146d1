package dratabex.common.tiles;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigTileEntities;

/**
 * Node transducer, placed on top of a node that a stabilizer below holds. Given a redstone
 * signal it energizes the node over ENERGIZE_TICKS ticks (status 1) and then keeps it energized
 * (status 2); when the signal goes, the energized node turns back into a plain node (status 0).
 */
public class TileNodeConverter extends TileDratabex implements ITickableTileEntity {

    /** Ticks of charging before the node below is energized. */
    public static final int ENERGIZE_TICKS = 1000;

    /** The renderer's glow saturates at this count. */
    private static final int GLOW_COUNT = 50;

    private static final String K_COUNT = "count";
    private static final String K_STATUS = "status";

    /** Progress of the energizing, or the glow while the node is energized. */
    public int count = 0;
    /** 0 idle, 1 energizing, 2 holding an energized node. */
    public int status = 0;

    public TileNodeConverter() {
        super(ConfigTileEntities.NODE_CONVERTER.get());
    }

    @Override
    public void func_73660_a() {
        // Runs only on the server; the client learns status and count through the block updates
        // sent below.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        BlockPos nodePos = field_174879_c.func_177977_b();
        TileEntity below = field_145850_b.func_175625_s(nodePos);
        boolean powered = field_145850_b.func_175640_z(field_174879_c);
        int oldStatus = status;
        int oldCount = count;

        if (below instanceof TileNodeEnergized) {
            // An energized node stays so only while powered; losing the signal reverts it at once,
            // with no hold check.
            if (powered) {
                status = 2;
                if (count < GLOW_COUNT) count++;
            } else {
                revert(nodePos, (TileNodeEnergized) below);
                status = 0;
                count = 0;
            }
        } else if (below instanceof TileNode && powered && isHeld(nodePos)) {
            // Charging needs a plain node, a signal and a hold on every tick; if any lapses, the
            // last branch lowers count by one per tick instead of clearing it, so a short gap
            // costs only the ticks missed.
            status = 1;
            count++;
            if (count >= ENERGIZE_TICKS) {
                energize(nodePos, (TileNode) below);
                status = 2;
                // The glow starts already full once the node is energized.
                count = GLOW_COUNT;
            }
        } else {
            status = 0;
            // Count may be as high as ENERGIZE_TICKS - 1 here, so it can take up to 999 ticks to
            // fall to 0.
            if (count > 0) count--;
        }

        // Nothing changed, for example at full glow with the signal on, so skip saving and
        // syncing.
        if (status == oldStatus && count == oldCount) return;
        func_70296_d();
        // Sync on each status change, and while charging at counts 20, 40, 60 and so on, about
        // once a second.
        if (status != oldStatus || count % 20 == 0) {
            BlockState state = func_195044_w();
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    /** Whether the stabilizer under the node holds it. */
    private boolean isHeld(BlockPos nodePos) {
        TileEntity te = field_145850_b.func_175625_s(nodePos.func_177977_b());
        return te instanceof TileNodeStabilizer && nodePos.equals(((TileNodeStabilizer) te).getStabilizedNodePos());
    }

    private void energize(BlockPos nodePos, TileNode node) {
        CompoundNBT data = new CompoundNBT();
        // Read the node's data out before the block is replaced, since replacing it replaces the
        // tile entity too.
        node.writeNodeData(data);
        field_145850_b.func_180501_a(nodePos, ConfigBlocks.blockNodeEnergized.get().func_176223_P(), 3);
        TileEntity te = field_145850_b.func_175625_s(nodePos);
        // If the new block carries no energized tile, the copied data is dropped.
        if (te instanceof TileNodeEnergized) {
            ((TileNodeEnergized) te).readCustomNBT(data);
            te.func_70296_d();
        }
    }

    private void revert(BlockPos nodePos, TileNodeEnergized energized) {
        CompoundNBT data = new CompoundNBT();
        // Mirror of energize, so aspects, base, type, modifier and id come back unchanged.
        energized.writeCustomNBT(data);
        field_145850_b.func_180501_a(nodePos, ConfigBlocks.blockAiryLuxAeterna.get().func_176223_P(), 3);
        TileEntity te = field_145850_b.func_175625_s(nodePos);
        if (te instanceof TileNode) {
            ((TileNode) te).readCustomNBT(data);
            te.func_70296_d();
        }
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // A missing key reads as 0, which is idle.
        count = nbt.func_74762_e(K_COUNT);
        status = nbt.func_74762_e(K_STATUS);
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        nbt.func_74768_a(K_COUNT, count);
        nbt.func_74768_a(K_STATUS, status);
    }
}
