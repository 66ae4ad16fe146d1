// Stand-in for net.minecraft.util.math.vector.Vector3f (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.math.vector;

public class Vector3f {
    public static final Vector3f field_229178_a_ = new Vector3f(-1.0F, 0.0F, 0.0F);
    public static final Vector3f field_229179_b_ = new Vector3f(1.0F, 0.0F, 0.0F);
    public static final Vector3f field_229180_c_ = new Vector3f(0.0F, -1.0F, 0.0F);
    public static final Vector3f field_229181_d_ = new Vector3f(0.0F, 1.0F, 0.0F);
    public static final Vector3f field_229183_f_ = new Vector3f(0.0F, 0.0F, 1.0F);

    private float x;
    private float y;
    private float z;

    public Vector3f() {
    }

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float func_195899_a() {
        return x;
    }

    public float func_195900_b() {
        return y;
    }

    public float func_195902_c() {
        return z;
    }

    public void func_195898_a(float f) {
        x *= f;
        y *= f;
        z *= f;
    }

    public void func_195905_a(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Scales to length 1; false (and unchanged) when the vector is too short. */
    public boolean func_229194_d_() {
        float lenSq = x * x + y * y + z * z;
        if (lenSq < 1.0E-5F) return false;
        // The exact inverse square root is used here, while the game's Vector3f normalizes with a
        // fast approximation, so results can differ in the last float bits.
        float inv = (float) (1.0D / Math.sqrt(lenSq));
        func_195898_a(inv);
        return true;
    }

    /** A rotation of the given angle in degrees around this vector as axis. */
    public Quaternion func_229187_a_(float degrees) {
        return new Quaternion(this, degrees, true);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Vector3f)) return false;
        Vector3f v = (Vector3f) o;
        return Float.compare(v.x, x) == 0 && Float.compare(v.y, y) == 0 && Float.compare(v.z, z) == 0;
    }

    @Override
    public int hashCode() {
        // As in Vector3d, Objects.hash adds 29791 to the game's hash, which starts from the x
        // bits.
        return java.util.Objects.hash(x, y, z);
    }

    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
