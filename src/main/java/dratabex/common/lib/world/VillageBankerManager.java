/*
 * Adds a banker house jigsaw piece to five vanilla village house pools. For each pool it looks up
 * the JigsawPattern in the registry, builds a rigid single piece, and replaces two private lists
 * by reflection. The first list holds weighted pairs; the second holds the piece repeated once per
 * unit of weight.
 */
package dratabex.common.lib.world;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.gen.feature.jigsaw.JigsawPattern;
import net.minecraft.world.gen.feature.jigsaw.JigsawPiece;
import net.minecraft.world.gen.feature.jigsaw.LegacySingleJigsawPiece;
import net.minecraft.world.gen.feature.template.ProcessorLists;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class VillageBankerManager {
    
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * The same template id is used for all five pools.
     */
    private static final ResourceLocation BANKER_HOUSE_PIECE = new ResourceLocation("dratabex", "village/banker_house");
    
    /**
     * Each pool is handled on its own with weight 2, so a missing or failing pool does not stop
     * the rest; calling this twice adds the piece twice.
     */
    public static void registerVillagePieces() {
        // Add banker house to appropriate village biome pools
        // Try: plains, desert, savanna, taiga, snowy village houses
        addToVillagePool(new ResourceLocation("minecraft", "village/plains/houses"), BANKER_HOUSE_PIECE, 2);
        addToVillagePool(new ResourceLocation("minecraft", "village/desert/houses"), BANKER_HOUSE_PIECE, 2);
        addToVillagePool(new ResourceLocation("minecraft", "village/savanna/houses"), BANKER_HOUSE_PIECE, 2);
        addToVillagePool(new ResourceLocation("minecraft", "village/taiga/houses"), BANKER_HOUSE_PIECE, 2);
        addToVillagePool(new ResourceLocation("minecraft", "village/snowy/houses"), BANKER_HOUSE_PIECE, 2);
    }
    
    private static void addToVillagePool(ResourceLocation poolRL, ResourceLocation pieceRL, int weight) {
        try {
            // Get the template pool from the registry
            JigsawPattern pool = WorldGenRegistries.field_243656_h.func_82594_a(poolRL);
            
            // A pool missing from the registry is logged and skipped without any change.
            if (pool == null) {
                LOGGER.warn("Could not find village pool {} to inject banker house piece", poolRL);
                return;
            }

            // RIGID placement keeps the piece's own shape instead of following the terrain.
            LegacySingleJigsawPiece piece = JigsawPiece.func_242851_a(pieceRL.toString(), ProcessorLists.field_244101_a).apply(JigsawPattern.PlacementBehaviour.RIGID);

            // Use reflection to add the piece to the pool's element lists
            // field_214952_d is the raw list of weighted pieces, field_214953_e is the expanded weighted list
            
            // 1. Update the raw list
            List<Pair<JigsawPiece, Integer>> rawTemplates = ObfuscationReflectionHelper.getPrivateValue(JigsawPattern.class, pool, "field_214952_d");
            if (rawTemplates != null) {
                // The list is copied into a new ArrayList before adding, so the field ends up
                // holding a mutable list whatever type it held before.
                List<Pair<JigsawPiece, Integer>> newRawTemplates = new java.util.ArrayList<>(rawTemplates);
                newRawTemplates.add(Pair.of(piece, weight));
                ObfuscationReflectionHelper.setPrivateValue(JigsawPattern.class, pool, newRawTemplates, "field_214952_d");
            }

            // 2. Update the weighted list (actually used for random selection)
            List<JigsawPiece> templates = ObfuscationReflectionHelper.getPrivateValue(JigsawPattern.class, pool, "field_214953_e");
            // With weight 2, a list of n entries becomes n + 2, which matches the weight recorded
            // in the pair added to the first list.
            if (templates != null) {
                List<JigsawPiece> newTemplates = new java.util.ArrayList<>(templates);
                for (int i = 0; i < weight; i++) {
                    newTemplates.add(piece);
                }
                ObfuscationReflectionHelper.setPrivateValue(JigsawPattern.class, pool, newTemplates, "field_214953_e");
            }
            LOGGER.info("Injected banker house piece into village pool {}", poolRL);
        } catch (Exception e) {
            // If the second update throws after the first one succeeded, the first list keeps the
            // added pair.
            LOGGER.error("Failed to inject banker house piece into village pool {}", poolRL, e);
        }
    }
}
