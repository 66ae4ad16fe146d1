/*
 * Sends a bore-dig event as a block position and one packed int to the misc client handler. encode
 * writes the position and then the int, and decode reads them back in that order. handle queues
 * the client-only call onto the game thread and passes the whole message along.
 */
package dratabex.common.lib.network.misc;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.network.misc.PacketMiscClientHandlers;

/**
 * Server to client: the arcane bore at pos dug a block. The dig location is the dug block's
 * offset from the bore, packed by TileArcaneBore.
 */
public class PacketBoreDig {

    private final BlockPos pos;
    private final int digloc;

    public PacketBoreDig(BlockPos pos, int digloc) {
        this.pos = pos;
        this.digloc = digloc;
    }

    public BlockPos getPos() {
        return pos;
    }

    public int getDigloc() {
        return digloc;
    }

    public static void encode(PacketBoreDig msg, PacketBuffer buf) {
        // The position goes first and the packed int second, and decode must read them in that
        // order.
        buf.func_179255_a(msg.pos);
        buf.writeInt(msg.digloc);
    }

    public static PacketBoreDig decode(PacketBuffer buf) {
        BlockPos pos = buf.func_179259_c();
        // The int comes back exactly as written; unpacking it is left to the client handler.
        int digloc = buf.readInt();
        return new PacketBoreDig(pos, digloc);
    }

    public static void handle(PacketBoreDig msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    PacketMiscClientHandlers.handleBoreDig(msg)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
