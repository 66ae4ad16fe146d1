// Stand-in for net.minecraft.util.math.ChunkPos (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.math;

public class ChunkPos {
    public final int field_77276_a;
    public final int field_77275_b;

    public ChunkPos(int x, int z) {
        this.field_77276_a = x;
        this.field_77275_b = z;
    }

    public ChunkPos(BlockPos pos) {
        this(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    public ChunkPos(long packed) {
        this(func_212578_a(packed), func_212579_b(packed));
    }

    public static long func_77272_a(int x, int z) {
        return (x & 0xFFFFFFFFL) | ((z & 0xFFFFFFFFL) << 32);
    }

    public static int func_212578_a(long packed) {
        return (int) (packed & 0xFFFFFFFFL);
    }

    public static int func_212579_b(long packed) {
        return (int) (packed >>> 32 & 0xFFFFFFFFL);
    }

    public long func_201841_a() {
        return func_77272_a(field_77276_a, field_77275_b);
    }

    public int func_180334_c() {
        return field_77276_a << 4;
    }

    public int func_180333_d() {
        return field_77275_b << 4;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChunkPos)) return false;
        ChunkPos c = (ChunkPos) o;
        return field_77276_a == c.field_77276_a && field_77275_b == c.field_77275_b;
    }

    @Override
    public int hashCode() {
        // Hashes the packed long in this stub; Minecraft's ChunkPos mixes x and z with its own
        // formula, so hash values differ, though equal positions still hash alike.
        return Long.hashCode(func_201841_a());
    }

    @Override
    public String toString() {
        return "[" + field_77276_a + ", " + field_77275_b + "]";
    }
}
