/*
 * Sends a sparkle burst at a block position in a colour, as four ints. Both encode and decode use
 * the order x, y, z, color, and decode passes the values straight to the constructor. handle
 * queues the call onto the game thread and reaches the client effect handler only on the client.
 */
package dratabex.common.lib.network.fx;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.lib.ClientPacketFXHandlers;

/**
 * Server to client: a burst of sparkles in the colour at a block.
 */
public class PacketFXBlockSparkle {

    private final int x;
    private final int y;
    private final int z;
    private final int color;

    public PacketFXBlockSparkle(int x, int y, int z, int color) {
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

    public static void encode(PacketFXBlockSparkle msg, PacketBuffer buf) {
        buf.writeInt(msg.x);
        buf.writeInt(msg.y);
        buf.writeInt(msg.z);
        // Sixteen bytes in all, with the colour last; a field added before it would shift where
        // decode finds it.
        buf.writeInt(msg.color);
    }

    public static PacketFXBlockSparkle decode(PacketBuffer buf) {
        int x = buf.readInt();
        int y = buf.readInt();
        int z = buf.readInt();
        int color = buf.readInt();
        return new PacketFXBlockSparkle(x, y, z, color);
    }

    public static void handle(PacketFXBlockSparkle msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Nothing here runs on a dedicated server, because the supplier is only evaluated on
            // the client dist.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ClientPacketFXHandlers.handleBlockSparkle(msg.x, msg.y, msg.z, msg.color)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
