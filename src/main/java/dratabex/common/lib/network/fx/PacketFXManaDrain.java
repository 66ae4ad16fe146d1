/*
 * Carries a mana-drain effect between two block positions with a colour, for the client effect
 * handler. All seven values are ints, written and read in the order x, y, z, dx, dy, dz, color.
 * The constructor takes them in that same order, so decode passes them straight through. dx, dy
 * and dz use full four-byte ints, unlike the short offsets of the infusion source message.
 */
package dratabex.common.lib.network.fx;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.lib.ClientPacketFXHandlers;

/**
 * Server to client: mana flows from the block at dx, dy, dz to the block at x, y, z in the colour.
 */
public class PacketFXManaDrain {

    private final int x;
    private final int y;
    private final int z;
    private final int dx;
    private final int dy;
    private final int dz;
    private final int color;

    public PacketFXManaDrain(int x, int y, int z, int dx, int dy, int dz, int color) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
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

    public int getDx() {
        return dx;
    }

    public int getDy() {
        return dy;
    }

    public int getDz() {
        return dz;
    }

    public int getColor() {
        return color;
    }

    public static void encode(PacketFXManaDrain msg, PacketBuffer buf) {
        buf.writeInt(msg.x);
        buf.writeInt(msg.y);
        buf.writeInt(msg.z);
        buf.writeInt(msg.dx);
        buf.writeInt(msg.dy);
        buf.writeInt(msg.dz);
        // The payload is 28 bytes with the colour last, so a field added earlier would move the
        // colour's position on the wire.
        buf.writeInt(msg.color);
    }

    public static PacketFXManaDrain decode(PacketBuffer buf) {
        int x = buf.readInt();
        int y = buf.readInt();
        int z = buf.readInt();
        int dx = buf.readInt();
        int dy = buf.readInt();
        int dz = buf.readInt();
        int color = buf.readInt();
        return new PacketFXManaDrain(x, y, z, dx, dy, dz, color);
    }

    public static void handle(PacketFXManaDrain msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // All seven values go to the client handler unchanged, only on the client and only
            // once the game thread runs the queued task.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ClientPacketFXHandlers.handleManaDrain(msg.x, msg.y, msg.z, msg.dx, msg.dy, msg.dz, msg.color)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
