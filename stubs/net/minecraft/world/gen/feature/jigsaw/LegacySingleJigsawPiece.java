// Stand-in for net.minecraft.world.gen.feature.jigsaw.LegacySingleJigsawPiece (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.feature.jigsaw;

import net.minecraft.world.gen.feature.template.StructureProcessorList;

/** A pool piece naming one structure template. */
public class LegacySingleJigsawPiece extends net.minecraft.world.gen.feature.jigsaw.JigsawPiece {
    private final String location;
    private final StructureProcessorList processors;

    public LegacySingleJigsawPiece(String location, StructureProcessorList processors, JigsawPattern.PlacementBehaviour behaviour) {
        super(behaviour);
        this.location = location;
        this.processors = processors;
    }

    public String getLocation() {
        return location;
    }

    public StructureProcessorList getProcessors() {
        return processors;
    }

    @Override
    public String toString() {
        return "LegacySingle[" + location + "]";
    }
}
