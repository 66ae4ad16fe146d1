package dratabex.common.lib.network.playerdata;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.network.playerdata.PacketPlayerdataClientHandlers;

/**
 * Server -> Client: clears everything the client knows of the player's knowledge, so the full
 * sync that follows starts from nothing. It carries no payload.
 */
public class PacketSyncWipe {

    public PacketSyncWipe() {
    }

    /**
     * The packet's arrival is its whole message, so nothing is written or read.
     */
    public static void encode(PacketSyncWipe msg, PacketBuffer buf) {
    }

    public static PacketSyncWipe decode(PacketBuffer buf) {
        return new PacketSyncWipe();
    }

    public static void handle(PacketSyncWipe msg, Supplier<NetworkEvent.Context> ctx) {
        // Handlers are queued on the main thread in arrival order. The wipe must therefore be sent
        // before the sync packets it clears for.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                        () -> PacketPlayerdataClientHandlers.handleSyncWipe(msg)));
        ctx.get().setPacketHandled(true);
    }
}
