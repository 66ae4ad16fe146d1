/*
 * Stores up to MAX_CHARGES charges of plant essence drawn through its facing side, and spends them
 * on extra growth ticks for bush blocks nearby. Ticking happens only on the server, only when
 * TickBudget lets low-priority work run, only while a player is within 32 blocks, and only on one
 * phase of a 5-tick cycle. The lamp also shares TileArcaneLamp's static per-tick counter with the
 * other lamps. Each active cycle first tries to draw one unit of essence, then every fourth cycle
 * (20 ticks) tries to grow a plant. Suction falls as charges rise, so an emptier lamp pulls harder
 * on its source.
 */
package dratabex.common.tiles;

import net.minecraft.block.BlockState;
import net.minecraft.block.BushBlock;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.IEssenceTransport;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.lib.perf.TickBudget;

/**
 * Lamp of growth: draws plant essence through its single facing side and spends the stored
 * charges to give nearby plants extra growth ticks. The facing defaults to DOWN.
 */
public class TileArcaneLampGrowth extends TileDratabex implements ITickableTileEntity, IEssenceTransport
{
    private static final String TICK_KEY = TileArcaneLampGrowth.class.getSimpleName();             //$NON-NLS-1$
    public Direction facing = Direction.DOWN;      //this defaults to pointing down
    public int charges = 0;
    /**
     * Counts ticks on active cycles only: it grows by CYCLE_PERIOD per cycle, so count % 20 == 0
     * on every fourth cycle.
     */
    int count = 0;

    static final int MAX_CHARGES = 20;
    /** Plants are looked for up to 6 blocks out sideways and from 4 below to 1 above the lamp. */
    private static final int RANGE = 6;

    /**
     * Radius in blocks around the lamp's centre for the nearby-player check.
     */
    private static final double PROXIMITY_RANGE = 32.0d;
    private static final int CYCLE_PERIOD = 5;
    /**
     * Stays -1 until the first tick that gets this far, then stays in 0..4 and is not saved.
     */
    private int cyclePhase = -1;

    public TileArcaneLampGrowth()
    {
        super(ConfigTileEntities.LAMP_GROWTH.get());
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt)
    {
        // A missing key gives DOWN, and the null check below also falls back to DOWN.
        facing = nbt.func_74764_b("orientation") ? Direction.func_82600_a(nbt.func_74762_e("orientation")) : Direction.DOWN;
        if (facing == null)
        {
            facing = Direction.DOWN;
        }
        // Clamps loaded charges to 0..20: a saved 25 loads as 20, and -3 loads as 0.
        charges = Math.max(0, Math.min(MAX_CHARGES, nbt.func_74762_e("charges")));
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt)
    {
        nbt.func_74768_a("orientation", facing.func_176745_a());
        nbt.func_74768_a("charges", charges);
    }

    @Override
    public void func_73660_a()
    {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        if (!TickBudget.shouldRun(TickBudget.Priority.LOW)) return;
        TickBudget.beginWork(TICK_KEY);
        // Every return inside the try still reaches endWork in finally, so each beginWork gets its
        // matching endWork.
        try
        {
        if (!field_145850_b.func_217358_a(field_174879_c.func_177958_n() + 0.5d,
            field_174879_c.func_177956_o() + 0.5d, field_174879_c.func_177952_p() + 0.5d, PROXIMITY_RANGE)) return;

        if (cyclePhase < 0)
        {
            // Spreads lamps over ticks. The hash masked to 0..127, modulo 5, gives 0..4; for
            // example 43 gives phase 3, and the lamp then works on ticks where gameTime % 5 == 3.
            cyclePhase = (field_174879_c.hashCode() & 0x7F) % CYCLE_PERIOD;
        }
        if ((int)(field_145850_b.func_82737_E() % CYCLE_PERIOD) != cyclePhase) return;

        // Shares the lamps' per-tick budget, like the fertility lamp.
        long capNow = field_145850_b.func_82737_E();
        // The first lamp to run in a new game tick resets the shared counter, and later lamps in
        // that tick only add to it.
        if (TileArcaneLamp.lastTickProcessed != capNow)
        {
            TileArcaneLamp.lastTickProcessed = capNow;
            TileArcaneLamp.budget.set(0);
        }
        // Past MAX_PER_TICK the increment is undone, so the counter counts only lamps that went
        // on, and this lamp skips its cycle.
        if (TileArcaneLamp.budget.incrementAndGet() > TileArcaneLamp.MAX_PER_TICK)
        {
            TileArcaneLamp.budget.decrementAndGet();
            return;
        }

        // A charge is gained only when drawEssence took exactly one unit, and a lamp holding 20
        // charges stops drawing.
        if (charges < MAX_CHARGES && drawEssence())
        {
            charges++;
            func_70296_d();
        }

        // For example, after four active cycles count is 20 and growPlant runs. Cycles cut short
        // by the earlier returns do not add to count.
        count += CYCLE_PERIOD;
        // A growth try every 20 ticks while charged.
        if (charges > 0 && count % 20 == 0 && field_145850_b instanceof ServerWorld)
        {
            growPlant((ServerWorld) field_145850_b);
        }
        }
        finally { TickBudget.endWork(); }
    }

