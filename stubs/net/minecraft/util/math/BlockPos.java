// Stand-in for net.minecraft.util.math.BlockPos (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.math;

import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3i;

/** An immutable block position; BlockPos.Mutable is the one that changes. */
public class BlockPos extends net.minecraft.util.math.vector.Vector3i {
    private static final int XZ_BITS = 26;
    private static final int Y_BITS = 12;
    private static final long XZ_MASK = (1L << XZ_BITS) - 1L;
    private static final long Y_MASK = (1L << Y_BITS) - 1L;

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(double x, double y, double z) {
        super(x, y, z);
    }

    public BlockPos(Vector3d v) {
        this(v.field_72450_a, v.field_72448_b, v.field_72449_c);
    }

    public BlockPos(Vector3i v) {
        this(v.func_177958_n(), v.func_177956_o(), v.func_177952_p());
    }

    /** Packs x (26 bits), z (26 bits) and y (12 bits) into one long. */
    private static long pack(int x, int y, int z) {
        return ((x & XZ_MASK) << (XZ_BITS + Y_BITS)) | ((z & XZ_MASK) << Y_BITS) | (y & Y_MASK);
    }

    public long func_218275_a() {
        return pack(func_177958_n(), func_177956_o(), func_177952_p());
    }

    public static BlockPos func_218283_e(long packed) {
        int x = (int) (packed << (64 - XZ_BITS - XZ_BITS - Y_BITS) >> (64 - XZ_BITS));
        int z = (int) (packed << (64 - XZ_BITS - Y_BITS) >> (64 - XZ_BITS));
        int y = (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS));
        return new BlockPos(x, y, z);
    }

    public BlockPos func_177982_a(int dx, int dy, int dz) {
        // Inherited by Mutable, so in this stub a zero offset on a Mutable returns that same
        // mutable object; Minecraft's Mutable overrides this and returns an immutable copy.
        if (dx == 0 && dy == 0 && dz == 0) return this;
        return new BlockPos(func_177958_n() + dx, func_177956_o() + dy, func_177952_p() + dz);
    }

    @Override
    public BlockPos func_177984_a() {
        return func_177972_a(Direction.UP);
    }

    @Override
    public BlockPos func_177981_b(int n) {
        return func_177967_a(Direction.UP, n);
    }

    @Override
    public BlockPos func_177977_b() {
        return func_177972_a(Direction.DOWN);
    }

    @Override
    public BlockPos func_177979_c(int n) {
        return func_177967_a(Direction.DOWN, n);
    }

    public BlockPos func_177978_c() {
        return func_177972_a(Direction.NORTH);
    }

    public BlockPos func_177968_d() {
        return func_177972_a(Direction.SOUTH);
    }

    public BlockPos func_177976_e() {
        return func_177972_a(Direction.WEST);
    }

    public BlockPos func_177974_f() {
        return func_177972_a(Direction.EAST);
    }

    public BlockPos func_177972_a(Direction dir) {
        return new BlockPos(func_177958_n() + dir.func_82601_c(), func_177956_o() + dir.func_96559_d(), func_177952_p() + dir.func_82599_e());
    }

    @Override
    public BlockPos func_177967_a(Direction dir, int n) {
        // Also inherited by Mutable: with n of 0 this stub hands back the mutable itself, where
        // Minecraft's Mutable returns an immutable copy.
        if (n == 0) return this;
        return new BlockPos(func_177958_n() + dir.func_82601_c() * n, func_177956_o() + dir.func_96559_d() * n, func_177952_p() + dir.func_82599_e() * n);
    }

    public BlockPos func_185334_h() {
        return this;
    }

    public static class Mutable extends net.minecraft.util.math.BlockPos {
        public Mutable() {
            this(0, 0, 0);
        }

        public Mutable(int x, int y, int z) {
            super(x, y, z);
        }

        public Mutable(double x, double y, double z) {
            this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        }

        public BlockPos.Mutable func_181079_c(int x, int y, int z) {
            setX(x);
            func_185336_p(y);
            setZ(z);
            return this;
        }

        @Override
        public void func_185336_p(int y) {
            super.func_185336_p(y);
        }

        @Override
        public BlockPos func_185334_h() {
            return new BlockPos(this);
        }
    }
}
