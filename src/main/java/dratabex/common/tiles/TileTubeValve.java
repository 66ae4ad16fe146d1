package dratabex.common.tiles;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;

import dratabex.api.aspects.Aspect;
import dratabex.common.config.ConfigTileEntities;

/**
 * Valve tube: a tube that a redstone signal closes. A closed valve has no suction and neither
 * takes nor gives essence; the open state is sent to clients, where the valve wheel turns
 * (rotation 0 open .. 360 closed).
 */
public class TileTubeValve extends TileTube {

   /**
    * The open state is saved and sent to clients; rotation is only the client's wheel animation
    * and is never saved.
    */
   public boolean allowFlow = true;
   public float rotation = 0.0F;

   public TileTubeValve() {
      super((TileEntityType<?>) ConfigTileEntities.TUBE_VALVE.get());
   }

   @Override
   public void readCustomNBT(CompoundNBT nbt) {
      super.readCustomNBT(nbt);
      // A missing "flow" key reads as open, so a valve saved without it starts open.
      this.allowFlow = !nbt.func_74764_b("flow") || nbt.func_74767_n("flow");
   }

   @Override
   public void writeCustomNBT(CompoundNBT nbt) {
      super.writeCustomNBT(nbt);
      nbt.func_74757_a("flow", this.allowFlow);
   }

   @Override
   public void func_73660_a() {
      // With no world yet only the base tick runs.
      if (this.field_145850_b != null) {
         if (this.field_145850_b.field_72995_K) {
            // The wheel turns 20 degrees a tick toward its end position.
            if (!this.allowFlow && this.rotation < 360.0F) {
               // At 20 degrees a tick the wheel needs 18 ticks to go from 0 to 360.
               this.rotation = Math.min(360.0F, this.rotation + 20.0F);
            } else if (this.allowFlow && this.rotation > 0.0F) {
               this.rotation = Math.max(0.0F, this.rotation - 20.0F);
            }
         } else {
            // A powered valve is closed.
            boolean open = !this.field_145850_b.func_175640_z(this.field_174879_c);
            if (open != this.allowFlow) {
               this.allowFlow = open;
               if (!open) {
                  // Suction is dropped at once on closing rather than on the next suction pass.
                  this.setSuction(null, 0);
               }
               // Marked dirty and synced only when the state changes, so a steady signal sends
               // nothing.
               this.func_70296_d();
               this.syncToClient();
            }
         }
      }
      // The base tick runs after the state update, so it already sees this tick's allowFlow.
      super.func_73660_a();
   }

   @Override
   void calculateSuction(Aspect filter, boolean restrict, boolean directional) {
      if (!this.allowFlow) {
         this.setSuction(null, 0);
         return;
      }
      super.calculateSuction(filter, restrict, directional);
   }

   @Override
   public boolean canInputFrom(Direction face) {
      return this.allowFlow && super.canInputFrom(face);
   }

   @Override
   public boolean canOutputTo(Direction face) {
      return this.allowFlow && super.canOutputTo(face);
   }

   @Override
   public int getSuctionAmount(Direction loc) {
      return this.allowFlow ? super.getSuctionAmount(loc) : 0;
   }
}
