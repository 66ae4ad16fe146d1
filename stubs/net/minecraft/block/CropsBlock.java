// Stand-in for net.minecraft.block.CropsBlock (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.server.ServerWorld;

/** A crop on farmland: a random tick ages it by one up to 7; it drops its seed, and grown also its produce. */
public class CropsBlock extends net.minecraft.block.BushBlock {
    /** AGE */
    public static final IntegerProperty field_176488_a = IntegerProperty.func_177719_a("age", 0, 7);

    private final Supplier<Item> produce;
    private final Supplier<Item> seed;

    /** Host-internal: the loot is given as the produce and the seed items. */
    public CropsBlock(AbstractBlock.Properties properties, Supplier<Item> produce, Supplier<Item> seed) {
        super(properties);
        this.produce = produce;
        this.seed = seed;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_176488_a);
    }

    /** isMaxAge */
    public boolean func_185525_y(BlockState state) {
        return state.func_177229_b(field_176488_a) >= 7;
    }

    @Override
    protected boolean func_200014_a_(BlockState state, IBlockReader world, BlockPos pos) {
        return state.func_203425_a(Blocks.field_150458_ak);
    }

    @Override
    public void func_225542_b_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        // Grows on every random tick, whereas the real crop also needs light level 9 or more and
        // passes a growth chance.
        if (!func_185525_y(state)) world.func_180501_a(pos, state.func_206870_a(field_176488_a, state.func_177229_b(field_176488_a) + 1), 2);
    }

    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        List<ItemStack> drops = new ArrayList<>();
        if (func_185525_y(state)) drops.add(new ItemStack(produce.get()));
        drops.add(new ItemStack(seed.get()));
        return drops;
    }
}
