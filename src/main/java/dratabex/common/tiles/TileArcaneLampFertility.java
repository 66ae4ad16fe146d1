/*
 * Draws life essence through the facing side into up to 4 charges while a player is within 32
 * blocks, running once per five ticks at a position-hashed phase. Each run claims a unit of
 * TileArcaneLamp's static per-tick budget, so the two lamp types together get 30 runs per game
 * tick. Whenever count reaches a multiple of 300 and at least 2 charges are stored, updateAnimals
 * spends 2 charges to set one pair of animals in love. Suction falls as charges rise, facing and
 * charges persist through NBT, and syncToClient pushes a block update each time charges change.
 */
package dratabex.common.tiles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;

import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.IEssenceTransport;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.lib.perf.TickBudget;

/**
 * Lamp that draws life essence through its single facing side and spends stored
 * charges to make nearby animals breed. The facing defaults to DOWN.
 */
public class TileArcaneLampFertility extends TileDratabex implements ITickableTileEntity, IEssenceTransport
{
    private static final String TICK_KEY = TileArcaneLampFertility.class.getSimpleName();             //$NON-NLS-1$
    /**
     * Saved as its func_176745_a() index and restored through Direction.func_82600_a.
     */
    public Direction facing = Direction.DOWN;      //this defaults to pointing down
    /**
     * Kept in 0..4: drawing stops at 4, spending needs at least 2, and loading clamps the value.
     */
    public int charges = 0;
    int count = 0;
    int drawDelay = 0;

    private static final double PROXIMITY_RANGE = 32.0d;
    private static final int CYCLE_PERIOD = 5;
    private int cyclePhase = -1;

    public TileArcaneLampFertility()
    {
        super(ConfigTileEntities.LAMP_FERTILITY.get());
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt)
    {
        try
        {
            facing = Direction.func_82600_a(nbt.func_74762_e("orientation"));
        }
        catch (Throwable t)
        {
            // Unreadable orientation data falls back to DOWN rather than failing the load.
            facing = Direction.DOWN;    //old data, search from down i guess is a good default
        }
        if (facing == null)
        {
            facing = Direction.DOWN;
        }
        // A stored 7 loads as 4, and -2 loads as 0.
        charges = Math.max(0, Math.min(4, nbt.func_74762_e("charges")));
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
        try
        {
        if (!field_145850_b.func_217358_a(field_174879_c.func_177958_n() + 0.5d,
            field_174879_c.func_177956_o() + 0.5d, field_174879_c.func_177952_p() + 0.5d, PROXIMITY_RANGE)) return;

        if (cyclePhase < 0)
        {
            cyclePhase = (field_174879_c.hashCode() & 0x7F) % CYCLE_PERIOD;
        }
        if ((int)(field_145850_b.func_82737_E() % CYCLE_PERIOD) != cyclePhase) return;

        long capNow = field_145850_b.func_82737_E();
        // Uses TileArcaneLamp's static state directly, so both lamp types draw on one shared
        // per-tick budget.
        if (TileArcaneLamp.lastTickProcessed != capNow)
        {
            TileArcaneLamp.lastTickProcessed = capNow;
            TileArcaneLamp.budget.set(0);
        }
        if (TileArcaneLamp.budget.incrementAndGet() > TileArcaneLamp.MAX_PER_TICK)
        {
            TileArcaneLamp.budget.decrementAndGet();
            return;
        }

        // At 4 charges the short-circuit skips drawEssence, so no essence is taken.
        if (charges < 4 && drawEssence())
        {
            charges++;
            // Sync visual change to nearby clients.
            syncToClient();
        }

        // Advances only on runs that get this far, so the 300 condition holds on every 60th such
        // run, not every 300 game ticks.
        count += CYCLE_PERIOD;   // charge progress scales x5 to match timing

        // updates animals every 300 ticks
        if (charges > 1 && count % 300 == 0 )
        {
            updateAnimals();
        }
        }
        finally { TickBudget.endWork(); }
    }

    // Temporary scratch map reused between updateAnimals() calls to avoid
    // allocating a new HashMap per lamp per 300 ticks.
    private final java.util.HashMap<Class<?>, ArrayList<AnimalEntity>> bySpeciesScratch =
        new java.util.HashMap<>();

    /**
     * Procreation system:
     * -Search within 7 blocks for animals and group them by species.
     * -In any species with at most 7 animals nearby, the first two that are neither a child nor in love
     * cost 2 charges and are both put in love.
     */
    private void updateAnimals()
    {
        if (field_145850_b == null) return;
        int distance = 7;
        // The box is the block's own cell grown by 7 on every side.
        AxisAlignedBB area = new AxisAlignedBB(field_174879_c).func_186662_g(distance);
        List<AnimalEntity> animals = field_145850_b.func_217357_a(AnimalEntity.class, area);
        // The reused map is cleared so groups from the previous call don't carry over.
        bySpeciesScratch.clear();
        HashMap<Class<?>, ArrayList<AnimalEntity>> spouses = bySpeciesScratch;
        for (AnimalEntity animal : animals)
        {
            // Grouping by runtime class, so two different AnimalEntity subclasses never pair.
            spouses.computeIfAbsent(animal.getClass(), k -> new ArrayList<>()).add(animal);
        }
        for (Map.Entry<Class<?>, ArrayList<AnimalEntity>> entry : spouses.entrySet())
        {
            ArrayList<AnimalEntity> sameSpecies = entry.getValue();
            // Groups of 8 or more are skipped entirely.
            if (sameSpecies.size() <= 7)
            {
                AnimalEntity partner = null;
                for (AnimalEntity candidate : sameSpecies)
                {
                    if (candidate.func_70874_b() == 0
                        && !candidate.func_70880_s())
                    {
                        if (partner != null)
                        {
                            // Both are adults and not in love = procreation
                            charges -= 2;
                            candidate.func_146082_f(null);
                            partner.func_146082_f(null);
                            func_70296_d();
                            syncToClient();
                            // Returning after the first pair limits each call to one pair and one
                            // 2-charge cost.
                            return;
                        }
                        partner = candidate;
                    }
                }
            }
        }
    }

    /**
     * Looks only at the tile directly on the facing side, and takes one LIFE point only when that
     * tile allows output toward this lamp and has lower suction.
     */
    boolean drawEssence()
    {
        if (field_145850_b == null) return false;
        drawDelay++;
        TileEntity te = field_145850_b.func_175625_s(
            field_174879_c.func_177972_a(facing));

        if (te instanceof IEssenceTransport)
        {
            IEssenceTransport ic = (IEssenceTransport) te;
            if (!ic.canOutputTo(facing.func_176734_d())) return false;
            if (ic.getSuctionAmount(facing.func_176734_d()) < this.getSuctionAmount(facing))
            {
                // Attempt to get a one-point essence
                if (ic.takeEssence(Aspect.LIFE,1, facing.func_176734_d()) == 1)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends a block update so clients see the changed charges.
     */
    private void syncToClient()
    {
        if (field_145850_b != null)
        {
            // Passing the current state as both old and new state with flag 3 resends the block to
            // clients without changing it.
            field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
        }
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
        return Aspect.LIFE;
    }

    // suction drops by 10 per stored charge: 128 - 10 * charges
    @Override
    public int getSuctionAmount(Direction face)
    {
        // For example, 0 charges gives 128, 3 charges give 98 and 4 charges give 88.
        return face == facing ? 128 - (10 * charges) : 0;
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
