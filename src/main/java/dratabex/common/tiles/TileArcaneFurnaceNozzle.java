/*
 * Links this nozzle to an adjacent TileArcaneFurnace and feeds it fire essence drawn from an
 * essence transport on its facing side. The tick method works once every five ticks, at a phase
 * taken from field_174879_c.hashCode(), and scans for the furnace on its first working cycle. On
 * the non-remote side it asks TickBudget for permission and calls drawEssence; each point of
 * Aspect.FIRE it takes adds 600 to the furnace's speedyTime. The facing and furnace fields are the
 * shared state: a null facing turns off drawing and connection, and getSuctionAmount reads furnace
 * to decide whether to pull.
 */
package dratabex.common.tiles;

import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;

import dratabex.api.DratabexApiHelper;
import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.IEssenceTransport;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.lib.perf.TickBudget;

public class TileArcaneFurnaceNozzle extends TileDratabex implements ITickableTileEntity, IEssenceTransport
{
    /**
     * Label handed to TickBudget.beginWork on every budgeted run.
     */
    private static final String TICK_KEY = TileArcaneFurnaceNozzle.class.getSimpleName();             //$NON-NLS-1$
    /**
     * Derived from the direction where the furnace was found; null means unlinked, and then
     * drawEssence, isConnectable and canInputFrom all refuse.
     */
    Direction facing = null;
    TileArcaneFurnace furnace = null;
    int drawDelay = 0;
    /**
     * Keeps the neighbour scan to one pass; the stale check clears it so that a later cycle scans
     * again.
     */
    boolean initialized = false;
    private int phase = -1;

    /**
     * Counts only server cycles that got past TickBudget; every 100th of them revalidates the
     * furnace link.
     */
    private int staleCheck = 0;

    private static final int CYCLE_PERIOD = 5;
    private int cyclePhase = -1;

    // Cached array: Direction.values() allocates on every call.
    private static final Direction[] DIRECTIONS = Direction.values();

    public TileArcaneFurnaceNozzle()
    {
        super(ConfigTileEntities.ARCANE_FURNACE_NOZZLE.get());
    }

    @Override
    public void func_73660_a()
    {
        if (field_145850_b == null) return;

        // Stagger: run every 5 ticks, offset by position hash to spread
        // across different ticks (no blocking).
        if (cyclePhase < 0) {
            // The & 0x7F keeps the value non-negative before %, so the phase is 0..4; for example,
            // hash 131 gives 131 & 127 = 3, and 3 % 5 = 3.
            cyclePhase = (field_174879_c.hashCode() & 0x7F) % CYCLE_PERIOD;
        }
        if ((int)(field_145850_b.func_82737_E() % CYCLE_PERIOD) != cyclePhase) return;

        // Linkage (only once or if needed)
        if (!initialized && furnace == null)
        {
            // Set before the scan so that a scan which finds no furnace does not repeat every
            // cycle; both sides run this scan.
            initialized = true;
            // The first direction holding a furnace wins, so with two adjacent furnaces only the
            // earlier one in Direction order is linked.
            for (Direction dir : DIRECTIONS)
            {
                TileEntity tile = field_145850_b.func_175625_s(field_174879_c.func_177972_a(dir));
                if (tile instanceof TileArcaneFurnace)
                {
                    this.facing = dir.func_176734_d();
                    furnace = (TileArcaneFurnace) tile;
                    break;
                }
            }
        }

        // Rest of the logic only on the server
        if (!field_145850_b.field_72995_K)
        {
            // Returning before beginWork, outside the try, keeps beginWork and endWork paired.
            if (!TickBudget.shouldRun(TickBudget.Priority.LOW)) return;
            TickBudget.beginWork(TICK_KEY);
            try
            {
                // Validate that the furnace still exists, or look for one again, every 100 cycles.
                if (++staleCheck % 100 == 0 && (furnace == null || furnace.func_145837_r()))
                {
                    furnace = null;
                    facing = null;
                    initialized = false;
                    return;
                }

                if (furnace == null) return;

                // Speedy timer already full?
                if (furnace.speedyTime >= 60) return;

                // Not cooking?
                if (furnace.furnaceCookTime == 0) return;

                // Randomization
                if (phase < 0)
                {
                    phase = (field_174879_c.hashCode() & 0x7F) % CYCLE_PERIOD;
                }

                try
                {
                    // Draw fire
                    if (drawEssence())
                    {
                        // With speedyTime from 40 to 59, getSuctionAmount returns 0, so the
                        // source's suction would have to be below zero for another point to be
                        // drawn.
                        furnace.speedyTime += 600;
                    }
                }
                catch (Exception e) {}
            }
            finally
            {
                TickBudget.endWork();
            }
        }
    }

    /**
     * Succeeds only when the tile from getConnectableTile on the facing side is an
     * IEssenceTransport, lets essence out toward this nozzle, and has lower suction than this
     * nozzle, and then only if exactly one FIRE point was taken.
     */
    boolean drawEssence()
    {
        drawDelay += CYCLE_PERIOD;

        // Not linked to a furnace (or link was reset), wait for the next cycle
        if (facing == null) return false;

        TileEntity te = DratabexApiHelper.getConnectableTile(
            this.field_145850_b, this.field_174879_c, facing);

        if (te instanceof IEssenceTransport)
        {
            IEssenceTransport ic = (IEssenceTransport) te;
            if (!ic.canOutputTo(facing.func_176734_d())) return false;
            if (ic.getSuctionAmount(facing.func_176734_d()) < this.getSuctionAmount(facing))
            {
                // Attempt to get a one-point essence
                if (ic.takeEssence(Aspect.FIRE, 1, facing.func_176734_d()) == 1)
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isConnectable(Direction face)
    {
        // The face argument is ignored: once linked, every side reports connectable.
        return facing == null ? false : true;
    }

    @Override
    public boolean canInputFrom(Direction face)
    {
        return facing == null ? false : true;
    }

    @Override
    public boolean canOutputTo(Direction face)
    {
        return false;
    }

    @Override
    public void setSuction(Aspect aspect, int amount)
    {
    }

    @Override
    public boolean renderExtendedTube()
    {
        return false;
    }

    @Override
    public int getMinimumSuction()
    {
        return 0;
    }

    @Override
    public Aspect getSuctionType(Direction face)
    {
        return Aspect.FIRE;
    }

    @Override
    public int getSuctionAmount(Direction face)
    {
        try
        {
            // Suction of 128 attracts fire only while the furnace is linked and speedyTime is
            // under 40.
            if (furnace == null || furnace.speedyTime >= 40) return 0;
            return 128;
        }
        catch (Exception e) {}

        return 0;
    }

    @Override
    public Aspect getEssenceType(Direction face)
    {
        return null;
    }

    @Override
    public int getEssenceAmount(Direction face)
    {
        return 0;
    }

    @Override
    public int takeEssence(Aspect aspect, int amount, Direction face)
    {
        return 0;
    }

    @Override
    public int addEssence(Aspect aspect, int amount, Direction face)
    {
        return 0;
    }
}
