// Stand-in for net.minecraft.dispenser.IPosition (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.dispenser;

/** A point in the world. */
public interface IPosition {
    double func_82615_a();

    double func_82617_b();

    double func_82616_c();
}
