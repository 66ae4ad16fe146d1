package dratabex.common.lib.utils;

/**
 * Lets an idle ticking tile put itself to sleep and be woken again when work arrives. A sleeping
 * tile still gets its tick call from the world, but returns at once on its own flag, so an idle
 * device costs no work until something wakes it.
 */
public final class TileSleeper {

    /**
     * A tile that keeps its own sleeping flag. The tile checks the flag at the top of its tick;
     * sleep and wake only flip it.
     */
    public interface SleepFlagHolder {
        boolean isSleepingFlag();

        void setSleepingFlag(boolean value);
    }

    private TileSleeper() {
    }

    /** Puts the tile to sleep; a tile that already sleeps stays as it is. */
    public static void sleep(SleepFlagHolder tile) {
        // The setter runs only when the flag actually changes; a null tile is ignored.
        if (tile != null && !tile.isSleepingFlag()) {
            tile.setSleepingFlag(true);
        }
    }

    /** Wakes the tile so its next tick does its work; an awake tile stays as it is. */
    public static void wake(SleepFlagHolder tile) {
        // As in sleep, the setter is called only on a change from sleeping to awake.
        if (tile != null && tile.isSleepingFlag()) {
            tile.setSleepingFlag(false);
        }
    }
}
