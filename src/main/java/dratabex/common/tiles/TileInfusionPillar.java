package dratabex.common.tiles;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;

/**
 * One of the four pillars of an infusion altar. A pillar stands on a diagonal of the central
 * pedestal, two blocks below the matrix, and follows that matrix's start-up.
 */
public class TileInfusionPillar extends TileDratabex {

    /** Offsets from a pillar to the matrix it can serve, one per diagonal. */
    private static final int[][] MATRIX_OFFSETS = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};

    public TileInfusionPillar() {
        super(ConfigTileEntities.INFUSION_PILLAR.get());
    }

    /** The position of the matrix this pillar belongs to, or null when there is none. */
    public BlockPos getMatrixPos() {
        // Without a world there is no tile to look up.
        if (field_145850_b == null) return null;
        // The diagonals are tried in array order and the first matrix found wins, so a pillar next
        // to two matrices serves the earlier one.
        for (int[] off : MATRIX_OFFSETS) {
            BlockPos p = field_174879_c.func_177982_a(off[0], 2, off[1]);
            if (field_145850_b.func_175625_s(p) instanceof TileInfusionMatrix) return p;
        }
        return null;
    }

    /** The start-up of that matrix, 0 to 1; 0 without a matrix. */
    public float getMatrixStartUp() {
        BlockPos p = getMatrixPos();
        if (p == null) return 0.0F;
        // The tile is fetched again, and the instanceof test keeps the result at 0 if it is no
        // longer a matrix.
        TileEntity te = field_145850_b.func_175625_s(p);
        return te instanceof TileInfusionMatrix ? ((TileInfusionMatrix) te).startUp : 0.0F;
    }
}
