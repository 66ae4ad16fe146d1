package dratabex.common.tiles;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntityType;

import dratabex.api.aspects.Aspect;
import dratabex.common.Dratabex;
import dratabex.common.config.ConfigTileEntities;

/**
 * Filtered tube: with a filter aspect set it follows only suction for that aspect (untyped
 * suction becomes suction for it), so it carries nothing else. Without a filter it is a plain
 * tube.
 */
public class TileTubeFilter extends TileTube {

   /**
    * Null means no filter: the tube then passes null to the base suction code and works as a plain
    * tube.
    */
   public Aspect aspectFilter = null;

   public TileTubeFilter() {
      super((TileEntityType<?>) ConfigTileEntities.TUBE_FILTER.get());
   }

   @Override
   public void readCustomNBT(CompoundNBT nbt) {
      super.readCustomNBT(nbt);
      // The base tube's fields are read first; a legacy tag value is migrated before the aspect
      // lookup.
      this.aspectFilter = Aspect.getAspect(Dratabex.migrateLegacyAspect(nbt.func_74779_i("AspectFilter")));
   }

   @Override
   public void writeCustomNBT(CompoundNBT nbt) {
      super.writeCustomNBT(nbt);
      // With no filter set nothing is written, so the saved tube has no filter tag at all.
      if (this.aspectFilter != null) {
         nbt.func_74778_a("AspectFilter", this.aspectFilter.getTag());
      }
   }

   @Override
   void calculateSuction(Aspect filter, boolean restrict, boolean directional) {
      // The caller's filter is always replaced by this tube's own, null included.
      super.calculateSuction(this.aspectFilter, restrict, directional);
   }
}
