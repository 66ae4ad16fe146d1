package dratabex.common.lib.world;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.WorldSavedData;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dratabex.common.Dratabex;
import dratabex.common.blocks.BlockCorruptionFibres;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.lib.perf.VerboseChannel;
import dratabex.common.lib.perf.VerboseLog;
import dratabex.common.lib.utils.NbtKeyMigrator;

/**
 * Per-chunk aura tracking: each chunk stores {@code (mana, manaBase, flux)}.
 *
 * <p>Mana regenerates toward its base over time and is capped at twice the base;
 * flux decays over time, and at or above {@link #FLUX_CORRUPTION_THRESHOLD} it can
 * spread corruption fibres and flux goo into loaded chunks.
 */
public class AuraManager
{

    private static final Logger LOGGER = LogManager.getLogger("DRATABEX");

    // ── Aura constants ────────────────────────────────────────────
    public static final float DEFAULT_MANA_BASE = 100.0f;
    public static final float FLUX_CORRUPTION_THRESHOLD = 75.0f; /** flux >= 75 triggers corruption spread */

    private static final float MANA_REGEN_RATE = 0.001f; /** fraction of the mana deficit regenerated per tick */
    private static final float FLUX_DECAY_RATE = 0.005f; /** fraction of flux decayed per tick */
    private static final float FLUX_SPREAD_THRESHOLD = 50.0f;

    /**
     * Get the AuraData for a world (returns null on the client or for non-server worlds).
     */
    public static AuraData getData(World world)
    {
        // Aura state exists only on the server. Callers get null here and fall back to defaults:
        // base mana, zero flux, or zero amounts moved.
        if (world.field_72995_K || !(world instanceof ServerWorld)) return null;
        ServerWorld serverWorld = (ServerWorld) world;
        // The same DATA_NAME is used both as the storage key and as the constructor name. The
        // supplier only runs when no saved instance exists yet.
        return serverWorld.func_217481_x().func_215752_a(
            () -> new AuraData(DATA_NAME), DATA_NAME);
    }

    private static final String DATA_NAME = "dratabex_aura";

    /** Get mana at a position. */
    public static float getMana(World world, BlockPos pos)
    {
        AuraData data = getData(world);
        if (data == null) return DEFAULT_MANA_BASE;
        ChunkPos cp = new ChunkPos(pos);
        return data.getMana(cp);
    }

    /** Add mana to a chunk. Returns actual amount added (capped at manaBase * 2). */
    public static float addMana(World world, BlockPos pos, float amount)
    {
        AuraData data = getData(world);
        if (data == null) return 0.0f;
        ChunkPos cp = new ChunkPos(pos);
        float current = data.getMana(cp);
        float base = data.getManaBase(cp);
        float maxMana = base * 2.0f;
        // If the chunk is already above twice its base, or the amount is zero or negative, this
        // goes to zero or below and the call returns 0. Example: base 100, current 180, amount 50
        // gives 20 added.
        float added = Math.min(amount, maxMana - current);
        if (added <= 0.0f) return 0.0f;
        data.setMana(cp, current + added);
        return added;
    }

    /** Drain mana from a chunk. Returns actual amount drained. */
    public static float drainMana(World world, BlockPos pos, float amount)
    {
        AuraData data = getData(world);
        if (data == null) return 0.0f;
        ChunkPos cp = new ChunkPos(pos);
        float current = data.getMana(cp);
        // Clamping to the current value keeps mana from going below zero through this path. A
        // negative amount gives a non-positive result and returns 0.
        float drained = Math.min(amount, current);
        if (drained <= 0.0f) return 0.0f;
        data.setMana(cp, current - drained);
        return drained;
    }

    /** Get flux at a position. */
    public static float getFlux(World world, BlockPos pos)
    {
        AuraData data = getData(world);
        if (data == null) return 0.0f;
        ChunkPos cp = new ChunkPos(pos);
        return data.getFlux(cp);
    }

