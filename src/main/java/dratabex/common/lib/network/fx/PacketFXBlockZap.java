/*
 * Sends a zap between two points as six floats: x, y, z and dx, dy, dz. Floats let the points sit
 * inside a block, unlike the int block coordinates used by most of the other effect messages here.
 * encode and decode move the six values in the same order, and handle passes them unchanged to the
 * client handler on the game thread.
 */
package dratabex.common.lib.network.fx;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.lib.ClientPacketFXHandlers;

/**
 * Server to client: a zap between two points, from x, y, z to dx, dy, dz (world coordinates).
 */
public class PacketFXBlockZap {

    private final float x;
    private final float y;
    private final float z;
    private final float dx;
    private final float dy;
    private final float dz;

    public PacketFXBlockZap(float x, float y, float z, float dx, float dy, float dz) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    public float getDx() {
        return dx;
    }

    public float getDy() {
        return dy;
    }

    public float getDz() {
        return dz;
    }

    public static void encode(PacketFXBlockZap msg, PacketBuffer buf) {
        // The payload is 24 bytes. A float holds about seven significant digits, so far from the
        // origin fractions are coarse: near 1,000,000 the smallest step is 0.0625.
        buf.writeFloat(msg.x);
        buf.writeFloat(msg.y);
        buf.writeFloat(msg.z);
        buf.writeFloat(msg.dx);
        buf.writeFloat(msg.dy);
        buf.writeFloat(msg.dz);
    }

    public static PacketFXBlockZap decode(PacketBuffer buf) {
        float x = buf.readFloat();
        float y = buf.readFloat();
        float z = buf.readFloat();
        float dx = buf.readFloat();
        float dy = buf.readFloat();
        float dz = buf.readFloat();
        return new PacketFXBlockZap(x, y, z, dx, dy, dz);
    }

    public static void handle(PacketFXBlockZap msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The floats reach the client handler exactly as decoded, with no offset added here.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ClientPacketFXHandlers.handleBlockZap(msg.x, msg.y, msg.z, msg.dx, msg.dy, msg.dz)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
