// Stand-in for net.minecraft.network.IPacket (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.network;

/** A packet; in this one-process host, packets are handed over as objects, not bytes. */
public interface IPacket<T> {
}
