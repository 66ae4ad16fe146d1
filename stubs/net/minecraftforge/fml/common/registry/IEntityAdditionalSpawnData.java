// Stand-in for net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fml.common.registry;

import net.minecraft.network.PacketBuffer;

/** An entity that sends extra data with its spawn packet (written on the server, read by the client copy). */
public interface IEntityAdditionalSpawnData {
    void writeSpawnData(PacketBuffer buffer);

    void readSpawnData(PacketBuffer additionalData);
}
