package dratabex.common.lib.security;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;

import dratabex.common.Dratabex;

/**
 * Runtime dupe detector.
 *
 * <h3>Contract</h3>
 * Every observation of a tracked item goes through
 * {@link #observe(UUID, long, String, String)}:
 * <ul>
 *   <li>The UUID argument is the stack's {@link ItemIdentity} UUID.</li>
 *   <li>The bornTick is its birth tick.</li>
 *   <li>The holder id is "player:&lt;UUID&gt;" / "entity:&lt;UUID&gt;"
 *       / "container:&lt;id&gt;" — an identifier only, never an object
 *       reference.</li>
 *   <li>itemId is the registry name of the item.</li>
 * </ul>
 *
 * <h3>What counts as a dupe?</h3>
 * A UUID already present in the watchdog's map whose holder differs
 * from the reported holder AND whose {@code lastTick} is within the
 * recent-window ticks, unless the recorded holder handed it over (a
 * toss, a pickup). Holder changes after a longer gap are treated
 * as legitimate.
 *
 * <h3>Scope &amp; state</h3>
 * The watchdog is server-scoped with a single global map. State is
 * static; {@link #init(MinecraftServer)} and {@link #shutdown()} reset
 * it. {@link #__resetForTest()} and {@link #__setTestTick(long)} are
 * test-only hooks.
 *
 * <h3>Concurrency</h3>
 * All shared state is ConcurrentHashMap-, deque- or AtomicLong-backed,
 * so observations may come from any thread.
 *
 * <h3>Memory</h3>
 * Once the map exceeds {@link #MAX_ENTRIES}, the oldest entries are
 * evicted down to {@link #EVICT_TO}; a periodic sweep also drops stale
 * entries.
 */
public final class DupeWatchdog {

    /** Map size above which the oldest entries are evicted. */
    public static final int MAX_ENTRIES = 50_000;

    /** Target size after an eviction pass. Keep slightly below
     * {@link #MAX_ENTRIES} so we're not evicting on every insert. */
    public static final int EVICT_TO = 48_000;

    /** Default recent-window threshold in ticks, used when
     * {@code DupeWatchdogConfig} supplies no value. */
    public static final int DEFAULT_RECENT_WINDOW_TICKS = 200;

    /** Tick cadence of the cleanup sweep, used when {@code DupeWatchdogConfig}
     * supplies no scan interval. */
    public static final int TICK_THROTTLE = 6000;

    /** An entry whose lastTick is this many ticks old is stale and
     * removed by the cleanup sweep. */
    public static final int STALE_AFTER_TICKS = 12000;

    /** Bounds how many entries the cleanup sweep visits per pass, so
     * a large map doesn't spike a tick. */
    public static final int SWEEP_FRACTION = 60;   // visit 1/60 per pass (at least 16)

    /**
     * MAP is the source of truth. ORDER only records insertion order for eviction and may still
     * hold UUIDs that MAP no longer has.
     */
    private static final ConcurrentHashMap<UUID, ObsRecord> MAP = new ConcurrentHashMap<>();
    private static final ConcurrentLinkedDeque<UUID> ORDER = new ConcurrentLinkedDeque<>();
    /**
     * SIZE is kept in step with MAP by hand and is changed only when a put or remove actually took
     * effect.
     */
    private static final AtomicLong SIZE = new AtomicLong(0);
    /**
     * This is a CAS gate: 0 means idle and 1 means an eviction loop is running.
     */
    private static final AtomicLong EVICTING = new AtomicLong(0);   // 0 idle, 1 working

    /**
     * The cursor carries the sweep across passes, so each pass continues where the last one
     * stopped.
     */
    private static volatile Iterator<Map.Entry<UUID, ObsRecord>> sweepCursor = null;

    /** Detection result returned by {@link #observe}. */
    public enum DetectionResult { CLEAN, DUPE_IGNORED, DUPE_REMOVED }

    private DupeWatchdog() {}

    private static volatile MinecraftServer server;

    /**
     * The map is cleared on init, so UUIDs from an earlier server session never count as prior
     * holders.
     */
    public static void init(MinecraftServer srv) {
        server = srv;
        MAP.clear();
        ORDER.clear();
        SIZE.set(0);
        sweepCursor = null;
    }

    public static void shutdown() {
        server = null;
        MAP.clear();
        ORDER.clear();
        SIZE.set(0);
        sweepCursor = null;
    }

    /** Runs a cleanup sweep every scan interval (default {@link #TICK_THROTTLE}) server ticks. */
    public static void tick() {
        MinecraftServer srv = server;
        if (srv == null) return;
        // The sweep runs only when the tick count is a multiple of the scan interval. For example,
        // with 6000, ticks 6000 and 12000 trigger a sweep, but tick 6001 does not.
        int tc = srv.func_71259_af();
        if (tc % configScanIntervalTicks() != 0) return;
        runCleanupSweep(tc);
    }