    /** Add flux to a chunk. Returns actual amount added. */
    public static float addFlux(World world, BlockPos pos, float amount)
    {
        AuraData data = getData(world);
        if (data == null) return 0.0f;
        ChunkPos cp = new ChunkPos(pos);
        float current = data.getFlux(cp);
        // Unlike mana, flux has no upper bound and the amount is not clamped. The requested amount
        // is returned as-is.
        data.setFlux(cp, current + amount);
        return amount;
    }

    /** Drain flux from a chunk. Returns actual amount drained. */
    public static float drainFlux(World world, BlockPos pos, float amount)
    {
        AuraData data = getData(world);
        if (data == null) return 0.0f;
        ChunkPos cp = new ChunkPos(pos);
        float current = data.getFlux(cp);
        // Example: flux 30 with a drain of 50 drains 30 and leaves 0.
        float drained = Math.min(amount, current);
        if (drained <= 0.0f) return 0.0f;
        data.setFlux(cp, current - drained);
        return drained;
    }

    /** Get the mana base for a position. */
    public static float getManaBase(World world, BlockPos pos)
    {
        AuraData data = getData(world);
        if (data == null) return DEFAULT_MANA_BASE;
        ChunkPos cp = new ChunkPos(pos);
        return data.getManaBase(cp);
    }

    /** Set the mana base for a chunk. */
    public static void setManaBase(World world, BlockPos pos, float base)
    {
        AuraData data = getData(world);
        if (data == null) return;
        ChunkPos cp = new ChunkPos(pos);
        data.setManaBase(cp, base);
    }

    /** Increase the mana base for a chunk. */
    public static void addManaBase(World world, BlockPos pos, float amount)
    {
        AuraData data = getData(world);
        if (data == null) return;
        ChunkPos cp = new ChunkPos(pos);
        float current = data.getManaBase(cp);
        data.setManaBase(cp, current + amount);
    }

    // ── World Tick Processing ─────────────────────────────────────

    // Tick counters and the loaded-chunk index are transient runtime state, so they
    // live outside the saved AuraData. Both are WeakHashMaps keyed by world, so an
    // unloaded world does not keep its entries alive.
    private static final Map<ServerWorld, AtomicInteger> tickCounters = new WeakHashMap<>();

    private static AtomicInteger getTickCounter(ServerWorld world) {
        synchronized (tickCounters) {
            AtomicInteger c = tickCounters.get(world);
            // The lock covers the check and insert together, so two threads cannot create separate
            // counters for one world.
            if (c == null) { c = new AtomicInteger(0); tickCounters.put(world, c); }
            return c;
        }
    }

    /** Per-world index of currently loaded chunk coords (packed chunk keys),
     *  read by tickWorld so only loaded chunks are visited. */
    private static final Map<ServerWorld, Set<Long>> loadedChunkSets = new WeakHashMap<>();

    private static Set<Long> getLoadedChunkSet(ServerWorld world) {
        synchronized (loadedChunkSets) {
            Set<Long> s = loadedChunkSets.get(world);
            // The set is concurrent because chunk load and unload notices can arrive while
            // tickWorld is iterating it.
            if (s == null) { s = ConcurrentHashMap.newKeySet(); loadedChunkSets.put(world, s); }
            return s;
        }
    }

    /** Adds a chunk to the loaded-chunk index so the aura pass visits it. */
    public static void notifyChunkLoaded(ServerWorld world, int cx, int cz) {
        if (world == null) return;
        getLoadedChunkSet(world).add(ChunkPos.func_77272_a(cx, cz));
    }

    public static void notifyChunkUnloaded(ServerWorld world, int cx, int cz) {
        if (world == null) return;
        Set<Long> s;
        // This only looks up the set and never creates one. An unload for a world with no index is
        // then a no-op.
        synchronized (loadedChunkSets) { s = loadedChunkSets.get(world); }
        if (s != null) s.remove(ChunkPos.func_77272_a(cx, cz));
    }

