/*
 * Sends an arc effect from an entity to a block position, as three block coordinates and an entity
 * id. The four ints are written and read in the order x, y, z, source. decode rebuilds the message
 * through the public constructor, whose argument order matches that wire order. handle queues the
 * call onto the game thread and runs it only on the client.
 */
package dratabex.common.lib.network.fx;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.lib.ClientPacketFXHandlers;

/**
 * Server to client: an arc from the entity source (e.g. a cultist portal) to the block at x, y, z.
 */
public class PacketFXBlockArc {

    private final int x;
    private final int y;
    private final int z;
    private final int source;

    public PacketFXBlockArc(int x, int y, int z, int source) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.source = source;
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

    public int getSource() {
        return source;
    }

    public static void encode(PacketFXBlockArc msg, PacketBuffer buf) {
        // Sixteen bytes in all, with the entity id after the three coordinates.
        buf.writeInt(msg.x);
        buf.writeInt(msg.y);
        buf.writeInt(msg.z);
        buf.writeInt(msg.source);
    }

    public static PacketFXBlockArc decode(PacketBuffer buf) {
        int x = buf.readInt();
        int y = buf.readInt();
        int z = buf.readInt();
        int source = buf.readInt();
        return new PacketFXBlockArc(x, y, z, source);
    }

    public static void handle(PacketFXBlockArc msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The supplier runs only on the client dist, so on a server handle does no more than
            // mark the packet handled.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ClientPacketFXHandlers.handleBlockArc(msg.x, msg.y, msg.z, msg.source)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
