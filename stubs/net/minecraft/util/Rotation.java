// Stand-in for net.minecraft.util.Rotation (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

public enum Rotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    /** Turns a horizontal direction by this rotation (seen from above); up and down stay. */
    public Direction func_185831_a(Direction facing) {
        if (facing.func_176740_k() == Direction.Axis.Y) return facing;
        Direction d = facing;
        for (int i = 0; i < ordinal(); i++) {
            d = clockwise(d);
        }
        return d;
    }

    private static Direction clockwise(Direction d) {
        switch (d) {
            case NORTH: return Direction.EAST;
            case EAST: return Direction.SOUTH;
            case SOUTH: return Direction.WEST;
            default: return Direction.NORTH;
        }
    }
}
