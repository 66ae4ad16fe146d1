package dratabex.common.tiles;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;

/**
 * Upper half of the alchemical forge. It holds no state of its own: the forge below does the work,
 * and counts the brainboxes set beside this half.
 */
public class TileAlchemicalForgeTop extends TileDratabex {

    public TileAlchemicalForgeTop() {
        // Registered under the THAUMATORIUM_TOP tile type, even though this is the forge's upper
        // half.
        super(ConfigTileEntities.THAUMATORIUM_TOP.get());
    }
}
