// Stand-in for net.minecraft.block.StairsBlock (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import java.util.function.Supplier;

import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;

/** Stairs facing the placer, modelled on another block's state (half and shape not kept in the stand-in). */
public class StairsBlock extends net.minecraft.block.Block {
    private final Supplier<BlockState> modelState;

    /** Forge: the model state is supplied lazily. */
    public StairsBlock(Supplier<BlockState> modelState, AbstractBlock.Properties properties) {
        super(properties);
        this.modelState = modelState;
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(HorizontalBlock.field_185512_D, Direction.NORTH));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(HorizontalBlock.field_185512_D);
    }

    /** Host-internal: the state of the block the stairs are made of. */
    public BlockState getModelState() {
        return modelState.get();
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        return this.func_176223_P().func_206870_a(HorizontalBlock.field_185512_D, context.func_195992_f());
    }

    @Override
    public BlockState func_185499_a(BlockState state, Rotation rotation) {
        return state.func_206870_a(HorizontalBlock.field_185512_D,
                rotation.func_185831_a(state.func_177229_b(HorizontalBlock.field_185512_D)));
    }

    @Override
    public BlockState func_185471_a(BlockState state, Mirror mirror) {
        return state.func_185907_a(mirror.func_185800_a(state.func_177229_b(HorizontalBlock.field_185512_D)));
    }
}