    /**
     * Observe a tracked item.
     *
     * @param stackUid  the stack's {@link ItemIdentity} UUID
     * @param bornTick  from {@code ItemIdentity.readBornTick}
     * @param holder    identifier-only holder string (never an object ref)
     * @param itemId    registry-name string
     *
     * @return the detection result. {@link DetectionResult#CLEAN} for
     *         innocent observations, {@link DetectionResult#DUPE_IGNORED}
     *         for suspected dupes when auto-delete is off, and
     *         {@link DetectionResult#DUPE_REMOVED} for suspected dupes
     *         when auto-delete is on.
     */
    public static DetectionResult observe(UUID stackUid, long bornTick,
                                          String holder, String itemId) {
        return observe(stackUid, bornTick, holder, itemId, null);
    }

    /**
     * Observe a tracked item handed over from a known holder (a toss, a
     * pickup): while the record still names {@code handedOverBy}, the move
     * to {@code holder} is no dupe.
     */
    public static DetectionResult observe(UUID stackUid, long bornTick,
                                          String holder, String itemId, String handedOverBy) {
        // Nothing is recorded without a UUID and a holder, and such calls always come back CLEAN.
        // With the master switch off nothing is recorded either.
        if (stackUid == null || holder == null || !configEnabled()) return DetectionResult.CLEAN;

        long nowTick = currentTick();
        ObsRecord fresh = new ObsRecord(holder, nowTick, itemId, bornTick);
        // putIfAbsent makes the first observer of a UUID win. Concurrent first sightings yield one
        // CLEAN insert, and every later call is compared against it.
        ObsRecord prior = MAP.putIfAbsent(stackUid, fresh);

        if (prior == null) {
            // New UUID. Bookkeeping for eviction.
            ORDER.add(stackUid);
            // Overflow is handled on insert: 50,001 entries triggers trimming to 48,000, so
            // eviction runs about once per 2,000 new UUIDs.
            long newSize = SIZE.incrementAndGet();
            if (newSize > MAX_ENTRIES) {
                maybeEvictOverflow();
            }
            return DetectionResult.CLEAN;
        }

        // Same UUID seen before. Holder still matches, or hands the item
        // over → refresh with no anomaly and no log.
        if (prior.holder.equals(holder) || prior.holder.equals(handedOverBy)) {
            // A repeated sighting with the same holder only refreshes lastTick, which keeps the
            // entry from going stale; a hand-over also moves the record to the new holder.
            prior.holder = holder;
            prior.lastTick = nowTick;
            return DetectionResult.CLEAN;
        }

        // Holder mismatch. Is the last observation recent enough?
        int window = configRecentWindowTicks();
        // This compares against the last sighting, not bornTick. With a window of 200 and a
        // previous sighting at tick 1000, a new holder at tick 1200 is suspect, while one at tick
        // 1201 is a legitimate transfer.
        long dt = nowTick - prior.lastTick;
        if (dt <= window) {
            // Suspected dupe: record the new holder and log the transition.
            String oldHolder = prior.holder;
            long oldTick = prior.lastTick;
            // The record moves to the new holder even when the dupe is only flagged, so a further
            // sighting by that holder is CLEAN.
            prior.holder = holder;
            prior.lastTick = nowTick;
            emitDupeLog(stackUid, itemId, bornTick, oldHolder, oldTick, holder, nowTick);
            if (configBroadcastToOps()) broadcastToOps(stackUid, itemId, oldHolder, holder);
            // Deletion is opt-in. With no config or no shouldAutoDelete, the result is
            // DUPE_IGNORED.
            return configAutoDelete() ? DetectionResult.DUPE_REMOVED : DetectionResult.DUPE_IGNORED;
        }

        // Legit transition over a longer window. Update the record,
        // don't log.
        prior.holder = holder;
        prior.lastTick = nowTick;
        return DetectionResult.CLEAN;
    }

    /**
     * Remove a UUID from the watchdog's tracking map. Safe to call with
     * an unknown UUID.
     */
    public static void forget(UUID stackUid) {
        if (stackUid == null) return;
        // The UUID is dropped from ORDER as well, and SIZE only changes on a real removal.
        ObsRecord removed = MAP.remove(stackUid);
        if (removed != null) {
            SIZE.decrementAndGet();
            ORDER.remove(stackUid);
        }
    }

    /** Current map size. */
    public static int size() { return (int) SIZE.get(); }

    // ==================================================================
    //  Internal records + eviction
    // ==================================================================

    private static final class ObsRecord {
        /**
         * These fields are volatile because observers on other threads update them in place
         * without locking.
         */
        volatile String holder;
        volatile long lastTick;
        final String itemId;
        final long bornTick;

