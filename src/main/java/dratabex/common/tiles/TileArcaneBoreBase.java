package dratabex.common.tiles;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;

/**
 * Stand of the arcane bore. A bore only works next to a base; the bore turns the base's
 * orientation towards itself, and the base's renderer points its gauge that way.
 */
public class TileArcaneBoreBase extends TileDratabex {

    /** The side the bore sits on; UP until a bore is found. */
    public Direction orientation = Direction.UP;

    public TileArcaneBoreBase() {
        super(ConfigTileEntities.ARCANE_BORE_BASE.get());
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // The key is read before its presence is checked; the result is only used when the key
        // exists.
        Direction dir = Direction.func_82600_a(nbt.func_74762_e("orientation"));
        // A missing key keeps UP rather than reading as 0 (DOWN).
        orientation = nbt.func_74764_b("orientation") && dir != null ? dir : Direction.UP;
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        // Stored as the direction's index, which readCustomNBT turns back into a Direction.
        nbt.func_74768_a("orientation", orientation.func_176745_a());
    }
}
