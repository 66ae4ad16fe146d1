package dratabex.common.lib.network.misc;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

import dratabex.client.ClientNoteHelper;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.tiles.TileSensor;

/**
 * The note of the arcane ear at x, y, z, both ways. Client to server it asks for the note (the
 * note sent is ignored); the server answers with the ear's note. Server to client it carries the
 * note, which the client copies to its ear.
 */
public class PacketNote {

    private final int x;
    private final int y;
    private final int z;
    private final byte note;

    public PacketNote(int x, int y, int z, byte note) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.note = note;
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

    public byte getNote() {
        return note;
    }

    public static void encode(PacketNote msg, PacketBuffer buf) {
        buf.writeInt(msg.x);
        buf.writeInt(msg.y);
        buf.writeInt(msg.z);
        buf.writeByte(msg.note);
    }

    public static PacketNote decode(PacketBuffer buf) {
        int x = buf.readInt();
        int y = buf.readInt();
        int z = buf.readInt();
        byte note = buf.readByte();
        return new PacketNote(x, y, z, note);
    }

    /**
     * One class carries both directions. A sender is present only when the packet came from a
     * client; without one, the packet arrived on the client from the server.
     */
    public static void handle(PacketNote msg, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayerEntity sender = ctx.get().getSender();
        if (sender != null) {
            // The world lookup and the reply run on the main thread, not the network thread that
            // decoded the packet.
            ctx.get().enqueueWork(() -> {
                BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
                // Only ears the player could be near are answered; anything else is dropped.
                if (sender.func_233580_cy_().func_177951_i(pos) > 64.0D * 64.0D) return;
                TileEntity te = sender.field_70170_p.func_175625_s(pos);
                if (te instanceof TileSensor) {
                    // The reply reuses the request's coordinates so the client can find its ear. A
                    // position without a TileSensor gets no reply at all.
                    PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> sender),
                            new PacketNote(msg.x, msg.y, msg.z, ((TileSensor) te).note));
                }
            });
        } else {
            ctx.get().enqueueWork(() -> {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                        ClientNoteHelper.receiveNote(msg.x, msg.y, msg.z, msg.note)
                );
            });
        }
        // The packet is marked handled in both branches, even when a request is dropped for
        // distance.
        ctx.get().setPacketHandled(true);
    }
}
