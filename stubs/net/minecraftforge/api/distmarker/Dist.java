// Stand-in for net.minecraftforge.api.distmarker.Dist (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }

    public boolean isDedicatedServer() {
        return this == DEDICATED_SERVER;
    }
}
