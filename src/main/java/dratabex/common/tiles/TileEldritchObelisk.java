package dratabex.common.tiles;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;

/**
 * Abyssal obelisk, drawn by its tile renderer above its invisible block.
 */
public class TileEldritchObelisk extends TileDratabex {

    /**
     * No fields: nothing is saved, read or ticked.
     */
    public TileEldritchObelisk() {
        super(ConfigTileEntities.ELDRITCH_OBELISK.get());
    }
}
