package dratabex.common.lib.perf;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Per-server-tick CPU budget accountant for autonomous work.
 *
 * <p>Autonomous work checks {@link #shouldRun(Priority)} before its work
 * and calls {@link #beginWork()} / {@link #endWork()} around it; the
 * accountant tracks cumulative elapsed time per server tick and exposes
 * a soft budget that throttles LOW priority work when exhausted.
 *
 * <p>The budget is advisory: running code is never interrupted, every
 * consumer is expected to check the budget at its own work boundary.
 *
 * <pre>{@code
 * if (!TickBudget.shouldRun(TickBudget.Priority.LOW)) return;  // skip this tick
 * TickBudget.beginWork();
 * try {
 *     // ... do the work ...
 * } finally {
 *     TickBudget.endWork();
 * }
 * }</pre>
 *
 * <p>Counters are reset at {@link TickEvent.Phase#START} of each server
 * tick so a single overrun tick doesn't leak forward.
 */
public final class TickBudget {

    /**
     * All state is plain static fields with no locking, so only the server thread may call these
     * methods.
     */
    private static final Logger LOGGER = LogManager.getLogger("DRATABEX");

    /** Shared per-tick budget: 5 ms. */
    public static final long BUDGET_NS = 5_000_000L;

    /** Summary aggregation interval (ticks). */
    private static final int SUMMARY_INTERVAL_TICKS = 20;

    /** Work priority — LOW work is skipped when over budget; HIGH always runs. */
    public enum Priority { LOW, HIGH }

    /** Per-server-tick cumulative elapsed nanoseconds. Reset at {@link TickEvent.Phase#START}. */
    private static long elapsedThisTick = 0L;

    /** Last completed tick's elapsed total — for the summary sidecar. */
    private static long lastTickNanos = 0L;

    /** Start timestamp of the outermost in-flight {@link #beginWork} and the current nesting depth. */
    private static long entryNanos = 0L;
    /**
     * Nesting depth. Only the 0-to-1 and 1-to-0 transitions start or stop the clock, so nested
     * work is not counted twice.
     */
    private static int entryDepth = 0;
    /** Class label of the OUTERMOST entry currently in flight, or null when idle. */
    private static String entryClassName = null;

    /** True once this tick's accumulated work has reached the budget. */
    private static boolean exhausted = false;

    private static int aggregatorTickCount = 0;
    private static long aggregatorTotalNanos = 0L;
    private static long aggregatorWorstNanos = 0L;
    /**
     * Window totals for the summary log, cleared every SUMMARY_INTERVAL_TICKS ticks.
     */
    private static int aggregatorBudgetExhaustedTicks = 0;

    private TickBudget() { }

    /** Returns true if the given priority is allowed to do work right now. */
    public static boolean shouldRun(Priority priority) {
        // HIGH work ignores the budget, so it can push elapsedThisTick well past BUDGET_NS.
        if (priority == Priority.HIGH) return true;
        return !exhausted;
    }

    /** Returns true if budget has been exhausted this tick. */
    public static boolean exhausted() {
        return exhausted;
    }

    /**
     * Mark the beginning of a unit of autonomous work; pair with
     * {@link #endWork()}. Calls nest — the accountant only counts the
     * outermost interval. The class-name label is left null; callers
     * wanting a per-class summary breakdown use the labeled overload
     * {@link #beginWork(String)}.
     */
    public static void beginWork() {
        if (entryDepth == 0) {
            entryNanos = System.nanoTime();
        }
        entryDepth += 1;
    }

    /**
     * Labeled overload — sets the class-name contribution for
     * the OUTERMOST entry so {@link #endWork} can hand it to
     * {@link VerboseLog#aggregate(VerboseChannel, String, long)} for a
     * per-class summary. When nested, the first (outermost) entry's
     * label wins; inner labels are ignored.
     */
    public static void beginWork(String className) {
        if (entryDepth == 0) {
            entryNanos = System.nanoTime();
            entryClassName = className;
        }
        entryDepth += 1;
    }

    /**
     * Mark the end of a unit of autonomous work. Charges the elapsed
     * nanoseconds to the per-tick budget; flips the exhausted flag if
     * the budget is now empty.
     */
    public static void endWork() {
        entryDepth -= 1;
        if (entryDepth == 0) {
            long delta = System.nanoTime() - entryNanos;
            elapsedThisTick += delta;
            // The flag is set only after a unit of work finishes, so a single unit may run over
            // the budget before LOW work is stopped.
            if (!exhausted && elapsedThisTick >= BUDGET_NS) {
                exhausted = true;
            }
            // Flush the labeled contribution (if any) to the per-class aggregator.
            String name = entryClassName;
            // Unlabeled work adds to the budget but not to the per-class aggregator. The
            // aggregator entry is still dropped while the TICK channel is off.
            if (name != null) {
                entryClassName = null;
                VerboseLog.aggregate(VerboseChannel.TICK, name, delta);
            }
        } else if (entryDepth < 0) {
            // Defensive — unbalanced call. Reset rather than corrupt state.
            entryDepth = 0;
            // An extra endWork resets to an idle state and charges no time.
            entryClassName = null;
        }
    }

    /** Last completed server tick's elapsed total (nanoseconds). 0 before the first tick. */
    public static long lastTickElapsedNs() {
        return lastTickNanos;
    }

    /**
     * Reset all accountant state. The per-tick counters are otherwise
     * reset by the {@link TickEvent.Phase#START} hook.
     */
    public static void reset() {
        elapsedThisTick = 0L;
        lastTickNanos = 0L;
        entryNanos = 0L;
        entryDepth = 0;
        entryClassName = null;
        exhausted = false;
        aggregatorTickCount = 0;
        aggregatorTotalNanos = 0L;
        aggregatorWorstNanos = 0L;
        aggregatorBudgetExhaustedTicks = 0;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // START is where the previous tick's total is finished, so the totals are rolled over here
        // and not at END.
        if (event.phase != TickEvent.Phase.START) return;

        // Capture the just-finished tick's aggregate, then reset for the next.
        lastTickNanos = elapsedThisTick;

        aggregatorTickCount += 1;
        aggregatorTotalNanos += lastTickNanos;
        if (lastTickNanos > aggregatorWorstNanos) aggregatorWorstNanos = lastTickNanos;
        // Counts ticks in which the budget was used up at least once, not how far over it they
        // ran.
        if (exhausted) aggregatorBudgetExhaustedTicks += 1;

        if (aggregatorTickCount >= SUMMARY_INTERVAL_TICKS) {
            // Report when the worst tick reached half the budget or any tick exhausted it.
            if (aggregatorWorstNanos >= 2_500_000L || aggregatorBudgetExhaustedTicks > 0) {
                long avg = aggregatorTotalNanos / aggregatorTickCount;
                LOGGER.info("[TC-PERF-BUDGET] {} ticks: avg={}ms worst={}ms "
                                + "exhausted={}/{} budget={}ms",
                        aggregatorTickCount,
                        String.format("%.3f", (double) avg / 1_000_000.0),
                        String.format("%.3f", (double) aggregatorWorstNanos / 1_000_000.0),
                        aggregatorBudgetExhaustedTicks, aggregatorTickCount,
                        String.format("%.1f", (double) BUDGET_NS / 1_000_000.0));
            }
            aggregatorTickCount = 0;
            aggregatorTotalNanos = 0L;
            aggregatorWorstNanos = 0L;
            aggregatorBudgetExhaustedTicks = 0;
        }

        // Per-tick reset for the next server tick.
        elapsedThisTick = 0L;
        exhausted = false;
        // This forces depth to 0 even if work is in flight across ticks. A later endWork then goes
        // negative and is absorbed by the guard in endWork.
        entryDepth = 0;
        // Defense against an unbalanced beginWork that never hit endWork —
        // clear the dangling class label so the next tick doesn't aggregate
        // a leaked stale name.
        entryClassName = null;
    }
}
