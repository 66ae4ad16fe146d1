package dratabex.common.lib.world.dim;

import dratabex.common.lib.utils.Utils;

/**
 * A single cell in the maze, with a compact packed representation.
 */
public class Cell {
	/**
	 * Each wall flag maps to one packed bit: north 0, south 1, east 2, west 3, above 4, below 5.
	 */
	public boolean north;
    public boolean south;
    public boolean east;
    public boolean west;
    public boolean above;
    public boolean below = false;
    
    public byte feature = 0;
    /**
     * Neither pack nor unpack uses this array; it is kept apart from the packed flags.
     */
    public boolean[] walls = { true, true, true, true };
    
    public boolean visited = false;
    public int type = 0;
    
    /**
     * Creates a new maze cell
     */
    public Cell() {
    }
    
    /**
     * Creates a new maze cell of a specific type
     */
    public Cell(int type) {
        this.type = type;
    }
    
    /**
     * Create from compact representation
     */
    public Cell(short data) {
        unpack(data);
    }
    
    /**
     * Unpack wall bits (0-5) and feature (high byte) from compact representation
     */
    private void unpack(short data) {
        north = Utils.getBit(data, 0);
        south = Utils.getBit(data, 1);
        east  = Utils.getBit(data, 2);
        west  = Utils.getBit(data, 3);
        above = Utils.getBit(data, 4);
        below = Utils.getBit(data, 5);
        // The high byte holds the feature, so with bits 0 and 2 set and feature 3, the short is
        // 0x0305.
        feature = (byte)(data >> 8);
    }
    
    /**
     * Pack wall bits (0-5) and feature (high byte) into compact representation
     */
    public short pack() {
        int out = 0;
        if (north) out = Utils.setBit(out, 0);
        if (south) out = Utils.setBit(out, 1);
        if (east) out = Utils.setBit(out, 2);
        if (west) out = Utils.setBit(out, 3);
        if (above) out = Utils.setBit(out, 4);
        if (below) out = Utils.setBit(out, 5);
        // Masking with 0xFF stops a negative feature from sign-extending into the high bits before
        // the cast to short.
        out |= (feature & 0xFF) << 8;
        return (short) out;
    }
}
