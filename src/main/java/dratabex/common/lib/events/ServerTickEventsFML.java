/*
 * Runs the aura tick for each server world at the end of that world's tick and times it, sending
 * each timing to VerboseLog and adding it to running totals. Each tick is checked against a 50 ms
 * limit using a streak count kept per world, which drives a single warning, an error on the fifth
 * slow tick in a row, and a recovery message. About every 30 seconds of wall-clock time the totals
 * are logged and reset; they are pooled across all worlds.
 */
package dratabex.common.lib.events;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dratabex.common.lib.perf.VerboseChannel;
import dratabex.common.lib.perf.VerboseLog;
import dratabex.common.lib.world.AuraManager;

/**
 * Server tick profiler — measures AuraManager cost.
 */
public class ServerTickEventsFML {
    private static final Logger LOGGER = LogManager.getLogger("DRATABEX");
    /**
     * Zero means no summary window has started yet.
     */
    private long lastProfileLogTime = 0;

    private long totalAuraNanos = 0;
    private int tickCount = 0;
    private long worstTickNanos = 0;
    private String worstTickSource = "";

    // Consecutive slow tick tracking, per world — for freeze detection
    private final Map<ServerWorld, Integer> slowTickStreaks = new WeakHashMap<>();

    @SubscribeEvent
    public void serverWorldTick(TickEvent.WorldTickEvent e) {
        // Only the server-side END phase of a ServerWorld tick gets here, so the aura tick runs
        // once per world tick.
        if (e.side != LogicalSide.SERVER) return;
        if (e.phase != TickEvent.Phase.END) return;
        if (!(e.world instanceof ServerWorld)) return;

        ServerWorld world = (ServerWorld) e.world;
        // A world with no entry starts at zero, and the weak keys let unloaded worlds drop out of
        // the map.
        int consecutiveSlowTicks = slowTickStreaks.getOrDefault(world, 0);

        long tickStart = System.nanoTime();

        long auraStart = System.nanoTime();
        AuraManager.tickWorld(world);
        long auraTime = System.nanoTime() - auraStart;
        totalAuraNanos += auraTime;
        VerboseLog.aggregate(VerboseChannel.AURA, "AuraManager.tickWorld", auraTime);

        long totalTickTime = System.nanoTime() - tickStart;
        VerboseLog.aggregate(VerboseChannel.TICK, "WorldTick.total", totalTickTime);
        tickCount++;

        if (totalTickTime > worstTickNanos) {
            worstTickNanos = totalTickTime;
            // For example, 62,000,000 ns is stored as "aura=62.0ms".
            worstTickSource = String.format("aura=%.1fms", auraTime / 1e6);
        }

        // Slow tick logging — only log FIRST slow tick in a streak
        if (totalTickTime > 50_000_000L) {
            // Only the first slow tick of a streak produces a warning.
            if (consecutiveSlowTicks == 0) {
                LOGGER.warn("[TC-PERF] Slow tick: {}ms total (aura={}ms) auraChunks={}",
                    String.format("%.1f", totalTickTime / 1e6),
                    String.format("%.1f", auraTime / 1e6),
                    AuraManager.getTrackedChunkCount(world));
            }
            consecutiveSlowTicks++;

            // Critical alert after 5 consecutive slow ticks (~0.25s of freeze)
            if (consecutiveSlowTicks == 5) {
                LOGGER.error("[TC-PERF] WARNING: 5 consecutive ticks over 50ms \u2014 possible freeze. Last: {}ms",
                    String.format("%.1f", totalTickTime / 1e6));
            }
        } else {
            // Recovery is logged only for streaks that reached the error level.
            if (consecutiveSlowTicks >= 5) {
                LOGGER.info("[TC-PERF] Recovered from {} consecutive slow ticks.", consecutiveSlowTicks);
            }
            consecutiveSlowTicks = 0;
        }
        slowTickStreaks.put(world, consecutiveSlowTicks);

        long now = System.currentTimeMillis();
        if (now - lastProfileLogTime > 30000) {
            // On the first call, lastProfileLogTime is 0, so the window opens without printing a
            // summary.
            if (lastProfileLogTime != 0 && tickCount > 0) {
                // The auraChunks value comes from the world whose tick closed the window.
                LOGGER.info("[TC-PERF] 30s summary: {} ticks, avgAura={}ms, worst={}ms ({}), auraChunks={}",
                    tickCount,
                    String.format("%.3f", totalAuraNanos / (double) tickCount / 1e6),
                    String.format("%.1f", worstTickNanos / 1e6),
                    worstTickSource,
                    AuraManager.getTrackedChunkCount(world));
            }
            lastProfileLogTime = now;
            totalAuraNanos = 0;
            tickCount = 0;
            worstTickNanos = 0;
            worstTickSource = "";
        }
    }
}
