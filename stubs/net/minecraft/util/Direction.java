// Stand-in for net.minecraft.util.Direction (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public enum Direction implements net.minecraft.util.IStringSerializable {
    DOWN(1, -1, "down", Axis.Y, 0, -1, 0),
    UP(0, -1, "up", Axis.Y, 0, 1, 0),
    NORTH(3, 2, "north", Axis.Z, 0, 0, -1),
    SOUTH(2, 0, "south", Axis.Z, 0, 0, 1),
    WEST(5, 1, "west", Axis.X, -1, 0, 0),
    EAST(4, 3, "east", Axis.X, 1, 0, 0);

    private final int oppositeIndex;
    private final int horizontalIndex;
    private final String name;
    private final Axis axis;
    private final int dx;
    private final int dy;
    private final int dz;

    Direction(int oppositeIndex, int horizontalIndex, String name, Axis axis, int dx, int dy, int dz) {
        this.oppositeIndex = oppositeIndex;
        this.horizontalIndex = horizontalIndex;
        this.name = name;
        this.axis = axis;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public Direction func_176734_d() {
        return values()[oppositeIndex];
    }

    public Axis func_176740_k() {
        return axis;
    }

    public int func_176745_a() {
        return ordinal();
    }

    public float func_185119_l() {
        return (float) ((horizontalIndex & 3) * 90);
    }

    public int func_82601_c() {
        return dx;
    }

    public int func_96559_d() {
        return dy;
    }

    public int func_82599_e() {
        return dz;
    }

    public static Direction func_82600_a(int index) {
        Direction[] all = values();
        return all[Math.abs(index % all.length)];
    }

    /** Horizontal direction from a yaw angle in degrees. */
    public static Direction func_176733_a(double yaw) {
        int i = (int) Math.floor(yaw / 90.0D + 0.5D) & 3;
        for (Direction d : values()) {
            if (d.horizontalIndex == i) return d;
        }
        return NORTH;
    }

    /** All six directions ordered from the one the entity looks at most to the least. */
    public static Direction[] func_196054_a(net.minecraft.entity.Entity entity) {
        double pitch = Math.toRadians(entity.field_70125_A);
        double yaw = Math.toRadians(entity.field_70177_z);
        double lx = -Math.sin(yaw) * Math.cos(pitch);
        double ly = -Math.sin(pitch);
        double lz = Math.cos(yaw) * Math.cos(pitch);
        Direction[] out = values().clone();
        // Ties keep values() order, so opposite faces can end up next to each other. Vanilla's
        // list is always mirrored, with the i-th and (5-i)-th entries opposite.
        Arrays.sort(out, (a, b) -> Double.compare(
                b.dx * lx + b.dy * ly + b.dz * lz,
                a.dx * lx + a.dy * ly + a.dz * lz));
        return out;
    }

    @Override
    public String func_176610_l() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static enum Axis implements net.minecraft.util.IStringSerializable, java.util.function.Predicate<net.minecraft.util.Direction> {
        X("x"),
        Y("y"),
        Z("z");

        private final String name;

        Axis(String name) {
            this.name = name;
        }

        /** isVertical */
        public boolean func_200128_b() {
            return this == Y;
        }

        @Override
        public boolean test(Direction d) {
            return d != null && d.func_176740_k() == this;
        }

        @Override
        public String func_176610_l() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static enum Plane implements java.util.function.Predicate<net.minecraft.util.Direction>, Iterable<net.minecraft.util.Direction> {
        HORIZONTAL,
        VERTICAL;

        private List<Direction> faces() {
            List<Direction> out = new ArrayList<>();
            if (this == HORIZONTAL) {
                out.add(NORTH);
                out.add(EAST);
                out.add(SOUTH);
                out.add(WEST);
            } else {
                out.add(UP);
                out.add(DOWN);
            }
            return out;
        }

        @Override
        public boolean test(Direction d) {
            return d != null && (this == HORIZONTAL) != d.func_176740_k().func_200128_b();
        }

        @Override
        public Iterator<Direction> iterator() {
            return faces().iterator();
        }
    }
}
