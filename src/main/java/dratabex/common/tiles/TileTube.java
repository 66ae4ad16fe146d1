/*
 * Moves essence through a network of tubes, each holding at most one unit of one aspect. On the
 * server only the network head ticks: it runs its own pass and then has EssenceNetworkRegistry run
 * the other members, and each member's pass reaches tickServerBody. A pass first works out suction
 * from neighbours, which falls by one per tube. After that it pulls a unit from a neighbour with
 * lower suction, or vents when a neighbour pulls a different aspect equally hard. Changes are
 * batched through needsSync and flushed once per pass. The client side only eases the visual fill
 * and plays the sounds the server triggers through block events.
 */
package dratabex.common.tiles;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dratabex.api.DratabexApiHelper;
import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IAspectSource;
import dratabex.api.aspects.IEssenceTransport;
import dratabex.common.Dratabex;
import dratabex.common.config.Config;
import dratabex.common.config.ConfigSounds;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.lib.network.EssenceNetworkRegistry;
import dratabex.common.lib.network.IEssenceNetworkMember;
import dratabex.common.lib.perf.TickBudget;

public class TileTube extends TileDratabex implements ITickableTileEntity, IEssenceTransport, IAspectSource, IEssenceNetworkMember {
   /**
    * Key under which TickBudget counts the time tubes spend on the server.
    */
   private static final String TICK_KEY = TileTube.class.getSimpleName();
   private static final Logger LOGGER = LogManager.getLogger("TileTube");
   private static final String NBT_TYPE = "type";
   private static final String NBT_AMOUNT = "amount";
   private static final String NBT_SIDE = "side";
   private static final String NBT_OPEN = "open";
   private static final String NBT_STYPE = "stype";
   private static final String NBT_SAMOUNT = "samount";
   private static final Direction[] DIRECTIONS = Direction.values();
   /**
    * Only the directional modes of calculateSuction and equalizeWithNeighbors read this; the
    * default flow ignores it.
    */
   public Direction facing = Direction.NORTH;
   /**
    * Indexed by func_176745_a of a Direction. A closed side blocks connecting, input and output
    * alike, because the three checks read this same array.
    */
   public boolean[] openSides = new boolean[]{true, true, true, true, true, true};
   /**
    * A tube holds one unit at most, so an aspect is set only while essenceAmount is 1.
    */
   Aspect essenceType = null;
   int essenceAmount = 0;
   Aspect suctionType = null;
   int suction = 0;
   /**
    * Counts down once per tick. While above zero the server flow passes are skipped, so a venting
    * tube pauses about 40 ticks.
    */
   int venting = 0;
   /**
    * Seeded from 0 to 9 so tubes placed together do not share a phase. runFlowPasses steps it once
    * per pass.
    */
   int count = 0;
   static final int freq = 5;
   int ventColor = 0;
   private static final int CYCLE_PERIOD = 2;
   /**
    * Set lazily to 0 or 1 from the position hash, which spreads tubes over the two ticks of
    * CYCLE_PERIOD.
    */
   private int cyclePhase = -1;
   private static final int MAX_PER_TICK = 50;
   // Shared per-game-tick counter limiting how many tubes run their flow passes
   private static final AtomicInteger budget = new AtomicInteger(0);
   /**
    * Game time the budget was last reset for. It is static, so every tube on the server shares it.
    */
   private static long lastTickProcessed = Long.MIN_VALUE;

   private static final double PLAYER_TICK_RANGE = 96.0;
   private static final int PLAYER_CHECK_INTERVAL = 20;

   /**
    * Resets the shared budget so a later world does not inherit the counter or the tick it was
    * counted in.
    */
   public static void clearStaticMaps() {
      budget.set(0);
      lastTickProcessed = Long.MIN_VALUE;
   }

   private boolean cachedPlayerNearby = false;
   private long lastPlayerCheckTick = -1L;

   private final TileEntity[] neighbourCache = new TileEntity[6];

   /**
    * A value of -1 marks a slot never fetched, which forces a lookup on next use.
    */
   private final long[] neighbourFetchTick = new long[]{-1L, -1L, -1L, -1L, -1L, -1L};

