// Stand-in for net.minecraft.util.math.vector.Vector4f (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.math.vector;

public class Vector4f {
    private float x;
    private float y;
    private float z;
    private float w;

    public Vector4f(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public float func_195910_a() {
        return x;
    }

    public float func_195913_b() {
        return y;
    }

    public float func_195914_c() {
        return z;
    }

    /** this = matrix * this */
    public void func_229372_a_(Matrix4f matrix) {
        float[] v = {x, y, z, w};
        float[] o = new float[4];
        for (int r = 0; r < 4; r++) {
            o[r] = matrix.m[r][0] * v[0] + matrix.m[r][1] * v[1] + matrix.m[r][2] * v[2] + matrix.m[r][3] * v[3];
        }
        x = o[0];
        y = o[1];
        z = o[2];
        w = o[3];
    }
}
