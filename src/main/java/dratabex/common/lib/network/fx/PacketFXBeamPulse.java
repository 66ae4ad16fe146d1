/*
 * Carries a beam-pulse effect from server to client as two entity ids and a colour. encode writes
 * the three ints in field order, and decode reads them back in that same order, so the two lists
 * must change together. handle queues the work for the game thread and passes the values to the
 * client effect handler only when running on the client.
 */
package dratabex.common.lib.network.fx;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.lib.ClientPacketFXHandlers;

/**
 * Server to client: a short pulse along a beam from the entity source to the entity target.
 */
public class PacketFXBeamPulse {

    private final int source;
    private final int target;
    private final int color;

    public PacketFXBeamPulse(int source, int target, int color) {
        this.source = source;
        this.target = target;
        this.color = color;
    }

    public int getSource() {
        return source;
    }

    public int getTarget() {
        return target;
    }

    public int getColor() {
        return color;
    }

    public static void encode(PacketFXBeamPulse msg, PacketBuffer buf) {
        // Each int takes four bytes, so the payload is always twelve bytes.
        buf.writeInt(msg.source);
        buf.writeInt(msg.target);
        buf.writeInt(msg.color);
    }

    public static PacketFXBeamPulse decode(PacketBuffer buf) {
        int source = buf.readInt();
        int target = buf.readInt();
        int color = buf.readInt();
        return new PacketFXBeamPulse(source, target, color);
    }

    public static void handle(PacketFXBeamPulse msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The inner lambda is only built on the client, so the client handler class is not
            // touched when this runs on a dedicated server.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ClientPacketFXHandlers.handleBeamPulse(msg.source, msg.target, msg.color)
            );
        });
        // The packet is marked handled at once, while the queued effect runs later on the game
        // thread.
        ctx.get().setPacketHandled(true);
    }
}
