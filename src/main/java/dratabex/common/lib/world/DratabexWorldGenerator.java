/*
 * Registers the mod's world-gen features and biomes through two deferred registers, adds two of
 * the biomes to the overworld, and places aura nodes. The magic tree feature grows a trunk and
 * crowns; for lustrewood it calls createRandomNodeAt. That method picks a node type and modifier,
 * draws aspects from randomNodeAspects, and hands them to createNodeAt, which places the node
 * block and configures its TileNode. The registry objects are usable only after register has
 * attached both registers to the mod bus.
 */
package dratabex.common.lib.world;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.tags.BlockTags;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeAmbience;
import net.minecraft.world.biome.BiomeGenerationSettings;
import net.minecraft.world.biome.MobSpawnInfo;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.NoFeatureConfig;
import net.minecraft.world.gen.surfacebuilders.ConfiguredSurfaceBuilders;
import net.minecraftforge.common.BiomeManager;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.nodes.NodeModifier;
import dratabex.api.nodes.NodeType;
import dratabex.common.blocks.BlockCorruption;
import dratabex.common.config.Config;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.tiles.TileNode;

/**
 * The mod's world generation: its features (magic trees, crystal clusters, flowers, pyrebloom and
 * wild aura nodes, configured and spread over the biomes by OreGeneration) and its biomes
 * (magical forest, eerie, corruption, and the eldritch biome of the Abyssal Realm), plus the
 * placement of aura nodes.
 */
public class DratabexWorldGenerator {

