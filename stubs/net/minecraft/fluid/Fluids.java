// Stand-in for net.minecraft.fluid.Fluids (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.fluid;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** Vanilla fluids, registered into ForgeRegistries.FLUIDS. */
public class Fluids {
    /** Host-internal: no fluid; the fluid state of every block that holds none. */
    public static final Fluid EMPTY = register("empty", new Fluid() {
        @Override
        public boolean isEmpty() {
            return true;
        }
    });
    /** WATER */
    public static final FlowingFluid field_204546_a = register("water", new FlowingFluid() {});
    /** Host-internal. */
    public static final FlowingFluid LAVA = register("lava", new FlowingFluid() {});

    private static <T extends Fluid> T register(String name, T fluid) {
        fluid.setRegistryName(new ResourceLocation("minecraft", name));
        ForgeRegistries.FLUIDS.register(fluid);
        return fluid;
    }
}
