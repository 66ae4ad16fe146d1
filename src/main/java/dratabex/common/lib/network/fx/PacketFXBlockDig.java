/*
 * Describes a dig effect with a target block position, a second block position and a block id
 * string, bound for the client effect handler. Six ints go on the wire first, then the id string,
 * and decode reads them in the same order before rebuilding through the constructor. The
 * constructor turns a null id into an empty string, so encode and the client handler never see
 * null. handle queues the call for the game thread, on the client only.
 */
package dratabex.common.lib.network.fx;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.lib.ClientPacketFXHandlers;

/**
 * Server to client: the block blockId was dug at dx, dy, dz; its pieces fly to the block at
 * x, y, z and its sound plays.
 */
public class PacketFXBlockDig {

    private final int x;
    private final int y;
    private final int z;
    private final int dx;
    private final int dy;
    private final int dz;
    private final String blockId;

    public PacketFXBlockDig(int x, int y, int z, int dx, int dy, int dz, String blockId) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        // Decoded messages also pass through this constructor, so the sending and the receiving
        // copy both hold a non-null id.
        this.blockId = blockId == null ? "" : blockId;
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

    public String getBlockId() {
        return blockId;
    }

    public static void encode(PacketFXBlockDig msg, PacketBuffer buf) {
        buf.writeInt(msg.x);
        buf.writeInt(msg.y);
        buf.writeInt(msg.z);
        buf.writeInt(msg.dx);
        buf.writeInt(msg.dy);
        buf.writeInt(msg.dz);
        // The 256 limit here must match the one in decode, and the string must stay after the six
        // ints for decode to read it correctly.
        buf.func_211400_a(msg.blockId, 256);
    }

    public static PacketFXBlockDig decode(PacketBuffer buf) {
        int x = buf.readInt();
        int y = buf.readInt();
        int z = buf.readInt();
        int dx = buf.readInt();
        int dy = buf.readInt();
        int dz = buf.readInt();
        String blockId = buf.func_150789_c(256);
        return new PacketFXBlockDig(x, y, z, dx, dy, dz, blockId);
    }

    public static void handle(PacketFXBlockDig msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ClientPacketFXHandlers.handleBlockDig(msg.x, msg.y, msg.z, msg.dx, msg.dy, msg.dz, msg.blockId)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