   private static final long NEIGHBOUR_REFRESH_INTERVAL = 200L;
   public Direction flowDirection = null;
   public long flowStartTick = 0L;
   private boolean needsSync = false;
   public float visualFill = 0.0F;
   public float prevVisualFill = 0.0F;
   public float flowPhase = 0.0F;
   public Aspect displayAspect = null;
   public long lastEssenceTime = 0L;

   public TileTube() {
      super(ConfigTileEntities.TUBE.get());
   }

   protected TileTube(TileEntityType<?> type) {
      super(type);
   }

   @Override
   public void readCustomNBT(CompoundNBT nbt) {
      // Amounts outside 0..1 are clamped, for example 3 becomes 1. A zero amount also drops the
      // aspect, so a stale type string cannot survive an empty tube.
      this.essenceType = Aspect.getAspect(Dratabex.migrateLegacyAspect(nbt.func_74779_i("type")));
      this.essenceAmount = nbt.func_74762_e("amount");
      if (this.essenceAmount < 0) {
         this.essenceAmount = 0;
      }

      if (this.essenceAmount > 1) {
         this.essenceAmount = 1;
      }

      if (this.essenceAmount == 0) {
         this.essenceType = null;
      }

      // A bad index in the tag falls back to NORTH instead of failing the load.
      try {
         this.facing = Direction.func_82600_a(nbt.func_74762_e("side"));
      } catch (Throwable t) {
         this.facing = Direction.NORTH;
      }

      if (this.facing == null) {
         this.facing = Direction.NORTH;
      }

      // The saved sides are applied only when exactly six bytes are present; otherwise the current
      // flags stay as they are (all open on a new tile).
      byte[] sides = nbt.func_74770_j("open");
      if (sides != null && sides.length == 6) {
         for (int i = 0; i < 6; i++) {
            this.openSides[i] = sides[i] == 1;
         }
      }
   }

   @Override
   public void writeCustomNBT(CompoundNBT nbt) {
      // No type key is written for an empty tube. On read, a zero amount clears the type whatever
      // the string holds.
      if (this.essenceType != null) {
         nbt.func_74778_a("type", this.essenceType.getTag());
      }

      nbt.func_74768_a("amount", this.essenceAmount);
      byte[] sides = new byte[6];

      for (int i = 0; i < 6; i++) {
         sides[i] = (byte)(this.openSides[i] ? 1 : 0);
      }

      nbt.func_74768_a("side", this.facing.func_176745_a());
      nbt.func_74773_a("open", sides);
   }

   @Override
   public void func_230337_a_(BlockState state, CompoundNBT nbt) {
      super.func_230337_a_(state, nbt);
      this.suctionType = Aspect.getAspect(Dratabex.migrateLegacyAspect(nbt.func_74779_i("stype")));
      this.suction = nbt.func_74762_e("samount");
      if (this.suction < 0) {
         this.suction = 0;
      }

      if (this.suction > 10000) {
         this.suction = 10000;
      }
   }

   @Override
   public CompoundNBT func_189515_b(CompoundNBT nbt) {
      nbt = super.func_189515_b(nbt);
      if (this.suctionType != null) {
         nbt.func_74778_a("stype", this.suctionType.getTag());
      }

      nbt.func_74768_a("samount", this.suction);
      return nbt;
   }

   @Override
   public CompoundNBT func_189517_E_() {
      return this.func_189515_b(new CompoundNBT());
   }

   @Override
   public void handleUpdateTag(BlockState state, CompoundNBT tag) {
      this.func_230337_a_(state, tag);
   }

