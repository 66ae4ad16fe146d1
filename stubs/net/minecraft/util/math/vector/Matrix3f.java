// Stand-in for net.minecraft.util.math.vector.Matrix3f (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.math.vector;

/** A 3x3 normal matrix; the mod only passes it along to vertex builders. */
public class Matrix3f {
    final float[][] m = new float[3][3];

    public Matrix3f() {
        for (int i = 0; i < 3; i++) {
            m[i][i] = 1.0F;
        }
    }
}
