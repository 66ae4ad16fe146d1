// Stand-in for net.minecraftforge.fml.event.server.FMLServerAboutToStartEvent (Minecraft 1.16.5 / Forge host API), posted on the Forge bus by ServerLifecycleHooks.
package net.minecraftforge.fml.event.server;

import net.minecraft.server.MinecraftServer;

public class FMLServerAboutToStartEvent extends net.minecraftforge.eventbus.api.Event {
    private final MinecraftServer server;

    public FMLServerAboutToStartEvent(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
