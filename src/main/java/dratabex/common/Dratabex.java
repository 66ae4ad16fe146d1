package dratabex.common;

import java.util.Collections;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dratabex.client.fx.DratabexParticles;
import dratabex.common.commands.CommandKillAll;
import dratabex.common.lib.perf.TickBudget;
import dratabex.common.lib.perf.VerboseAggregator;
import dratabex.common.lib.perf.VerboseConfig;
import dratabex.common.lib.security.DupeWatchdog;
import dratabex.common.lib.world.dim.AbyssalRealmChunkGenerator;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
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

    public static final Logger log = LogManager.getLogger("Dratabex");

    /** Whether corruption fibres and flux goo spread; toggled by {@code /dratabex corruption}. */
    public static boolean corruptionSpreadEnabled = true;

    /** Old aspect tags mapped to the current ones; the code names no renamed tag yet. */
    private static final Map<String, String> LEGACY_ASPECT_REMAPS = Collections.emptyMap();

    public Dratabex() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        DratabexParticles.register(modBus);
        modBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(CommandKillAll.class);
        MinecraftForge.EVENT_BUS.register(TickBudget.class);
        MinecraftForge.EVENT_BUS.register(VerboseAggregator.class);
        MinecraftForge.EVENT_BUS.addListener(this::serverStarting);
        MinecraftForge.EVENT_BUS.addListener(this::serverTick);
        MinecraftForge.EVENT_BUS.addListener(this::serverStopping);
        VerboseConfig.load();
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            Registry.func_218322_a(Registry.CHUNK_GENERATOR_CODEC, new ResourceLocation("dratabex", "abyssal_realm"),
                    AbyssalRealmChunkGenerator.CODEC);
            log.info("Common setup done");
        });
    }

    private void serverStarting(FMLServerStartingEvent event) {
        DupeWatchdog.init(event.getServer());
    }

    private void serverTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) DupeWatchdog.tick();
    }

    private void serverStopping(FMLServerStoppingEvent event) {
        DupeWatchdog.shutdown();
        TickBudget.reset();
        VerboseAggregator.reset();
    }

    /** Returns the current tag for an old one; any other tag, or null, is returned unchanged. */
    public static String migrateLegacyAspect(String tag) {
        return tag == null ? null : LEGACY_ASPECT_REMAPS.getOrDefault(tag, tag);
    }
}
