package dratabex.common.lib.perf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Per-channel × per-key aggregator. Windows over
 * {@link #SUMMARY_TICKS} and logs a one-line summary per key when the
 * window closes.
 *
 * <p>Aggregation keys are {@code channel|key}, where the key is the
 * label passed to {@link VerboseLog#aggregate}.
 */
public final class VerboseAggregator {

    /**
     * Records come from any thread through the map and per-bucket locks. sweepCounter is changed
     * only by the tick handler.
     */
    private static final Logger LOG = LogManager.getLogger("DRATABEX");

    /** Flush interval in server ticks (30 seconds @ 20 TPS). */
    private static final int SUMMARY_TICKS = 600;

    /** Bucket per (channel|key) pair. */
    private static final class Bucket {
        long count;
        long total;
        long worst;
    }

    /**
     * Concurrent map plus per-bucket synchronized counters, so records
     * from several threads don't race.
     */
    private static final Map<String, Bucket> BUCKETS = new ConcurrentHashMap<>();
    private static int sweepCounter = 0;

    private VerboseAggregator() { }

    /** Called from {@link VerboseLog#aggregate}. */
    static void record(VerboseChannel ch, String key, long elapsedNs) {
        String composite = ch.name() + '|' + key;
        Bucket b = BUCKETS.computeIfAbsent(composite, k -> new Bucket());
        synchronized (b) {
            b.count += 1L;
            b.total += elapsedNs;
            if (elapsedNs > b.worst) b.worst = elapsedNs;
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Counts END phases only, so one sweep happens every 600 server ticks, whatever the
        // wall-clock time.
        if (event.phase != TickEvent.Phase.END) return;
        sweepCounter += 1;
        if (sweepCounter < SUMMARY_TICKS) return;
        sweepCounter = 0;

        // Buckets are zeroed but never removed, so each key seen once stays in the map until reset
        // is called.
        if (BUCKETS.isEmpty()) return;
        // Drain each bucket under its lock and log the non-empty ones.
        for (Map.Entry<String, Bucket> en : BUCKETS.entrySet()) {
            Bucket b = en.getValue();
            long cnt, tot, wst;
            // Snapshot and zero under the same lock, so a record that runs at the same time lands
            // either in this window or the next, never lost.
            synchronized (b) {
                cnt = b.count;
                tot = b.total;
                wst = b.worst;
                b.count = 0L;
                b.total = 0L;
                b.worst = 0L;
            }
            // Keys with no records this window are skipped, which avoids dividing by a zero count.
            if (cnt == 0L) continue;
            // For example, n=4 and total=2,000,000 ns log total=2.0ms and avg=500.0us.
            LOG.info("[TC-VERB-AGG] {} n={} total={}ms avg={}us worst={}us",
                    en.getKey(), cnt,
                    String.format("%.1f", (double) tot / 1_000_000.0),
                    String.format("%.1f", ((double) tot / cnt) / 1000.0),
                    String.format("%.1f", (double) wst / 1000.0));
        }
    }

    /** Drop accumulated state. */
    public static void reset() {
        BUCKETS.clear();
        sweepCounter = 0;
    }
}
