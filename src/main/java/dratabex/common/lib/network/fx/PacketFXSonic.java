/*
 * Sends a sonic-wave effect for one entity id. encode and decode move that single int, and handle
 * passes it to the client effect handler on the game thread, only on the client.
 */
package dratabex.common.lib.network.fx;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.lib.ClientPacketFXHandlers;

/**
 * Server to client: a sonic wave spreading from the entity source.
 */
public class PacketFXSonic {

    private final int source;

    public PacketFXSonic(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    public static void encode(PacketFXSonic msg, PacketBuffer buf) {
        buf.writeInt(msg.source);
    }

    public static PacketFXSonic decode(PacketBuffer buf) {
        int source = buf.readInt();
        return new PacketFXSonic(source);
    }

    public static void handle(PacketFXSonic msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ClientPacketFXHandlers.handleSonic(msg.source)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
