// Stand-in for net.minecraftforge.fluids.FluidAttributes (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fluids;

import net.minecraft.fluid.Fluid;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

/** A fluid's look and physical values: textures, colour (ARGB), density, viscosity, luminosity, temperature. */
public class FluidAttributes {
    public static final int BUCKET_VOLUME = 1000;

    private final String translationKey;
    private final ResourceLocation stillTexture;
    private final ResourceLocation flowingTexture;
    private final ResourceLocation overlayTexture;
    private final int luminosity;
    private final int density;
    private final int temperature;
    private final int viscosity;
    private final boolean isGaseous;
    private final int color;

    protected FluidAttributes(Builder builder, Fluid fluid) {
        this.stillTexture = builder.stillTexture;
        this.flowingTexture = builder.flowingTexture;
        this.overlayTexture = builder.overlayTexture;
        this.color = builder.color;
        this.luminosity = builder.luminosity;
        this.density = builder.density;
        this.temperature = builder.temperature;
        this.viscosity = builder.viscosity;
        this.isGaseous = builder.isGaseous;
        ResourceLocation id = fluid == null ? null : fluid.getRegistryName();
        // The derived key differs from Forge, whose helper turns each '/' in the path into '.' and
        // gives "fluid.unregistered_sadface" for a fluid with no name; here mymod:oil/crude gives
        // "fluid.mymod.oil/crude" and a missing name gives "fluid.unnamed".
        this.translationKey = builder.translationKey != null ? builder.translationKey
                : id == null ? "fluid.unnamed" : "fluid." + id.func_110624_b() + "." + id.func_110623_a();
    }

    public static Builder builder(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
        return new Builder(stillTexture, flowingTexture);
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public ITextComponent getDisplayName(FluidStack stack) {
        return new TranslationTextComponent(getTranslationKey());
    }

    public ResourceLocation getStillTexture() {
        return stillTexture;
    }

    public ResourceLocation getFlowingTexture() {
        return flowingTexture;
    }

    public ResourceLocation getOverlayTexture() {
        return overlayTexture;
    }

    public ResourceLocation getStillTexture(FluidStack stack) {
        return getStillTexture();
    }

    public ResourceLocation getFlowingTexture(FluidStack stack) {
        return getFlowingTexture();
    }

    public int getColor() {
        return color;
    }

    public int getColor(FluidStack stack) {
        return getColor();
    }

    public int getLuminosity() {
        return luminosity;
    }

    public int getDensity() {
        return density;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getViscosity() {
        return viscosity;
    }

    public boolean isGaseous() {
        return isGaseous;
    }

    public static class Builder {
        private final ResourceLocation stillTexture;
        private final ResourceLocation flowingTexture;
        private ResourceLocation overlayTexture;
        private int color = 0xFFFFFFFF;
        private String translationKey;
        private int luminosity = 0;
        private int density = 1000;
        private int temperature = 300;
        private int viscosity = 1000;
        private boolean isGaseous;

        protected Builder(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
            this.stillTexture = stillTexture;
            this.flowingTexture = flowingTexture;
        }

        public final Builder translationKey(String translationKey) {
            this.translationKey = translationKey;
            return this;
        }

        public final Builder color(int color) {
            this.color = color;
            return this;
        }

        public final Builder overlay(ResourceLocation texture) {
            this.overlayTexture = texture;
            return this;
        }

        public final Builder luminosity(int luminosity) {
            this.luminosity = luminosity;
            return this;
        }

        public final Builder density(int density) {
            this.density = density;
            return this;
        }

        public final Builder temperature(int temperature) {
            this.temperature = temperature;
            return this;
        }

        public final Builder viscosity(int viscosity) {
            this.viscosity = viscosity;
            return this;
        }

        public final Builder gaseous() {
            this.isGaseous = true;
            return this;
        }

        public FluidAttributes build(Fluid fluid) {
            return new FluidAttributes(this, fluid);
        }
    }
}
