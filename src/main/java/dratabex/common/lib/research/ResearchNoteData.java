package dratabex.common.lib.research;

import java.util.HashMap;

import dratabex.common.lib.utils.HexUtils;

/**
 * The puzzle of one research note, decoded from the note stack by {@link ResearchManager#getData}
 * and written back with {@link ResearchManager#updateData}. Both maps are keyed by the hex's
 * string form ("q:r"); a hex missing from {@link #hexes} is a hole in the grid.
 */
public class ResearchNoteData {

    /** Research key the note is for; empty on a blank note. */
    public String key = "";

    /** Copies made of the finished note; each copy costs one more of every aspect. */
    public int copies = 0;

    /** Hexes of the grid. */
    public HashMap<String, HexUtils.Hex> hexes = new HashMap<>();

    /** What each hex holds: type 0 empty, 1 a fixed aspect of the research, 2 a placed aspect. */
    public HashMap<String, ResearchManager.HexEntry> hexEntries = new HashMap<>();

    /** Set once every fixed aspect is linked by a chain of related aspects. */
    public boolean complete = false;

    /**
     * Returns the stored flag only; nothing here checks the grid, so the answer is whatever the
     * last code to set complete left there.
     */
    public boolean isComplete() {
        return complete;
    }
}
