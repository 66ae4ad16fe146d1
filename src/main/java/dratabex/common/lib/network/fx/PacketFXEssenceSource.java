/*
 * Sends an essence-draw effect for one block position, as three ints. encode and decode move x, y,
 * z in the same order. handle queues the call onto the game thread and, on the client only, hands
 * the position to the voxel helper rather than to the general effect handler.
 */
package dratabex.common.lib.network.fx;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.fx.InfusionVoxelHelper;

/**
 * Server to client: the infusion matrix at x, y, z drew essence; the aspect sources around it
 * send cubes of their colour to it.
 */
public class PacketFXEssenceSource {

    private final int x;
    private final int y;
    private final int z;

    public PacketFXEssenceSource(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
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

    public static void encode(PacketFXEssenceSource msg, PacketBuffer buf) {
        // Twelve bytes in all, and only the position is sent, so everything else the client draws
        // has to come from the client side.
        buf.writeInt(msg.x);
        buf.writeInt(msg.y);
        buf.writeInt(msg.z);
    }

    public static PacketFXEssenceSource decode(PacketBuffer buf) {
        int x = buf.readInt();
        int y = buf.readInt();
        int z = buf.readInt();
        return new PacketFXEssenceSource(x, y, z);
    }

    public static void handle(PacketFXEssenceSource msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Only the client dist evaluates this supplier, so the client voxel helper class is
            // not loaded on a server.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    InfusionVoxelHelper.spawnEssenceJarFX(msg.x, msg.y, msg.z)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
