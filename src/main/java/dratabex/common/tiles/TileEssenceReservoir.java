package dratabex.common.tiles;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;

import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IAspectContainer;
import dratabex.api.aspects.IEssenceTransport;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.lib.perf.TickBudget;

public class TileEssenceReservoir extends TileDratabex implements ITickableTileEntity, IAspectContainer, IEssenceTransport
{
    private static final String TICK_KEY = TileEssenceReservoir.class.getSimpleName();
    public AspectList essence = new AspectList();
    public int maxAmount = 256;
    public Direction facing = Direction.DOWN;
    int count = 0;
    
    // Cycle period for distributed ticking across reservoirs
    // Each reservoir only processes on the cyclePhase tick of each 5-tick cycle
    private static final int CYCLE_PERIOD = 5;

    // Per-instance offset into the cycle; initialized lazily from BlockPos hash
    private int cyclePhase = -1;
    
    // Global cap shared by all reservoirs
    private static final int MAX_PER_TICK = 10; // At most 10 reservoirs pass the cap per tick
    private static final AtomicInteger budget = new AtomicInteger(0);
    private static long lastTickProcessed = Long.MIN_VALUE;

    /** Clears static state held across ticks. */
    public static void clearStaticMaps() {
        // This state is static and shared by every reservoir, so it must be reset between worlds.
        budget.set(0);
        lastTickProcessed = Long.MIN_VALUE;
    }
    
    // Player-proximity gate: reservoirs only fill while a player is nearby.
    private static final double PLAYER_TICK_RANGE = 16.0;
    private static final int PLAYER_CHECK_INTERVAL = 20; // ticks between proximity checks
    private boolean cachedPlayerNearby = false;
    private long lastPlayerCheckTick = -1;

    public TileEssenceReservoir()
    {
        super(ConfigTileEntities.ESSENCE_RESERVOIR.get());
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt)
    {
        essence = new AspectList();
        essence.readFromNBT(nbt);
        // CLAMP to maxAmount
        if (essence.manaSize() > maxAmount) {
            // Trim excess by removing aspects
            Aspect[] all = essence.getAspects();
            // Excess is trimmed from the last aspect backward. For example, 300 stored gives an
            // overflow of 44, taken from the final aspects first until none is left.
            int overflow = essence.manaSize() - maxAmount;
            if (all != null) {
                for (int i = all.length - 1; i >= 0 && overflow > 0; i--) {
                    if (all[i] != null) {
                        int have = essence.getAmount(all[i]);
                        int trim = Math.min(have, overflow);
                        essence.remove(all[i], trim);
                        overflow -= trim;
                    }
                }
            }
        }
        try {
            // Any failure while reading the face falls back to DOWN rather than leaving facing
            // unset.
            this.facing = Direction.func_82600_a((int) nbt.func_74771_c("face"));
        } catch (Throwable t) {
            this.facing = Direction.DOWN;
        }
        if (this.facing == null) {
            this.facing = Direction.DOWN;
        }
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt)
    {
        essence.writeToNBT(nbt);
        nbt.func_74774_a("face", (byte) this.facing.func_176745_a());
    }

