package dratabex.common.tiles;

import net.minecraft.tileentity.TileEntityType;

import dratabex.common.config.ConfigTileEntities;

/**
 * Tennant's jar: the main tile of the 2x2x2 jar. It is a jar of eight times the room of a warded
 * jar; its seven dummy blocks point back here.
 */
public class TileJarTennant extends TileJarFillable {

    public TileJarTennant() {
        super((TileEntityType<?>) ConfigTileEntities.JAR_TENNANT.get());
        // Set after the super constructor, replacing the 64 of a warded jar: eight times that
        // room, one per block of the 2x2x2.
        this.maxAmount = 512;
    }
}
