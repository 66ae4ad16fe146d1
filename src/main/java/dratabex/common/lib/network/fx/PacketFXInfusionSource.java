/*
 * Carries one update of a source-to-matrix stream: the matrix position as ints, a per-axis offset
 * as shorts, and a colour. encode writes three ints, three shorts and one int, and decode reads
 * the same widths in the same order; a mismatch in width would shift every later field. handle
 * queues the values, unchanged, onto the game thread for the client effect handler.
 */
package dratabex.common.lib.network.fx;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.lib.ClientPacketFXHandlers;

/**
 * Server to client: keeps a stream from a source block to the infusion matrix alive. x, y, z is
 * the matrix; dx, dy, dz is the matrix position minus the source position; color is the essence
 * colour (0 for a component item).
 */
public class PacketFXInfusionSource {

    private final int x;
    private final int y;
    private final int z;
    /**
     * Shorts keep each offset within -32768 to 32767 and save six bytes, so the message is 22
     * bytes instead of 28.
     */
    private final short dx;
    private final short dy;
    private final short dz;
    private final int color;

    public PacketFXInfusionSource(int x, int y, int z, short dx, short dy, short dz, int color) {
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

    public short getDx() {
        return dx;
    }

    public short getDy() {
        return dy;
    }

    public short getDz() {
        return dz;
    }

    public int getColor() {
        return color;
    }

    public static void encode(PacketFXInfusionSource msg, PacketBuffer buf) {
        buf.writeInt(msg.x);
        buf.writeInt(msg.y);
        buf.writeInt(msg.z);
        // Each offset takes two bytes. Using the offset rule above, a matrix at (100, 64, 200) and
        // a source at (97, 64, 203) send 3, 0, -3, and the source x is recovered as x - dx = 97.
        buf.writeShort(msg.dx);
        buf.writeShort(msg.dy);
        buf.writeShort(msg.dz);
        buf.writeInt(msg.color);
    }

    public static PacketFXInfusionSource decode(PacketBuffer buf) {
        int x = buf.readInt();
        int y = buf.readInt();
        int z = buf.readInt();
        short dx = buf.readShort();
        short dy = buf.readShort();
        short dz = buf.readShort();
        int color = buf.readInt();
        return new PacketFXInfusionSource(x, y, z, dx, dy, dz, color);
    }

    public static void handle(PacketFXInfusionSource msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ClientPacketFXHandlers.handleInfusionSource(msg.x, msg.y, msg.z, msg.dx, msg.dy, msg.dz, msg.color)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
