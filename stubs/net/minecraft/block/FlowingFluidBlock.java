// Stand-in for net.minecraft.block.FlowingFluidBlock (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.fluid.FlowingFluid;
import net.minecraft.fluid.Fluid;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;

/** The block form of a fluid, with its level (0 = source). The stand-in does not make fluids flow. */
public class FlowingFluidBlock extends net.minecraft.block.Block {
    /** LEVEL */
    public static final IntegerProperty field_176367_b = IntegerProperty.func_177719_a("level", 0, 15);
    private static final List<FlowingFluidBlock> ALL = new ArrayList<>();

    private final Supplier<? extends FlowingFluid> fluid;

    /** Forge: the fluid is supplied lazily (a RegistryObject). */
    public FlowingFluidBlock(Supplier<? extends FlowingFluid> fluid, AbstractBlock.Properties properties) {
        super(properties);
        this.fluid = fluid;
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(field_176367_b, 0));
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176367_b);
    }

    /** Forge: the (source) fluid of the block. */
    public FlowingFluid getFluid() {
        return fluid.get();
    }

    @Override
    public FluidState getFluidState(BlockState state) {
        // Always the source state, whatever the level; Minecraft's fluid block gives a flowing
        // state for levels above 0.
        return getFluid().func_207188_f();
    }

    @Override
    public BlockRenderType func_149645_b(BlockState state) {
        return BlockRenderType.INVISIBLE;
    }

    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        return new ArrayList<>();
    }

    /** Host-internal: the fluid block made for the fluid (its source or flowing form), or null. */
    public static FlowingFluidBlock forFluid(Fluid wanted) {
        List<FlowingFluidBlock> blocks;
        synchronized (ALL) {
            blocks = new ArrayList<>(ALL);
        }
        for (FlowingFluidBlock block : blocks) {
            FlowingFluid own;
            try {
                own = block.getFluid();
            } catch (RuntimeException notYetRegistered) {
                continue;
            }
            if (own == null) continue;
            if (own == wanted || own.func_210198_f() == wanted || own.getFlowingFluid() == wanted) return block;
            if (wanted instanceof FlowingFluid && ((FlowingFluid) wanted).func_210198_f() == own) return block;
        }
        return null;
    }
}
