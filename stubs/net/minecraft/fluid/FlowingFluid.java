// Stand-in for net.minecraft.fluid.FlowingFluid (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.fluid;

/** A fluid with a still (source) and a flowing form. */
public abstract class FlowingFluid extends net.minecraft.fluid.Fluid {
    /** getStillFluid: the source form; a fluid that knows no other form is its own. */
    public Fluid func_210198_f() {
        // Gives itself; the game's method is abstract.
        return this;
    }

    /** Host-internal: the flowing form; a fluid that knows no other form is its own. */
    public Fluid getFlowingFluid() {
        return this;
    }
}
