// Stand-in for net.minecraft.block.NoteBlock (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.NoteBlockInstrument;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.NoteBlockEvent;

/** A note block: right-clicked, it goes one note up (24 wraps to 0) and plays it, posting NoteBlockEvent.Play. */
public class NoteBlock extends net.minecraft.block.Block {
    public static final IntegerProperty NOTE = IntegerProperty.func_177719_a("note", 0, 24);

    public NoteBlock(AbstractBlock.Properties properties) {
        super(properties);
        // Only NOTE is kept; vanilla also has INSTRUMENT and POWERED properties.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(NOTE, 0));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(NOTE);
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand,
            BlockRayTraceResult hit) {
        if (world.field_72995_K) return ActionResultType.SUCCESS;
        state = state.func_206870_a(NOTE, (state.func_177229_b(NOTE) + 1) % 25);
        world.func_180501_a(pos, state, 3);
        NoteBlockEvent.Play play = new NoteBlockEvent.Play(world, pos, state, state.func_177229_b(NOTE), instrument(world, pos));
        // Plays whatever sits on top; vanilla plays only with air above.
        if (!MinecraftForge.EVENT_BUS.post(play)) world.func_175641_c(pos, this, play.getInstrument().ordinal(), state.func_177229_b(NOTE));
        return ActionResultType.CONSUME;
    }

    /** The instrument of the block under the note block. */
    private static NoteBlockInstrument instrument(World world, BlockPos pos) {
        // Only five materials map here; vanilla has many more instruments, such as bell over gold.
        Material m = world.func_180495_p(pos.func_177977_b()).func_185904_a();
        if (m == Material.field_151576_e) return NoteBlockInstrument.BASEDRUM;
        if (m == Material.field_151595_p) return NoteBlockInstrument.SNARE;
        if (m == Material.field_151592_s) return NoteBlockInstrument.HAT;
        if (m == Material.field_151575_d) return NoteBlockInstrument.BASS;
        return NoteBlockInstrument.HARP;
    }
}
