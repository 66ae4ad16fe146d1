// Stand-in for net.minecraft.server.MinecraftServer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.command.Commands;
import net.minecraft.item.crafting.RecipeManager;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.FolderName;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.LogicalSide;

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

    /** The flat overworld: stone, dirt and grass below y = 64, one biome everywhere. */
    public ServerWorld createOverworld(Biome biome) {
        return createWorld(World.field_234918_g_, ChunkGenerator.createFlat(biome, 64));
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
        tickCounter++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerWorld world : getWorlds()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, world));
            world.tickWorld();
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, world));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** Saves every world's saved data, posts WorldEvent.Unload for each world and marks the server stopped. */
    public void stopServer() {
        for (ServerWorld world : getWorlds()) {
            world.func_217481_x().save();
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