        ObsRecord(String holder, long lastTick, String itemId, long bornTick) {
            this.holder = holder;
            this.lastTick = lastTick;
            this.itemId = itemId;
            this.bornTick = bornTick;
        }
    }

    private static void maybeEvictOverflow() {
        // Single-writer gate. Concurrent observers could hit this path
        // simultaneously; CAS ensures only one runs the eviction loop
        // at a time — the others skip, since the running eviction is
        // trimming the same deque.
        if (!EVICTING.compareAndSet(0, 1)) return;
        try {
            while (SIZE.get() > EVICT_TO) {
                UUID oldest = ORDER.pollFirst();
                // An empty deque ends the loop even if SIZE is still above the target.
                if (oldest == null) return;   // deque drained
                ObsRecord gone = MAP.remove(oldest);
                // UUIDs already removed by forget or the sweep are skipped without changing SIZE.
                if (gone != null) SIZE.decrementAndGet();
            }
        } finally {
            // The gate is released in finally so that an exception cannot block eviction forever.
            EVICTING.set(0);
        }
    }

    private static void runCleanupSweep(int nowTick) {
        Iterator<Map.Entry<UUID, ObsRecord>> it = sweepCursor;
        // A fresh iterator starts when there is no cursor or the previous pass reached the end.
        if (it == null || !it.hasNext()) {
            it = MAP.entrySet().iterator();
        }
        // The budget is at least 16 entries per pass, otherwise SIZE/60. For example, 48,000
        // entries allow 800 visits per pass.
        int budget = Math.max(16, (int) (SIZE.get() / SWEEP_FRACTION));
        // With nowTick 24000, entries last seen before tick 12000 are removed.
        long staleBefore = nowTick - STALE_AFTER_TICKS;
        for (int i = 0; i < budget && it.hasNext(); i++) {
            Map.Entry<UUID, ObsRecord> e = it.next();
            if (e.getValue().lastTick < staleBefore) {
                // Removal goes through the iterator of the concurrent map, which is allowed during
                // iteration. The UUID is dropped from ORDER as well.
                it.remove();
                SIZE.decrementAndGet();
                ORDER.remove(e.getKey());
            }
        }
        sweepCursor = it.hasNext() ? it : null;
    }

    // ==================================================================
    //  Tick source — server tick if we have one, else the test
    //  override if set, else 0.
    // ==================================================================

    private static volatile long testTickOverride = Long.MIN_VALUE;

    private static long currentTick() {
        MinecraftServer srv = server;
        // A live server always wins, so the test override only applies while no server is set.
        if (srv != null) return srv.func_71259_af();
        long override = testTickOverride;
        // Long.MIN_VALUE is the marker for "no override set".
        if (override != Long.MIN_VALUE) return override;
        return 0;
    }

    /** Test hook: tick used when no server is set. Not used by
     * production paths. */
    static void __setTestTick(long tick) { testTickOverride = tick; }

    /** Reset every piece of watchdog state. Test-only. */
    static void __resetForTest() {
        MAP.clear();
        ORDER.clear();
        SIZE.set(0);
        sweepCursor = null;
        server = null;
        testTickOverride = Long.MIN_VALUE;
        EVICTING.set(0);
    }

    // ==================================================================
    //  Config indirection — DupeWatchdogConfig is resolved reflectively;
    //  defaults apply when it or its methods are missing.
    // ==================================================================

    private static volatile Method configWindowMethod;
    private static volatile Method configAutoDeleteMethod;
    private static volatile Method configEnabledMethod;
    private static volatile Method configScanIntervalMethod;
    private static volatile Method configBroadcastMethod;
    /**
     * The state values are 0 for unresolved, 1 for a class that was found (methods may still be
     * null), and 2 for a class that was not found.
     */
    private static volatile int configResolveState = 0;

    private static int configRecentWindowTicks() {
        resolveConfig();
        return configInt(configWindowMethod, DEFAULT_RECENT_WINDOW_TICKS);
    }

    private static int configScanIntervalTicks() {
        resolveConfig();
        return configInt(configScanIntervalMethod, TICK_THROTTLE);
    }

    private static boolean configAutoDelete() {
        resolveConfig();
        return configFlag(configAutoDeleteMethod, false);
    }

    /** The master switch; on with no config or no isEnabled. */
    private static boolean configEnabled() {
        resolveConfig();
        return configFlag(configEnabledMethod, true);
    }

    private static boolean configBroadcastToOps() {
        resolveConfig();
        return configFlag(configBroadcastMethod, false);
    }

    private static int configInt(Method m, int fallback) {
        if (m == null) return fallback;
        try {
            Object out = m.invoke(null);
            if (out instanceof Integer) return (Integer) out;
            // A Long result is narrowed to int, so values beyond the int range wrap.
            if (out instanceof Long) return ((Long) out).intValue();
            return fallback;
        } catch (Throwable t) {
            return fallback;
        }
    }

