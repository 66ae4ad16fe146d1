// Stand-in for net.minecraft.item.BlockItemUseContext (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;

/**
 * Placing a block: the position is the clicked block when that one can be replaced, otherwise
 * the block next to the clicked face.
 */
public class BlockItemUseContext extends net.minecraft.item.ItemUseContext {
    private final BlockPos offsetPos;
    private boolean replaceClicked;

    public BlockItemUseContext(ItemUseContext context) {
        super(context.func_195991_k(), context.func_195999_j(), context.func_221531_n(), context.func_195996_i(), context.getRayTraceResult());
        this.offsetPos = context.getRayTraceResult().func_216350_a().func_177972_a(context.func_196000_l());
        this.replaceClicked = replaceable(context.getRayTraceResult().func_216350_a());
    }

    private boolean replaceable(BlockPos pos) {
        BlockState state = func_195991_k().func_180495_p(pos);
        return state.func_196958_f() || state.func_177230_c().func_196253_a(state, this);
    }

    /** The position the block goes to. */
    @Override
    public BlockPos func_195995_a() {
        return replaceClicked ? super.func_195995_a() : offsetPos;
    }

    /** Host-internal: whether a block can go at the place position. */
    public boolean canPlace() {
        return replaceClicked || replaceable(offsetPos);
    }
}
