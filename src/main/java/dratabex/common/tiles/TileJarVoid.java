package dratabex.common.tiles;

import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;

import dratabex.api.aspects.Aspect;
import dratabex.common.config.ConfigTileEntities;

/**
 * Void jar: a jar that never fills up. Once full it keeps pulling its aspect and destroys what
 * does not fit, so it stays a sink at the end of a tube line.
 */
public class TileJarVoid extends TileJarFillable {

    public TileJarVoid() {
        super((TileEntityType<?>) ConfigTileEntities.JAR_VOID.get());
    }

    @Override
    public int addToContainer(Aspect tag, int am) {
        if (am <= 0 || tag == null) return am;
        // A filled jar refuses other aspects instead of voiding them.
        if (!doesContainerAccept(tag) || (amount > 0 && tag != aspect)) return am;
        aspect = tag;
        // Whatever passes maxAmount is voided, so the whole amount counts as taken.
        amount = Math.min(maxAmount, amount + am);
        syncToClient();
        return 0;
    }

    /** Suction does not drop when full. */
    @Override
    public int getSuctionAmount(Direction face) {
        // Not zeroed when full, so the tick keeps drawing.
        return aspectFilter != null ? SUCTION_FILTERED : SUCTION;
    }
}
