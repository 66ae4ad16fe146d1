// Stand-in for net.minecraft.state.properties.NoteBlockInstrument (Minecraft 1.16.5), written from the mod's callers.
package net.minecraft.state.properties;

/** The sound a note block plays, chosen by the block under it; ordinals are the instrument ids. */
public enum NoteBlockInstrument {
    HARP, BASEDRUM, SNARE, HAT, BASS, FLUTE, BELL, GUITAR, CHIME, XYLOPHONE, IRON_XYLOPHONE, COW_BELL,
    DIDGERIDOO, BIT, BANJO, PLING;
}
