// Stand-in for net.minecraft.world.gen.feature.jigsaw.JigsawPattern (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.feature.jigsaw;

import java.util.ArrayList;
import java.util.List;

import com.mojang.datafixers.util.Pair;

import net.minecraft.util.ResourceLocation;

/** A template pool: pieces with weights, and the same pieces expanded one entry per weight unit. */
public class JigsawPattern {
    private final ResourceLocation name;
    private List<Pair<JigsawPiece, Integer>> field_214952_d;
    private List<JigsawPiece> field_214953_e;

    public JigsawPattern(ResourceLocation name, List<Pair<JigsawPiece, Integer>> pieces) {
        this.name = name;
        this.field_214952_d = new ArrayList<>(pieces);
        this.field_214953_e = new ArrayList<>();
        for (Pair<JigsawPiece, Integer> p : pieces) {
            for (int i = 0; i < p.getSecond(); i++) {
                field_214953_e.add(p.getFirst());
            }
        }
    }

    /** Host-internal readers. */
    public ResourceLocation getName() {
        return name;
    }

    public List<Pair<JigsawPiece, Integer>> getRawPieces() {
        return field_214952_d;
    }

    public List<JigsawPiece> getWeightedPieces() {
        return field_214953_e;
    }

    /**
     * Only RIGID exists here; Minecraft also has TERRAIN_MATCHING.
     */
    public static enum PlacementBehaviour {
        RIGID;
    }
}
