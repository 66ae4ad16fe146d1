package dratabex.common.lib.security;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.storage.FolderName;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.event.server.FMLServerStoppingEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Subscribes to {@link FMLServerStartingEvent} / {@link FMLServerStoppingEvent}
 * and wires {@link DupeLogWriter} + {@link DupeWatchdogConfig} into the
 * world-save folder.
 */
@Mod.EventBusSubscriber(modid = "dratabex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DupeWatchdogLifecycle {

    private static final Logger LOG = LogManager.getLogger("Dratabex/DupeWatchdogLifecycle");

    private DupeWatchdogLifecycle() {}

    @SubscribeEvent
    public static void onServerStarting(FMLServerStartingEvent event) {
        try {
            MinecraftServer server = event.getServer();
            // Logs are kept under the world save root so they persist alongside the world.
            Path worldRoot = server.func_240776_a_(FolderName.field_237253_i_);
            Path logsDir = worldRoot.resolve("logs").resolve("dratabex-dupe");
            // The writer is initialised before the reload, so logging is wired up even if the
            // config read later misbehaves.
            DupeLogWriter.init(logsDir);
            // Config reload on start to pick up operator edits before the
            // first tick of the watchdog.
            DupeWatchdogConfig.reload();
            LOG.info("DupeWatchdog lifecycle initialised: logs={}, enabled={}",
                logsDir, DupeWatchdogConfig.isEnabled());
        } catch (Throwable t) {
            // Never fail server start for a logging hiccup.
            LOG.error("Failed to start DupeWatchdog logger — continuing without anti-dupe logging", t);
        }
    }

    @SubscribeEvent
    public static void onServerStopping(FMLServerStoppingEvent event) {
        try {
            // Shutdown errors are logged and swallowed so they never block the rest of server
            // stop.
            DupeLogWriter.shutdown();
        } catch (Throwable t) {
            LOG.error("DupeLogWriter shutdown threw", t);
        }
    }
}
