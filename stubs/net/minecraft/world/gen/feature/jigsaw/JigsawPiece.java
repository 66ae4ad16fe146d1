// Stand-in for net.minecraft.world.gen.feature.jigsaw.JigsawPiece (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.feature.jigsaw;

import java.util.function.Function;

import net.minecraft.world.gen.feature.template.StructureProcessorList;

/** One entry of a template pool. */
public abstract class JigsawPiece {
    protected final JigsawPattern.PlacementBehaviour placementBehaviour;

    protected JigsawPiece(JigsawPattern.PlacementBehaviour placementBehaviour) {
        this.placementBehaviour = placementBehaviour;
    }

    /** A legacy single-template piece for the template at location, once given its placement behaviour. */
    public static Function<JigsawPattern.PlacementBehaviour, LegacySingleJigsawPiece> func_242851_a(String location,
            StructureProcessorList processors) {
        return behaviour -> new LegacySingleJigsawPiece(location, processors, behaviour);
    }

    public JigsawPattern.PlacementBehaviour getPlacementBehaviour() {
        return placementBehaviour;
    }
}
