// Stand-in for net.minecraft.fluid.Fluid (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.fluid;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.FluidAttributes;

/** A fluid: a plain registry entry with one default fluid state. */
public abstract class Fluid extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.fluid.Fluid> {
    private FluidState defaultState;
    private FluidAttributes attributes;

    /** getDefaultState */
    public final FluidState func_207188_f() {
        if (defaultState == null) defaultState = new FluidState(this);
        return defaultState;
    }

    /** Host-internal: true for the empty fluid. */
    public boolean isEmpty() {
        return false;
    }

    /** Host-internal: the block state that holds this fluid (the fluid block made for it), air if none. */
    public BlockState getBlockState(FluidState state) {
        FlowingFluidBlock block = FlowingFluidBlock.forFluid(this);
        return block == null ? Blocks.field_150350_a.func_176223_P() : block.func_176223_P();
    }

    /** Forge: textures and physical values; by default ns:block/<name>_still and _flow. */
    public FluidAttributes getAttributes() {
        if (attributes == null) {
            ResourceLocation id = getRegistryName();
            String ns = id == null ? "minecraft" : id.func_110624_b();
            String path = id == null ? "empty" : id.func_110623_a();
            attributes = FluidAttributes.builder(new ResourceLocation(ns, "block/" + path + "_still"),
                    new ResourceLocation(ns, "block/" + path + "_flow")).build(this);
        }
        return attributes;
    }

    @Override
    public String toString() {
        return "Fluid{" + getRegistryName() + "}";
    }
}
