/*
 * Registers three fluids, each as a still Source entry and a "_flowing" Flowing entry that share
 * one lazily built ForgeFlowingFluid.Properties. That properties object ties the pair together
 * through both RegistryObjects and links them to a block and a bucket held in ConfigBlocks and
 * ConfigItems. It is built the first time Forge runs one of the pair's suppliers during the fluid
 * registry event, after register(bus) has attached FLUIDS to the mod event bus. By then static
 * initialisation is complete, so every RegistryObject field it reads is already assigned.
 */
package dratabex.common.config;

import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.fluid.FlowingFluid;
import net.minecraft.fluid.Fluid;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Handles the registration of all fluids (liquid source and flowing variants).
 */
public class ConfigFluids {
    
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(
        ForgeRegistries.FLUIDS, "dratabex");
    
    // Flux Goo
    private static final ResourceLocation FLUX_GOO_STILL = new ResourceLocation("dratabex", "block/flux_goo_still");
    /**
     * These paths resolve under the dratabex textures/block folder. The still sprite draws source
     * fluid and the flow sprite draws moving fluid, and the plain "block/water_overlay" above
     * defaults to the minecraft namespace.
     */
    private static final ResourceLocation FLUX_GOO_FLOW = new ResourceLocation("dratabex", "block/flux_goo_flow");
    
    // Death Fluid
    private static final ResourceLocation FLUID_DEATH_STILL = new ResourceLocation("dratabex", "block/fluid_death_still");
    private static final ResourceLocation FLUID_DEATH_FLOW = new ResourceLocation("dratabex", "block/fluid_death_flow");
    
    // Pure Fluid
    private static final ResourceLocation FLUID_PURE_STILL = new ResourceLocation("dratabex", "block/fluid_pure_still");
    private static final ResourceLocation FLUID_PURE_FLOW = new ResourceLocation("dratabex", "block/fluid_pure_flow");
    
    // Vanilla water overlay
    private static final ResourceLocation WATER_OVERLAY = new ResourceLocation("block/water_overlay");
    
    // Flux Goo Fluids
    public static final RegistryObject<FlowingFluid> FLUX_GOO_SOURCE = FLUIDS.register("flux_goo",
        () -> new ForgeFlowingFluid.Source(getFluxGooProperties()));
    
    public static final RegistryObject<FlowingFluid> FLUX_GOO_FLOWING = FLUIDS.register("flux_goo_flowing",
        () -> new ForgeFlowingFluid.Flowing(getFluxGooProperties()));
    
    /**
     * Cached by the getter below. It stays null until the first flux goo supplier runs.
     */
    private static ForgeFlowingFluid.Properties FLUX_GOO_PROPERTIES;
    
    /**
     * Builds the properties once and hands back the same object afterwards, so Source and Flowing
     * carry identical settings. The block and bucket go in as suppliers or registry objects and
     * are only looked up later, not at this call.
     */
    private static ForgeFlowingFluid.Properties getFluxGooProperties() {
        if (FLUX_GOO_PROPERTIES == null) {
            // With levelDecreasePerBlock(2), the level drops from 8 at the source to 6, 4, then 2,
            // so flux goo reaches three blocks out where water reaches seven. With tickRate(30),
            // each step takes 1.5 seconds at 20 ticks per second instead of water's 0.25.
            FLUX_GOO_PROPERTIES = new ForgeFlowingFluid.Properties(
                FLUX_GOO_SOURCE,
                FLUX_GOO_FLOWING,
                FluidAttributes.builder(FLUX_GOO_STILL, FLUX_GOO_FLOW)
                    .overlay(WATER_OVERLAY)
                    .density(3000)        // Much denser than water
                    .viscosity(6000)      // Far more viscous than water
                    .luminosity(7)
                    .color(0xFF6B3FA0)) // 0x6B3FA0, fully opaque
                .block(() -> (FlowingFluidBlock)ConfigBlocks.blockFluxGoo.get())
                .bucket(ConfigItems.itemBucketFluxGoo)
                .slopeFindDistance(2)     // Shorter slope search (default 4)
                .levelDecreasePerBlock(2) // Loses two levels per block (default 1) — short range
                .tickRate(30);            // Much slower than default (default 5)
        }
        return FLUX_GOO_PROPERTIES;
    }
    
