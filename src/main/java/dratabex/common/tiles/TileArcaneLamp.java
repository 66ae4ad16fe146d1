/*
 * Places light blocks at random dark positions around this lamp while a player is within 16
 * blocks, and keeps their positions so they can be removed later. Each run happens once per five
 * ticks at a position-hashed phase and claims one unit of a static budget of 30 per game tick,
 * which TileArcaneLampFertility shares. Placed positions are stored as packed longs in
 * placedLights and saved to NBT together with range. They are removed on the non-remote side when
 * func_145843_s runs. Each new light receives the lamp's coordinates as its source.
 */
package dratabex.common.tiles;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.LongNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.LightType;
import net.minecraft.world.gen.Heightmap;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.lib.perf.TickBudget;

public class TileArcaneLamp extends TileDratabex implements ITickableTileEntity
{
    private static final String TICK_KEY = TileArcaneLamp.class.getSimpleName();             //$NON-NLS-1$
    int count = 0;
    /**
     * Spread of the random offsets; it must stay positive because Random.nextInt rejects a bound
     * of zero or less.
     */
    int range = 16;

    private static final double PROXIMITY_RANGE = 16.0d;

    /**
     * Positions are packed with func_218275_a when stored and unpacked with BlockPos.func_218283_e
     * in removeLights.
     */
    private final Set<Long> placedLights = new HashSet<>();

    public TileArcaneLamp()
    {
        super(ConfigTileEntities.ARCANE_LAMP.get());
    }

    protected TileArcaneLamp(TileEntityType<?> type)
    {
        super(type);
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt)
    {
        range = nbt.func_74762_e("range");
        // A stored range of zero or less falls back to 16, which keeps nextInt(range) valid.
        if (range <= 0) range = 16;
        // Clearing first stops entries left from the previous state from mixing with the loaded
        // ones.
        placedLights.clear();
        // Type id 4 selects long tags, matching the LongNBT entries that writeCustomNBT stores.
        ListNBT list = nbt.func_150295_c("placedLights", 4);
        for (int i = 0; i < list.size(); i++)
        {
            placedLights.add(((LongNBT) list.get(i)).func_150291_c());
        }
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt)
    {
        nbt.func_74768_a("range", range);
        ListNBT list = new ListNBT();
        for (Long l : placedLights)
        {
            list.add(LongNBT.func_229698_a_(l));
        }
        nbt.func_218657_a("placedLights", list);
    }

    private static final int CYCLE_PERIOD = 5;
    private int cyclePhase = -1;

    // Caps light placements per game tick across all lamps (anti-burst).
    static final int MAX_PER_TICK = 30;
    /**
     * Static counter of runs claimed in the current game tick, shared by every TileArcaneLamp and
     * TileArcaneLampFertility.
     */
    static final java.util.concurrent.atomic.AtomicInteger budget =
        new java.util.concurrent.atomic.AtomicInteger(0);
    /**
     * The game tick the budget was last zeroed for; the first lamp to run in a new tick resets it.
     */
    static long lastTickProcessed = Long.MIN_VALUE;

    /**
     * Clears the static state (counter + per-tick cycle guard).
     */
    public static void clearStaticMaps()
    {
        budget.set(0);
        lastTickProcessed = Long.MIN_VALUE;
    }

