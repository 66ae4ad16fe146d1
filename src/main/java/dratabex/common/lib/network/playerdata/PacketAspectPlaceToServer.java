/*
 * Carries a client's request to place an aspect in one cell of a research table, or to clear that
 * cell, and applies it on the server. The cell is addressed by q and r. The public constructor
 * stores a null aspect as an empty tag. encode and decode move q, r, the position and the tag in
 * that order. handle checks the sender, the reach and that the block is a research table before
 * calling placeAspect.
 */
package dratabex.common.lib.network.playerdata;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.api.aspects.Aspect;
import dratabex.common.tiles.TileResearchTable;

public class PacketAspectPlaceToServer {

    /**
     * This is compared with a squared distance, so 64 allows a reach of 8 blocks.
     */
    private static final double MAX_REACH_SQR = 64.0;

    private final byte q;
    private final byte r;
    private final BlockPos pos;
    private final String aspectTag; // empty = clear

    public PacketAspectPlaceToServer(byte q, byte r, BlockPos pos, Aspect aspect) {
        this.q = q;
        this.r = r;
        this.pos = pos;
        this.aspectTag = aspect != null ? aspect.getTag() : "";
    }

    /**
     * Used by decode so the received tag is stored as-is, without an Aspect lookup.
     */
    private PacketAspectPlaceToServer(byte q, byte r, BlockPos pos, String aspectTag) {
        this.q = q;
        this.r = r;
        this.pos = pos;
        this.aspectTag = aspectTag;
    }

    public static void encode(PacketAspectPlaceToServer msg, PacketBuffer buf) {
        buf.writeByte(msg.q);
        buf.writeByte(msg.r);
        buf.func_179255_a(msg.pos);
        // A null tag is written as empty, which decode reads as a clear request. The 64-character
        // limit matches decode's read limit.
        buf.func_211400_a(msg.aspectTag != null ? msg.aspectTag : "", 64);
    }

    /**
     * Reads must mirror encode's order: q, r, position, then tag.
     */
    public static PacketAspectPlaceToServer decode(PacketBuffer buf) {
        byte q = buf.readByte();
        byte r = buf.readByte();
        BlockPos pos = buf.func_179259_c();
        String aspectTag = buf.func_150789_c(64);
        return new PacketAspectPlaceToServer(q, r, pos, aspectTag);
    }

    public static void handle(PacketAspectPlaceToServer msg, Supplier<NetworkEvent.Context> ctx) {
        // The checks and the placement run later as queued work, not inside this call.
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            if (player == null) return;

            // Server authoritative validation
            if (player.func_70092_e(msg.pos.func_177958_n() + 0.5, msg.pos.func_177956_o() + 0.5, msg.pos.func_177952_p() + 0.5) > MAX_REACH_SQR) return;
            TileEntity te = player.field_70170_p.func_175625_s(msg.pos);
            if (!(te instanceof TileResearchTable)) return;

            // An empty tag becomes a null aspect, which placeAspect receives as a clear.
            Aspect aspect = msg.aspectTag.isEmpty() ? null : Aspect.getAspect(msg.aspectTag);
            ((TileResearchTable) te).placeAspect(msg.q, msg.r, aspect, player);
        });
        // This is set at once, before the queued work runs.
        ctx.get().setPacketHandled(true);
    }
}
