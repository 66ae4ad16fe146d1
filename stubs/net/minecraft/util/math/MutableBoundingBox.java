// Stand-in for net.minecraft.util.math.MutableBoundingBox (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.math;

/** An integer block box with inclusive corners. */
public class MutableBoundingBox {
    public int field_78897_a;
    public int field_78895_b;
    public int field_78896_c;
    public int field_78893_d;
    public int field_78894_e;
    public int field_78892_f;

    public MutableBoundingBox(int x1, int y1, int z1, int x2, int y2, int z2) {
        // Sorts the corners; the real constructor keeps them as given.
        this.field_78897_a = Math.min(x1, x2);
        this.field_78895_b = Math.min(y1, y2);
        this.field_78896_c = Math.min(z1, z2);
        this.field_78893_d = Math.max(x1, x2);
        this.field_78894_e = Math.max(y1, y2);
        this.field_78892_f = Math.max(z1, z2);
    }

    @Override
    public String toString() {
        return "box[" + field_78897_a + ", " + field_78895_b + ", " + field_78896_c + " -> "
                + field_78893_d + ", " + field_78894_e + ", " + field_78892_f + "]";
    }
}
