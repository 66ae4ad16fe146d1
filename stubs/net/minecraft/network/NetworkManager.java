// Stand-in for net.minecraft.network.NetworkManager (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.network;

/** A connection; there is only the in-process one here. */
public class NetworkManager {
    public NetworkManager() {
    }
}
