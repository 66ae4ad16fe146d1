package dratabex.common.tiles;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.block.material.Material;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.event.world.NoteBlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.network.PacketDistributor;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.misc.PacketNote;

/**
 * Arcane ear. It is tuned to one note (0..24) of one tone (the instrument of the block under it,
 * as for a note block). When a note block, or another ear, plays that note of that tone within
 * 64 blocks, the ear gives a redstone pulse.
 */
public class TileSensor extends TileDratabex implements ITickableTileEntity {

    /** How far a note is heard. */
    private static final double HEARING_RANGE_SQ = 64.0D * 64.0D;
    /** Length of the pulse given when the note is heard, in ticks. */
    private static final int PULSE_TICKS = 10;

    /** The notes played lately in each world, each kept for two ticks. */
    private static final Map<World, List<Heard>> HEARD = new WeakHashMap<>();
    /**
     * Shared by all worlds. It goes up by one for every note played anywhere, so a note can be
     * told apart from those an ear has already looked at.
     */
    private static long lastSeq = 0L;

    public byte note = 0;
    public byte tone = 0;
    /** Ticks left of the pulse; the block gives full power while this is above 0. */
    public int redstoneSignal = 0;
    /** The last played note this ear has listened to; -1 until its first tick. */
    private long heardSeq = -1L;

    public TileSensor() {
        super(ConfigTileEntities.SENSOR.get());
    }

    /** Tunes the ear one semitone up, from 24 back to 0. */
    public void changePitch() {
        // Example: 24 + 1 = 25, and 25 % 25 = 0, so 24 wraps back to 0.
        note = (byte) ((note + 1) % 25);
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            // Clients keep their copy of the note for display.
            PacketHandler.INSTANCE.send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
                    field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D,
                    field_174879_c.func_177952_p() + 0.5D, 64.0D, field_145850_b.func_234923_W_())),
                    new PacketNote(field_174879_c.func_177958_n(), field_174879_c.func_177956_o(),
                            field_174879_c.func_177952_p(), note));
        }
    }

    /** Reads the tone from the block under the ear, as a note block would. */
    public void updateTone() {
        if (field_145850_b == null) return;
        Material material = field_145850_b.func_180495_p(field_174879_c.func_177977_b()).func_185904_a();
        byte newTone = 0;
        // Any other material, air included, gives tone 0.
        if (material == Material.field_151576_e) newTone = 1;        // stone: bass drum
        else if (material == Material.field_151595_p) newTone = 2;   // sand: snare
        else if (material == Material.field_151592_s) newTone = 3;   // glass: hat
        else if (material == Material.field_151575_d) newTone = 4;   // wood: bass
        if (newTone != tone) {
            tone = newTone;
            func_70296_d();
        }
    }

    /**
     * Plays the ear's note. With sound, the block gets an event (tone, note) that plays it, and
     * other ears in range hear it; without, nothing is played.
     */
    public void triggerNote(World world, BlockPos pos, boolean sound) {
        if (!sound) return;
        // The tone and note are passed as the two parameters of the block event.
        world.func_175641_c(pos, func_195044_w().func_177230_c(), tone, note);
        hear(world, pos, tone, note);
    }

    /** A note block played: ears in range that are tuned to it will hear it. */
    @SubscribeEvent
    public static void onNotePlayed(NoteBlockEvent.Play event) {
        IWorld world = event.getWorld();
        if (world instanceof World && !((World) world).field_72995_K) {
            // The instrument's ordinal is matched against the ear's tone as it stands.
            hear((World) world, event.getPos(), event.getInstrument().ordinal(), event.getVanillaNoteId());
        }
    }

    private static void hear(World world, BlockPos pos, int tone, int note) {
        List<Heard> heard = HEARD.computeIfAbsent(world, w -> new ArrayList<>());
        long now = world.func_82737_E();
        // An entry is dropped once it is more than 2 ticks old. At tick 100, entries from 98 to
        // 100 stay and 97 and older go.
        heard.removeIf(h -> h.time < now - 2);
        // The position is stored as an immutable copy, so a mutable position passed in cannot move
        // the entry later.
        heard.add(new Heard(++lastSeq, now, pos.func_185334_h(), tone, note));
    }

    @Override
    public void func_73660_a() {
        // Hearing and pulses run on the server only.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;

        if (redstoneSignal > 0) {
            redstoneSignal--;
            // Neighbours are told when the count reaches 0, so the power goes off.
            if (redstoneSignal == 0) {
                notifyNeighbours();
            }
        }

        long now = field_145850_b.func_82737_E();
        List<Heard> heard = HEARD.get(field_145850_b);
        // On the first tick, every note played so far is counted as already heard.
        if (heardSeq < 0) {
            // Notes played before the ear was loaded are not heard.
            heardSeq = lastSeq;
        }
        // No note has been played in this world yet.
        if (heard == null) return;
        boolean triggered = false;
        for (Iterator<Heard> it = heard.iterator(); it.hasNext();) {
            Heard h = it.next();
            if (h.time < now - 2) {
                it.remove();
                continue;
            }
            // This ear already looked at this entry on an earlier tick. Entries stay for up to 2
            // ticks, and this check keeps one note from firing twice.
            if (h.seq <= heardSeq) continue;
            // An ear does not hear its own note.
            if (h.tone == tone && h.note == note && !h.pos.equals(field_174879_c)
                    && h.pos.func_177951_i(field_174879_c) <= HEARING_RANGE_SQ) {
                triggered = true;
            }
        }
        // Every note is marked as looked at, including those that did not match.
        heardSeq = lastSeq;
        if (triggered) {
            // Neighbours are told only when the pulse turns on. Hearing the note again during a
            // pulse just resets the count to 10.
            boolean wasOff = redstoneSignal <= 0;
            redstoneSignal = PULSE_TICKS;
            if (wasOff) {
                notifyNeighbours();
            }
        }
    }

    private void notifyNeighbours() {
        field_145850_b.func_195593_d(field_174879_c, func_195044_w().func_177230_c());
        // The block under the ear also tells its own neighbours.
        field_145850_b.func_195593_d(field_174879_c.func_177977_b(), func_195044_w().func_177230_c());
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        note = nbt.func_74771_c("note");
        tone = nbt.func_74771_c("tone");
        // The remaining pulse is saved, so a pulse keeps counting down after a reload.
        redstoneSignal = nbt.func_74762_e("redstoneSignal");
        // The stored note is clamped to 0..24. A missing tag reads as 0.
        if (note < 0) note = 0;
        if (note > 24) note = 24;
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        nbt.func_74774_a("note", note);
        nbt.func_74774_a("tone", tone);
        nbt.func_74768_a("redstoneSignal", redstoneSignal);
    }

    /** A note played at a position. */
    private static final class Heard {
        final long seq;
        final long time;
        final BlockPos pos;
        final int tone;
        final int note;

        Heard(long seq, long time, BlockPos pos, int tone, int note) {
            this.seq = seq;
            this.time = time;
            this.pos = pos;
            this.tone = tone;
            this.note = note;
        }
    }
}