    public void func_73660_a()
    {
        // GUARD: Server-side only
        if (field_145850_b == null || field_145850_b.field_72995_K) {
            // Both filling and neighbour lookups run only where field_72995_K is false.
            return;
        }

        // Skip when the shared tick budget defers low-priority work
        if (!TickBudget.shouldRun(TickBudget.Priority.LOW)) {
            return;
        }

        // This must stay paired with endWork() in the finally block, because several early returns
        // follow.
        TickBudget.beginWork(TICK_KEY);
        try {
            // GUARD: Respect maxAmount for all fill operations
            if (essence.manaSize() >= maxAmount) {
                return;
            }

            // Player-proximity gate: skip filling if no player is nearby.
            // Refresh the cached check every PLAYER_CHECK_INTERVAL ticks.
            long capGameTime = field_145850_b.func_82737_E();
            // A negative lastPlayerCheckTick forces a check on the first pass. After that the
            // result is reused for 20 ticks, so a player who arrives may not be noticed for up to
            // 19 ticks.
            if (lastPlayerCheckTick < 0 || capGameTime - lastPlayerCheckTick >= PLAYER_CHECK_INTERVAL) {
                cachedPlayerNearby = field_145850_b.func_217366_a(
                    field_174879_c.func_177958_n() + 0.5,
                    field_174879_c.func_177956_o() + 0.5,
                    field_174879_c.func_177952_p() + 0.5,
                    PLAYER_TICK_RANGE,
                    false) != null;
                lastPlayerCheckTick = capGameTime;
            }
            if (!cachedPlayerNearby) return;

            // Distributed ticking across a CYCLE_PERIOD-tick cycle.
            // cyclePhase is seeded lazily from BlockPos hash so reservoirs spread
            // across CYCLE_PERIOD buckets with no per-world state needed.
            if (cyclePhase < 0) {
                // Masking with 0x7f keeps the value non-negative, so the remainder is always in
                // 0..4. For example, a masked hash of 83 gives phase 3.
                cyclePhase = (field_174879_c.hashCode() & 0x7f) % CYCLE_PERIOD;
            }
            if ((int)(field_145850_b.func_82737_E() % CYCLE_PERIOD) != cyclePhase) {
                return;
            }

            // Global cap on how many reservoirs proceed per server tick;
            // the counter resets whenever the game time changes
            long cap_thisTick = field_145850_b.func_82737_E();
            // The budget is static and shared by all reservoirs, so the first reservoir to run at
            // a new time value resets it for everyone.
            if (lastTickProcessed != cap_thisTick) {
                lastTickProcessed = cap_thisTick;
                budget.set(0); // Reset for new tick
            }
            
            int cap_count = budget.incrementAndGet();
            // Rolling back keeps the counter at MAX_PER_TICK, so every later reservoir in the same
            // tick also sees a value above the cap and stops.
            if (cap_count > MAX_PER_TICK) {
                budget.decrementAndGet(); // Roll back, skip this operation
                return;
            }

            count += CYCLE_PERIOD;
            fillReservoir();
        } finally {
            TickBudget.endWork();
        }
    }

    // Pulls one unit of essence from the transport the reservoir faces.
    void fillReservoir()
    {
        // GUARD: No world yet
        if (field_145850_b == null) return;
        
        TileEntity te = field_145850_b.func_175625_s(field_174879_c.func_177972_a(this.facing));
        if (te instanceof IEssenceTransport)
        {
            IEssenceTransport ic = (IEssenceTransport) te;
            
            // GUARD: Check all directionality before proceeding
            if (ic.canOutputTo(facing.func_176734_d()) == false) return;
            
            Aspect type = null;
            
            if (ic.getEssenceAmount(facing.func_176734_d()) > 0)
            {
                // The reservoir pulls only when its own suction (24 while not full) is strictly
                // greater than the source's suction and also meets the source's minimum.
                if(ic.getSuctionAmount(facing.func_176734_d()) < this.getSuctionAmount(this.facing) && this.getSuctionAmount(this.facing) >= ic.getMinimumSuction())
                {
                    type = ic.getEssenceType(facing.func_176734_d());
                }
            }
            
            // Stop if no essence type was found or the source pulls at least as hard as we do
            if(type == null || ic.getSuctionAmount(facing.func_176734_d()) >= this.getSuctionAmount(facing)) return;
            
            // Only one unit moves per fill. Any amount that does not fit is not returned to the
            // source.
            addToContainer(type, ic.takeEssence(type, 1, facing.func_176734_d()));
        }
    }

    private void syncToClient() {
        if (field_145850_b != null) {
            field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
        }
    }

