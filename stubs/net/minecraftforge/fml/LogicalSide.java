// Stand-in for net.minecraftforge.fml.LogicalSide (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;

    public boolean isServer() {
        return this == SERVER;
    }

    public boolean isClient() {
        return this == CLIENT;
    }
}
