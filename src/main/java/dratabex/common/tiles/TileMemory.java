package dratabex.common.tiles;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;

/**
 * Corruption memory: remembers the block (and its tile data) that stood where this block now
 * stands, so the original can be put back later.
 */
public class TileMemory extends TileDratabex {

    private static final String K_STATE = "storedState";
    private static final String K_TILE = "storedTile";

    /** The remembered block; air when nothing is remembered. */
    public BlockState storedState = Blocks.field_150350_a.func_176223_P();
    /** The remembered block's tile data, or null when it had none. */
    public CompoundNBT tileEntityCompound = null;

    public TileMemory() {
        super(ConfigTileEntities.MEMORY.get());
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // A missing key gives air, the same as the field's default, so such a memory reads as
        // holding nothing.
        storedState = nbt.func_74764_b(K_STATE)
                ? NBTUtil.func_190008_d(nbt.func_74775_l(K_STATE))
                : Blocks.field_150350_a.func_176223_P();
        // Tile data is read only when its key is present; otherwise it is null.
        tileEntityCompound = nbt.func_74764_b(K_TILE) ? nbt.func_74775_l(K_TILE) : null;
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        // The state is always written, air included. Tile data is written only when there is some.
        nbt.func_218657_a(K_STATE, NBTUtil.func_190009_a(storedState));
        if (tileEntityCompound != null) {
            nbt.func_218657_a(K_TILE, tileEntityCompound);
        }
    }
}
