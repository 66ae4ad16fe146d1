package dratabex.common.tiles;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;

import dratabex.api.TileDratabex;
import dratabex.common.blocks.BlockJarTennantDummy;
import dratabex.common.config.ConfigTileEntities;

/**
 * One of the seven filler blocks of the tennant's jar. It keeps the horizontal offset back to
 * the main block; the vertical one follows from its position type (types 3..6 sit one block up).
 */
public class TileJarTennantDummy extends TileDratabex {

    private int mainOffsetX = 0;
    private int mainOffsetZ = 0;

    public TileJarTennantDummy() {
        super((TileEntityType<?>) ConfigTileEntities.JAR_TENNANT_DUMMY.get());
    }

    public void setMainOffset(int dx, int dz) {
        this.mainOffsetX = dx;
        this.mainOffsetZ = dz;
        func_70296_d();
    }

    public BlockPos getMainPos() {
        BlockState state = field_145850_b != null ? field_145850_b.func_180495_p(field_174879_c) : func_195044_w();
        int dy = 0;
        if (state != null && state.func_235901_b_(BlockJarTennantDummy.POSITION_TYPE)
                && state.func_177229_b(BlockJarTennantDummy.POSITION_TYPE) >= 3) {
            dy = -1;
        }
        return field_174879_c.func_177982_a(mainOffsetX, dy, mainOffsetZ);
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        mainOffsetX = nbt.func_74762_e("mainX");
        mainOffsetZ = nbt.func_74762_e("mainZ");
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        nbt.func_74768_a("mainX", mainOffsetX);
        nbt.func_74768_a("mainZ", mainOffsetZ);
    }
}
