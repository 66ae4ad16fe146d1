/*
 * Registers three structures with Forge, then makes the game place them: piece types, names and
 * configured forms are registered in setup(), and separation settings are written into the game's
 * settings maps. The default settings are replaced through Unsafe in injectStaticDefaults().
 * onWorldLoad copies the live world's structure map, adds any missing entries and writes the copy
 * back into the chunk generator's settings object. The volatile worldInjected flag limits this to
 * once per loaded world, and onWorldUnload clears it. onBiomeLoading adds the configured
 * structures to most biome categories, and winningTypeForChunk maps a seed and chunk to one of the
 * three TYPE_ ids.
 */
package dratabex.common.lib.world;

import com.google.common.collect.ImmutableMap;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SharedSeedRandom;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.registry.WorldGenRegistries;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.feature.NoFeatureConfig;
import net.minecraft.world.gen.feature.StructureFeature;
import net.minecraft.world.gen.feature.structure.IStructurePieceType;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.settings.DimensionStructuresSettings;
import net.minecraft.world.gen.settings.StructureSeparationSettings;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import sun.misc.Unsafe;

import dratabex.common.Dratabex;

/**
 * Structure registration and per-world injection for Dratabex structures.
 */
public class DratabexStructures {

    /**
     * The RegistryObjects below resolve only after register(modBus) has attached STRUCTURES to the
     * mod bus and Forge has fired registration, so the get() calls in setup() and later depend on
     * that order.
     */
    public static final DeferredRegister<net.minecraft.world.gen.feature.structure.Structure<?>> STRUCTURES =
            DeferredRegister.create(ForgeRegistries.STRUCTURE_FEATURES, "dratabex");

    public static final RegistryObject<net.minecraft.world.gen.feature.structure.Structure<NoFeatureConfig>> ELDRITCH_RING =
            STRUCTURES.register("eldritch_ring",
                    () -> new WorldGenEldritchRing(NoFeatureConfig.field_236558_a_));

    public static final RegistryObject<net.minecraft.world.gen.feature.structure.Structure<NoFeatureConfig>> HILLTOP_STONES =
            STRUCTURES.register("hilltop_stones",
                    () -> new WorldGenHilltopStones(NoFeatureConfig.field_236558_a_));

    public static final RegistryObject<net.minecraft.world.gen.feature.structure.Structure<NoFeatureConfig>> MOUND =
            STRUCTURES.register("mound",
                    () -> new WorldGenMound(NoFeatureConfig.field_236558_a_));

    // Structure piece types, registered in setup().
    public static IStructurePieceType ELDRITCH_RING_PIECE;
    public static IStructurePieceType HILLTOP_STONES_PIECE;
    public static IStructurePieceType MOUND_PIECE;

    // Configured structures for biome registration.
    public static StructureFeature<NoFeatureConfig, ?> CONFIGURED_ELDRITCH_RING;
    public static StructureFeature<NoFeatureConfig, ?> CONFIGURED_HILLTOP_STONES;
    public static StructureFeature<NoFeatureConfig, ?> CONFIGURED_MOUND;

    /**
     * StructureSeparationSettings takes spacing, separation and salt, so all three structures
     * share spacing 24, separation 10 and the same salt through this one instance.
     */
    private static final StructureSeparationSettings SHARED_SEPARATION =
            new StructureSeparationSettings(24, 10, 7995473);

    private static final StructureSeparationSettings ELDRITCH_RING_SEPARATION    = SHARED_SEPARATION;
    private static final StructureSeparationSettings HILLTOP_STONES_SEPARATION   = SHARED_SEPARATION;
    private static final StructureSeparationSettings MOUND_SEPARATION            = SHARED_SEPARATION;

    // Structure type ids returned by winningTypeForChunk.
    public static final int TYPE_ELDRITCH_RING  = 0;
    public static final int TYPE_HILLTOP_STONES = 1;
    public static final int TYPE_MOUND          = 2;
    private static final int WINNER_SALT = 7995472;

    /**
     * Deterministically decide which structure type can spawn at the given chunk.
     */
    public static int winningTypeForChunk(long worldSeed, int chunkX, int chunkZ) {
        // A fresh generator on each call makes the result depend only on the arguments, so the
        // same seed and chunk always give the same type.
        SharedSeedRandom rand = new SharedSeedRandom();
        rand.func_202427_a(worldSeed, chunkX, chunkZ, WINNER_SALT);
        // nextInt(3) yields 0, 1 or 2, matching the TYPE_ constants; for example, a result of 1
        // means TYPE_HILLTOP_STONES.
        return rand.nextInt(3);
    }

    /** Guard against injecting more than once per loaded overworld. */
    private static volatile boolean worldInjected = false;

    /**
     * Must run on the mod event bus before registration fires, otherwise the RegistryObjects used
     * in setup() have no entry to return.
     */
    public static void register(IEventBus modBus) {
        STRUCTURES.register(modBus);
    }

