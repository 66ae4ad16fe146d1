package dratabex.common.tiles;

import net.minecraft.nbt.CompoundNBT;

import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.common.Dratabex;
import dratabex.common.config.ConfigTileEntities;

/**
 * Aspect crystal cluster tile: the cluster's aspect (null for a mixed cluster) and the face it
 * grows from (0 down, 1 up, 2 north, 3 south, 4 west, 5 east), both read by the crystal renderer.
 */
public class TileCrystal extends TileDratabex {

    private static final String K_ASPECT = "aspect";
    private static final String K_ORIENTATION = "orientation";

    public Aspect aspect = null;
    public int orientation = 1;

    public TileCrystal() {
        super(ConfigTileEntities.CRYSTAL.get());
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        aspect = Aspect.getAspect(Dratabex.migrateLegacyAspect(nbt.func_74779_i(K_ASPECT)));
        // A save without the key falls back to 1, growing up.
        orientation = nbt.func_74764_b(K_ORIENTATION) ? nbt.func_74771_c(K_ORIENTATION) : 1;
    }

    /**
     * A mixed cluster has a null aspect and writes no aspect key.
     */
    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        if (aspect != null) {
            nbt.func_74778_a(K_ASPECT, aspect.getTag());
        }
        // Stored as a byte. The faces 0..5 fit in it.
        nbt.func_74774_a(K_ORIENTATION, (byte) orientation);
    }
}
