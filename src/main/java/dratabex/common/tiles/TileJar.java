/*
 * A jar tile entity, built either with the JAR_BASE type or with a type passed in by a subclass.
 * Its render box is the one block at its position, built on the first request and reused after
 * that.
 */
package dratabex.common.tiles;

import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.AxisAlignedBB;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;

/**
 * Base jar tile entity; caches its one-block render bounding box.
 */
public class TileJar extends TileDratabex {

    /**
     * Stays null until the first getRenderBoundingBox call and is never reset, so it keeps the
     * position seen on that call.
     */
    private AxisAlignedBB cachedRenderAABB = null;

    public TileJar() {
        super((TileEntityType<?>) ConfigTileEntities.JAR_BASE.get());
    }

    protected TileJar(TileEntityType<?> type) {
        super(type);
    }

    public AxisAlignedBB getRenderBoundingBox() {
        if (cachedRenderAABB != null) {
            return cachedRenderAABB;
        }
        cachedRenderAABB =
            new AxisAlignedBB(
                field_174879_c.func_177958_n(),
                field_174879_c.func_177956_o(),
                field_174879_c.func_177952_p(),
                field_174879_c.func_177958_n() + 1,
                field_174879_c.func_177956_o() + 1,
                field_174879_c.func_177952_p() + 1
            );
        return cachedRenderAABB;
    }
}