    /**
     * The order matters: the name map and injectStaticDefaults() need the resolved structures, and
     * the CONFIGURED_ fields stay null until the end of this method, which onBiomeLoading checks.
     */
    public static void setup() {
        // Register structure piece types so savegames know how to serialize them.
        ELDRITCH_RING_PIECE = Registry.func_218322_a(
                Registry.field_218362_C,
                new ResourceLocation("dratabex", "eldritch_ring"),
                WorldGenEldritchRing.EldritchRingPiece::new);

        HILLTOP_STONES_PIECE = Registry.func_218322_a(
                Registry.field_218362_C,
                new ResourceLocation("dratabex", "hilltop_stones"),
                WorldGenHilltopStones.HilltopPiece::new);

        MOUND_PIECE = Registry.func_218322_a(
                Registry.field_218362_C,
                new ResourceLocation("dratabex", "mound"),
                WorldGenMound.MoundPiece::new);

        // Register the structures in the structure name map.
        net.minecraft.world.gen.feature.structure.Structure.field_236365_a_.put(
                "dratabex:eldritch_ring", ELDRITCH_RING.get());
        net.minecraft.world.gen.feature.structure.Structure.field_236365_a_.put(
                "dratabex:hilltop_stones", HILLTOP_STONES.get());
        net.minecraft.world.gen.feature.structure.Structure.field_236365_a_.put(
                "dratabex:mound", MOUND.get());

        // Any failure inside is caught and logged at debug level, so setup() still goes on to
        // register the configured structures.
        injectStaticDefaults();

        // Register configured structures so biomes can reference them.
        CONFIGURED_ELDRITCH_RING = Registry.func_218322_a(
                WorldGenRegistries.field_243654_f,
                new ResourceLocation("dratabex", "eldritch_ring"),
                ELDRITCH_RING.get().func_236391_a_(NoFeatureConfig.field_236559_b_));

        CONFIGURED_HILLTOP_STONES = Registry.func_218322_a(
                WorldGenRegistries.field_243654_f,
                new ResourceLocation("dratabex", "hilltop_stones"),
                HILLTOP_STONES.get().func_236391_a_(NoFeatureConfig.field_236559_b_));

        CONFIGURED_MOUND = Registry.func_218322_a(
                WorldGenRegistries.field_243654_f,
                new ResourceLocation("dratabex", "mound"),
                MOUND.get().func_236391_a_(NoFeatureConfig.field_236559_b_));
    }

    /** Inject into DEFAULTS via Unsafe — graceful no-op if unavailable. */
    private static void injectStaticDefaults() {
        try {
            // The existing defaults are copied into a mutable map, and the three entries are
            // added, replacing any entry already keyed by the same structure, before the whole
            // field is replaced by an immutable copy.
            Map<Structure<?>, StructureSeparationSettings> tempMap = new HashMap<>(
                    DimensionStructuresSettings.field_236191_b_);
            tempMap.put(ELDRITCH_RING.get(), ELDRITCH_RING_SEPARATION);
            tempMap.put(HILLTOP_STONES.get(), HILLTOP_STONES_SEPARATION);
            tempMap.put(MOUND.get(), MOUND_SEPARATION);

            // Find the DEFAULTS field by scanning for a static ImmutableMap.
            Field defaultsField = null;
            // Takes the first static field holding an ImmutableMap in getDeclaredFields() order;
            // reads that throw are skipped, but setAccessible sits outside the inner try, so a
            // failure there ends the method through the outer catch.
            for (Field f : DimensionStructuresSettings.class.getDeclaredFields()) {
                f.setAccessible(true);
                if (Modifier.isStatic(f.getModifiers())) {
                    try {
                        Object val = f.get(null);
                        if (val instanceof ImmutableMap) {
                            defaultsField = f;
                            break;
                        }
                    } catch (Exception ignored) {}
                }
            }

            // When no static ImmutableMap field is found, nothing is written and nothing is
            // logged.
            if (defaultsField != null) {
                Unsafe unsafe = getUnsafe();
                if (unsafe != null) {
                    // For a static field, the class object is the base and staticFieldOffset gives
                    // the position, so putObject swaps the map reference without going through
                    // normal field access.
                    long offset = unsafe.staticFieldOffset(defaultsField);
                    unsafe.putObject(DimensionStructuresSettings.class, offset,
                            ImmutableMap.copyOf(tempMap));
                    Dratabex.log.info("[Dratabex] Injected structure separation settings into DEFAULTS");
                } else {
                    // Per-world injection in WorldEvent.Load handles this instead.
                    Dratabex.log.debug("[Dratabex] Unsafe not available; structures will be injected per-world instead");
                }
            }
        } catch (Exception e) {
            Dratabex.log.debug("[Dratabex] Static defaults injection skipped: " + e.getMessage());
        }
    }