    /** Purges the loaded-chunk index for a world. */
    public static void dropLoadedChunkIndex(ServerWorld world) {
        if (world == null) return;
        // After this, the next notifyChunkLoaded or tickWorld starts a fresh, empty set for the
        // world.
        synchronized (loadedChunkSets) { loadedChunkSets.remove(world); }
    }

    /** Number of chunks with stored aura data. */
    public static int getTrackedChunkCount(ServerWorld world) {
        AuraData data = getData(world);
        return data != null ? data.chunkData.size() : 0;
    }

    /**
     * Total mana + base + flux summed across all tracked chunks, plus the tracked chunk count.
     * O(N) over the stored map (only chunks ever touched).
     */
    public static double[] getAuraTotals(ServerWorld world) {
        AuraData data = getData(world);
        if (data == null) return new double[] {0, 0, 0, 0};
        double totalMana = 0, totalBase = 0, totalFlux = 0;
        for (Map.Entry<Long, float[]> entry : data.chunkData.entrySet()) {
            float[] v = entry.getValue();
            if (v == null) continue;
            // Each array is read under its own lock, so one chunk's three values are consistent
            // with each other. The totals across chunks are not one atomic snapshot.
            synchronized (v) { totalMana += v[0]; totalBase += v[1]; totalFlux += v[2]; }
        }
        // The fourth slot is the chunk count, stored as a double so it fits in the same array.
        return new double[] {totalMana, totalBase, totalFlux, data.chunkData.size()};
    }

    // The aura pass runs once every 20 ticks.
    private static final int AURA_TICK_INTERVAL = 20;

    public static void tickWorld(ServerWorld world)
    {
        AtomicInteger counter = getTickCounter(world);
        int tick = counter.incrementAndGet();
        // The first pass runs on the 20th call. After int overflow the counter goes negative, but
        // multiples of 20 still give a remainder of 0.
        if (tick % AURA_TICK_INTERVAL != 0) return;

        AuraData data = getData(world);
        if (data == null) return;

        long auraBodyStart = VerboseChannel.AURA.enabled() ? System.nanoTime() : 0L;
        boolean dirty = false;
        int processedCount = 0;

        // Per-tick rates are multiplied by the interval so one pass does the work of 20 ticks.
        // Mana regen becomes 0.02 of the deficit and flux decay becomes 0.1 of the flux.
        float scaledManaRegen = MANA_REGEN_RATE * AURA_TICK_INTERVAL;
        float scaledFluxDecay = FLUX_DECAY_RATE * AURA_TICK_INTERVAL;

        // Walk the world's loaded-chunk index and only touch chunks with aura data.
        // chunkData is a ConcurrentHashMap so the .get is safe; values are float[3]
        // so we synchronize on the array for compound read-modify-write.
        Set<Long> loaded = getLoadedChunkSet(world);
        for (Long key : loaded)
        {
            float[] values = data.chunkData.get(key);
            // Chunks are only added to chunkData by the setters or by a load. Merely being loaded
            // never creates an entry.
            if (values == null) continue; // chunk loaded but no aura state yet

            // Skip chunks that aren't actually available; a later pass catches up.
            int cpx = ChunkPos.func_212578_a(key);
            int cpz = ChunkPos.func_212579_b(key);
            if (!world.func_217354_b(cpx, cpz)) continue;

            processedCount++;

            // Snapshot+mutate under the per-array lock so we don't interleave
            // with setMana/setManaBase/setFlux from a different thread.
            float mana, manaBase, flux;
            synchronized (values) {
                mana = values[0]; manaBase = values[1]; flux = values[2];
                if (mana < manaBase) {
                    float deficit = manaBase - mana;
                    // Example: base 100, mana 50 gives a regen of 1.0 this pass. The 0.01 floor
                    // makes tiny deficits still close, and the min on the next line stops regen
                    // from overshooting the base.
                    float regen = Math.max(0.01f, deficit * scaledManaRegen);
                    values[0] = Math.min(mana + regen, manaBase);
                    dirty = true;
                } else if (mana > manaBase * 2.0f) {
                    values[0] = manaBase * 2.0f;
                    dirty = true;
                }
                if (flux > 0) {
                    // Example: flux 80 decays by 8 to 72. The 0.005 floor lets small flux reach
                    // exactly 0 instead of shrinking forever.
                    float decay = Math.max(0.005f, flux * scaledFluxDecay);
                    values[2] = Math.max(0.0f, flux - decay);
                    dirty = true;
                }
            }

            // flux here is the value from before decay, read under the lock. Effects for this pass
            // use the pre-decay level.
            if (flux > 0) {
                if (flux >= FLUX_CORRUPTION_THRESHOLD) {
                    // Block-placing flux effects only run when corruption spreading is enabled.
                    if (Dratabex.corruptionSpreadEnabled) {
                        tickFluxEffects(world, new ChunkPos(cpx, cpz), flux);
                    }
                }
            }
        }

        // Periodically mark for saving (every 10 aura passes = 200 raw ticks)
        if (dirty && (tick % (AURA_TICK_INTERVAL * 10) == 0)) {
            // Saving is only requested on every tenth pass, and only when that pass changed
            // something. The setters still mark the data dirty right away.
            data.func_76185_a();
        }

        if (VerboseChannel.AURA.enabled()) {
            VerboseLog.aggregate(VerboseChannel.AURA, "AuraManager.tickWorld.body", System.nanoTime() - auraBodyStart);
        }
    }