    // Death Fluid Fluids
    public static final RegistryObject<FlowingFluid> FLUID_DEATH_SOURCE = FLUIDS.register("fluid_death",
        () -> new ForgeFlowingFluid.Source(getFluidDeathProperties()));
    
    public static final RegistryObject<FlowingFluid> FLUID_DEATH_FLOWING = FLUIDS.register("fluid_death_flowing",
        () -> new ForgeFlowingFluid.Flowing(getFluidDeathProperties()));
    
    private static ForgeFlowingFluid.Properties FLUID_DEATH_PROPERTIES;
    
    private static ForgeFlowingFluid.Properties getFluidDeathProperties() {
        if (FLUID_DEATH_PROPERTIES == null) {
            // Light level 8 here, and 10 for pure fluid, sit on the 0–15 block light scale.
            // slopeFindDistance(3) means flowing death fluid looks at most three blocks away for a
            // drop to head toward.
            FLUID_DEATH_PROPERTIES = new ForgeFlowingFluid.Properties(
                FLUID_DEATH_SOURCE,
                FLUID_DEATH_FLOWING,
                FluidAttributes.builder(FLUID_DEATH_STILL, FLUID_DEATH_FLOW)
                    .overlay(WATER_OVERLAY)
                    .density(1500)        // Denser than water
                    .viscosity(1500)      // More viscous than water
                    .luminosity(8)
                    .color(0xFF2B0050)) // 0x2B0050, fully opaque
                .block(() -> (FlowingFluidBlock)ConfigBlocks.blockFluidDeath.get())
                .bucket(ConfigItems.itemBucketDeath)
                .slopeFindDistance(3)     // Slightly reduced spread (default 4)
                .levelDecreasePerBlock(1) // Normal horizontal range (default 1)
                .tickRate(20);            // Slower than default (default 5)
        }
        return FLUID_DEATH_PROPERTIES;
    }
    
    // Pure Fluid Fluids
    public static final RegistryObject<FlowingFluid> FLUID_PURE_SOURCE = FLUIDS.register("fluid_pure",
        () -> new ForgeFlowingFluid.Source(getFluidPureProperties()));
    
    public static final RegistryObject<FlowingFluid> FLUID_PURE_FLOWING = FLUIDS.register("fluid_pure_flowing",
        () -> new ForgeFlowingFluid.Flowing(getFluidPureProperties()));
    
    private static ForgeFlowingFluid.Properties FLUID_PURE_PROPERTIES;
    
    private static ForgeFlowingFluid.Properties getFluidPureProperties() {
        if (FLUID_PURE_PROPERTIES == null) {
            // Pure fluid keeps water's density, viscosity, slope search and tick rate, so it
            // spreads exactly as far and as fast as water.
            FLUID_PURE_PROPERTIES = new ForgeFlowingFluid.Properties(
                FLUID_PURE_SOURCE,
                FLUID_PURE_FLOWING,
                FluidAttributes.builder(FLUID_PURE_STILL, FLUID_PURE_FLOW)
                    .overlay(WATER_OVERLAY)
                    .density(1000)        // Same density as water
                    .viscosity(1000)      // Same viscosity as water
                    .luminosity(10)
                    .color(0xAAEEFFFF))   // 0xEEFFFF with ~67% alpha
                .block(() -> (FlowingFluidBlock)ConfigBlocks.blockFluidPure.get())
                .bucket(ConfigItems.itemBucketPure)
                .slopeFindDistance(4)     // Default spread
                .levelDecreasePerBlock(1) // Default horizontal range
                .tickRate(5);             // Default tick rate
        }
        return FLUID_PURE_PROPERTIES;
    }
    
    /**
     * Registers fluids via the DeferredRegister.
     */
    public static void register(IEventBus bus) {
        // Must be given the mod event bus before the fluid registry event fires. The blocks and
        // buckets referenced in the properties belong to registers in ConfigBlocks and
        // ConfigItems, which are registered separately.
        FLUIDS.register(bus);
    }
}
