package dratabex.common.lib.world.dim;

/**
 * Position of one maze cell in the Abyssal Realm. A cell covers one chunk, so x and z are chunk
 * coordinates; the value is used as a map key.
 */
public class CellLoc {
    public final int x;
    public final int z;

    public CellLoc(int x, int z) {
        this.x = x;
        this.z = z;
    }

    /** The cell one step away in the given horizontal offset. */
    public CellLoc offset(int dx, int dz) {
        return new CellLoc(x + dx, z + dz);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CellLoc)) return false;
        CellLoc other = (CellLoc) o;
        return x == other.x && z == other.z;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals because cells key maps. Example: (1, 2) hashes to 33, and so
        // does (0, 33); a shared hash only costs a collision.
        return 31 * x + z;
    }

    @Override
    public String toString() {
        return "CellLoc[" + x + ", " + z + "]";
    }
}
