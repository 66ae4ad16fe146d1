/*
 * Bootstraps the mod from its constructor. Content registers and lifecycle callbacks go on the mod
 * event bus, and gameplay handlers go on the Forge event bus. Common setup then queues its
 * registrations to run on one thread, while client setup is attached only on the client and adds
 * the HUD and render handlers. The server-side listeners feed chunk bookkeeping to AuraManager,
 * tick the dupe watchdog and trim the teleporter cache; server stop clears static state, so
 * another server started in the same JVM does not inherit it. Static helpers change a player's
 * warp through the knowledge capability and tell that player about it.
 */
package dratabex.common;

import java.util.Collections;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dratabex.api.DratabexApi;
import dratabex.client.ClientScreenRegistration;
import dratabex.client.fx.DratabexParticles;
import dratabex.client.lib.ArcaneLensHUD;
import dratabex.client.lib.ClientTickEventsFML;
import dratabex.client.lib.PlayerNotifications;
import dratabex.client.lib.RenderEventHandler;
import dratabex.client.renderers.item.ArcaneLensFirstPersonRenderer;
import dratabex.common.commands.CommandDratabex;
import dratabex.common.commands.CommandKillAll;
import dratabex.common.commands.CommandLocateLustrewood;
import dratabex.common.commands.CommandPlaceNode;
import dratabex.common.commands.CommandShowcase;
import dratabex.common.config.Config;
import dratabex.common.config.ConfigAspects;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigContainers;
import dratabex.common.config.ConfigEnchantments;
import dratabex.common.config.ConfigEntities;
import dratabex.common.config.ConfigFluids;
import dratabex.common.config.ConfigItems;
import dratabex.common.config.ConfigRecipeSerializers;
import dratabex.common.config.ConfigRecipes;
import dratabex.common.config.ConfigResearch;
import dratabex.common.config.ConfigSounds;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.entities.monster.mods.ChampionModifier;
import dratabex.common.items.BehaviorDispensePhlogiston;
import dratabex.common.items.armor.ItemBootsTraveller;
import dratabex.common.items.armor.ItemHoverHarness;
import dratabex.common.lib.InternalMethodHandler;
import dratabex.common.lib.enchantment.EnchantmentRepair;
import dratabex.common.lib.events.CapabilityEventHandler;
import dratabex.common.lib.events.EventHandlerRunic;
import dratabex.common.lib.events.ServerTickEventsFML;
import dratabex.common.lib.network.EssenceNetworkRegistry;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.misc.PacketConfig;
import dratabex.common.lib.network.playerdata.PacketWarpMessage;
import dratabex.common.lib.perf.TickBudget;
import dratabex.common.lib.perf.VerboseAggregator;
import dratabex.common.lib.perf.VerboseConfig;
import dratabex.common.lib.research.DratabexCapabilities;
import dratabex.common.lib.research.IPlayerKnowledge;
import dratabex.common.lib.security.DupeHookHandler;
import dratabex.common.lib.security.DupeWatchdog;
import dratabex.common.lib.security.ItemIdentity;
import dratabex.common.lib.wands.WandCapDynamicRegistry;
import dratabex.common.lib.world.AuraManager;
import dratabex.common.lib.world.DratabexStructures;
import dratabex.common.lib.world.DratabexWorldGenerator;
import dratabex.common.lib.world.OreGeneration;
import dratabex.common.lib.world.VillageBankerManager;
import dratabex.common.lib.world.dim.AbyssalRealmChunkGenerator;
import dratabex.common.lib.world.dim.MazeHandler;
import dratabex.common.lib.world.dim.TeleporterDratabex;
import dratabex.common.tiles.TileArcaneLamp;
import dratabex.common.tiles.TileEssenceReservoir;
import dratabex.common.tiles.TileSensor;
import dratabex.common.tiles.TileTube;
import net.minecraft.block.DispenserBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.event.server.FMLServerStoppingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point: wires every register, listener and setup step that nothing else in the
 * tree starts.
 */
@Mod("dratabex")
public class Dratabex {

    /**
     * One shared logger for the mod; common setup reports through it when its queued work
     * finishes.
     */
    public static final Logger log = LogManager.getLogger("Dratabex");

    /** Whether corruption fibres and flux goo spread; toggled by {@code /dratabex corruption}. */
    public static boolean corruptionSpreadEnabled = true;

    /** Old aspect tags mapped to the current ones; the code names no renamed tag yet. */
    private static final Map<String, String> LEGACY_ASPECT_REMAPS = Collections.emptyMap();