    /**
     * The suppliers given to these registers run only after register attaches them to the mod
     * event bus and the registry events fire.
     */
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, "dratabex");
    public static final DeferredRegister<Biome> BIOMES = DeferredRegister.create(ForgeRegistries.BIOMES, "dratabex");

    /**
     * The three trees share one feature class and differ only in the TreeKind passed in.
     */
    public static final RegistryObject<Feature<NoFeatureConfig>> ELDERWOOD_TREE = FEATURES.register("elderwood_tree",
            () -> new MagicTreeFeature(NoFeatureConfig.field_236558_a_, TreeKind.ELDERWOOD));
    public static final RegistryObject<Feature<NoFeatureConfig>> LUSTREWOOD_TREE = FEATURES.register("lustrewood_tree",
            () -> new MagicTreeFeature(NoFeatureConfig.field_236558_a_, TreeKind.LUSTREWOOD));
    public static final RegistryObject<Feature<NoFeatureConfig>> BIG_MAGIC_TREE = FEATURES.register("big_magic_tree",
            () -> new MagicTreeFeature(NoFeatureConfig.field_236558_a_, TreeKind.BIG_MAGIC));
    public static final RegistryObject<Feature<NoFeatureConfig>> CRYSTAL_CLUSTER = FEATURES.register("crystal_cluster",
            () -> new WorldGenCrystals(NoFeatureConfig.field_236558_a_));
    /** Moonpetal patches. */
    public static final RegistryObject<Feature<NoFeatureConfig>> CUSTOM_FLOWERS = FEATURES.register("custom_flowers",
            () -> new WorldGenCustomFlowers(NoFeatureConfig.field_236558_a_, 0));
    /** Pyrebloom patches on sand. */
    public static final RegistryObject<Feature<NoFeatureConfig>> CINDERPEARL = FEATURES.register("cinderpearl",
            () -> new WorldGenCustomFlowers(NoFeatureConfig.field_236558_a_, 1));
    public static final RegistryObject<Feature<NoFeatureConfig>> WILD_NODE = FEATURES.register("wild_node",
            () -> new WorldGenNodes(NoFeatureConfig.field_236558_a_));

    /**
     * These keys use the same ids as the BIOMES registrations below, so addBiomes can name a biome
     * by key without building it.
     */
    public static final RegistryKey<Biome> KEY_MAGICAL_FOREST = biomeKey("magical_forest");
    public static final RegistryKey<Biome> KEY_EERIE = biomeKey("eerie");
    public static final RegistryKey<Biome> KEY_CORRUPTION = biomeKey("corruption");
    public static final RegistryKey<Biome> KEY_ELDRITCH = biomeKey("eldritch");

    /**
     * The arguments are rain type, category, temperature, downfall, then the fog, sky, water and
     * water fog colours. For example, the magical forest has temperature 0.7 and downfall 0.8.
     */
    public static final RegistryObject<Biome> MAGICAL_FOREST = BIOMES.register("magical_forest",
            () -> makeBiome(Biome.RainType.RAIN, Biome.Category.FOREST, 0.7F, 0.8F, 0xC0D8FF, 0x7FA3FF, 0x0088FF, 0x00578F));
    public static final RegistryObject<Biome> EERIE = BIOMES.register("eerie",
            () -> makeBiome(Biome.RainType.RAIN, Biome.Category.PLAINS, 0.5F, 0.5F, 0x3F3F5F, 0x5F5F7F, 0x3F3F5F, 0x2F2F3F));
    public static final RegistryObject<Biome> CORRUPTION = BIOMES.register("corruption",
            () -> makeBiome(Biome.RainType.RAIN, Biome.Category.PLAINS, 0.8F, 0.4F, 0x441155, 0x663377, 0x6600AA, 0x330055));
    public static final RegistryObject<Biome> ELDRITCH = BIOMES.register("eldritch",
            () -> makeBiome(Biome.RainType.NONE, Biome.Category.THEEND, 0.5F, 0.0F, 0x000000, 0x000000, 0x110022, 0x000000));

    /** One wild node is tried in one chunk out of nodeRarity. */
    public static int nodeRarity = Config.nodeRarity;

    /**
     * Must run during mod construction, before the registry events, so that every supplier above
     * is called.
     */
    public static void register(IEventBus modBus) {
        FEATURES.register(modBus);
        BIOMES.register(modBus);
    }

    /**
     * Adds the magical forest, and the corruption unless its world generation is switched off, to
     * the overworld with their configured weights.
     */
    public static void addBiomes() {
        // Both biomes go into the WARM list, with weights read from Config at the time of the
        // call.
        BiomeManager.addBiome(BiomeManager.BiomeType.WARM, new BiomeManager.BiomeEntry(KEY_MAGICAL_FOREST, Config.biomeMagicalForestWeight));
        if (Config.genCorruption) {
            BiomeManager.addBiome(BiomeManager.BiomeType.WARM, new BiomeManager.BiomeEntry(KEY_CORRUPTION, Config.biomeCorruptionWeight));
        }
    }

    private static RegistryKey<Biome> biomeKey(String name) {
        // Builds a key in the biome registry under the "dratabex" namespace, matching the names
        // given to BIOMES.register.
        return RegistryKey.func_240903_a_(Registry.field_239720_u_, new ResourceLocation("dratabex", name));
    }

    private static Biome makeBiome(Biome.RainType rain, Biome.Category category, float temperature, float downfall,
            int fogColor, int skyColor, int waterColor, int waterFogColor) {
        // Every biome gets depth 0.1, scale 0.2, an empty mob spawn list and one fixed configured
        // surface builder with no features; only rain, category, climate and the four colours
        // differ.
        return new Biome.Builder()
                .func_205415_a(rain)
                .func_205419_a(category)
                .func_205421_a(0.1F)
                .func_205420_b(0.2F)
                .func_205414_c(temperature)
                .func_205417_d(downfall)
                .func_235097_a_(new BiomeAmbience.Builder()
                        .func_235239_a_(fogColor)
                        .func_242539_d_(skyColor)
                        .func_235246_b_(waterColor)
                        .func_235248_c_(waterFogColor)
                        .func_235238_a_())
                .func_242458_a(new MobSpawnInfo.Builder().func_242577_b())
                .func_242457_a(new BiomeGenerationSettings.Builder()
                        .func_242517_a(ConfiguredSurfaceBuilders.field_244178_j)
                        .func_242508_a())
                .func_242455_a();
    }

    // ---- aura nodes ----------------------------------------------------------------------------------

    /**
     * Places an aura node at pos. A null or empty aspect list gets random aspects fitting the
     * type; the node starts full, its base being the same amounts.
     */
    public static void createNodeAt(ISeedReader world, BlockPos pos, NodeType type, NodeModifier modifier, AspectList aspects) {
        // A null type falls back to NORMAL, while a null modifier is passed on unchanged.
        if (type == null) type = NodeType.NORMAL;
        if (aspects == null || aspects.size() == 0) {
            // Seeding from the world seed XOR the packed position makes these fallback aspects
            // repeat for the same world and spot; they are drawn as a plain, full-size node.
            Random rand = new Random(world.func_72905_C() ^ pos.func_218275_a());
            aspects = randomNodeAspects(rand, type, false, false);
        }
        // Flag 3 updates neighbours and sends the change to clients. If the tile entity found
        // afterwards is not a TileNode, the block stays but nothing is configured.
        world.func_180501_a(pos, ConfigBlocks.blockAiryLuxAeterna.get().func_176223_P(), 3);
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileNode) {
            TileNode node = (TileNode) te;
            node.setNodeType(type);
            node.setNodeModifier(modifier);
            node.setAspects(aspects);
            node.setAspectsBase(aspects);
            // The id is the three coordinates joined by colons, for example "10:64:-3".
            node.setId(pos.func_177958_n() + ":" + pos.func_177956_o() + ":" + pos.func_177952_p());
            // Marks the tile changed so that its new settings are saved with the chunk.
            node.func_70296_d();
        }
    }

    /**
     * Places a node of a random kind: lustrewood trees hold pure nodes, eerie places dark ones,
     * one node in specialNodeRarity is special (dark, unstable, pure or hungry), and a node in the
     * corruption biome is corrupted. Small nodes are never dark and hold less.
     */
    public static void createRandomNodeAt(ISeedReader world, BlockPos pos, Random random, boolean silverwood,
            boolean eerie, boolean small) {
        // Priority: lustrewood, then eerie, then the special roll. specialNodeRarity is clamped to
        // at least 1, so nextInt never receives 0; a rarity of 1 makes every other node special.
        NodeType type = NodeType.NORMAL;
        if (silverwood) {
            type = NodeType.PURE;
        } else if (eerie) {
            type = NodeType.DARK;
        } else if (random.nextInt(Math.max(1, Config.specialNodeRarity)) == 0) {
            // Of the ten outcomes, 0 to 2 give dark, 3 to 5 unstable, 6 to 8 pure and 9 hungry. A
            // small node that rolls 0 to 2 stays NORMAL.
            switch (random.nextInt(10)) {
                case 0: case 1: case 2:
                    if (!small) type = NodeType.DARK;
                    break;
                case 3: case 4: case 5:
                    type = NodeType.UNSTABLE;
                    break;
                case 6: case 7: case 8:
                    type = NodeType.PURE;
                    break;
                default:
                    type = NodeType.HUNGRY;
                    break;
            }
        }
        // This check comes after the special roll, so the corruption biome overrides eerie and
        // special types; only lustrewood nodes are exempt.
        if (!silverwood && BlockCorruption.isCorruptionBiome(world, pos)) {
            type = NodeType.CORRUPTED;
        }

        NodeModifier modifier = null;
        // The modifier chance is one in half of specialNodeRarity, at least 1. For example, rarity
        // 18 gives 1 in 9, and a rarity of 1 to 3 gives every node a modifier, chosen uniformly.
        if (random.nextInt(Math.max(1, Config.specialNodeRarity / 2)) == 0) {
            modifier = NodeModifier.values()[random.nextInt(NodeModifier.values().length)];
        }
        // The aspects are drawn from the same random after the type and modifier rolls, so the
        // order of those rolls shapes the result.
        createNodeAt(world, pos, type, modifier, randomNodeAspects(random, type, silverwood, small));
    }

    /**
     * A random set of node aspects: a primal worth two shares, up to three more shares of primals
     * (now and then a compound), the aspects of the node's type, and the node's total strength
     * split by shares.
     */
    private static AspectList randomNodeAspects(Random rand, NodeType type, boolean silverwood, boolean small) {
        ArrayList<Aspect> primals = Aspect.getPrimalAspects();
        ArrayList<Aspect> compounds = Aspect.getCompoundAspects();
        // The amounts in shares are weights; they are turned into real amounts at the end.
        AspectList shares = new AspectList();
        shares.merge(primals.get(rand.nextInt(primals.size())), 2);
        // Three coin flips, each adding one share. When compounds exist, a share is a compound
        // with a chance of one in specialNodeRarity.
        for (int i = 0; i < 3; i++) {
            if (!rand.nextBoolean()) continue;
            if (!compounds.isEmpty() && rand.nextInt(Math.max(1, Config.specialNodeRarity)) == 0) {
                shares.merge(compounds.get(rand.nextInt(compounds.size())), 1);
            } else {
                shares.merge(primals.get(rand.nextInt(primals.size())), 1);
            }
        }
        switch (type) {
            case HUNGRY:
                shares.merge(Aspect.HUNGER, 2);
                if (rand.nextBoolean()) shares.merge(Aspect.GREED, 1);
                break;
            case PURE:
                shares.merge(rand.nextBoolean() ? Aspect.LIFE : Aspect.ORDER, 2);
                break;
            case DARK:
                if (rand.nextBoolean()) shares.merge(Aspect.DEATH, 1);
                if (rand.nextBoolean()) shares.merge(Aspect.UNDEAD, 1);
                if (rand.nextBoolean()) shares.merge(Aspect.ENTROPY, 1);
                if (rand.nextBoolean()) shares.merge(Aspect.DARKNESS, 1);
                break;
            case CORRUPTED:
                shares.merge(Aspect.CORRUPTION, 2);
                break;
            default:
                break;
        }
        if (silverwood) shares.merge(Aspect.MAGIC, 1);

        // Small nodes get a strength of 10 to 19, others 20 to 59.
        int strength = small ? 10 + rand.nextInt(10) : 20 + rand.nextInt(40);
        int total = 0;
        for (Aspect a : shares.getAspects()) total += shares.getAmount(a);
        AspectList out = new AspectList();
        for (Aspect a : shares.getAspects()) {
            // Each aspect gets strength times its share over the total, rounded down and raised to
            // at least 2. For example, strength 40 with shares 2, 1 and 2 (total 5) gives 16, 8
            // and 16; strength 10 with a share of 1 out of 7 gives 1, raised to 2.
            out.add(a, Math.max(2, strength * shares.getAmount(a) / total));
        }
        return out;
    }

    // ---- magic trees ----------------------------------------------------------------------------------

    private enum TreeKind {
        ELDERWOOD, LUSTREWOOD, BIG_MAGIC
    }

    /**
     * The three magic trees: elderwood (a trunk of 8 to 11 with a broad crown, mana pods on the
     * trunk), lustrewood (a slim trunk of 7 to 9, a round crown and a pure node inside the trunk)
     * and the big magic tree (an elderwood trunk of 12 to 17 with branches, a wide crown and more
     * pods). Each grows only on grass or dirt with room for its trunk.
     */
    private static class MagicTreeFeature extends Feature<NoFeatureConfig> {
        /**
         * The kind selects the height range, the log and leaf blocks, and the crown layout.
         */
        private final TreeKind kind;

        MagicTreeFeature(com.mojang.serialization.Codec<NoFeatureConfig> codec, TreeKind kind) {
            super(codec);
            this.kind = kind;
        }

        @Override
        public boolean func_241855_a(ISeedReader world, ChunkGenerator generator, Random rand, BlockPos pos,
                NoFeatureConfig config) {
            BlockState soil = world.func_180495_p(pos.func_177977_b());
            // Only the block directly under pos is checked for grass or dirt.
            if (!soil.func_203425_a(Blocks.field_196658_i) && !soil.func_203425_a(Blocks.field_150346_d)) return false;

            int height;
            switch (kind) {
                case LUSTREWOOD: height = 7 + rand.nextInt(3); break;
                case BIG_MAGIC: height = 12 + rand.nextInt(6); break;
                default: height = 8 + rand.nextInt(4); break;
            }
            // Needs y of at least 1 and the top plus 2 below 256. For example, a height of 17 fits
            // at y 236 but not at y 237.
            if (pos.func_177956_o() < 1 || pos.func_177956_o() + height + 2 >= 256) return false;
            // Every trunk block is checked before any is placed, so a blocked spot leaves no
            // partial trunk.
            for (int dy = 0; dy < height; dy++) {
                if (!isFree(world, pos.func_177981_b(dy))) return false;
            }

            BlockState log = (kind == TreeKind.LUSTREWOOD ? ConfigBlocks.blockLustrewoodLog : ConfigBlocks.blockMagicalLog)
                    .get().func_176223_P();
            BlockState leaves = (kind == TreeKind.LUSTREWOOD ? ConfigBlocks.blockLustrewoodLeaves : ConfigBlocks.blockMagicalLeaves)
                    .get().func_176223_P();

            for (int dy = 0; dy < height; dy++) {
                // Flag 2 sends the change to clients without neighbour updates.
                world.func_180501_a(pos.func_177981_b(dy), log, 2);
            }

            switch (kind) {
                case LUSTREWOOD:
                    // Crown layers at height-3, height-2 and height-1 with radii 2, 2 and 1; the
                    // single leaf at height caps the trunk, whose last log is at height-1.
                    crown(world, rand, pos.func_177981_b(height - 2), 2, 3, leaves);
                    world.func_180501_a(pos.func_177981_b(height), leaves, 2);
                    // The pure node sits inside the trunk, halfway up.
                    createRandomNodeAt(world, pos.func_177981_b(height / 2), rand, true, false, false);
                    break;
                case BIG_MAGIC:
                    for (int[] d : new int[][] { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } }) {
                        // Each branch rolls its own base of height-4 to height-6. For example,
                        // height 14 with a roll of 1 gives by 9: logs one block out at 9 and two
                        // out at 10, then a small crown at 10 and 11 centred two out.
                        int by = height - 4 - rand.nextInt(3);
                        for (int step = 1; step <= 2; step++) {
                            BlockPos b = pos.func_177982_a(d[0] * step, by + step - 1, d[1] * step);
                            // Branch logs go only where isFree holds, unlike the trunk, which was
                            // checked as a whole.
                            if (isFree(world, b)) world.func_180501_a(b, log, 2);
                        }
                        crown(world, rand, pos.func_177982_a(d[0] * 2, by + 2, d[1] * 2), 2, 2, leaves);
                    }
                    // The top crown has radii 4, 4, 3 and 2 from height-2 up to height+1.
                    crown(world, rand, pos.func_177981_b(height - 1), 4, 4, leaves);
                    WorldGenManaPods.placePodOnTree(world, rand, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), height, 4);
                    break;
                default:
                    // The elderwood crown has radii 3, 3, 2 and 1 from height-3 up to height, so
                    // its top layer caps the trunk.
                    crown(world, rand, pos.func_177981_b(height - 2), 3, 4, leaves);
                    WorldGenManaPods.placePodOnTree(world, rand, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), height, 2);
                    break;
            }
            // True once the trunk stands, even when crown blocks were skipped because the spot was
            // not air.
            return true;
        }

        /**
         * A crown of leaves around center: layers from one below to layers - 2 above, the radius
         * shrinking by one towards the top; corners are left out now and then.
         */
        private void crown(ISeedReader world, Random rand, BlockPos center, int radius, int layers, BlockState leaves) {
            for (int layer = 0; layer < layers; layer++) {
                int dy = layer - 1;
                // The radius is the full value for the first two layers, then drops by one per
                // layer, never below 1. For example, radius 4 gives 4, 4, 3, 2.
                int r = Math.max(1, radius - Math.max(0, layer - 1));
                for (int dx = -r; dx <= r; dx++) {
                    for (int dz = -r; dz <= r; dz++) {
                        // Only the four outer corners of a layer can be dropped, each on a coin
                        // flip.
                        if (Math.abs(dx) == r && Math.abs(dz) == r && rand.nextBoolean()) continue;
                        BlockPos p = center.func_177982_a(dx, dy, dz);
                        // Leaves go only into air, so they never replace the trunk, branch logs or
                        // terrain.
                        if (world.func_175623_d(p)) world.func_180501_a(p, leaves, 2);
                    }
                }
            }
        }

        private static boolean isFree(ISeedReader world, BlockPos p) {
            BlockState state = world.func_180495_p(p);
            // A spot counts as free when it is air, carries the block tag checked here, or has a
            // replaceable material.
            return state.isAir(world, p) || state.func_235714_a_(BlockTags.field_206952_E)
                    || state.func_185904_a().func_76222_j();
        }
    }
}
