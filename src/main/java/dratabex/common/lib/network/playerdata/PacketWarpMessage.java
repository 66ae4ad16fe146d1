package dratabex.common.lib.network.playerdata;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.network.playerdata.PacketPlayerdataClientHandlers;

/**
 * Server -> Client: tells the player their warp changed. Type 0 is permanent, 1 sticky, 2
 * temporary warp; data is the change, negative when warp was removed. The client shows a
 * notification for it and nothing for a change of 0.
 */
public class PacketWarpMessage {

    private final int type;
    private final int data;

    public PacketWarpMessage(int type, int data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getData() {
        return data;
    }

    public static void encode(PacketWarpMessage msg, PacketBuffer buf) {
        // The change goes out as a full int because it can be negative. A var-int would take five
        // bytes for any negative value.
        buf.writeByte(msg.type);
        buf.writeInt(msg.data);
    }

    public static PacketWarpMessage decode(PacketBuffer buf) {
        // The type byte is read back signed, which leaves 0 to 2 unchanged.
        int type = buf.readByte();
        int data = buf.readInt();
        return new PacketWarpMessage(type, data);
    }

    public static void handle(PacketWarpMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                        () -> PacketPlayerdataClientHandlers.handleWarpMessage(msg)));
        ctx.get().setPacketHandled(true);
    }
}
