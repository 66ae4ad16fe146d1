// Stand-in for net.minecraft.util.math.vector.Quaternion (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.math.vector;

/** A rotation quaternion (x, y, z, w). */
public class Quaternion {
    final float x;
    final float y;
    final float z;
    final float w;

    public Quaternion(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public Quaternion(Vector3f axis, float angle, boolean degrees) {
        double half = (degrees ? Math.toRadians(angle) : angle) / 2.0D;
        float s = (float) Math.sin(half);
        this.x = axis.func_195899_a() * s;
        this.y = axis.func_195900_b() * s;
        this.z = axis.func_195902_c() * s;
        this.w = (float) Math.cos(half);
    }

    @Override
    public String toString() {
        return "Quaternion[" + w + " + " + x + "i + " + y + "j + " + z + "k]";
    }
}
