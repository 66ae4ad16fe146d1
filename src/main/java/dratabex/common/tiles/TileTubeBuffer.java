/*
 * Stores up to 8 units of essence in total and pulls it from neighbouring transports, one unit per
 * side. On the server, its first tick adds it to the essence network. After that, each tick must
 * pass the LOW tick budget, and only the network head runs its own body and then the other
 * members' bodies through runHeadDelegatedTick. The body fills the buffer on one game tick in
 * five, chosen per position, then sends at most one block update if anything changed. Neighbours
 * are cached per side and fetched again after 200 ticks, when removed, or when invalidated;
 * removing the buffer clears adjacent tubes' caches and leaves the network.
 */
package dratabex.common.tiles;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dratabex.api.DratabexApiHelper;
import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IAspectContainer;
import dratabex.api.aspects.IEssenceTransport;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.lib.network.EssenceNetworkRegistry;
import dratabex.common.lib.network.IEssenceNetworkMember;
import dratabex.common.lib.perf.TickBudget;

/**
 * Essence buffer: a tube junction that stores up to eight units of mixed essence. It pulls with
 * a weak suction of 1, so it fills from neighbours that do not pull at all (an alembic, a tube
 * nobody draws on) and gives to every neighbour that pulls harder. Per side: openSides closes a
 * side entirely; a chokedSides value of 2 takes the side's suction away (0 open; 1 choked keeps
 * the base suction of 1).
 * It joins the essence network like a tube and is ticked by the network head.
 */
public class TileTubeBuffer extends TileDratabex implements ITickableTileEntity, IEssenceTransport, IAspectContainer, IEssenceNetworkMember {
   /**
    * This is the key under which the budget records this class's work.
    */
   private static final String TICK_KEY = TileTubeBuffer.class.getSimpleName();
   private static final Logger LOGGER = LogManager.getLogger("TileTubeBuffer");
   private static final Direction[] DIRECTIONS = Direction.values();
   private static final int CYCLE_PERIOD = 5;
   /**
    * A cached neighbour is fetched again once this many game ticks have passed since it was last
    * fetched.
    */
   private static final long NEIGHBOUR_REFRESH_INTERVAL = 200L;
   public AspectList aspects = new AspectList();
   /**
    * This limits the total of all aspects held, as counted by manaSize, not the amount of each
    * aspect.
    */
   public final int maxAmount = 8;
   /**
    * The array is indexed by Direction index, in the order down, up, north, south, west, east.
    */
   public boolean[] openSides = new boolean[]{true, true, true, true, true, true};
   public byte[] chokedSides = new byte[]{0, 0, 0, 0, 0, 0};
   /**
    * This is the fill phase within CYCLE_PERIOD; it stays -1 until the first body run works it
    * out.
    */
   private int cyclePhase = -1;
   private boolean networkRegistered = false;
   /**
    * Every change sets this flag and flushSync clears it, so several changes in one body give only
    * one block update.
    */
   private boolean needsSync = false;
   private final TileEntity[] neighbourCache = new TileEntity[6];
   /**
    * A value of -1 marks a side as never fetched, which forces a lookup on its next use.
    */
   private final long[] neighbourFetchTick = new long[]{-1L, -1L, -1L, -1L, -1L, -1L};

   public TileTubeBuffer() {
      super(ConfigTileEntities.TUBE_BUFFER.get());
   }

   @Override
   public void readCustomNBT(CompoundNBT nbt) {
      this.aspects.readFromNBT(nbt);
      byte[] open = nbt.func_74770_j("open");
      // The byte array reads as empty when the key is missing, so absent or malformed data leaves
      // the current sides unchanged.
      if (open != null && open.length == 6) {
         for (int i = 0; i < 6; i++) {
            // Only a byte of 1 means open; any other value closes the side.
            this.openSides[i] = open[i] == 1;
         }
      }

      byte[] choke = nbt.func_74770_j("choke");
      if (choke != null && choke.length == 6) {
         for (int i = 0; i < 6; i++) {
            this.chokedSides[i] = choke[i];
         }
      }
   }

   @Override
   public void writeCustomNBT(CompoundNBT nbt) {
      this.aspects.writeToNBT(nbt);
      byte[] open = new byte[6];
      for (int i = 0; i < 6; i++) {
         open[i] = (byte)(this.openSides[i] ? 1 : 0);
      }

      nbt.func_74773_a("open", open);
      // The array is written as a clone so the tag does not share the live array.
      nbt.func_74773_a("choke", this.chokedSides.clone());
   }

