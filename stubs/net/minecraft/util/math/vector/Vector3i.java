// Stand-in for net.minecraft.util.math.vector.Vector3i (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.math.vector;

import net.minecraft.util.Direction;

public class Vector3i implements Comparable<net.minecraft.util.math.vector.Vector3i> {
    private int x;
    private int y;
    private int z;

    public Vector3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3i(double x, double y, double z) {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int func_177958_n() {
        return x;
    }

    public int func_177956_o() {
        return y;
    }

    public int func_177952_p() {
        return z;
    }

    protected void setX(int x) {
        this.x = x;
    }

    protected void func_185336_p(int y) {
        this.y = y;
    }

    protected void setZ(int z) {
        this.z = z;
    }

    public Vector3i func_177984_a() {
        return func_177981_b(1);
    }

    public Vector3i func_177981_b(int n) {
        return func_177967_a(Direction.UP, n);
    }

    public Vector3i func_177977_b() {
        return func_177979_c(1);
    }

    public Vector3i func_177979_c(int n) {
        return func_177967_a(Direction.DOWN, n);
    }

    public Vector3i func_177967_a(Direction dir, int n) {
        if (n == 0) return this;
        return new Vector3i(x + dir.func_82601_c() * n, y + dir.func_96559_d() * n, z + dir.func_82599_e() * n);
    }

    public double func_177951_i(Vector3i other) {
        return func_218140_a(other.func_177958_n(), other.func_177956_o(), other.func_177952_p(), false);
    }

    /** Squared distance to a point; with useCenter the block's centre (x+0.5 ...) is measured from. */
    public double func_218140_a(double px, double py, double pz, boolean useCenter) {
        double o = useCenter ? 0.5D : 0.0D;
        double dx = x + o - px;
        double dy = y + o - py;
        double dz = z + o - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vector3i)) return false;
        Vector3i v = (Vector3i) o;
        return x == v.func_177958_n() && y == v.func_177956_o() && z == v.func_177952_p();
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public int compareTo(Vector3i o) {
        // Integer.compare returns only -1, 0 or 1 and cannot overflow; the game subtracts
        // coordinates, giving the difference itself. For y of Integer.MIN_VALUE against 1, that
        // subtraction wraps to a positive number.
        if (y != o.func_177956_o()) return Integer.compare(y, o.func_177956_o());
        if (z != o.func_177952_p()) return Integer.compare(z, o.func_177952_p());
        return Integer.compare(x, o.func_177958_n());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