    /**
     * Per-tile tick. Phase is jittered by position so lamps in the same chunk
     * do not all mutate on the same tick; per-tick budget caps the total
     * number of placements per game tick across all lamps.
     */
    @Override
    public void func_73660_a()
    {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        // Denial returns before beginWork, so endWork in the finally below runs only after a
        // matching beginWork.
        if (!TickBudget.shouldRun(TickBudget.Priority.LOW)) return;
        TickBudget.beginWork(TICK_KEY);
        try
        {
        // only works while a player is nearby
        if (!field_145850_b.func_217358_a(field_174879_c.func_177958_n() + 0.5d,
            field_174879_c.func_177956_o() + 0.5d, field_174879_c.func_177952_p() + 0.5d, PROXIMITY_RANGE)) return;

        if (cyclePhase < 0)
        {
            cyclePhase = (field_174879_c.hashCode() & 0x7F) % CYCLE_PERIOD;
        }
        if ((int)(field_145850_b.func_82737_E() % CYCLE_PERIOD) != cyclePhase) return;

        count += CYCLE_PERIOD;

        long capNow = field_145850_b.func_82737_E();
        // A new value of func_82737_E() starts a fresh budget of 30.
        if (lastTickProcessed != capNow)
        {
            lastTickProcessed = capNow;
            budget.set(0);
        }

        // Per-tick budget cap (anti-burst when multiple lamps tick in the same tick).
        if (budget.incrementAndGet() > MAX_PER_TICK)
        {
            // Undoing the rejected claim keeps the counter at 30, so every later lamp in this tick
            // is also refused.
            budget.decrementAndGet();
            return;
        }

        // Each offset is the difference of two nextInt(range) draws, so with range 16 it lies in
        // -15..15 and is most often near 0.
        int x = field_174879_c.func_177958_n() + field_145850_b.field_73012_v.nextInt(range) - field_145850_b.field_73012_v.nextInt(range);
        int y = field_174879_c.func_177956_o() + field_145850_b.field_73012_v.nextInt(range) - field_145850_b.field_73012_v.nextInt(range);
        int z = field_174879_c.func_177952_p() + field_145850_b.field_73012_v.nextInt(range) - field_145850_b.field_73012_v.nextInt(range);

        // Height is clamped to at most the WORLD_SURFACE height plus 4, then raised to at least 5;
        // a surface of 70 with y = 90 gives 74, and the lower clamp wins when heightAt + 4 is
        // below 5.
        int heightAt = field_145850_b.func_201676_a(Heightmap.Type.WORLD_SURFACE, x, z);
        if (y > heightAt + 4)
        {
            y = heightAt + 4;
        }
        if (y < 5)
        {
            y = 5;
        }
        BlockPos target = new BlockPos(x, y, z);

        // The target must pass func_175623_d, must not already hold a lamp light, and must have a
        // block light level below 8.
        if (field_145850_b.func_175623_d(target) && !field_145850_b.func_180495_p(target).func_203425_a(ConfigBlocks.blockArcaneLampLight.get()) && field_145850_b.func_226658_a_(LightType.BLOCK, target) < 8)
        {
            // Flag 3 both notifies neighbours and sends the change to clients.
            field_145850_b.func_180501_a(target, ConfigBlocks.blockArcaneLampLight.get().func_176223_P(), 3);
            placedLights.add(target.func_218275_a());
            func_70296_d();
            TileEntity te = field_145850_b.func_175625_s(target);
            if (te instanceof TileArcaneLampLight)
            {
                TileArcaneLampLight light = (TileArcaneLampLight) te;
                // The light keeps the lamp's coordinates as its source.
                light.sourceX = field_174879_c.func_177958_n();
                light.sourceY = field_174879_c.func_177956_o();
                light.sourceZ = field_174879_c.func_177952_p();
            }
        }
        }
        finally { TickBudget.endWork(); }
    }

    /**
     * Removes all the light blocks placed by this lamp.
     */
    public void removeLights()
    {
        if (field_145850_b == null) return;
        for (Iterator<Long> it = placedLights.iterator(); it.hasNext();)
        {
            // Each entry is removed from the set whether or not its block is still a lamp light,
            // so positions replaced by other blocks are dropped, not broken.
            BlockPos pos = BlockPos.func_218283_e(it.next());
            if (field_145850_b.func_180495_p(pos).func_203425_a(ConfigBlocks.blockArcaneLampLight.get()))
            {
                field_145850_b.func_217377_a(pos, false);
            }
            it.remove();
        }
    }

    @Override
    public void func_145843_s()
    {
        // Lights are removed only on the non-remote side, before the superclass call.
        if (field_145850_b != null && !field_145850_b.field_72995_K)
        {
            removeLights();
        }
        super.func_145843_s();
    }
}
