package dratabex.common.tiles;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;

/**
 * Abyssal cap stone, drawn by its block model; the tile only marks it.
 */
public class TileEldritchCap extends TileDratabex {

    /**
     * No fields: nothing is saved, read or ticked.
     */
    public TileEldritchCap() {
        super(ConfigTileEntities.ELDRITCH_CAP.get());
    }
}
