package dratabex.common.lib.perf;

/**
 * Enumerated log channels for {@code [TC-VERB]} verbose logging.
 *
 * <p>Each channel is a single volatile boolean flag checked by
 * {@link VerboseLog}. Every channel is off by default.
 *
 * <p>Channels are toggled at runtime via {@link #setEnabled}; the state
 * is persisted to {@code config/dratabex_verbose.properties} between
 * sessions via {@link VerboseConfig}.
 */
public enum VerboseChannel {

    WORLDGEN,

    TICK,

    EVENT,

    CAPABILITY,

    CRYSTAL,

    NODE,

    RECIPE,

    NETWORK,

    AURA,

    MAZE;

    /**
     * Volatile, so a toggle made on one thread is seen by logging calls on other threads without
     * locking.
     */
    private volatile boolean enabled = false;

    public boolean enabled() {
        return enabled;
    }

    /** Toggle the channel; package-private, used by {@link VerboseLog} and {@link VerboseConfig}. */
    void setEnabled(boolean v) {
        this.enabled = v;
    }

    /** Lookup channel by case-insensitive name; returns {@code null} if unknown. */
    public static VerboseChannel byName(String s) {
        if (s == null) return null;
        for (VerboseChannel c : values()) {
            if (c.name().equalsIgnoreCase(s)) return c;
        }
        return null;
    }
}
