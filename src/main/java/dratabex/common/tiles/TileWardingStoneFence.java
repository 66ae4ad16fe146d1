/*
 * Tile entity with no fields or behaviour of its own, tied only to the WARDING_STONE_FENCE type
 * from ConfigTileEntities.
 */
package dratabex.common.tiles;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;

import dratabex.common.config.ConfigTileEntities;

public class TileWardingStoneFence extends TileEntity {

    public TileWardingStoneFence() {
        super(ConfigTileEntities.WARDING_STONE_FENCE.get());
    }
}
