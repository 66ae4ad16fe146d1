// Stand-in for net.minecraft.util.Mirror (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

public enum Mirror {
    NONE,
    LEFT_RIGHT,
    FRONT_BACK;

    /** The rotation that gives the same result as this mirror for the given facing. */
    public Rotation func_185800_a(Direction facing) {
        if (this == NONE || facing.func_176740_k() == Direction.Axis.Y) return Rotation.NONE;
        boolean flips = this == LEFT_RIGHT ? facing.func_176740_k() == Direction.Axis.Z : facing.func_176740_k() == Direction.Axis.X;
        return flips ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
