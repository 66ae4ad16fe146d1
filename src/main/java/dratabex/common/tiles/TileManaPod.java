package dratabex.common.tiles;

import net.minecraft.nbt.CompoundNBT;

import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.common.Dratabex;
import dratabex.common.config.ConfigTileEntities;

/**
 * Mana pod tile: keeps the pod's aspect for pods whose block state names none; the block's drops,
 * its tint and the pod renderer read it.
 */
public class TileManaPod extends TileDratabex {

    private static final String K_ASPECT = "aspect";

    public Aspect aspect = null;

    public TileManaPod() {
        super(ConfigTileEntities.MANA_POD.get());
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // Every read replaces the field with whatever the lookup of the migrated tag returns.
        aspect = Aspect.getAspect(Dratabex.migrateLegacyAspect(nbt.func_74779_i(K_ASPECT)));
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        // With no aspect the key is left out, so a pod without one saves nothing here.
        if (aspect != null) {
            nbt.func_74778_a(K_ASPECT, aspect.getTag());
        }
    }
}