    /** Spawn corruption and flux effects when flux is high.
     *
     *  <p>Gated by {@code Dratabex.corruptionSpreadEnabled} at the call site
     *  (see {@link #tickWorld}). */
    private static void tickFluxEffects(ServerWorld world, ChunkPos cp, float flux)
    {
        // This mutates world state, so it must only ever run on the server thread.
        assert world.func_73046_m() == null
            || Thread.currentThread() == world.func_73046_m().func_213170_ax()
            : "tickFluxEffects must run on the main server thread";

        // Higher flux means a higher chance of an effect this pass
        int chance = Math.max(1, (int)(500 - (flux * 3)));
        // Example: flux 75 gives a 1 in 275 chance, flux 150 gives 1 in 50. From about flux 166.4
        // the chance is at least 1 in 1, so an effect is attempted every pass.
        if (world.field_73012_v.nextInt(chance) != 0) return;

        long fluxStart = VerboseChannel.AURA.enabled() ? System.nanoTime() : 0L;
        try {
            // The offset of 0 to 15 keeps the chosen column inside this chunk.
            int x = cp.func_180334_c() + world.field_73012_v.nextInt(16);
            int z = cp.func_180333_d() + world.field_73012_v.nextInt(16);
            // Skip unloaded chunks so placing blocks never forces chunk generation.
            if (!world.func_217354_b(cp.field_77276_a, cp.field_77275_b)) return;
            int y = world.func_201676_a(Heightmap.Type.MOTION_BLOCKING, x, z);
            BlockPos pos = new BlockPos(x, y, z);

            // This is always true from the current caller, which checks the same threshold. It
            // keeps the method self-contained.
            if (flux >= FLUX_CORRUPTION_THRESHOLD) {
                // Spawn some corruption fibres
                if (world.field_73012_v.nextInt(3) == 0) {
                    BlockCorruptionFibres.spreadFibres(world, pos);
                }
                // Very high flux: place flux goo above the surface
                if (flux > 112.5f && world.field_73012_v.nextInt(5) == 0) {
                    BlockPos above = pos.func_177984_a();
                    if (world.func_175623_d(above))
                    {
                        // The new goo block only goes into an air position above the surface, so
                        // nothing existing is overwritten.
                        world.func_180501_a(above, ConfigBlocks.blockFluxGoo.get().func_176223_P(), 2);
                    }
                }
            }
        } finally {
            if (VerboseChannel.AURA.enabled()) {
                VerboseLog.aggregate(VerboseChannel.AURA, "AuraManager.tickFluxEffects", System.nanoTime() - fluxStart);
            }
        }
    }

