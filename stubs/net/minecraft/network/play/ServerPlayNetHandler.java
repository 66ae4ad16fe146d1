// Stand-in for net.minecraft.network.play.ServerPlayNetHandler (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.network.play;

import java.util.function.Consumer;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.IPacket;
import net.minecraft.network.NetworkManager;
import net.minecraft.server.MinecraftServer;

/** A player's server-side connection: packets sent to it go to a host-set listener and are counted. */
public class ServerPlayNetHandler {
    private final NetworkManager manager;
    private final ServerPlayerEntity player;
    private Consumer<IPacket<?>> packetListener = p -> { };
    private int packetsSent;

    public ServerPlayNetHandler(MinecraftServer server, NetworkManager manager, ServerPlayerEntity player) {
        this.manager = manager;
        this.player = player;
    }

    /** Host-internal: a connection with no player bound yet. */
    public ServerPlayNetHandler() {
        this(null, new NetworkManager(), null);
    }

    /**
     * Only counts the packet and hands it to the listener, unlike vanilla, which sends it over the
     * connection.
     */
    public void func_147359_a(IPacket<?> packet) {
        packetsSent++;
        packetListener.accept(packet);
    }

    /** Host-internal: what happens to each packet sent to this player (default: nothing). */
    public void setPacketListener(Consumer<IPacket<?>> listener) {
        this.packetListener = listener == null ? p -> { } : listener;
    }

    /** Host-internal: how many packets were sent so far. */
    public int getPacketsSent() {
        return packetsSent;
    }
}