    private static boolean configFlag(Method m, boolean fallback) {
        if (m == null) return fallback;
        try {
            Object out = m.invoke(null);
            // Only an actual Boolean is used. Anything else, including null, means the fallback.
            return (out instanceof Boolean) ? (Boolean) out : fallback;
        } catch (Throwable t) {
            return fallback;
        }
    }

    /**
     * This is double-checked under the class lock, so the class lookup runs once. The outcome is
     * never retried.
     */
    private static void resolveConfig() {
        if (configResolveState != 0) return;
        synchronized (DupeWatchdog.class) {
            if (configResolveState != 0) return;
            try {
                Class<?> cls = Class.forName("dratabex.common.lib.security.DupeWatchdogConfig");
                configWindowMethod = configMethod(cls, "getRecentWindowTicks");
                configAutoDeleteMethod = configMethod(cls, "shouldAutoDelete");
                configEnabledMethod = configMethod(cls, "isEnabled");
                configScanIntervalMethod = configMethod(cls, "getScanIntervalTicks");
                configBroadcastMethod = configMethod(cls, "shouldBroadcastToOps");
                configResolveState = 1;
            } catch (Throwable t) {
                // A missing class is remembered, and defaults apply for the rest of the run.
                configResolveState = 2;   // sticky no
            }
        }
    }

    /** The config's no-argument method of that name, or null if it has none. */
    private static Method configMethod(Class<?> cls, String name) {
        try {
            return cls.getMethod(name);
        } catch (NoSuchMethodException ignored) {
            return null;
        }
    }

    /** A chat line about a suspected dupe to every op (permission level 2) on the server. */
    private static void broadcastToOps(UUID stackUid, String itemId, String oldHolder, String newHolder) {
        MinecraftServer srv = server;
        if (srv == null) return;
        StringTextComponent line = new StringTextComponent(TextFormatting.RED + "[DupeWatchdog] dupe suspected: "
                + itemId + " uid=" + stackUid + " " + oldHolder + " -> " + newHolder);
        for (ServerPlayerEntity p : srv.func_184103_al().func_181057_v()) {
            if (p.func_211513_k(2)) p.func_145747_a(line, p.func_110124_au());
        }
    }

    // ==================================================================
    //  Dupe-suspected log emission. DupeLogWriter is resolved
    //  reflectively; if it is missing or fails, warn-log to
    //  Dratabex.log instead.
    // ==================================================================

    private static volatile Method logWriterMethod;
    /**
     * The states are 0 for unresolved, 1 for resolved and 2 for a lookup that failed. The result
     * is never retried.
     */
    private static volatile int logWriterResolveState = 0;

    private static void emitDupeLog(UUID stackUid, String itemId, long bornTick,
                                    String oldHolder, long oldTick,
                                    String newHolder, long newTick) {
        resolveLogWriter();
        Method m = logWriterMethod;
        if (m != null) {
            try {
                Map<String, Object> fields = new HashMap<>();
                fields.put("stackUid", stackUid.toString());
                fields.put("itemId", itemId);
                fields.put("bornTick", bornTick);
                fields.put("oldHolder", oldHolder);
                fields.put("oldTick", oldTick);
                fields.put("newHolder", newHolder);
                fields.put("newTick", newTick);
                fields.put("dtTicks", newTick - oldTick);
                // The writer receives an event name and a read-only field map. dtTicks equals
                // newTick minus oldTick, for example 1200 minus 1000 gives 200.
                m.invoke(null, "dupe_suspected", Collections.unmodifiableMap(fields));
                return;
            } catch (Throwable t) {
                // fall through to the Dratabex.log branch
            }
        }
        // This is reached when there is no writer or the writer threw, so every suspicion is
        // logged at least here.
        try {
            Dratabex.log.warn("[DupeWatchdog] dupe suspected uid={} item={} "
                            + "old={}@t{} new={}@t{} dt={}",
                    stackUid, itemId,
                    oldHolder, oldTick,
                    newHolder, newTick,
                    newTick - oldTick);
        } catch (Throwable ignored) {
            // Logging failures are ignored.
        }
    }

    private static void resolveLogWriter() {
        if (logWriterResolveState != 0) return;
        synchronized (DupeWatchdog.class) {
            if (logWriterResolveState != 0) return;
            try {
                Class<?> cls = Class.forName("dratabex.common.lib.security.DupeLogWriter");
                // The writer is expected to expose a static log(String, Map).
                logWriterMethod = cls.getMethod("log", String.class, Map.class);
                logWriterResolveState = 1;
            } catch (Throwable t) {
                logWriterMethod = null;
                logWriterResolveState = 2;
            }
        }
    }
}