    /**
     * Config is registered before anything else, and its change listener is added right after, so
     * later config load or reload events reach Config.syncConfig. Each content class is then
     * handed the mod bus to attach its own registration to it.
     */
    public Dratabex() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        Config.register();
        modBus.addListener(this::configChanged);
        ConfigBlocks.register(modBus);
        ConfigItems.register(modBus);
        ConfigFluids.register(modBus);
        ConfigTileEntities.register(modBus);
        ConfigEntities.register(modBus);
        ConfigContainers.register(modBus);
        ConfigEnchantments.register(modBus);
        ConfigRecipeSerializers.register(modBus);
        ConfigSounds.register(modBus);
        DratabexWorldGenerator.register(modBus);
        DratabexStructures.register(modBus);
        DratabexParticles.register(modBus);
        // Entity attribute creation is its own mod-bus event, so it is a separate listener from
        // the entity registration above.
        modBus.addListener(ConfigEntities::registerEntityAttributes);
        modBus.addListener(this::commonSetup);
        // The double supplier means the inner lambda, and with it the reference to clientSetup and
        // the client-only classes it touches, runs only on the physical client. A dedicated server
        // never adds this listener.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> modBus.addListener(this::clientSetup));

        // Handlers passed as a Class are registered for their static subscriber methods, such as
        // the player tick in ItemBootsTraveller. Handlers passed as an instance are registered for
        // that object's instance methods.
        IEventBus bus = MinecraftForge.EVENT_BUS;
        bus.register(CommandDratabex.class);
        bus.register(CommandKillAll.class);
        bus.register(CommandLocateLustrewood.class);
        bus.register(CommandPlaceNode.class);
        bus.register(TickBudget.class);
        bus.register(VerboseAggregator.class);
        bus.register(DratabexStructures.class);
        bus.register(OreGeneration.class);
        bus.register(CapabilityEventHandler.class);
        bus.register(new ServerTickEventsFML());
        bus.register(new EssenceNetworkRegistry());
        bus.register(new DupeHookHandler());
        bus.register(EventHandlerRunic.INSTANCE);
        bus.register(EnchantmentRepair.class);
        bus.register(TileSensor.class);
        bus.register(MazeHandler.class);
        bus.register(ItemHoverHarness.class);
        bus.register(ItemBootsTraveller.class);
        bus.register(ChampionModifier.class);
        // With addListener, Forge takes the event type from each method's single parameter, so
        // every handler below receives only its own event type.
        bus.addListener(this::serverStarting);
        bus.addListener(this::playerLoggedIn);
        bus.addListener(this::serverTick);
        bus.addListener(this::worldTick);
        bus.addListener(this::chunkLoad);
        bus.addListener(this::chunkUnload);
        bus.addListener(this::worldUnload);
        bus.addListener(this::serverStopping);
        // Runs last in the constructor, after all bus wiring.
        VerboseConfig.load();
    }

    /**
     * Any config event on the mod bus re-reads the values into Config, whether it comes from the
     * first load or a later reload.
     */
    private void configChanged(ModConfig.ModConfigEvent event) {
        Config.syncConfig();
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // The queued steps run one after another, in the written order. PacketHandler.init comes
        // first, so the channel exists before anything sends on it, for example the PacketConfig
        // sent at player login.
        event.enqueueWork(() -> {
            PacketHandler.init();
            DratabexCapabilities.register();
            DratabexApi.internalMethods = new InternalMethodHandler();
            ConfigItems.initWands();
            ConfigBlocks.initBlackLists();
            ItemIdentity.initTrackedItems();
            ConfigRecipes.init();
            ConfigResearch.init();
            ConfigAspects.registerItemAspects();
            DratabexStructures.setup();
            OreGeneration.registerOres();
            DratabexWorldGenerator.addBiomes();
            VillageBankerManager.registerVillagePieces();
            // Registers AbyssalRealmChunkGenerator.CODEC with the chunk generator codec registry
            // under the id dratabex:abyssal_realm.
            Registry.func_218322_a(Registry.CHUNK_GENERATOR_CODEC, new ResourceLocation("dratabex", "abyssal_realm"),
                    AbyssalRealmChunkGenerator.CODEC);
            // The phlogiston item is fetched with get() here, in common setup, and linked to its
            // dispenser behaviour.
            DispenserBlock.func_199774_a(ConfigItems.itemPhlogiston.get(), new BehaviorDispensePhlogiston());
            log.info("Common setup done");
        });
    }

    /**
     * Attached only on the client by the DistExecutor call in the constructor. Each handler below
     * is a fresh instance placed on the Forge bus.
     */
    private void clientSetup(FMLClientSetupEvent event) {
        ClientScreenRegistration.registerAll();
        MinecraftForge.EVENT_BUS.register(new ArcaneLensHUD());
        MinecraftForge.EVENT_BUS.register(new ArcaneLensFirstPersonRenderer());
        MinecraftForge.EVENT_BUS.register(new ClientTickEventsFML());
        MinecraftForge.EVENT_BUS.register(new RenderEventHandler());
        MinecraftForge.EVENT_BUS.register(new PlayerNotifications());
    }

    /** The server's copies of the settings both sides share go to each player at login. */
    private void playerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The type check skips any player that is not a ServerPlayerEntity, so the packet is only
        // sent from the server side.
        if (event.getPlayer() instanceof ServerPlayerEntity) {
            ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
            // PacketDistributor.PLAYER targets just this one connection; other players already
            // logged in get nothing new.
            PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new PacketConfig());
        }
    }

    /**
     * Runs on every server start: the watchdog gets the server instance, and the wand cap registry
     * and mod compatibility are set up again.
     */
    private void serverStarting(FMLServerStartingEvent event) {
        DupeWatchdog.init(event.getServer());
        WandCapDynamicRegistry.registerAll();
        Config.initModCompatibility();
    }

    private void serverTick(TickEvent.ServerTickEvent event) {
        // Tick events fire in a START and an END phase; checking the phase makes the watchdog tick
        // once per server tick.
        if (event.phase == TickEvent.Phase.END) DupeWatchdog.tick();
    }

    private void worldTick(TickEvent.WorldTickEvent event) {
        // The END phase and ServerWorld checks together keep this to one cache trim per tick for
        // each server world. Client worlds are skipped.
        if (event.phase == TickEvent.Phase.END && event.world instanceof ServerWorld) {
            TeleporterDratabex.cleanCache(event.world.func_82737_E());
        }
    }

    /**
     * Chunk events also fire for client worlds, so only server worlds reach AuraManager, which
     * gets the chunk's two coordinates.
     */
    private void chunkLoad(ChunkEvent.Load event) {
        if (event.getWorld() instanceof ServerWorld) {
            ChunkPos pos = event.getChunk().func_76632_l();
            AuraManager.notifyChunkLoaded((ServerWorld) event.getWorld(), pos.field_77276_a, pos.field_77275_b);
        }
    }

    private void chunkUnload(ChunkEvent.Unload event) {
        if (event.getWorld() instanceof ServerWorld) {
            ChunkPos pos = event.getChunk().func_76632_l();
            AuraManager.notifyChunkUnloaded((ServerWorld) event.getWorld(), pos.field_77276_a, pos.field_77275_b);
        }
    }

    /**
     * The loaded-chunk index is dropped only for a server world, but the showcase state is reset
     * on every world unload, client worlds included.
     */
    private void worldUnload(WorldEvent.Unload event) {
        if (event.getWorld() instanceof ServerWorld) AuraManager.dropLoadedChunkIndex((ServerWorld) event.getWorld());
        CommandShowcase.resetState();
    }

    /**
     * Static maps and counters live as long as the JVM, not the server, so they are cleared here.
     * Otherwise a second server in the same process, such as another single-player world, would
     * start with the old state.
     */
    private void serverStopping(FMLServerStoppingEvent event) {
        DupeWatchdog.shutdown();
        TileTube.clearStaticMaps();
        TileArcaneLamp.clearStaticMaps();
        TileEssenceReservoir.clearStaticMaps();
        TickBudget.reset();
        VerboseAggregator.reset();
        CommandShowcase.resetState();
    }

    /** Returns the current tag for an old one; any other tag, or null, is returned unchanged. */
    public static String migrateLegacyAspect(String tag) {
        // LEGACY_ASPECT_REMAPS is empty, so every non-null tag comes back unchanged: "terra"
        // returns "terra".
        return tag == null ? null : LEGACY_ASPECT_REMAPS.getOrDefault(tag, tag);
    }

    /**
     * If the player has no knowledge capability, ifPresent does nothing: no warp is added and no
     * sync is sent. A temporary change is reported as type 2, a permanent one as type 0.
     */
    public static void addWarpToPlayer(PlayerEntity p, int amount, boolean temporary) {
        p.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge -> {
            if (temporary) {
                knowledge.addWarpTemp(amount);
            } else {
                knowledge.addWarpPerm(amount);
            }
            warpChanged(p, knowledge, temporary ? 2 : 0, amount);
        });
    }

    /**
     * Sticky warp is reported as type 1, in the same way addWarpToPlayer reports its types.
     */
    public static void addStickyWarpToPlayer(PlayerEntity p, int amount) {
        p.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge -> {
            knowledge.addWarpSticky(amount);
            warpChanged(p, knowledge, 1, amount);
        });
    }

    /** Syncs a server player's warp and tells them of the change (type 0 permanent, 1 sticky, 2 temporary). */
    private static void warpChanged(PlayerEntity p, IPlayerKnowledge knowledge, int type, int amount) {
        // For a non-server player the capability value has already changed by this point, but
        // nothing is synced or sent.
        if (!(p instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity sp = (ServerPlayerEntity) p;
        CapabilityEventHandler.syncWarp(sp, knowledge);
        // The warp values are synced first and the message packet is sent second, both only to
        // this player.
        PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> sp), new PacketWarpMessage(type, amount));
    }
}
