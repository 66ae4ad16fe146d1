package dratabex.common.tiles;

import net.minecraft.tileentity.TileEntityType;

import dratabex.api.aspects.Aspect;
import dratabex.common.config.ConfigTileEntities;

/**
 * Restricted tube: passes on only half the suction it receives instead of one less, so a branch
 * through it loses to an open branch of the same length.
 */
public class TileTubeRestrict extends TileTube {

   public TileTubeRestrict() {
      super((TileEntityType<?>) ConfigTileEntities.TUBE_RESTRICT.get());
   }

   @Override
   void calculateSuction(Aspect filter, boolean restrict, boolean directional) {
      // Restrict is always true here, whatever the caller passes.
      super.calculateSuction(filter, true, directional);
   }
}
