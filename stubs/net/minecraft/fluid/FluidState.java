// Stand-in for net.minecraft.fluid.FluidState (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.fluid;

import net.minecraft.block.BlockState;

/** The fluid in a block position; empty for blocks that hold no fluid. */
public class FluidState {
    private final Fluid fluid;

    /** Host-internal. */
    public FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    /** Host-internal. */
    public Fluid getFluid() {
        return fluid;
    }

    /** isEmpty */
    public boolean func_206888_e() {
        return fluid.isEmpty();
    }

    /** getBlockState: the block state that holds this fluid. */
    public BlockState func_206883_i() {
        return fluid.getBlockState(this);
    }

    @Override
    public String toString() {
        return "FluidState{" + fluid + "}";
    }
}
