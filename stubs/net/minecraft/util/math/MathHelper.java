// Stand-in for net.minecraft.util.math.MathHelper (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.math;

import java.util.Random;

public class MathHelper {
    public static float func_76126_a(float f) {
        // Exact Math.sin here, and Math.cos below, where Minecraft reads a lookup table, so values
        // can differ slightly.
        return (float) Math.sin(f);
    }

    public static float func_76134_b(float f) {
        return (float) Math.cos(f);
    }

    public static float func_76129_c(float f) {
        return (float) Math.sqrt(f);
    }

    public static float func_76133_a(double d) {
        return (float) Math.sqrt(d);
    }

    public static int func_76141_d(float f) {
        return (int) Math.floor(f);
    }

    public static int func_76128_c(double d) {
        return (int) Math.floor(d);
    }

    public static int func_76123_f(float f) {
        return (int) Math.ceil(f);
    }

    public static int func_76125_a(int v, int min, int max) {
        return v < min ? min : Math.min(v, max);
    }

    public static float func_76131_a(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }

    public static double func_151237_a(double v, double min, double max) {
        return v < min ? min : Math.min(v, max);
    }

    public static double func_181159_b(double y, double x) {
        // Plain Math.atan2 here; Minecraft uses its own table-based approximation, so results may
        // differ slightly.
        return Math.atan2(y, x);
    }

    /** Random int from min to max, both included (min when max < min). */
    public static int func_76136_a(Random rand, int min, int max) {
        return min >= max ? min : rand.nextInt(max - min + 1) + min;
    }

    public static float func_219799_g(float pct, float start, float end) {
        return start + pct * (end - start);
    }

    public static double func_219803_d(double pct, double start, double end) {
        return start + pct * (end - start);
    }

    /** Lerp between two angles in degrees along the shorter way round. */
    public static float func_219805_h(float pct, float start, float end) {
        float diff = (end - start) % 360.0F;
        if (diff >= 180.0F) diff -= 360.0F;
        if (diff < -180.0F) diff += 360.0F;
        return start + pct * diff;
    }
}
