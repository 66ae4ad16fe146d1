// Stand-in for net.minecraftforge.fluids.capability.CapabilityFluidHandler (Forge host API): the fluid handler capability, which Forge makes at start.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityFluidHandler {
    /**
     * Created when the class loads here, so it is never null; Forge injects this field during
     * startup.
     */
    public static final Capability<IFluidHandler> FLUID_HANDLER_CAPABILITY = new Capability<>(IFluidHandler.class.getName(), null, null);
}
