// Stand-in for net.minecraft.world.gen.GenerationStage (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen;

public class GenerationStage {
    public static enum Carving {
        ;
    }

    /** Decoration stages in the order a chunk is decorated. */
    public static enum Decoration {
        /**
         * Real has ten stages.
         */
        SURFACE_STRUCTURES,
        UNDERGROUND_ORES,
        UNDERGROUND_DECORATION,
        VEGETAL_DECORATION,
        TOP_LAYER_MODIFICATION;
    }
}