    // ── Per-World SaveData ────────────────────────────────────────

    public static class AuraData extends WorldSavedData
    {
        /** Dratabex-specific NBT schema version. */
        public static final int NBT_VERSION_CURRENT = 1;
        private static final String K_NBT_VERSION = "nbt_version";
        private static final String K_AURA_CHUNKS = "AuraChunks";
        private static final String K_POS = "pos";
        private static final String K_MANA = "mana";
        private static final String K_MANA_BASE = "manaBase";
        private static final String K_FLUX = "flux";

        /** Map from packed ChunkPos to float[3]: {mana, manaBase, flux} — a
         *  thread-safe map so cross-thread reads/writes are safe. The float[] values are
         *  synchronized individually when compound-mutating. */
        final ConcurrentHashMap<Long, float[]> chunkData = new ConcurrentHashMap<>();

        public AuraData(String name) { super(name); }

        public float getMana(ChunkPos cp) {
            float[] vals = chunkData.get(cp.func_201841_a());
            if (vals == null) return DEFAULT_MANA_BASE;
            synchronized (vals) { return vals[0]; }
        }

        public void setMana(ChunkPos cp, float mana) {
            float[] vals = chunkData.computeIfAbsent(cp.func_201841_a(),
                k -> new float[] {DEFAULT_MANA_BASE, DEFAULT_MANA_BASE, 0});
            synchronized (vals) { vals[0] = mana; }
            func_76185_a();
        }

        public float getManaBase(ChunkPos cp) {
            float[] vals = chunkData.get(cp.func_201841_a());
            if (vals == null) return DEFAULT_MANA_BASE;
            synchronized (vals) { return vals[1]; }
        }

        public void setManaBase(ChunkPos cp, float base) {
            float[] vals = chunkData.computeIfAbsent(cp.func_201841_a(),
                k -> new float[] {DEFAULT_MANA_BASE, DEFAULT_MANA_BASE, 0});
            synchronized (vals) { vals[1] = base; }
            func_76185_a();
        }

        public float getFlux(ChunkPos cp) {
            float[] vals = chunkData.get(cp.func_201841_a());
            if (vals == null) return 0;
            synchronized (vals) { return vals[2]; }
        }

        public void setFlux(ChunkPos cp, float flux) {
            float[] vals = chunkData.computeIfAbsent(cp.func_201841_a(),
                k -> new float[] {DEFAULT_MANA_BASE, DEFAULT_MANA_BASE, 0});
            synchronized (vals) { vals[2] = flux; }
            func_76185_a();
        }

