package dratabex.common.tiles;

import net.minecraft.tileentity.ITickableTileEntity;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;

/**
 * Bellows: a furnace counts the bellows around it and cooks faster (TileArcaneFurnace). The block
 * is drawn by its tile renderer, which pumps it by {@link #inflation}.
 */
public class TileBellows extends TileDratabex implements ITickableTileEntity {

    /** How far the bellows are blown up, between 0.35 and 1, animated on the client. */
    public float inflation = 1.0F;
    private boolean deflating = true;

    public TileBellows() {
        super(ConfigTileEntities.BELLOWS.get());
    }

    @Override
    public void func_73660_a() {
        // Client-side animation only. Nothing is saved.
        if (field_145850_b == null || !field_145850_b.field_72995_K) return;
        if (deflating) {
            // The bellows fall in about 9 ticks and rise in about 27, so one pump lasts about 36
            // ticks.
            inflation -= 0.075F;
            if (inflation <= 0.35F) deflating = false;
        } else {
            inflation += 0.025F;
            if (inflation >= 1.0F) deflating = true;
        }
    }
}
