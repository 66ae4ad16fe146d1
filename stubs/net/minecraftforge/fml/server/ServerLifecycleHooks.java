// Stand-in for net.minecraftforge.fml.server.ServerLifecycleHooks (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fml.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.event.server.FMLServerAboutToStartEvent;
import net.minecraftforge.fml.event.server.FMLServerStartedEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.event.server.FMLServerStoppedEvent;
import net.minecraftforge.fml.event.server.FMLServerStoppingEvent;

/** Holds the running server; the host calls the handle* methods as its server starts and stops. */
public class ServerLifecycleHooks {
    private static volatile MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    /** Host-internal: sets the current server and posts FMLServerAboutToStartEvent. */
    public static void handleServerAboutToStart(MinecraftServer server) {
        currentServer = server;
        MinecraftForge.EVENT_BUS.post(new FMLServerAboutToStartEvent(server));
    }

    /** Host-internal: posts FMLServerStartingEvent (sets the current server if not set yet). */
    public static void handleServerStarting(MinecraftServer server) {
        currentServer = server;
        MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent(server));
    }

    /** Host-internal: posts FMLServerStartedEvent. */
    public static void handleServerStarted(MinecraftServer server) {
        MinecraftForge.EVENT_BUS.post(new FMLServerStartedEvent(server));
    }

    /** Host-internal: posts FMLServerStoppingEvent. */
    public static void handleServerStopping(MinecraftServer server) {
        MinecraftForge.EVENT_BUS.post(new FMLServerStoppingEvent(server));
    }

    /** Host-internal: posts FMLServerStoppedEvent and clears the current server. */
    public static void handleServerStopped(MinecraftServer server) {
        MinecraftForge.EVENT_BUS.post(new FMLServerStoppedEvent(server));
        currentServer = null;
    }

    /** Host-internal: sets (or clears, with null) the current server without posting anything. */
    public static void setCurrentServer(MinecraftServer server) {
        currentServer = server;
    }
}
