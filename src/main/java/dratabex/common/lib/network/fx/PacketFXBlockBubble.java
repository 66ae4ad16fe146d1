/*
 * Sends a bubble effect for a block position in a given colour, as four ints. encode and decode
 * move x, y, z and then color in the same order, and decode rebuilds the message through the
 * constructor. handle queues the values onto the game thread and gives them to the client effect
 * handler only on the client.
 */
package dratabex.common.lib.network.fx;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.lib.ClientPacketFXHandlers;

/**
 * Server to client: bubbles on the sides of the block at x, y, z in the colour.
 */
public class PacketFXBlockBubble {

    private final int x;
    private final int y;
    private final int z;
    /**
     * The colour travels as a full four-byte int, so every bit the sender sets arrives unchanged.
     */
    private final int color;

    public PacketFXBlockBubble(int x, int y, int z, int color) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.color = color;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public int getColor() {
        return color;
    }

    public static void encode(PacketFXBlockBubble msg, PacketBuffer buf) {
        buf.writeInt(msg.x);
        buf.writeInt(msg.y);
        buf.writeInt(msg.z);
        buf.writeInt(msg.color);
    }

    public static PacketFXBlockBubble decode(PacketBuffer buf) {
        int x = buf.readInt();
        int y = buf.readInt();
        int z = buf.readInt();
        int color = buf.readInt();
        return new PacketFXBlockBubble(x, y, z, color);
    }

    public static void handle(PacketFXBlockBubble msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The client handler is reached only through this client-only supplier, never directly
            // from common code.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ClientPacketFXHandlers.handleBlockBubble(msg.x, msg.y, msg.z, msg.color)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
