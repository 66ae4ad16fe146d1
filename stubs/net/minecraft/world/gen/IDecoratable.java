// Stand-in for net.minecraft.world.gen.IDecoratable (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen;

import net.minecraft.world.gen.placement.ConfiguredPlacement;
import net.minecraft.world.gen.placement.Placement;

/** Something positions can be decorated onto: each call wraps it in one more placement step (the last added runs first). */
public interface IDecoratable<R> {
    R func_227228_a_(ConfiguredPlacement<?> placement);

    /** Moves each position to a random column of its chunk. */
    default R func_242728_a() {
        return func_227228_a_(Placement.square());
    }

    /** Keeps a position with chance 1 / chance. */
    default R func_242729_a(int chance) {
        return func_227228_a_(Placement.chance(chance));
    }

    /** Repeats each position count times. */
    default R func_242731_b(int count) {
        return func_227228_a_(Placement.count(count));
    }
}
