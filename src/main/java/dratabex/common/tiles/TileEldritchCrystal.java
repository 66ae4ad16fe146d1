package dratabex.common.tiles;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;

/**
 * Abyssal crystal, drawn by its tile renderer from the world's time.
 */
public class TileEldritchCrystal extends TileDratabex {

    /**
     * No fields: nothing is saved, read or ticked.
     */
    public TileEldritchCrystal() {
        super(ConfigTileEntities.ELDRITCH_CRYSTAL.get());
    }
}
