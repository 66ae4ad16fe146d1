// Stand-in for net.minecraftforge.event.world.NoteBlockEvent (Forge 1.16.5), written from the mod's callers.
package net.minecraftforge.event.world;

import net.minecraft.block.BlockState;
import net.minecraft.state.properties.NoteBlockInstrument;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A note block sounds; the note is 0..24 as on the vanilla block. */
public class NoteBlockEvent extends BlockEvent {
    /**
     * Fixed when built here, unlike Forge, whose NoteBlockEvent has setNote and whose Play has
     * setInstrument.
     */
    private final int noteId;

    protected NoteBlockEvent(World world, BlockPos pos, BlockState state, int note) {
        super(world, pos, state);
        this.noteId = note;
    }

    public int getVanillaNoteId() {
        return noteId;
    }

    /** Posted when the note block plays (cancel to keep it silent). */
    @net.minecraftforge.eventbus.api.Cancelable
    public static class Play extends NoteBlockEvent {
        private final NoteBlockInstrument instrument;

        public Play(World world, BlockPos pos, BlockState state, int note, NoteBlockInstrument instrument) {
            super(world, pos, state, note);
            this.instrument = instrument;
        }

        public NoteBlockInstrument getInstrument() {
            return instrument;
        }
    }
}