    /**
     * Reads the private static theUnsafe instance by reflection; any failure returns null, which
     * both callers treat as a cue to take another path.
     */
    private static sun.misc.Unsafe getUnsafe() {
        try {
            Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            return (sun.misc.Unsafe) f.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Inject structure separation settings into the overworld chunk generator
     * when the world loads.
     */
    @SubscribeEvent
    public static void onWorldLoad(WorldEvent.Load event) {
        // The flag is set before the try block below, so a failed injection is not retried until
        // an unload clears it.
        if (worldInjected) return;
        if (!(event.getWorld() instanceof net.minecraft.world.server.ServerWorld)) return;

        net.minecraft.world.server.ServerWorld serverWorld =
                (net.minecraft.world.server.ServerWorld) event.getWorld();

        // Only the world whose key equals World.field_234918_g_ is handled, and other worlds
        // return before the flag is set, so they never use it up.
        if (!serverWorld.func_234923_W_().equals(net.minecraft.world.World.field_234918_g_)) {
            return;
        }

        worldInjected = true;

        try {
            net.minecraft.world.gen.ChunkGenerator chunkGen = serverWorld.func_72863_F().func_201711_g();
            net.minecraft.world.gen.settings.DimensionStructuresSettings settings =
                    chunkGen.func_235957_b_();

            // Entries already in the world's map keep their own settings; only structures missing
            // from it receive the shared separation.
            Map<Structure<?>, StructureSeparationSettings> structureMap =
                    new HashMap<>(settings.func_236195_a_());
            if (!structureMap.containsKey(ELDRITCH_RING.get())) {
                structureMap.put(ELDRITCH_RING.get(), ELDRITCH_RING_SEPARATION);
            }
            if (!structureMap.containsKey(HILLTOP_STONES.get())) {
                structureMap.put(HILLTOP_STONES.get(), HILLTOP_STONES_SEPARATION);
            }
            if (!structureMap.containsKey(MOUND.get())) {
                structureMap.put(MOUND.get(), MOUND_SEPARATION);
            }

            // Try to write via Unsafe first.
            sun.misc.Unsafe unsafe = getUnsafe();
            // Writes into the first non-static field whose declared type is a Map and whose
            // current value is a Map, then returns; when no field matches, the method ends without
            // logging.
            for (Field f : DimensionStructuresSettings.class.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())
                        && java.util.Map.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    Object val = f.get(settings);
                    if (val instanceof Map) {
                        boolean written = false;
                        if (unsafe != null) {
                            try {
                                long offset = unsafe.objectFieldOffset(f);
                                // The mutable HashMap itself is stored, not an immutable copy, so
                                // the settings object holds this map from here on.
                                unsafe.putObject(settings, offset, structureMap);
                                written = true;
                            } catch (Throwable ignored) {}
                        }
                        // The plain reflective set runs when Unsafe is missing or putObject threw;
                        // if it throws too, the outer catch logs a warning.
                        if (!written) {
                            // Fall back to a plain reflective set.
                            f.set(settings, structureMap);
                        }
                        Dratabex.log.info("[Dratabex] Injected structure settings into overworld chunk generator");
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Dratabex.log.warn("[Dratabex] Failed to inject per-world structure settings: " + e.getMessage());
        }
    }

    /** Reset injection flag on world unload so it re-injects for the next world. */
    @SubscribeEvent
    public static void onWorldUnload(WorldEvent.Unload event) {
        // Uses the same filter as onWorldLoad, so only unloading that same world resets the flag;
        // unloading any other world leaves it set.
        if (!(event.getWorld() instanceof net.minecraft.world.server.ServerWorld)) return;
        net.minecraft.world.server.ServerWorld serverWorld =
                (net.minecraft.world.server.ServerWorld) event.getWorld();
        if (!serverWorld.func_234923_W_().equals(net.minecraft.world.World.field_234918_g_)) {
            return;
        }
        worldInjected = false;
    }

    /**
     * Biomes in the nether, end, ocean and river categories get none of these structures; every
     * other category gets each configured structure that setup() has already created.
     */
    @SubscribeEvent
    public static void onBiomeLoading(net.minecraftforge.event.world.BiomeLoadingEvent event) {
        Biome.Category cat = event.getCategory();
        if (cat == Biome.Category.NETHER || cat == Biome.Category.THEEND
                || cat == Biome.Category.OCEAN || cat == Biome.Category.RIVER) {
            return;
        }

        // Add all configured structures to the biome's structure list.
        if (CONFIGURED_ELDRITCH_RING != null) {
            // The null check runs now while the supplier reads the field later, so a biome loaded
            // before setup() receives nothing.
            event.getGeneration().getStructures().add(() -> CONFIGURED_ELDRITCH_RING);
        }
        if (CONFIGURED_HILLTOP_STONES != null) {
            event.getGeneration().getStructures().add(() -> CONFIGURED_HILLTOP_STONES);
        }
        if (CONFIGURED_MOUND != null) {
            event.getGeneration().getStructures().add(() -> CONFIGURED_MOUND);
        }
    }
}
