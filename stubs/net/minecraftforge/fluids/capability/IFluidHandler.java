// Stand-in for net.minecraftforge.fluids.capability.IFluidHandler (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

/** Something holding fluid in tanks: fill and drain, either for real (EXECUTE) or only to see how much (SIMULATE). */
public interface IFluidHandler {
    public static enum FluidAction {
        EXECUTE, SIMULATE;

        public boolean execute() {
            return this == EXECUTE;
        }

        public boolean simulate() {
            return this == SIMULATE;
        }
    }

    int getTanks();

    FluidStack getFluidInTank(int tank);

    int getTankCapacity(int tank);

    boolean isFluidValid(int tank, FluidStack stack);

    /** Returns the amount filled (or that would be). */
    int fill(FluidStack resource, FluidAction action);

    FluidStack drain(FluidStack resource, FluidAction action);

    FluidStack drain(int maxDrain, FluidAction action);
}