    /**
     * Picks a random spot in range; a plant there gets one extra growth tick and costs a charge.
     * A spot without a plant costs nothing.
     */
    private void growPlant(ServerWorld world)
    {
        // nextInt(13) gives 0..12, so the x and z offsets span -6..6. For y, nextInt(6) - 4 spans
        // -4..1.
        int x = field_174879_c.func_177958_n() + world.field_73012_v.nextInt(RANGE * 2 + 1) - RANGE;
        int y = field_174879_c.func_177956_o() + world.field_73012_v.nextInt(6) - 4;
        int z = field_174879_c.func_177952_p() + world.field_73012_v.nextInt(RANGE * 2 + 1) - RANGE;
        BlockPos target = new BlockPos(x, y, z);
        BlockState state = world.func_180495_p(target);
        if (state.func_177230_c() instanceof BushBlock)
        {
            // The charge is spent whenever the block is a BushBlock, whether or not the call makes
            // it grow.
            state.func_177230_c().func_225542_b_(state, world, target, world.field_73012_v);
            charges--;
            func_70296_d();
        }
    }

    boolean drawEssence()
    {
        if (field_145850_b == null) return false;
        TileEntity te = field_145850_b.func_175625_s(field_174879_c.func_177972_a(facing));
        if (te instanceof IEssenceTransport)
        {
            IEssenceTransport ic = (IEssenceTransport) te;
            // The neighbour is asked about its side that faces the lamp, the opposite of facing.
            if (!ic.canOutputTo(facing.func_176734_d())) return false;
            // Draws only from a weaker neighbour. A lamp with 5 charges has suction 108: it pulls
            // from a neighbour at 64 but not from one at 108 or 128.
            if (ic.getSuctionAmount(facing.func_176734_d()) < this.getSuctionAmount(facing))
            {
                // Counts only when exactly 1 comes back; for example, the furnace nozzle returns
                // either the full amount or 0.
                return ic.takeEssence(Aspect.PLANT, 1, facing.func_176734_d()) == 1;
            }
        }
        return false;
    }

    @Override
    public boolean isConnectable(Direction face)
    {
        // Only the facing side connects or accepts input.
        return face == facing;
    }

    @Override
    public boolean canInputFrom(Direction face)
    {
        return face == facing;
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
        // Reports PLANT on every face, even those where the suction amount is 0.
        return Aspect.PLANT;
    }

    // suction drops by 4 per stored charge: 128 - 4 * charges
    @Override
    public int getSuctionAmount(Direction face)
    {
        // For example, 0 charges gives 128 and 20 charges gives 48 on the facing side; every other
        // side gives 0.
        return face == facing ? 128 - (4 * charges) : 0;
    }

    @Override
    public Aspect getEssenceType(Direction loc)
    {
        return null;
    }

    @Override
    public int getEssenceAmount(Direction loc)
    {
        return 0;
    }

    /**
     * The lamp never hands out or accepts essence through these calls: charges change only through
     * drawEssence and growPlant.
     */
    @Override
    public int takeEssence(Aspect aspect, int amount, Direction facing)
    {
        return 0;
    }

    @Override
    public int addEssence(Aspect aspect, int amount, Direction facing)
    {
        return 0;
    }
}
