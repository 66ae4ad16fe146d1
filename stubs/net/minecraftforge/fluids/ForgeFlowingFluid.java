// Stand-in for net.minecraftforge.fluids.ForgeFlowingFluid (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fluids;

import java.util.function.Supplier;

import net.minecraft.block.BlockState;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.Item;

/** A mod fluid pair (Source and Flowing) sharing one Properties: forms, bucket, block, attributes and flow values. */
public abstract class ForgeFlowingFluid extends net.minecraft.fluid.FlowingFluid {
    private final Supplier<? extends Fluid> flowing;
    private final Supplier<? extends Fluid> still;
    private final Supplier<? extends Item> bucket;
    private final Supplier<? extends FlowingFluidBlock> block;
    private final FluidAttributes.Builder builder;
    private final boolean canMultiply;
    private final int slopeFindDistance;
    private final int levelDecreasePerBlock;
    private final float explosionResistance;
    private final int tickRate;
    private FluidAttributes attributes;

    protected ForgeFlowingFluid(Properties properties) {
        this.flowing = properties.flowing;
        this.still = properties.still;
        this.builder = properties.attributes;
        this.canMultiply = properties.canMultiply;
        this.bucket = properties.bucket;
        this.block = properties.block;
        this.slopeFindDistance = properties.slopeFindDistance;
        this.levelDecreasePerBlock = properties.levelDecreasePerBlock;
        this.explosionResistance = properties.explosionResistance;
        this.tickRate = properties.tickRate;
    }

    /** getStillFluid */
    @Override
    public Fluid func_210198_f() {
        return still.get();
    }

    @Override
    public Fluid getFlowingFluid() {
        return flowing.get();
    }

    /** Built on first use from the Properties' builder. */
    public FluidAttributes getAttributes() {
        if (attributes == null) attributes = builder.build(this);
        return attributes;
    }

    public Item getFilledBucket() {
        // With no bucket supplier this stub returns null, where Forge returns Items.AIR.
        return bucket != null ? bucket.get() : null;
    }

    public boolean canSourcesMultiply() {
        return canMultiply;
    }

    public int getSlopeFindDistance() {
        return slopeFindDistance;
    }

    public int getLevelDecreasePerBlock() {
        return levelDecreasePerBlock;
    }

    public int getTickRate() {
        return tickRate;
    }

    public float getExplosionResistance() {
        return explosionResistance;
    }

    public boolean isEquivalentTo(Fluid fluid) {
        return fluid == still.get() || fluid == flowing.get();
    }

    /** The fluid's own block when it has one. */
    @Override
    public BlockState getBlockState(FluidState state) {
        if (block != null) {
            FlowingFluidBlock b = block.get();
            // Forge sets the block state's LEVEL from the fluid state and gives air when there is
            // no block; this stub returns the block's default state unchanged and otherwise defers
            // to the superclass.
            if (b != null) return b.func_176223_P();
        }
        return super.getBlockState(state);
    }

    public abstract boolean isSource(FluidState state);

    /** 8 for a source, less as it flows. */
    public abstract int getLevel(FluidState state);

    public static class Flowing extends net.minecraftforge.fluids.ForgeFlowingFluid {
        public Flowing(Properties properties) {
            // Forge's Flowing adds the LEVEL_1_8 state property and starts at level 7; this stub
            // defines no state properties.
            super(properties);
        }

        @Override
        public boolean isSource(FluidState state) {
            return false;
        }

        @Override
        public int getLevel(FluidState state) {
            // The state is ignored here, so every flowing state reports the same level, e.g. 7
            // with the default decrease of 1; Forge reads LEVEL_1_8 from the state instead.
            return 8 - getLevelDecreasePerBlock();
        }
    }

    public static class Source extends net.minecraftforge.fluids.ForgeFlowingFluid {
        public Source(Properties properties) {
            super(properties);
        }

        @Override
        public boolean isSource(FluidState state) {
            return true;
        }

        @Override
        public int getLevel(FluidState state) {
            return 8;
        }
    }

    public static class Properties {
        private final Supplier<? extends Fluid> still;
        private final Supplier<? extends Fluid> flowing;
        private final FluidAttributes.Builder attributes;
        private boolean canMultiply;
        private Supplier<? extends Item> bucket;
        private Supplier<? extends FlowingFluidBlock> block;
        private int slopeFindDistance = 4;
        private int levelDecreasePerBlock = 1;
        private float explosionResistance = 1;
        private int tickRate = 5;

        public Properties(Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing, FluidAttributes.Builder attributes) {
            this.still = still;
            this.flowing = flowing;
            this.attributes = attributes;
        }

        public Properties canMultiply() {
            canMultiply = true;
            return this;
        }

        public Properties bucket(Supplier<? extends Item> bucket) {
            this.bucket = bucket;
            return this;
        }

        public Properties block(Supplier<? extends FlowingFluidBlock> block) {
            this.block = block;
            return this;
        }

        public Properties slopeFindDistance(int slopeFindDistance) {
            this.slopeFindDistance = slopeFindDistance;
            return this;
        }

        public Properties levelDecreasePerBlock(int levelDecreasePerBlock) {
            this.levelDecreasePerBlock = levelDecreasePerBlock;
            return this;
        }

        public Properties explosionResistance(float explosionResistance) {
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties tickRate(int tickRate) {
            this.tickRate = tickRate;
            return this;
        }
    }
}
