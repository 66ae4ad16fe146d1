package dratabex.common.lib.network.misc;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.network.misc.PacketMiscClientHandlers;

/**
 * Server to client: a one-off effect on the player's screen. Type 0 is the warp vignette with its
 * sound, 1 a long fog, 2 a short fog.
 */
public class PacketMiscEvent {

    private final int type;

    public PacketMiscEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static void encode(PacketMiscEvent msg, PacketBuffer buf) {
        // The type goes out as one byte and is read back signed, so only values from -128 to 127
        // arrive as sent. A type of 200 comes back as -56.
        buf.writeByte(msg.type);
    }

    public static PacketMiscEvent decode(PacketBuffer buf) {
        return new PacketMiscEvent(buf.readByte());
    }

    public static void handle(PacketMiscEvent msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // DistExecutor keeps the client handler class from loading on a dedicated server.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    PacketMiscClientHandlers.handleMiscEvent(msg)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
