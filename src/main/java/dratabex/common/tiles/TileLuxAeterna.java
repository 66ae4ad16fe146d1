package dratabex.common.tiles;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;

/**
 * Tile of the lux aeterna flame. The flame only gives light (from its block) and glows (from its
 * renderer), so the tile holds no state of its own.
 */
public class TileLuxAeterna extends TileDratabex {

    public TileLuxAeterna() {
        // Uses the NITOR tile type. With no fields, there is nothing to save or sync.
        super(ConfigTileEntities.NITOR.get());
    }
}
