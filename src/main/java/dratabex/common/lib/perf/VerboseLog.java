package dratabex.common.lib.perf;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Channel-gated diagnostic logging funnel.
 *
 * <p>When a channel is off, a call costs a single volatile-boolean check
 * and the message is not formatted.
 *
 * <p>Default state: every channel off.
 *
 * <p>Three layered affordances:
 * <ul>
 *   <li>{@link #info} / {@link #warn} — gated by channel.</li>
 *   <li>{@link #warnSlow} — ALWAYS emits a warn line when the elapsed
 *       time passed in crosses the threshold, regardless of channel
 *       state.</li>
 *   <li>{@link #aggregate} — per-channel × per-key window aggregator;
 *       flushed periodically by {@link VerboseAggregator}.</li>
 * </ul>
 */
public final class VerboseLog {

    private static final Logger LOG = LogManager.getLogger("DRATABEX");

    private VerboseLog() { }

    /**
     * Emit {@code fmt} with a {@code [TC-VERB]} prefix at INFO level,
     * but only if the channel is on.
     */
    public static void info(VerboseChannel ch, String fmt, Object... args) {
        // The check comes first, so a disabled channel never builds the prefixed argument array.
        if (!ch.enabled()) return;
        LOG.info(prependedFormat(fmt), prependedArgs(ch, args));
    }

    /**
     * Emit {@code fmt} with a {@code [TC-VERB]} prefix at WARN level,
     * but only if the channel is on.
     */
    public static void warn(VerboseChannel ch, String fmt, Object... args) {
        if (!ch.enabled()) return;
        LOG.warn(prependedFormat(fmt), prependedArgs(ch, args));
    }

    /**
     * UNCONDITIONAL spike warn — emits regardless of channel state when
     * {@code elapsedNs} reaches {@code thresholdNs}.
     *
     * <p>Callers compute the elapsed time themselves; this method gates
     * on the threshold so the formatting cost is bounded to actual spikes.
     */
    public static void warnSlow(VerboseChannel ch, String label, long thresholdNs, long elapsedNs) {
        // Reaching the threshold exactly still logs. This method runs even when the channel is
        // off; ch only labels the line.
        if (elapsedNs < thresholdNs) return;
        LOG.warn("[TC-VERB][{}] SLOW {} took {}ms (threshold {}ms)",
                ch.name(), label,
                String.format("%.3f", (double) elapsedNs / 1_000_000.0),
                String.format("%.3f", (double) thresholdNs / 1_000_000.0));
    }

    /** Aggregator entry, gated by channel — see {@link VerboseAggregator}. */
    public static void aggregate(VerboseChannel ch, String key, long elapsedNs) {
        // Nothing is recorded while the channel is off, so TickBudget labels add nothing until
        // TICK is enabled.
        if (!ch.enabled()) return;
        VerboseAggregator.record(ch, key, elapsedNs);
    }

    /**
     * Toggle a channel's runtime state. When the state actually changes,
     * logs a one-line summary at INFO and persists all channels via
     * {@link VerboseConfig}.
     *
     * @return {@code true} if the channel was ON before this call.
     */
    public static boolean setEnabled(VerboseChannel ch, boolean on) {
        boolean prev = ch.enabled();
        ch.setEnabled(on);
        // Writing the same value again causes no log line and no file write.
        if (prev != on) {
            LOG.info("[TC-VERB] channel {} -> {}", ch.name(), on ? "ON" : "OFF");
            VerboseConfig.save();
        }
        return prev;
    }

    private static String prependedFormat(String fmt) {
        // The added "{}" placeholder takes the channel name, which prependedArgs puts in slot 0.
        return "[TC-VERB][{}] " + fmt;
    }

    private static Object[] prependedArgs(VerboseChannel ch, Object[] args) {
        // The original args are shifted by one; for example, (a, b) becomes (TICK, a, b). A
        // throwable passed last stays last, so log4j still treats it as the exception.
        Object[] out = new Object[args.length + 1];
        out[0] = ch.name();
        System.arraycopy(args, 0, out, 1, args.length);
        return out;
    }
}
