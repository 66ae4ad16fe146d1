/*
 * Builds configured features for two ores, magic trees, flowers, crystal clusters, wild nodes and
 * cinderpearl, and registers each in the world-gen configured-feature registry under the
 * "dratabex" namespace. registerOres() must run first, because onBiomeLoading passes the stored
 * fields straight to each biome's generation settings. The biome hook skips nether and end, adds
 * ores, crystal clusters and wild nodes everywhere else, and chooses trees, flowers and
 * cinderpearl by biome name or category.
 */
package dratabex.common.lib.world;

import net.minecraft.block.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.Features;
import net.minecraft.world.gen.feature.NoFeatureConfig;
import net.minecraft.world.gen.feature.OreFeatureConfig;
import net.minecraft.world.gen.feature.template.BlockMatchRuleTest;
import net.minecraft.world.gen.placement.Placement;
import net.minecraft.world.gen.placement.TopSolidRangeConfig;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import dratabex.common.config.ConfigBlocks;

/**
 * Runtime ore configured features, wired through BiomeLoadingEvent.
 */
public class OreGeneration {

    /**
     * Compared against the loading biome's name to pick the dense-tree branch in onBiomeLoading.
     */
    private static final ResourceLocation MAGICAL_FOREST_BIOME_ID = new ResourceLocation("dratabex", "magical_forest");

    /**
     * Set only in registerOres(); if a biome loads before that runs, onBiomeLoading passes these
     * fields while they are still null.
     */
    private static ConfiguredFeature<?, ?> ORE_CINNABAR;
    private static ConfiguredFeature<?, ?> ORE_AMBER;

    public static ConfiguredFeature<?, ?> TREE_BIG_MAGIC_DENSE;
    public static ConfiguredFeature<?, ?> TREE_ELDERWOOD_DENSE;
    public static ConfiguredFeature<?, ?> TREE_LUSTREWOOD_DENSE;

    /**
     * These two carry no placement, and onBiomeLoading adds neither of them to any biome.
     */
    public static ConfiguredFeature<?, ?> TREE_ELDERWOOD_RAW;
    public static ConfiguredFeature<?, ?> TREE_LUSTREWOOD_RAW;

    private static ConfiguredFeature<?, ?> WILD_NODE;
    private static ConfiguredFeature<?, ?> CRYSTAL_CLUSTER;
    public static ConfiguredFeature<?, ?> CUSTOM_FLOWERS;
    private static ConfiguredFeature<?, ?> CINDERPEARL;

    /**
     * Each configured feature is registered under the "dratabex" namespace. Every name must be
     * unique within the configured-feature registry.
     */
    public static void registerOres() {
        // Ore veins may replace only the block matched by this rule.
        BlockMatchRuleTest stone = new BlockMatchRuleTest(Blocks.field_150348_b);

        // OreFeatureConfig vein size 3, TopSolidRangeConfig(0, 0, 64) as the height range, and 18
        // passed to func_242731_b; amber below uses range (10, 0, 80) and 12.
        ORE_CINNABAR = register("ore_cinnabar",
                Feature.field_202290_aj
                        .func_225566_b_(new OreFeatureConfig(stone, ConfigBlocks.blockCustomOre.get().func_176223_P(), 3))
                        .func_227228_a_(Placement.field_242907_l.func_227446_a_(new TopSolidRangeConfig(0, 0, 64)))
                        .func_242728_a()
                        .func_242731_b(18));

        ORE_AMBER = register("ore_amber",
                Feature.field_202290_aj
                        .func_225566_b_(new OreFeatureConfig(stone, ConfigBlocks.blockCustomOreAmber.get().func_176223_P(), 3))
                        .func_227228_a_(Placement.field_242907_l.func_227446_a_(new TopSolidRangeConfig(10, 0, 80)))
                        .func_242728_a()
                        .func_242731_b(12));

        TREE_ELDERWOOD_RAW = register("tree_elderwood_raw",
                DratabexWorldGenerator.ELDERWOOD_TREE.get().func_225566_b_(NoFeatureConfig.field_236559_b_));

        TREE_LUSTREWOOD_RAW = register("tree_lustrewood_raw",
                DratabexWorldGenerator.LUSTREWOOD_TREE.get().func_225566_b_(NoFeatureConfig.field_236559_b_));

        // The big magic tree passes 8 to func_242731_b, while the elderwood and lustrewood dense
        // variants pass 5 and 10 to func_242729_a; all three share the
        // Features.Placements.field_244001_l placement.
        TREE_BIG_MAGIC_DENSE = register("tree_big_magic_dense",
                DratabexWorldGenerator.BIG_MAGIC_TREE.get()
                        .func_225566_b_(NoFeatureConfig.field_236559_b_)
                        .func_227228_a_(Features.Placements.field_244001_l)
                        .func_242731_b(8));

        TREE_ELDERWOOD_DENSE = register("tree_elderwood_dense",
                DratabexWorldGenerator.ELDERWOOD_TREE.get()
                        .func_225566_b_(NoFeatureConfig.field_236559_b_)
                        .func_227228_a_(Features.Placements.field_244001_l)
                        .func_242729_a(5));

        TREE_LUSTREWOOD_DENSE = register("tree_lustrewood_dense",
                DratabexWorldGenerator.LUSTREWOOD_TREE.get()
                        .func_225566_b_(NoFeatureConfig.field_236559_b_)
                        .func_227228_a_(Features.Placements.field_244001_l)
                        .func_242729_a(10));

        // The rarity comes from a runtime value in DratabexWorldGenerator rather than a
        // literal. It is read once, at registration.
        WILD_NODE = register("wild_node",
                DratabexWorldGenerator.WILD_NODE.get()
                        .func_225566_b_(NoFeatureConfig.field_236559_b_)
                        .func_227228_a_(Features.Placements.field_244001_l)
                        .func_242729_a(DratabexWorldGenerator.nodeRarity));

        CRYSTAL_CLUSTER = register("crystal_cluster",
                DratabexWorldGenerator.CRYSTAL_CLUSTER.get()
                        .func_225566_b_(NoFeatureConfig.field_236559_b_)
                        .func_227228_a_(Features.Placements.field_244001_l)
                        .func_242731_b(2));

        CUSTOM_FLOWERS = register("custom_flowers",
                DratabexWorldGenerator.CUSTOM_FLOWERS.get()
                        .func_225566_b_(NoFeatureConfig.field_236559_b_)
                        .func_227228_a_(Features.Placements.field_244001_l)
                        .func_242729_a(4));

        // Stored in the registry under the key "pyrebloom", which is the name the registry records
        // for the CINDERPEARL field.
        CINDERPEARL = register("pyrebloom",
                DratabexWorldGenerator.CINDERPEARL.get()
                        .func_225566_b_(NoFeatureConfig.field_236559_b_)
                        .func_227228_a_(Features.Placements.field_244001_l)
                        .func_242729_a(30));
    }