   /**
    * Runs on both sides, but the flow logic runs only on the server. Registration happens once on
    * the first server call, guarded by networkRegistered, instead of at load.
    */
   public void func_73660_a() {
      if (this.field_145850_b != null) {
         if (!this.networkRegistered && !this.field_145850_b.field_72995_K) {
            this.networkRegistered = true;
            EssenceNetworkRegistry.addMember(this.field_145850_b, this);
         }

         if (this.venting > 0) {
            this.venting--;
         }

         if (this.count == 0) {
            this.count = this.field_145850_b.field_73012_v.nextInt(10);
         }

         if (this.field_145850_b.field_72995_K) {
            this.tickClient();
         } else {
            // Returns before beginWork so that endWork is never called without a matching begin.
            // The finally block then pairs them even when a non-head returns early.
            if (!TickBudget.shouldRun(TickBudget.Priority.LOW)) {
               return;
            }

            TickBudget.beginWork(TICK_KEY);

            try {
               // Only the network head ticks; it drives the other members
               if (!EssenceNetworkRegistry.isHead(this)) {
                  return;
               }

               this.tickServerBody();
               this.runServerCycleForMembers();
            } finally {
               TickBudget.endWork();
            }
         }
      }
   }

   /**
    * Caches the result for 20 game ticks, so the 96-block player search runs at most once a second
    * per tube. A negative lastPlayerCheckTick forces the first search.
    */
   private boolean checkPlayerNearby() {
      long gameTime = this.field_145850_b.func_82737_E();
      if (this.lastPlayerCheckTick < 0L || gameTime - this.lastPlayerCheckTick >= 20L) {
         this.cachedPlayerNearby = this.field_145850_b
            .func_217366_a(
               this.field_174879_c.func_177958_n() + 0.5,
               this.field_174879_c.func_177956_o() + 0.5,
               this.field_174879_c.func_177952_p() + 0.5,
               96.0,
               false
            )
            != null;
         this.lastPlayerCheckTick = gameTime;
      }

      return this.cachedPlayerNearby;
   }

   /**
    * Runs two passes on offsets of the same five-step cycle. With phase 3, the suction and vent
    * pass runs when count reaches 2, 7, 12 and so on, and the equalize pass when count reaches 5,
    * 10, 15, three steps after each suction pass.
    */
   private void runFlowPasses() {
      if (this.venting <= 0) {
         int phase = this.field_174879_c.hashCode() & 127;
         this.count++;
         if ((this.count + phase) % 5 == 0) {
            this.calculateSuction(null, false, false);
            this.checkVenting();
            // An empty tube forgets its suction type as well, so the next suction pass may take
            // any aspect.
            if (this.essenceType != null && this.essenceAmount == 0) {
               this.essenceType = null;
               this.suctionType = null;
            }
         }

         // Only a tube that is pulling tries to draw essence; a tube with zero suction never takes
         // from a neighbour.
         if ((this.count + phase + 2) % 5 == 0 && this.suction > 0) {
            this.equalizeWithNeighbors(false);
         }
      }

   }

   /**
    * The fill moves toward its target by 4% of the gap per tick when rising and 1% when falling.
    * Just after the essence leaves, the target fades from 0.7 to 0 over 20 ticks; ten ticks after
    * the last essence it is 0.35. Values within 0.003 of either end snap to 0 or 1. flowPhase
    * wraps back past 1 every 500 ticks.
    */
   private void tickClient() {
      this.prevVisualFill = this.visualFill;
      if (this.essenceType != null) {
         this.displayAspect = this.essenceType;
         this.lastEssenceTime = this.field_145850_b.func_82737_E();
      }

      if (this.visualFill <= 0.0F) {
         // The aspect stays shown while the fill drains, and is cleared only once the fill reaches
         // zero.
         this.displayAspect = null;
      }

      float targetFill;
      if (this.essenceAmount > 0) {
         targetFill = 1.0F;
      } else {
         long ticksSinceEssence = this.field_145850_b.func_82737_E() - this.lastEssenceTime;
         if (ticksSinceEssence < 20L) {
            targetFill = 0.7F * (1.0F - (float)ticksSinceEssence / 20.0F);
         } else {
            targetFill = 0.0F;
         }
      }

      if (targetFill > this.visualFill) {
         this.visualFill += (targetFill - this.visualFill) * 0.04F;
      } else {
         this.visualFill += (targetFill - this.visualFill) * 0.01F;
      }

      if (this.visualFill < 0.003F) {
         this.visualFill = 0.0F;
      }

      if (this.visualFill > 0.997F) {
         this.visualFill = 1.0F;
      }

      this.flowPhase += 0.002F;
      if (this.flowPhase > 1.0F) {
         this.flowPhase -= 1.0F;
      }

   }

