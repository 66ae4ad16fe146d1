package dratabex.common.tiles;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;

/**
 * Tile of the arcane banner. The banner's facing lives in its block state and its look in the
 * renderer, so the tile holds no state of its own; it is there for the banner's tile renderer.
 */
public class TileBanner extends TileDratabex {

    /**
     * Only binds the tile type. No data is saved.
     */
    public TileBanner() {
        super(ConfigTileEntities.BANNER.get());
    }
}
