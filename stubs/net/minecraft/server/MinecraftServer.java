// Stand-in for net.minecraft.server.MinecraftServer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import net.minecraft.block.Block;
import net.minecraft.command.Commands;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.item.crafting.SpecialRecipe;
import net.minecraft.item.crafting.SpecialRecipeSerializer;
import net.minecraft.server.management.PlayerList;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.Tag;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.util.registry.MutableRegistry;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeGenerationSettings;
import net.minecraft.world.biome.provider.OverworldBiomeProvider;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.FolderName;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The server: its worlds by dimension key, the player list, the tick counter, the save folder, commands, recipes
 * and dynamic registries. tickServer() is one server tick; queued tasks run at the start of the next tick.
 */
public class MinecraftServer extends net.minecraft.util.concurrent.ThreadTaskExecutor<Runnable> implements net.minecraft.command.ICommandSource {
    private final Path worldFolder;
    private final long seed;
    private final Map<RegistryKey<World>, ServerWorld> worlds = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private int tickCounter;
    private boolean stopped;
    private Commands commandManager = new Commands();
    private RecipeManager recipeManager;
    private DynamicRegistries dynamicRegistries = new DynamicRegistries();

    /** Host-internal: a server saving under worldFolder, whose worlds use seed. */
    public MinecraftServer(Path worldFolder, long seed) {
        this.worldFolder = worldFolder;
        this.seed = seed;
    }

    @Override
    protected Runnable wrapTask(Runnable runnable) {
        return runnable;
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    /** A folder inside the save folder. */
    public Path func_240776_a_(FolderName folder) {
        return worldFolder.resolve(folder.getFileName()).normalize();
    }

    public ServerWorld func_71218_a(RegistryKey<World> dimension) {
        return worlds.get(dimension);
    }

    public boolean func_71241_aa() {
        return stopped;
    }

    public int func_71259_af() {
        return tickCounter;
    }

    // ---- host-internal ----

    /** Makes the world of a dimension with the generator, registers it and posts WorldEvent.Load. */
    public ServerWorld createWorld(RegistryKey<World> dimension, ChunkGenerator generator) {
        ServerWorld world = new ServerWorld(this, dimension, generator, seed);
        worlds.put(dimension, world);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        return world;
    }

    /** The flat overworld: stone, dirt and grass below y = 64, its biomes picked per region from BiomeManager's entries. */
    public ServerWorld createOverworld() {
        return createWorld(World.field_234918_g_, ChunkGenerator.createFlat(
                new OverworldBiomeProvider(seed, dynamicRegistries.func_243612_b(Registry.field_239720_u_)), 64));
    }

    /**
     * Builds the vanilla biomes the host has (plains, the_void) and each biome of Forge's biome registry through BiomeLoadingEvent (its handlers add features and structures
     * to the biome's own settings) and puts the built biome, under the same name, into the server's biome registry.
     */
    public void loadBiomes() {
        Map<ResourceLocation, Biome> biomes = new LinkedHashMap<>();
        biomes.put(new ResourceLocation("minecraft", "plains"), new Biome(Biome.Category.PLAINS, 0.8F, new BiomeGenerationSettings.Builder().build()));
        biomes.put(new ResourceLocation("minecraft", "the_void"), new Biome(Biome.Category.NONE, 0.5F, new BiomeGenerationSettings.Builder().build()));
        for (ResourceLocation id : ForgeRegistries.BIOMES.getKeys()) {
            biomes.put(id, ForgeRegistries.BIOMES.getValue(id));
        }
        MutableRegistry<Biome> registry = dynamicRegistries.func_243612_b(Registry.field_239720_u_);
        for (Map.Entry<ResourceLocation, Biome> e : biomes.entrySet()) {
            Biome base = e.getValue();
            BiomeGenerationSettingsBuilder gen = new BiomeGenerationSettingsBuilder(base.func_242440_e());
            MinecraftForge.EVENT_BUS.post(new BiomeLoadingEvent(e.getKey(), base.getCategory(), gen));
            Biome built = new Biome(base.getCategory(), base.func_242445_k(), gen.build());
            built.setRegistryName(e.getKey());
            Registry.func_218322_a(registry, e.getKey(), built);
        }
    }

    /** Host-internal: a biome of the server's biome registry (see loadBiomes). */
    public Biome getBiome(ResourceLocation id) {
        return dynamicRegistries.func_243612_b(Registry.field_239720_u_).func_82594_a(id);
    }

    /**
     * Reads the mod's data as a data pack would: the block tags of data/minecraft/tags/blocks and
     * data/NAMESPACE/tags/blocks (each value a block id, added to the tag of the file's name), then makes the world of
     * each dimension file data/NAMESPACE/dimension/NAME.json: its generator's "type" names a codec of
     * Registry.CHUNK_GENERATOR_CODEC, which builds the generator from the server's registries. Last, each recipe file
     * data/NAMESPACE/recipes/NAME.json whose "type" names a special recipe serializer files that recipe as a crafting
     * recipe (the host's only crafting recipes).
     */
    public void loadData(String namespace) throws IOException {
        for (String ns : new String[] { "minecraft", namespace }) {
            String folder = "data/" + ns + "/tags/blocks/";
            for (String file : listResources(folder)) {
                if (!file.endsWith(".json")) continue;
                Tag<Block> tag = BlockTags.getTags().getOrCreate(new ResourceLocation(ns, file.substring(0, file.length() - 5)));
                for (JsonElement value : readJson(folder + file).getAsJsonArray("values")) {
                    ResourceLocation id = new ResourceLocation(value.getAsString());
                    if (ForgeRegistries.BLOCKS.containsKey(id)) tag.add(ForgeRegistries.BLOCKS.getValue(id));
                }
            }
        }
        String folder = "data/" + namespace + "/dimension/";
        for (String file : listResources(folder)) {
            if (!file.endsWith(".json")) continue;
            ResourceLocation id = new ResourceLocation(namespace, file.substring(0, file.length() - 5));
            JsonObject json = readJson(folder + file);
            ResourceLocation type = new ResourceLocation(json.getAsJsonObject("generator").get("type").getAsString());
            Codec<? extends ChunkGenerator> codec = Registry.CHUNK_GENERATOR_CODEC.func_82594_a(type);
            if (codec == null) throw new IOException("dimension " + id + ": no chunk generator " + type);
            createWorld(RegistryKey.func_240903_a_(Registry.field_239699_ae_, id), codec.decode(dynamicRegistries));
        }
        // Recipes: only those a special (code-built) serializer makes from the file's type.
        folder = "data/" + namespace + "/recipes/";
        for (String file : listResources(folder)) {
            if (!file.endsWith(".json")) continue;
            IRecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(readJson(folder + file).get("type").getAsString()));
            if (!(serializer instanceof SpecialRecipeSerializer)) continue;
            Object recipe = ((SpecialRecipeSerializer<?>) serializer).createRecipe(new ResourceLocation(namespace, file.substring(0, file.length() - 5)));
            if (recipe instanceof SpecialRecipe) getRecipeManager().addRecipe(IRecipeType.field_222149_a, (SpecialRecipe) recipe);
        }
    }