        // Null-guarded, with a per-entry try/catch so a single corrupt
        // AuraChunks entry cannot poison the entire load.
        @Override
        public void func_76184_a(CompoundNBT nbt) {
            // Always start with a clean slate so a repeated load doesn't
            // merge with stale entries left over from a prior load.
            chunkData.clear();
            if (nbt == null) {
                LOGGER.warn("AuraData.load received null NBT; leaving chunk data empty.");
                return;
            }
            try {
                NbtKeyMigrator.migrate("AuraData", nbt);
            } catch (Throwable t) {
                LOGGER.warn("AuraData NbtKeyMigrator failed; continuing with raw data.", t);
            }
            // A missing version is read as 0, the version before versioning. Type 99 accepts any
            // numeric NBT tag.
            int savedVersion = nbt.func_150297_b(K_NBT_VERSION, 99) ? nbt.func_74762_e(K_NBT_VERSION) : 0;
            if (savedVersion > NBT_VERSION_CURRENT) {
                LOGGER.warn("AuraData NBT version {} is newer than current {}; reading best-effort.",
                    savedVersion, NBT_VERSION_CURRENT);
            }
            // Without this check, reading a missing or wrongly typed list would not show that
            // anything was absent. Returning here leaves the map empty.
            if (!nbt.func_150297_b(K_AURA_CHUNKS, 9)) return; // not a list
            ListNBT list;
            int skipped = 0;
            try { list = nbt.func_150295_c(K_AURA_CHUNKS, 10); }
            catch (Exception e) { LOGGER.warn("AuraData: malformed 'AuraChunks' list — skipping.", e); return; }
            for (int i = 0; i < list.size(); i++) {
                try {
                    CompoundNBT entry = list.func_150305_b(i);
                    // Long.MIN_VALUE marks a missing position, and such entries are counted as
                    // skipped. A real packed key equal to that value would be dropped too.
                    long key = entry.func_150297_b(K_POS, 99) ? entry.func_74763_f(K_POS) : Long.MIN_VALUE;
                    if (key == Long.MIN_VALUE) { skipped++; continue; }
                    // Missing fields take the same defaults the getters use for untracked chunks.
                    float mana = entry.func_150297_b(K_MANA, 99) ? entry.func_74760_g(K_MANA) : DEFAULT_MANA_BASE;
                    float manaBase = entry.func_150297_b(K_MANA_BASE, 99) ? entry.func_74760_g(K_MANA_BASE) : DEFAULT_MANA_BASE;
                    float flux = entry.func_150297_b(K_FLUX, 99) ? entry.func_74760_g(K_FLUX) : 0;
                    // Replace non-finite values so corrupt NBT cannot poison
                    // later aura calculations.
                    if (Float.isNaN(mana) || Float.isInfinite(mana)) mana = DEFAULT_MANA_BASE;
                    if (Float.isNaN(manaBase) || Float.isInfinite(manaBase)) manaBase = DEFAULT_MANA_BASE;
                    if (Float.isNaN(flux) || Float.isInfinite(flux)) flux = 0f;
                    // Each loaded entry gets its own new array, so no two chunks share a lock
                    // object.
                    chunkData.put(key, new float[] { mana, manaBase, flux });
                } catch (Exception e) {
                    skipped++;
                }
            }
            // Only the count is logged. The individual exceptions are swallowed so the remaining
            // entries still load.
            if (skipped > 0) LOGGER.warn("AuraData: skipped {} malformed chunk entries during load.", skipped);
        }

        // Copy each float[] under its lock so a concurrent setMana/setManaBase/setFlux
        // cannot interleave with this save mid-write. Chunks still at default
        // values are not written.
        @Override
        public CompoundNBT func_189551_b(CompoundNBT nbt) {
            // The current version is always written, even when the saved input was newer.
            nbt.func_74768_a(K_NBT_VERSION, NBT_VERSION_CURRENT);
            ListNBT list = new ListNBT();
            for (Map.Entry<Long, float[]> entry : chunkData.entrySet())
            {
                float[] vals = entry.getValue();
                if (vals == null) continue;
                float[] snap;
                synchronized (vals) {
                    // The values are copied under the lock and the copy is written outside it,
                    // which keeps the lock hold short.
                    snap = Arrays.copyOf(vals, 3);
                }
                // A chunk within 0.01 of base mana, base manaBase and zero flux is not saved. On
                // reload it reads back as those defaults, so the result is the same within that
                // tolerance.
                if (Math.abs(snap[0] - DEFAULT_MANA_BASE) < 0.01f &&
                    Math.abs(snap[1] - DEFAULT_MANA_BASE) < 0.01f &&
                    snap[2] < 0.01f) continue;
                CompoundNBT tag = new CompoundNBT();
                tag.func_74772_a(K_POS, entry.getKey());
                tag.func_74776_a(K_MANA, snap[0]);
                tag.func_74776_a(K_MANA_BASE, snap[1]);
                tag.func_74776_a(K_FLUX, snap[2]);
                list.add(tag);
            }
            // The list is always written, even when empty, so a load sees a list tag and clears
            // the old entries.
            nbt.func_218657_a(K_AURA_CHUNKS, list);
            return nbt;
        }
    }

}