    public void setFacing(Direction dir) {
        this.facing = dir;
        syncToClient();
        func_70296_d();
    }

    @Override
    public AspectList getAspects() {
        return essence;
    }

    @Override
    public void setAspects(AspectList aspects) {
        essence = aspects.copy();
        syncToClient();
        func_70296_d();
    }

    @Override
    public int addToContainer(Aspect aspect, int amount) {
        if (amount == 0) return amount;
        // This is clamped at 0 so that a list already over maxAmount cannot produce a negative
        // add.
        int space = Math.max(0, maxAmount - essence.manaSize());
        if (space >= amount) {
            essence.add(aspect, amount);
            amount = 0;
        } else {
            essence.add(aspect, space);
            amount -= space;
        }
        // Sync and the dirty mark happen only when something was actually stored. A full reservoir
        // gets no block update.
        if (space > 0) {
            syncToClient();
            func_70296_d();
        }
        return amount;
    }

    @Override
    public boolean takeFromContainer(Aspect aspect, int amount) {
        // Removal is all-or-nothing: a partial amount is never taken.
        if (essence.getAmount(aspect) >= amount) {
            essence.remove(aspect, amount);
            syncToClient();
            func_70296_d();
            return true;
        }
        return false;
    }

    @Override
    public boolean takeFromContainer(AspectList list) {
        return false;
    }

    @Override
    public boolean doesContainerContainAmount(Aspect tag, int amt) {
        return essence.getAmount(tag) >= amt;
    }

    @Override
    public boolean doesContainerContain(AspectList list) {
        for (Aspect aspect : list.getAspects()) {
            if (essence.getAmount(aspect) < list.getAmount(aspect)) return false;
        }
        return true;
    }

    @Override
    public int containerContains(Aspect tag) {
        return essence.getAmount(tag);
    }

    @Override
    public boolean doesContainerAccept(Aspect tag) {
        return true;
    }

    @Override
    public boolean isConnectable(Direction face) {
        return face == this.facing;
    }

    @Override
    public boolean canInputFrom(Direction face) {
        return face == this.facing;
    }

    @Override
    public boolean canOutputTo(Direction face) {
        return face == this.facing;
    }

    @Override
    public void setSuction(Aspect aspect, int amount) {
        // No op
    }

    @Override
    public boolean renderExtendedTube() {
        return false;
    }

    @Override
    public int getMinimumSuction() {
        return 24;
    }

    @Override
    public Aspect getSuctionType(Direction loc) {
        return null;
    }

    @Override
    public int getSuctionAmount(Direction loc) {
        // Suction drops to 0 once full, so neighbours stop treating this as a sink.
        return essence.manaSize() < maxAmount ? 24 : 0;
    }

    @Override
    public Aspect getEssenceType(Direction loc) {
        if (essence.manaSize() > 0 && essence.size() > 0) {
            // Report the aspect with the largest amount.
            Aspect best = null;
            // Because the comparison is strict, a tie keeps the first aspect found.
            int bestAmount = 0;
            for (Aspect a : essence.getAspects()) {
                if (a != null) {
                    int amt = essence.getAmount(a);
                    if (amt > bestAmount) {
                        bestAmount = amt;
                        best = a;
                    }
                }
            }
            // This is null when no aspect has a positive amount.
            return best;
        }
        return null;
    }

    @Override
    public int getEssenceAmount(Direction loc) {
        return essence.manaSize();
    }

    @Override
    public int takeEssence(Aspect aspect, int amount, Direction face) {
        // This reports the full requested amount only when all of it was removed, and 0 otherwise.
        return canOutputTo(face) && takeFromContainer(aspect, amount) ? amount : 0;
    }

    @Override
    public int addEssence(Aspect aspect, int amount, Direction face) {
        // This returns the amount accepted. For example, 8 offered with 5 space left returns 5.
        return canInputFrom(face) ? (amount - addToContainer(aspect, amount)) : 0;
    }
}
