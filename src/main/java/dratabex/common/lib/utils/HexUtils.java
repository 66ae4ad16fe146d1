package dratabex.common.lib.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Random;

/**
 * Hex-grid maths for the research-note puzzle, in axial coordinates (q, r). The grid is a disc of
 * hexes around the origin; each hex has six neighbours.
 */
public class HexUtils {

    /**
     * Axial offsets of the six neighbours, going round the hex. Direction 4 points to (-1, +1),
     * where the walk round a ring starts.
     */
    private static final int[][] NEIGHBOURS = { { 1, 0 }, { 1, -1 }, { 0, -1 }, { -1, 0 }, { -1, 1 }, { 0, 1 } };

    /**
     * One hex of the grid. Its string form "q:r" is the key of the hex in the note's maps.
     */
    public static class Hex {
        public final int q;
        public final int r;

        public Hex(int q, int r) {
            this.q = q;
            this.r = r;
        }

        /** The neighbour in direction 0..5; other values wrap round. */
        public Hex getNeighbour(int direction) {
            int[] d = NEIGHBOURS[Math.floorMod(direction, 6)];
            return new Hex(q + d[0], r + d[1]);
        }

        /** Steps from the origin: 0 for the centre, 1 for the first ring and so on. */
        public int getDistanceFromOrigin() {
            // Example: (2, -1) gives (2 + 1 + 1) / 2 = 2.
            return (Math.abs(q) + Math.abs(r) + Math.abs(q + r)) / 2;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Hex)) return false;
            Hex h = (Hex) o;
            return q == h.q && r == h.r;
        }

        @Override
        public int hashCode() {
            return 31 * q + r;
        }

        @Override
        public String toString() {
            return q + ":" + r;
        }
    }

    /**
     * Every hex within {@code radius} steps of the origin, keyed by its string form. A radius of 0
     * gives the centre alone, 1 gives 7 hexes, 2 gives 19.
     */
    public static LinkedHashMap<String, Hex> generateHexes(int radius) {
        LinkedHashMap<String, Hex> out = new LinkedHashMap<>();
        for (int q = -radius; q <= radius; q++) {
            // These bounds keep |q + r| within the radius. A negative radius gives an empty map.
            // Hexes come in order of q, then r.
            int r1 = Math.max(-radius, -q - radius);
            int r2 = Math.min(radius, -q + radius);
            for (int r = r1; r <= r2; r++) {
                Hex hex = new Hex(q, r);
                out.put(hex.toString(), hex);
            }
        }
        return out;
    }

    /**
     * The 6 * radius hexes exactly {@code radius} steps out, in order round the ring. A radius of
     * 0 gives the centre.
     */
    public static ArrayList<Hex> getRing(int radius) {
        ArrayList<Hex> ring = new ArrayList<>();
        if (radius <= 0) {
            ring.add(new Hex(0, 0));
            return ring;
        }
        // Radius 1 starts at (-1, 1) and walks to (0, 1), (1, 0), (1, -1), (0, -1), (-1, 0); the
        // sixth step returns to the start, which is not added again.
        Hex hex = new Hex(NEIGHBOURS[4][0] * radius, NEIGHBOURS[4][1] * radius);
        for (int side = 0; side < 6; side++) {
            for (int step = 0; step < radius; step++) {
                ring.add(hex);
                hex = hex.getNeighbour(side);
            }
        }
        return ring;
    }

    /**
     * {@code count} hexes of the ring, spaced as evenly as the ring allows and turned by a random
     * offset. A count larger than the ring gives the whole ring.
     */
    public static ArrayList<Hex> distributeRingRandomly(int radius, int count, Random rand) {
        ArrayList<Hex> ring = getRing(radius);
        ArrayList<Hex> out = new ArrayList<>();
        if (count <= 0) return out;
        // The whole ring comes back in ring order with no random offset, and rand is not used in
        // that case.
        if (count >= ring.size()) return ring;
        int offset = rand.nextInt(ring.size());
        for (int i = 0; i < count; i++) {
            // Example: a ring of 12 and a count of 5 give steps 0, 2, 4, 7 and 9, each moved on by
            // the offset and wrapped.
            out.add(ring.get((offset + i * ring.size() / count) % ring.size()));
        }
        return out;
    }

    /**
     * The hex that holds the fractional axial point (q, r), found by rounding in cube coordinates
     * and fixing the component with the largest rounding error.
     */
    public static Hex getRoundedHex(double q, double r) {
        double s = -q - r;
        long rq = Math.round(q);
        long rr = Math.round(r);
        long rs = Math.round(s);
        double dq = Math.abs(rq - q);
        double dr = Math.abs(rr - r);
        double ds = Math.abs(rs - s);
        // Example: (0.6, 0.6) rounds to (1, 1) with s = -1, with errors 0.4, 0.4 and 0.2; on a tie
        // r is rebuilt, giving (1, 0).
        if (dq > dr && dq > ds) {
            rq = -rr - rs;
        } else if (dr > ds) {
            rr = -rq - rs;
        }
        return new Hex((int) rq, (int) rr);
    }
}