   /**
    * Runs on alternate game ticks only. It is skipped when no player is within range, and it stops
    * once 50 tubes have run in the same game tick. Every exit still calls flushSync, so changes
    * made by addEssence or takeEssence outside a pass are sent.
    */
   protected void tickServerBody() {
      if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
         if (this.cyclePhase < 0) {
            this.cyclePhase = (this.field_174879_c.hashCode() & 127) % 2;
         }

         if ((int)(this.field_145850_b.func_82737_E() % 2L) != this.cyclePhase) {
            return;
         }

         if (!this.checkPlayerNearby()) {
            this.flushSync();
            return;
         }

         long now = this.field_145850_b.func_82737_E();
         // The first tube to run in a new game tick resets the shared counter for everyone.
         if (lastTickProcessed != now) {
            lastTickProcessed = now;
            budget.set(0);
         }

         // The 51st tube in the same tick gives its slot back, so the count stays at 50 and later
         // tubes in that tick also back off.
         if (budget.incrementAndGet() > 50) {
            budget.decrementAndGet();
            this.flushSync();
            return;
         }

         this.runFlowPasses();
         this.flushSync();
      }

   }

   protected void runServerCycleForMembers() {
      EssenceNetworkRegistry.runMembersExcluding(this);
   }

   /**
    * Lets a caller, such as the network head, run this tube's server pass without this tube
    * ticking itself.
    */
   @Override
   public void runHeadDelegatedTick() {
      if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
         this.tickServerBody();
      }
   }

   private boolean networkRegistered = false;

   @Override
   public void onLoad() {
      super.onLoad();
   }

   /**
    * Looks up the neighbour again when the slot is empty, when the cached tile reports
    * func_145837_r, or after 200 ticks. A tile fetched at tick 1000 is reused up to 1199 and
    * looked up again at 1200. A missing neighbour stays null, so it is looked up on every call.
    */
   protected TileEntity getCachedNeighbour(Direction dir) {
      if (this.field_145850_b == null) {
         return null;
      } else {
         int idx = dir.func_176745_a();
         TileEntity cached = this.neighbourCache[idx];
         long now = this.field_145850_b.func_82737_E();
         long fetchedAt = this.neighbourFetchTick[idx];
         boolean stale = cached != null && cached.func_145837_r();
         boolean intervalDue = fetchedAt < 0L || now - fetchedAt >= 200L;
         if (cached == null || stale || intervalDue) {
            cached = DratabexApiHelper.getConnectableTile(this.field_145850_b, this.field_174879_c, dir);
            this.neighbourCache[idx] = cached;
            this.neighbourFetchTick[idx] = now;
         }

         return cached;
      }
   }

   /**
    * Called by a neighbour that is going away, so the next lookup on that side does not return the
    * removed tile.
    */
   public void invalidateNeighbourCache(Direction dir) {
      if (dir == null) {
         return;
      }
      int idx = dir.func_176745_a();
      this.neighbourCache[idx] = null;
      this.neighbourFetchTick[idx] = -1L;
   }

   public void invalidateAllNeighbourCache() {
      for (int i = 0; i < 6; i++) {
         this.neighbourCache[i] = null;
         this.neighbourFetchTick[i] = -1L;
      }
   }

   @Override
   public void func_145843_s() {
      if (this.field_145850_b != null) {
         for (Direction dir : DIRECTIONS) {
            BlockPos neighbourPos = this.field_174879_c.func_177972_a(dir);
            TileEntity tile = this.field_145850_b.func_175625_s(neighbourPos);
            if (tile instanceof TileTube) {
               ((TileTube)tile).invalidateNeighbourCache(dir.func_176734_d());
            } else if (tile instanceof TileTubeBuffer) {
               ((TileTubeBuffer)tile).invalidateNeighbourCache(dir.func_176734_d());
            }
         }

         if (!this.field_145850_b.field_72995_K) {
            EssenceNetworkRegistry.removeMember(this.field_145850_b, this);
         }
      }

      super.func_145843_s();
   }

   /**
    * Takes the strongest pull among open neighbours, one less than theirs, or half of it when
    * restrict is set. A neighbour at 10 gives this tube 9; a second one at 6 is ignored because 6
    * is not above 10. The suck > suction + 1 test stops two tubes from raising each other. Without
    * a filter, a tube holding essence follows only neighbours that pull any aspect or its own. A
    * neighbour that is not a transport fails the cast and is only logged.
    */
   void calculateSuction(Aspect filter, boolean restrict, boolean directional) {
      this.suction = 0;
      this.suctionType = null;

      for (Direction dir : DIRECTIONS) {
         try {
            if ((!directional || this.facing == dir.func_176734_d()) && this.isConnectable(dir)) {
               TileEntity te = this.getCachedNeighbour(dir);
               if (te != null) {
                  IEssenceTransport transport = (IEssenceTransport)te;
                  if ((
                        filter == null
                           || transport.getSuctionType(dir.func_176734_d()) == null
                           || transport.getSuctionType(dir.func_176734_d()) == filter
                     )
                     && (
                        filter != null
                           || this.getEssenceAmount(dir) <= 0
                           || transport.getSuctionType(dir.func_176734_d()) == null
                           || this.getEssenceType(dir) == transport.getSuctionType(dir.func_176734_d())
                     )
                     && (
                        filter == null
                           || this.getEssenceAmount(dir) <= 0
                           || this.getEssenceType(dir) == null
                           || transport.getSuctionType(dir.func_176734_d()) == null
                           || this.getEssenceType(dir) == transport.getSuctionType(dir.func_176734_d())
                     )) {
                     int suck = transport.getSuctionAmount(dir.func_176734_d());
                     if (suck > 0 && suck > this.suction + 1) {
                        Aspect suctionAspect = transport.getSuctionType(dir.func_176734_d());
                        if (suctionAspect == null) {
                           suctionAspect = filter;
                        }

                        // A neighbour pulling with no aspect passes the filter on, so a filtered
                        // pull keeps its type as it spreads.
                        this.setSuction(suctionAspect, restrict ? suck / 2 : suck - 1);
                     }
                  }
               }
            }
         } catch (Exception e) {
            LOGGER.debug("calculateSuction neighbour error at {} dir={}", this.field_174879_c, dir, e);
         }
      }
   }

   /**
    * Vents when a neighbour pulls as hard as this tube, or one less, but for another aspect; the
    * two would otherwise block each other. The aspect's index in Config.aspectOrder goes to the
    * clients through block event 1 so they can colour the vent, with -1 when there is none.
    */
   void checkVenting() {
      for (Direction dir : DIRECTIONS) {
         try {
            if (this.isConnectable(dir)) {
               TileEntity te = this.getCachedNeighbour(dir);
               if (te != null) {
                  IEssenceTransport transport = (IEssenceTransport)te;
                  int suck = transport.getSuctionAmount(dir.func_176734_d());
                  // Equal suction of a different aspect on a neighbour: vent
                  if (this.suction > 0
                     && (suck == this.suction || suck == this.suction - 1)
                     && this.suctionType != transport.getSuctionType(dir.func_176734_d())) {
                     int aspectIndex = -1;
                     if (this.suctionType != null && Config.aspectOrder != null) {
                        aspectIndex = Config.aspectOrder.indexOf(this.suctionType);
                     }

                     this.field_145850_b.func_175641_c(this.field_174879_c, this.func_195044_w().func_177230_c(), 1, aspectIndex);
                     this.venting = 40;
                  }
               }
            }
         } catch (Exception e) {
            LOGGER.debug("checkVenting neighbour error at {} dir={}", this.field_174879_c, dir, e);
         }
      }
   }

   /**
    * Only an empty tube pulls, and it takes at most one unit per call. The first side that yields
    * a unit ends the loop. A side qualifies when the neighbour can output toward it, this tube's
    * suction is higher than the neighbour's, and it reaches the neighbour's minimum.
    */
   void equalizeWithNeighbors(boolean directional) {
      if (this.essenceAmount <= 0) {
         for (Direction dir : DIRECTIONS) {
            try {
               if (!directional || this.facing != dir.func_176734_d()) {
                  if (this.isConnectable(dir)) {
                     TileEntity te = this.getCachedNeighbour(dir);
                     if (te != null) {
                        IEssenceTransport transport = (IEssenceTransport)te;
                        if (transport.canOutputTo(dir.func_176734_d())
                           && (
                              this.essenceAmount <= 0
                                 || this.getSuctionType(null) == null
                                 || this.getSuctionType(null) == transport.getEssenceType(dir.func_176734_d())
                                 || transport.getEssenceType(dir.func_176734_d()) == null
                           )
                           && this.getSuctionAmount(null) > transport.getSuctionAmount(dir.func_176734_d())
                           && this.getSuctionAmount(null) >= transport.getMinimumSuction()) {
                           // The aspect is chosen in order: this tube's suction type, then the
                           // neighbour's essence on the facing side, then its essence as a whole.
                           Aspect aspect = this.getSuctionType(null);
                           if (aspect == null) {
                              aspect = transport.getEssenceType(dir.func_176734_d());
                              if (aspect == null) {
                                 aspect = transport.getEssenceType(null);
                              }
                           }

                           // Taking comes first. A taken unit is always accepted here, because
                           // this tube is empty and isConnectable passed on the same side flag
                           // that canInputFrom reads.
                           int added = this.addEssence(aspect, transport.takeEssence(aspect, 1, dir.func_176734_d()), dir);
                           if (added > 0) {
                              this.flowDirection = dir;
                              this.flowStartTick = this.field_145850_b.func_82737_E();
                              // Triggers the flow sound about once in 100 transfers, through block
                              // event 0.
                              if (this.field_145850_b.field_73012_v.nextInt(100) == 0) {
                                 this.field_145850_b.func_175641_c(this.field_174879_c, this.func_195044_w().func_177230_c(), 0, 0);
                              }

                              return;
                           }
                        }
                     }
                  }
               }
            } catch (Exception e) {
               LOGGER.debug("equalizeWithNeighbors error at {} dir={}", this.field_174879_c, dir, e);
            }
         }
      }
   }

   @Override
   public boolean func_145842_c(int id, int param) {
      if (id == 0) {
         if (this.field_145850_b != null && this.field_145850_b.field_72995_K) {
            this.field_145850_b.func_184134_a(
               this.field_174879_c.func_177958_n() + 0.5,
               this.field_174879_c.func_177956_o() + 0.5,
               this.field_174879_c.func_177952_p() + 0.5,
               ConfigSounds.TUBE_FLOW.get(),
               SoundCategory.BLOCKS,
               0.3F,
               1.3F + this.field_145850_b.field_73012_v.nextFloat() * 0.2F,
               false
            );
         }

         return true;
      } else if (id == 1) {
         if (this.field_145850_b != null && this.field_145850_b.field_72995_K) {
            if (this.venting <= 0) {
               this.field_145850_b
                  .func_184134_a(
                     this.field_174879_c.func_177958_n() + 0.5,
                     this.field_174879_c.func_177956_o() + 0.5,
                     this.field_174879_c.func_177952_p() + 0.5,
                     SoundEvents.field_187646_bt,
                     SoundCategory.BLOCKS,
                     0.1F,
                     1.0F + this.field_145850_b.field_73012_v.nextFloat() * 0.1F,
                     false
                  );
            }

            this.venting = 50;
            if (param != -1 && Config.aspectOrder != null && param < Config.aspectOrder.size()) {
               this.ventColor = Config.aspectOrder.get(param).getColor();
            } else {
               this.ventColor = 11184810;
            }
         }

         return true;
      } else {
         return super.func_145842_c(id, param);
      }
   }

   @Override
   public boolean isConnectable(Direction face) {
      return face == null ? false : this.openSides[face.func_176745_a()];
   }

   @Override
   public boolean canInputFrom(Direction face) {
      return face == null ? false : this.openSides[face.func_176745_a()];
   }

   @Override
   public boolean canOutputTo(Direction face) {
      return face == null ? false : this.openSides[face.func_176745_a()];
   }

   @Override
   public void setSuction(Aspect aspect, int amount) {
      this.suctionType = aspect;
      this.suction = amount;
   }

   @Override
   public Aspect getSuctionType(Direction loc) {
      return this.suctionType;
   }

   @Override
   public int getSuctionAmount(Direction loc) {
      return this.suction;
   }

   @Override
   public Aspect getEssenceType(Direction loc) {
      return this.essenceType;
   }

   @Override
   public int getEssenceAmount(Direction loc) {
      return this.essenceAmount;
   }

   /**
    * Moves one unit at most, whatever amount asks for, and only when the aspect matches exactly.
    * The tube is then empty, so its type is cleared.
    */
   @Override
   public int takeEssence(Aspect aspect, int amount, Direction face) {
      if (this.canOutputTo(face) && this.essenceType == aspect && this.essenceAmount > 0 && amount > 0) {
         this.essenceAmount--;
         if (this.essenceAmount <= 0) {
            this.essenceType = null;
         }

         this.func_70296_d();
         this.markForSync();
         return 1;
      } else {
         return 0;
      }
   }

   @Override
   public int addEssence(Aspect aspect, int amount, Direction face) {
      if (this.canInputFrom(face) && this.essenceAmount == 0 && amount > 0) {
         this.essenceType = aspect;
         this.essenceAmount++;
         this.func_70296_d();
         this.markForSync();
         return 1;
      } else {
         return 0;
      }
   }

   /**
    * Defers the client update to the next flushSync, so several changes in one pass cost a single
    * block update.
    */
   protected void markForSync() {
      this.needsSync = true;
   }

   protected void flushSync() {
      if (this.needsSync && this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
         BlockState state = this.func_195044_w();
         this.field_145850_b.func_184138_a(this.field_174879_c, state, state, 3);
         this.needsSync = false;
      }

   }

   /**
    * Sends the update at once, whether or not a change is pending.
    */
   protected void syncToClient() {
      if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
         BlockState state = this.func_195044_w();
         this.field_145850_b.func_184138_a(this.field_174879_c, state, state, 3);
         this.needsSync = false;
      }

   }

   @Override
   public int getMinimumSuction() {
      return 0;
   }

   @Override
   public boolean renderExtendedTube() {
      return false;
   }

   @Override
   public AspectList getAspects() {
      AspectList aspectList = new AspectList();
      if (this.essenceType != null && this.essenceAmount > 0) {
         aspectList.add(this.essenceType, this.essenceAmount);
      }

      return aspectList;
   }

   @Override
   public void setAspects(AspectList aspects) {
   }

   @Override
   public int addToContainer(Aspect tag, int amount) {
      return amount - this.addEssence(tag, amount, Direction.UP);
   }

   @Override
   public boolean takeFromContainer(Aspect tag, int amount) {
      return this.takeEssence(tag, amount, Direction.UP) > 0;
   }

   @Override
   public boolean takeFromContainer(AspectList other) {
      return false;
   }

   @Override
   public boolean doesContainerContainAmount(Aspect tag, int amount) {
      return this.essenceType == tag && this.essenceAmount >= amount;
   }

   @Override
   public boolean doesContainerContain(AspectList other) {
      return false;
   }

   @Override
   public int containerContains(Aspect tag) {
      return this.essenceType == tag ? this.essenceAmount : 0;
   }

   @Override
   public boolean doesContainerAccept(Aspect tag) {
      return true;
   }

   public Aspect getDisplayEssenceType() {
      return this.essenceType;
   }

   public int getDisplayEssenceAmount() {
      return this.essenceAmount;
   }

   public int getDisplaySuction() {
      return this.suction;
   }

   /**
    * side is converted with Direction.func_82600_a. The check looks only at whether the adjacent
    * tile is a transport, ignoring openSides.
    */
   protected boolean canConnectSide(int side) {
      if (this.field_145850_b == null) {
         return false;
      } else {
         Direction dir = Direction.func_82600_a(side);
         TileEntity tile = this.field_145850_b.func_175625_s(this.field_174879_c.func_177972_a(dir));
         return tile instanceof IEssenceTransport;
      }
   }
}
