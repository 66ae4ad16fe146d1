package dratabex.common.lib.security;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * User-editable config for the anti-dupe watchdog. Reads
 * {@code config/dratabex-dupe-watchdog.properties} and writes a default
 * file (with explanatory comments) if none exists.
 *
 * <p>Defaults are baked into this class so the watchdog still functions if the
 * file can't be read — the file is purely a way for operators to override
 * without recompiling.</p>
 *
 * <p>Values are loaded lazily on first access; {@link #reload()} re-reads the
 * file to pick up edits without a restart.</p>
 */
public final class DupeWatchdogConfig {

    private static final Logger LOG = LogManager.getLogger("Dratabex/DupeWatchdogConfig");

    /** Relative filename under {@code config/}. */
    static final String FILENAME = "dratabex-dupe-watchdog.properties";

    /** Key names — exposed as package-private so the default-writer + parser stay in sync. */
    static final String K_ENABLED             = "enabled";
    static final String K_RECENT_WINDOW_TICKS = "recent_window_ticks";
    static final String K_SCAN_INTERVAL_TICKS = "scan_interval_ticks";
    static final String K_AUTO_DELETE         = "auto_delete";
    static final String K_BROADCAST_TO_OPS    = "broadcast_to_ops";
    static final String K_FSYNC               = "fsync";

    /** Defaults — keep in sync with the header comments written to the file. */
    static final boolean D_ENABLED              = true;
    static final int     D_RECENT_WINDOW_TICKS  = 200;    // 10 seconds
    static final int     D_SCAN_INTERVAL_TICKS  = 6000;   // 5 minutes
    static final boolean D_AUTO_DELETE          = true;
    static final boolean D_BROADCAST_TO_OPS     = true;
    static final boolean D_FSYNC                = false;

    /** Header comment block written when the file is generated. */
    private static final String HEADER =
        " Dratabex anti-dupe watchdog — generated defaults.\n" +
        " Edit values, then run `/dratabex_dupelog reload` or restart.\n\n" +
        " enabled              — master switch; false disables detection + logging\n" +
        " recent_window_ticks  — how far back (ticks) DupeWatchdog correlates identity events\n" +
        " scan_interval_ticks  — housekeeping scan cadence for the watchdog\n" +
        " auto_delete          — true: watchdog deletes detected duplicate stacks\n" +
        " broadcast_to_ops     — true: watchdog posts chat alerts to ops\n" +
        " fsync                — true: fsync the log file after every batch (forensic mode)\n";

    /**
     * Null means not loaded yet; the first getter loads under a lock, and reload() replaces the
     * whole snapshot at once, so a reader never sees a mix of old and new values.
     */
    private static final AtomicReference<Snapshot> SNAPSHOT = new AtomicReference<>(null);

    /** When set, used instead of the default config file location. Package-private on purpose. */
    static volatile Path configPathOverride = null;

    private DupeWatchdogConfig() {}

    public static boolean isEnabled()             { return snapshot().enabled; }
    public static int     getRecentWindowTicks()  { return snapshot().recentWindowTicks; }
    public static int     getScanIntervalTicks()  { return snapshot().scanIntervalTicks; }
    public static boolean shouldAutoDelete()      { return snapshot().autoDelete; }
    public static boolean shouldBroadcastToOps()  { return snapshot().broadcastToOps; }
    public static boolean shouldFsync()           { return snapshot().fsync; }

    /** Re-read the config file. Safe to call from the {@code /dratabex_dupelog reload} handler. */
    public static void reload() {
        SNAPSHOT.set(load());
    }

    /**
     * Double-checked lazy load: the second get inside the lock stops two threads that both saw
     * null from each reading the file. reload() skips the lock, so a concurrent first access may
     * be overwritten by the newer load.
     */
    private static Snapshot snapshot() {
        Snapshot s = SNAPSHOT.get();
        if (s == null) {
            synchronized (SNAPSHOT) {
                s = SNAPSHOT.get();
                if (s == null) {
                    s = load();
                    SNAPSHOT.set(s);
                }
            }
        }
        return s;
    }

    /**
     * The override takes precedence over the FML config dir. If FML lookup throws for any reason,
     * the path becomes relative to the working directory.
     */
    private static Path resolveConfigPath() {
        Path override = configPathOverride;
        if (override != null) return override;
        try {
            return FMLPaths.CONFIGDIR.get().resolve(FILENAME);
        } catch (Throwable t) {
            // FML paths unavailable: fall back to a relative config directory.
            return Paths.get("config", FILENAME);
        }
    }

    /**
     * Never throws for a missing or unreadable file. A missing file gets a default file written,
     * but this call still returns the built-in defaults because props stays empty.
     */
    private static Snapshot load() {
        Path path = resolveConfigPath();

        Properties props = new Properties();
        // A read failure leaves props partly or wholly empty; every missing key then falls back to
        // its default below.
        if (Files.isRegularFile(path)) {
            try (InputStream in = Files.newInputStream(path)) {
                props.load(in);
            } catch (IOException e) {
                LOG.warn("Failed to read {} — falling back to defaults", path, e);
            }
        } else {
            writeDefaults(path);
        }

        // Ranges in ticks at 20 per second: recent window 1 to 72,000 (one hour), scan interval 20
        // (one second) to 720,000 (ten hours). Out-of-range values fall back to the default, not
        // to the nearest bound.
        return new Snapshot(
            parseBool(props, K_ENABLED, D_ENABLED),
            parseInt(props, K_RECENT_WINDOW_TICKS, D_RECENT_WINDOW_TICKS, 1, 72_000),
            parseInt(props, K_SCAN_INTERVAL_TICKS, D_SCAN_INTERVAL_TICKS, 20, 720_000),
            parseBool(props, K_AUTO_DELETE, D_AUTO_DELETE),
            parseBool(props, K_BROADCAST_TO_OPS, D_BROADCAST_TO_OPS),
            parseBool(props, K_FSYNC, D_FSYNC)
        );
    }

    private static void writeDefaults(Path path) {
        try {
            if (path.getParent() != null) {
                Files.createDirectories(path.getParent());
            }
            Properties defaults = new Properties();
            defaults.setProperty(K_ENABLED,             String.valueOf(D_ENABLED));
            defaults.setProperty(K_RECENT_WINDOW_TICKS, String.valueOf(D_RECENT_WINDOW_TICKS));
            defaults.setProperty(K_SCAN_INTERVAL_TICKS, String.valueOf(D_SCAN_INTERVAL_TICKS));
            defaults.setProperty(K_AUTO_DELETE,         String.valueOf(D_AUTO_DELETE));
            defaults.setProperty(K_BROADCAST_TO_OPS,    String.valueOf(D_BROADCAST_TO_OPS));
            defaults.setProperty(K_FSYNC,               String.valueOf(D_FSYNC));
            try (OutputStream out = Files.newOutputStream(path)) {
                defaults.store(out, HEADER);
            }
            LOG.info("Wrote default dupe-watchdog config to {}", path);
        } catch (IOException e) {
            // Non-fatal: we keep running on the built-in defaults. The next
            // reload attempt will try again.
            LOG.warn("Failed to write default config file {}", path, e);
        }
    }

    /**
     * Case-insensitive and whitespace-tolerant; accepts true/1/yes/on and false/0/no/off. Anything
     * else, including an empty value, logs a warning and uses the default.
     */
    private static boolean parseBool(Properties p, String key, boolean defaultValue) {
        String raw = p.getProperty(key);
        if (raw == null) return defaultValue;
        String s = raw.trim().toLowerCase(Locale.ROOT);
        if (s.equals("true") || s.equals("1") || s.equals("yes") || s.equals("on")) return true;
        if (s.equals("false") || s.equals("0") || s.equals("no") || s.equals("off")) return false;
        LOG.warn("Malformed boolean for {}='{}' — using default {}", key, raw, defaultValue);
        return defaultValue;
    }

    /**
     * Whitespace is trimmed; values outside int range or non-numeric text throw
     * NumberFormatException and get the default. Bounds are inclusive.
     */
    private static int parseInt(Properties p, String key, int defaultValue, int min, int max) {
        String raw = p.getProperty(key);
        if (raw == null) return defaultValue;
        try {
            int v = Integer.parseInt(raw.trim());
            if (v < min || v > max) {
                LOG.warn("Value for {}={} out of range [{}, {}] — using default {}",
                    key, v, min, max, defaultValue);
                return defaultValue;
            }
            return v;
        } catch (NumberFormatException e) {
            LOG.warn("Malformed integer for {}='{}' — using default {}", key, raw, defaultValue);
            return defaultValue;
        }
    }

    /**
     * Immutable holder so all six values are swapped together by one reference write.
     */
    private static final class Snapshot {
        final boolean enabled;
        final int recentWindowTicks;
        final int scanIntervalTicks;
        final boolean autoDelete;
        final boolean broadcastToOps;
        final boolean fsync;

        Snapshot(boolean enabled, int recentWindowTicks, int scanIntervalTicks,
                 boolean autoDelete, boolean broadcastToOps, boolean fsync) {
            this.enabled = enabled;
            this.recentWindowTicks = recentWindowTicks;
            this.scanIntervalTicks = scanIntervalTicks;
            this.autoDelete = autoDelete;
            this.broadcastToOps = broadcastToOps;
            this.fsync = fsync;
        }
    }
}
