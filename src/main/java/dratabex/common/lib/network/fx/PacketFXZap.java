/*
 * Sends a zap effect between two entities as two entity ids. encode and decode use the order
 * source, target. handle queues a client-only call to the effect handler on the game thread.
 */
package dratabex.common.lib.network.fx;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.lib.ClientPacketFXHandlers;

/**
 * Server to client: a zap from the entity source to the entity target.
 */
public class PacketFXZap {

    private final int source;
    private final int target;

    public PacketFXZap(int source, int target) {
        this.source = source;
        this.target = target;
    }

    public int getSource() {
        return source;
    }

    public int getTarget() {
        return target;
    }

    public static void encode(PacketFXZap msg, PacketBuffer buf) {
        buf.writeInt(msg.source);
        buf.writeInt(msg.target);
    }

    public static PacketFXZap decode(PacketBuffer buf) {
        int source = buf.readInt();
        int target = buf.readInt();
        return new PacketFXZap(source, target);
    }

    public static void handle(PacketFXZap msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The entity ids are passed on unchanged, so finding the entities and dealing with a
            // missing one is left to the client handler.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ClientPacketFXHandlers.handleZap(msg.source, msg.target)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
