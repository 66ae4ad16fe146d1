/*
 * Carries one aspect tag from server to client. On the client's main thread, handle hands the
 * message to PacketPlayerdataClientHandlers.handleAspectDiscovery, and the DistExecutor wrapper
 * keeps that client code from running on a dedicated server.
 */
package dratabex.common.lib.network.playerdata;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.network.playerdata.PacketPlayerdataClientHandlers;

/**
 * Simplest payload: server sends aspect discovery (tag) to client.
 */
public class PacketAspectDiscovery {

    private final String aspectKey;

    // instance constructor used by server to send a discovery to a player
    public PacketAspectDiscovery(String aspectKey) {
        this.aspectKey = aspectKey;
    }

    public String getAspectKey() { 
        return aspectKey; 
    }

    public static void encode(PacketAspectDiscovery msg, PacketBuffer buf) {
        // A null key is sent as an empty string, and decode reads it back with the same 64 bound.
        buf.func_211400_a(msg.aspectKey != null ? msg.aspectKey : "", 64);
    }

    public static PacketAspectDiscovery decode(PacketBuffer buf) {
        String s = buf.func_150789_c(64);
        return new PacketAspectDiscovery(s);
    }

    public static void handle(PacketAspectDiscovery msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                PacketPlayerdataClientHandlers.handleAspectDiscovery(msg)
            );
        });
        // The packet is marked handled as soon as the work is queued.
        ctx.get().setPacketHandled(true);
    }
}