   @Override
   public void func_73660_a() {
      if (this.field_145850_b == null || this.field_145850_b.field_72995_K) {
         return;
      }

      // The buffer registers once, on its first server tick; the flag stays set, so later ticks
      // skip this step.
      if (!this.networkRegistered) {
         this.networkRegistered = true;
         EssenceNetworkRegistry.addMember(this.field_145850_b, this);
      }

      // When the budget refuses, the head skips its own body and all delegated member ticks for
      // this tick.
      if (!TickBudget.shouldRun(TickBudget.Priority.LOW)) {
         return;
      }

      TickBudget.beginWork(TICK_KEY);
      // The finally block ends the budget's work record even on the early return for members that
      // are not the head.
      try {
         // Like a tube: only the network head ticks, running its own body and then the others'.
         if (!EssenceNetworkRegistry.isHead(this)) {
            return;
         }

         this.tickServerBody();
         EssenceNetworkRegistry.runMembersExcluding(this);
      } finally {
         TickBudget.endWork();
      }
   }

   @Override
   public void runHeadDelegatedTick() {
      if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
         this.tickServerBody();
      }
   }

   private void tickServerBody() {
      if (this.cyclePhase < 0) {
         // For example, a position hash of 263 gives 263 & 127 = 7, and 7 % 5 = 2, so this buffer
         // fills when the game time % 5 is 2. Masking with 127 keeps the value non-negative.
         this.cyclePhase = (this.field_174879_c.hashCode() & 127) % CYCLE_PERIOD;
      }

      if ((int)(this.field_145850_b.func_82737_E() % CYCLE_PERIOD) == this.cyclePhase && this.aspects.manaSize() < this.maxAmount) {
         this.fillBuffer();
      }

      // This runs on every body call, so changes made when neighbours take essence also reach
      // clients.
      this.flushSync();
   }

   /**
    * Takes one unit from each open side whose neighbour offers essence there and pulls less than
    * this side does, until full.
    */
   void fillBuffer() {
      for (Direction dir : DIRECTIONS) {
         if (this.aspects.manaSize() >= this.maxAmount) {
            return;
         }

         try {
            // A closed side, or a side choked to 2 (suction 0), takes nothing.
            if (!this.isConnectable(dir) || this.getSuctionAmount(dir) <= 0) {
               continue;
            }

            TileEntity te = this.getCachedNeighbour(dir);
            if (te == null) {
               continue;
            }

            // A neighbour that is not a transport makes this cast throw; the catch below logs it
            // and moves on to the next side.
            IEssenceTransport ic = (IEssenceTransport)te;
            Direction opp = dir.func_176734_d();
            // For example, an alembic pulling 0 gives to this side's pull of 1, but a tube that
            // also pulls 1 does not, so two buffers never fill from each other here.
            if (ic.canOutputTo(opp)
               && ic.getEssenceAmount(opp) > 0
               && ic.getSuctionAmount(opp) < this.getSuctionAmount(dir)
               && this.getSuctionAmount(dir) >= ic.getMinimumSuction()) {
               Aspect type = ic.getEssenceType(opp);
               if (type != null) {
                  // One unit is requested, and the buffer was below 8 at the check at the top of
                  // the loop.
                  int taken = ic.takeEssence(type, 1, opp);
                  if (taken > 0) {
                     this.addToContainer(type, taken);
                  }
               }
            }
         } catch (Exception e) {
            LOGGER.debug("fillBuffer neighbour error at {} dir={}", this.field_174879_c, dir, e);
         }
      }
   }

   private void flushSync() {
      if (this.needsSync && this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
         BlockState state = this.func_195044_w();
         this.field_145850_b.func_184138_a(this.field_174879_c, state, state, 3);
         this.needsSync = false;
      }
   }

   /**
    * Every change to the stored essence goes through here, which marks the tile dirty and queues
    * the client update.
    */
   private void changed() {
      this.func_70296_d();
      this.needsSync = true;
   }

   protected TileEntity getCachedNeighbour(Direction dir) {
      if (this.field_145850_b == null) {
         return null;
      }

      int idx = dir.func_176745_a();
      TileEntity cached = this.neighbourCache[idx];
      long now = this.field_145850_b.func_82737_E();
      // A removed neighbour is dropped at once instead of waiting for the refresh interval.
      boolean stale = cached != null && cached.func_145837_r();
      boolean intervalDue = this.neighbourFetchTick[idx] < 0L || now - this.neighbourFetchTick[idx] >= NEIGHBOUR_REFRESH_INTERVAL;
      // A null cache entry also triggers a fetch, so a side with nothing connectable is looked up
      // on every call.
      if (cached == null || stale || intervalDue) {
         cached = DratabexApiHelper.getConnectableTile(this.field_145850_b, this.field_174879_c, dir);
         this.neighbourCache[idx] = cached;
         this.neighbourFetchTick[idx] = now;
      }

      return cached;
   }

   /**
    * Neighbours call this when they are removed; the -1 forces a fresh lookup.
    */
   public void invalidateNeighbourCache(Direction dir) {
      if (dir == null) {
         return;
      }

      int idx = dir.func_176745_a();
      this.neighbourCache[idx] = null;
      this.neighbourFetchTick[idx] = -1L;
   }

   @Override
   public void func_145843_s() {
      if (this.field_145850_b != null) {
         for (Direction dir : DIRECTIONS) {
            // Each adjacent tube or buffer drops its cached reference to this tile, on the side
            // that faces it.
            TileEntity tile = this.field_145850_b.func_175625_s(this.field_174879_c.func_177972_a(dir));
            if (tile instanceof TileTube) {
               ((TileTube)tile).invalidateNeighbourCache(dir.func_176734_d());
            } else if (tile instanceof TileTubeBuffer) {
               ((TileTubeBuffer)tile).invalidateNeighbourCache(dir.func_176734_d());
            }
         }

         if (!this.field_145850_b.field_72995_K) {
            // The buffer leaves the network only on the server, where it was added.
            EssenceNetworkRegistry.removeMember(this.field_145850_b, this);
         }
      }

      super.func_145843_s();
   }

   // ---- IAspectContainer ------------------------------------------------------------------

   @Override
   public AspectList getAspects() {
      return this.aspects;
   }

   @Override
   public void setAspects(AspectList aspects) {
   }

   @Override
   public boolean doesContainerAccept(Aspect tag) {
      return true;
   }

   @Override
   public int addToContainer(Aspect tag, int amount) {
      // A null aspect or a non-positive amount stores nothing and returns the whole amount as
      // leftover.
      if (tag == null || amount <= 0) {
         return amount;
      }

      // Space is measured against the total: holding 6 and adding 5 gives min(5, 2) = 2 stored,
      // with 3 returned as leftover.
      int toAdd = Math.min(amount, Math.max(0, this.maxAmount - this.aspects.manaSize()));
      if (toAdd > 0) {
         this.aspects.add(tag, toAdd);
         this.changed();
      }

      return amount - toAdd;
   }

   @Override
   public boolean takeFromContainer(Aspect tag, int amount) {
      if (this.aspects.reduce(tag, amount)) {
         this.changed();
         return true;
      }

      return false;
   }

   @Override
   public boolean takeFromContainer(AspectList other) {
      return false;
   }

   @Override
   public boolean doesContainerContainAmount(Aspect tag, int amount) {
      return this.aspects.getAmount(tag) >= amount;
   }

   @Override
   public boolean doesContainerContain(AspectList other) {
      for (Aspect a : other.getAspects()) {
         if (this.aspects.getAmount(a) < other.getAmount(a)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int containerContains(Aspect tag) {
      return this.aspects.getAmount(tag);
   }

   // ---- IEssenceTransport -----------------------------------------------------------------

   @Override
   public boolean isConnectable(Direction face) {
      return face != null && this.openSides[face.func_176745_a()];
   }

   @Override
   public boolean canInputFrom(Direction face) {
      return face != null && this.openSides[face.func_176745_a()];
   }

   @Override
   public boolean canOutputTo(Direction face) {
      return face != null && this.openSides[face.func_176745_a()];
   }

   @Override
   public void setSuction(Aspect aspect, int amount) {
   }

   @Override
   public Aspect getSuctionType(Direction face) {
      return null;
   }

   @Override
   public int getSuctionAmount(Direction face) {
      // A side choked to 2 does not pull at all.
      return face != null && this.chokedSides[face.func_176745_a()] == 2 ? 0 : 1;
   }

   /** The first aspect held is the one offered. */
   @Override
   public Aspect getEssenceType(Direction face) {
      Aspect[] held = this.aspects.getAspects();
      // Only one aspect is offered at a time, even when several are held.
      return held.length > 0 ? held[0] : null;
   }

   @Override
   public int getEssenceAmount(Direction face) {
      Aspect type = this.getEssenceType(face);
      return type == null ? 0 : this.aspects.getAmount(type);
   }

   @Override
   public int takeEssence(Aspect aspect, int amount, Direction face) {
      if (!this.canOutputTo(face) || aspect == null || amount <= 0) {
         return 0;
      }

      // The amount is clamped to what is held of that aspect; a request for an absent aspect
      // returns 0 and changes nothing.
      int taken = Math.min(amount, this.aspects.getAmount(aspect));
      if (taken > 0) {
         this.aspects.remove(aspect, taken);
         this.changed();
      }

      return taken;
   }

   @Override
   public int addEssence(Aspect aspect, int amount, Direction face) {
      // This turns the leftover into the amount accepted: with room for 2 and 5 offered, it
      // returns 2, and a closed side accepts 0.
      return this.canInputFrom(face) ? amount - this.addToContainer(aspect, amount) : 0;
   }

   @Override
   public int getMinimumSuction() {
      // A minimum of 0 means any neighbour's pull meets this buffer's minimum.
      return 0;
   }

   @Override
   public boolean renderExtendedTube() {
      return false;
   }
}
