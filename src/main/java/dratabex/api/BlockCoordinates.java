package dratabex.api;

/**
 * A block position as plain x, y, z; equal when the three coordinates are.
 */
public class BlockCoordinates {

    public int x;
    public int y;
    public int z;

    public BlockCoordinates(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlockCoordinates)) return false;
        BlockCoordinates other = (BlockCoordinates) o;
        return x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        // Equal coordinates give equal hashes, as equals needs; e.g. (1, 2, 3) gives (2 + 3 * 31)
        // * 31 + 1 = 2946.
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return x + "," + y + "," + z;
    }
}
