package dratabex.common.tiles;

import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;

import dratabex.api.aspects.Aspect;
import dratabex.common.config.ConfigTileEntities;

/**
 * One-way tube: takes suction only from the side opposite its facing, pulls essence from its
 * other sides, and gives essence out only on that opposite side, so essence never flows back.
 */
public class TileTubeOneway extends TileTube {

   public TileTubeOneway() {
      super((TileEntityType<?>) ConfigTileEntities.TUBE_ONEWAY.get());
   }

   @Override
   void calculateSuction(Aspect filter, boolean restrict, boolean directional) {
      // Directional is forced on whatever the caller asks, so suction is taken only from behind
      // the facing.
      super.calculateSuction(filter, restrict, true);
   }

   @Override
   void equalizeWithNeighbors(boolean directional) {
      // Equalizing is forced directional too, or essence could flow back out of the sides.
      super.equalizeWithNeighbors(true);
   }

   @Override
   public boolean canOutputTo(Direction face) {
      // Output only on the side opposite the facing, and then only if the base tube also allows
      // that side.
      return face == this.facing.func_176734_d() && super.canOutputTo(face);
   }
}
