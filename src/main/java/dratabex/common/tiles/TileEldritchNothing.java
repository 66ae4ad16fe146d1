package dratabex.common.tiles;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;

/**
 * Abyssal void: an unbreakable block of nothing, drawn by its tile renderer.
 */
public class TileEldritchNothing extends TileDratabex {

    /**
     * No fields: nothing is saved, read or ticked.
     */
    public TileEldritchNothing() {
        super(ConfigTileEntities.ELDRITCH_NOTHING.get());
    }
}
