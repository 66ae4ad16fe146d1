// Stand-in for net.minecraft.util.math.shapes.IBooleanFunction (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.math.shapes;

/** How two shapes combine: whether a point is kept given whether it is in the first and in the second. */
public interface IBooleanFunction {
    /** OR */
    IBooleanFunction field_223244_o_ = (a, b) -> a || b;

    boolean func_223234_apply_(boolean inFirst, boolean inSecond);
}