    private static JsonObject readJson(String resource) throws IOException {
        try (InputStream in = MinecraftServer.class.getClassLoader().getResourceAsStream(resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The file names in a class-path folder (a directory or a jar). */
    private static List<String> listResources(String folder) throws IOException {
        List<String> names = new ArrayList<>();
        java.util.Enumeration<URL> urls = MinecraftServer.class.getClassLoader().getResources(folder);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                try (java.util.stream.Stream<Path> files = Files.list(Paths.get(url.toURI()))) {
                    files.forEach(f -> names.add(f.getFileName().toString()));
                } catch (java.net.URISyntaxException e) {
                    throw new IOException(e);
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarURLConnection conn = (JarURLConnection) url.openConnection();
                try (JarFile jar = conn.getJarFile()) {
                    jar.stream().map(e -> e.getName()).filter(n -> n.startsWith(folder) && n.length() > folder.length()
                            && n.indexOf('/', folder.length()) < 0).forEach(n -> names.add(n.substring(folder.length())));
                }
            }
        }
        return names;
    }

    public ServerWorld getOverworld() {
        return worlds.get(World.field_234918_g_);
    }

    public Collection<ServerWorld> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    /**
     * One server tick: queued tasks, then ServerTickEvent START, each world between WorldTickEvent START and END,
     * then ServerTickEvent END.
     */
    public void tickServer() {
        executionThread = Thread.currentThread();
        runQueuedTasks();
        // The count rises before ServerTickEvent START here, unlike Forge, which posts START
        // first, so its handlers see one less.
        tickCounter++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerWorld world : getWorlds()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, world));
            world.tickWorld();
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, world));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** Saves every world's saved data, unloads its chunks and posts WorldEvent.Unload for each world; marks the server stopped. */
    public void stopServer() {
        for (ServerWorld world : getWorlds()) {
            world.func_217481_x().save();
            for (Chunk chunk : world.getLoadedChunks()) {
                MinecraftForge.EVENT_BUS.post(new ChunkEvent.Unload(world, chunk));
            }
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
        }
        stopped = true;
    }

    public Path getWorldFolder() {
        return worldFolder;
    }

    public long getSeed() {
        return seed;
    }

    public Commands getCommandManager() {
        return commandManager;
    }

    public void setCommandManager(Commands commands) {
        this.commandManager = commands;
    }

    public RecipeManager getRecipeManager() {
        if (recipeManager == null) {
            recipeManager = new RecipeManager();
        }
        return recipeManager;
    }

    public void setRecipeManager(RecipeManager recipeManager) {
        this.recipeManager = recipeManager;
    }

    public DynamicRegistries getDynamicRegistries() {
        return dynamicRegistries;
    }

    public void setDynamicRegistries(DynamicRegistries registries) {
        this.dynamicRegistries = registries;
    }
}
