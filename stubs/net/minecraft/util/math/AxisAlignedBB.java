// Stand-in for net.minecraft.util.math.AxisAlignedBB (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

public class AxisAlignedBB {
    public final double field_72340_a;
    public final double field_72338_b;
    public final double field_72339_c;
    public final double field_72336_d;
    public final double field_72337_e;
    public final double field_72334_f;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_72340_a = Math.min(x1, x2);
        this.field_72338_b = Math.min(y1, y2);
        this.field_72339_c = Math.min(z1, z2);
        this.field_72336_d = Math.max(x1, x2);
        this.field_72337_e = Math.max(y1, y2);
        this.field_72334_f = Math.max(z1, z2);
    }

    /** The unit cube of one block. */
    public AxisAlignedBB(BlockPos pos) {
        this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
    }

    public AxisAlignedBB(Vector3d a, Vector3d b) {
        this(a.field_72450_a, a.field_72448_b, a.field_72449_c, b.field_72450_a, b.field_72448_b, b.field_72449_c);
    }

    public AxisAlignedBB func_186662_g(double d) {
        return func_72314_b(d, d, d);
    }

    /** Grows on every side by the given amounts (negative shrinks). */
    public AxisAlignedBB func_72314_b(double dx, double dy, double dz) {
        return new AxisAlignedBB(field_72340_a - dx, field_72338_b - dy, field_72339_c - dz,
                field_72336_d + dx, field_72337_e + dy, field_72334_f + dz);
    }

    /** Stretches the box toward the vector: only the side the vector points to moves. */
    public AxisAlignedBB func_216361_a(Vector3d v) {
        double x1 = field_72340_a, y1 = field_72338_b, z1 = field_72339_c;
        double x2 = field_72336_d, y2 = field_72337_e, z2 = field_72334_f;
        if (v.field_72450_a < 0) x1 += v.field_72450_a; else x2 += v.field_72450_a;
        if (v.field_72448_b < 0) y1 += v.field_72448_b; else y2 += v.field_72448_b;
        if (v.field_72449_c < 0) z1 += v.field_72449_c; else z2 += v.field_72449_c;
        return new AxisAlignedBB(x1, y1, z1, x2, y2, z2);
    }

    @Override
    public String toString() {
        // Prints "box[min -> max]" here, while Minecraft's AxisAlignedBB prints "AABB[min] ->
        // [max]", so logged text differs.
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> "
                + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}
