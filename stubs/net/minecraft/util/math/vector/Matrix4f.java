// Stand-in for net.minecraft.util.math.vector.Matrix4f (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.math.vector;

/** A 4x4 float matrix, row-major: m[row][col]. */
public class Matrix4f {
    final float[][] m = new float[4][4];

    public Matrix4f() {
    }

    public Matrix4f(Matrix4f other) {
        for (int r = 0; r < 4; r++) {
            System.arraycopy(other.m[r], 0, m[r], 0, 4);
        }
    }

    public Matrix4f(Quaternion q) {
        float xx = q.x * q.x, yy = q.y * q.y, zz = q.z * q.z;
        float xy = q.x * q.y, xz = q.x * q.z, yz = q.y * q.z;
        float wx = q.w * q.x, wy = q.w * q.y, wz = q.w * q.z;
        m[0][0] = 1 - 2 * (yy + zz);
        m[0][1] = 2 * (xy - wz);
        m[0][2] = 2 * (xz + wy);
        m[1][0] = 2 * (xy + wz);
        m[1][1] = 1 - 2 * (xx + zz);
        m[1][2] = 2 * (yz - wx);
        m[2][0] = 2 * (xz - wy);
        m[2][1] = 2 * (yz + wx);
        m[2][2] = 1 - 2 * (xx + yy);
        m[3][3] = 1;
    }

    public void func_226591_a_() {
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                m[r][c] = r == c ? 1.0F : 0.0F;
            }
        }
    }

    /** this = this * other */
    public void func_226595_a_(Matrix4f other) {
        float[][] out = new float[4][4];
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                float s = 0;
                for (int k = 0; k < 4; k++) {
                    s += m[r][k] * other.m[k][c];
                }
                out[r][c] = s;
            }
        }
        for (int r = 0; r < 4; r++) {
            System.arraycopy(out[r], 0, m[r], 0, 4);
        }
    }

    public void func_226596_a_(Quaternion q) {
        func_226595_a_(new Matrix4f(q));
    }

    public static Matrix4f func_226599_b_(float x, float y, float z) {
        Matrix4f t = new Matrix4f();
        t.func_226591_a_();
        t.m[0][3] = x;
        t.m[1][3] = y;
        t.m[2][3] = z;
        return t;
    }

    public Matrix4f func_226601_d_() {
        return new Matrix4f(this);
    }
}