    /**
     * Returns the value handed back by the registry, and the callers above store that in the
     * static fields.
     */
    private static ConfiguredFeature<?, ?> register(String name, ConfiguredFeature<?, ?> feature) {
        return Registry.func_218322_a(WorldGenRegistries.field_243653_e, new ResourceLocation("dratabex", name), feature);
    }

    @SubscribeEvent
    public static void onBiomeLoading(final BiomeLoadingEvent event) {
        // Nether and end biomes get nothing; every other biome always gets both ores, the crystal
        // cluster and the wild node.
        if (event.getCategory() == Biome.Category.NETHER || event.getCategory() == Biome.Category.THEEND) {
            return;
        }

        event.getGeneration().func_242513_a(GenerationStage.Decoration.UNDERGROUND_ORES, ORE_CINNABAR);
        event.getGeneration().func_242513_a(GenerationStage.Decoration.UNDERGROUND_ORES, ORE_AMBER);

        ResourceLocation biomeName = event.getName();
        // The null check comes before equals, so a biome with no name takes the category-based
        // branches.
        boolean isMagicalForest = biomeName != null && MAGICAL_FOREST_BIOME_ID.equals(biomeName);
        // The magical forest gets three dense tree features plus flowers; the empty branch keeps
        // flowers out of ocean, desert, icy and mushroom biomes; any other category, such as
        // plains, gets flowers in the else branch.
        if (isMagicalForest) {
            event.getGeneration().func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, TREE_BIG_MAGIC_DENSE);
            event.getGeneration().func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, TREE_ELDERWOOD_DENSE);
            event.getGeneration().func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, TREE_LUSTREWOOD_DENSE);
            event.getGeneration().func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, CUSTOM_FLOWERS);
        }
        else if (event.getCategory() == Biome.Category.OCEAN
                || event.getCategory() == Biome.Category.DESERT
                || event.getCategory() == Biome.Category.ICY
                || event.getCategory() == Biome.Category.MUSHROOM) {
            // no custom flowers in these biomes
        }
        else {
            event.getGeneration().func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, CUSTOM_FLOWERS);
        }

        // This check is separate from the chain above, so a desert biome gets cinderpearl but no
        // custom flowers.
        if (event.getCategory() == Biome.Category.DESERT) {
            event.getGeneration().func_242513_a(GenerationStage.Decoration.VEGETAL_DECORATION, CINDERPEARL);
        }

        // Runs for every biome that passed the nether and end check, regardless of which branch
        // was taken above.
        event.getGeneration().func_242513_a(GenerationStage.Decoration.UNDERGROUND_DECORATION, CRYSTAL_CLUSTER);
        event.getGeneration().func_242513_a(GenerationStage.Decoration.TOP_LAYER_MODIFICATION, WILD_NODE);
    }
}
