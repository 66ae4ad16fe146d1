/*
 * Handles, on the server, a request to combine two aspects at a research table. The client sends
 * the table position, two aspect tags and, for each aspect, whether it should come from the
 * table's bonus aspects. On the server thread, handle checks both aspects, the combination result
 * and the player's reach. It then takes one of each aspect from either the player's discovered
 * list or the table. Finally it writes the list back, grants the result aspect through ScanManager
 * and schedules a save.
 */
package dratabex.common.lib.network.playerdata;

import java.util.function.Supplier;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.common.lib.research.IPlayerKnowledge;
import dratabex.common.lib.research.ResearchManager;
import dratabex.common.lib.research.ScanManager;
import dratabex.common.lib.research.DratabexCapabilities;
import dratabex.common.tiles.TileResearchTable;

public class PacketAspectCombinationToServer {

    /**
     * This is compared with the player's distance to the block centre; read as a squared distance,
     * 64 allows a reach of 8 blocks.
     */
    private static final double MAX_REACH_SQR = 64.0;

    private final BlockPos pos;
    /**
     * Aspects travel as tag strings, and handle stops if either tag fails to resolve back to an
     * aspect.
     */
    private final String aspect1Tag;
    private final String aspect2Tag;
    private final boolean bonus1;
    private final boolean bonus2;

    public PacketAspectCombinationToServer(BlockPos pos, Aspect aspect1, Aspect aspect2, boolean bonus1, boolean bonus2) {
        this.pos = pos;
        this.aspect1Tag = aspect1.getTag();
        this.aspect2Tag = aspect2.getTag();
        this.bonus1 = bonus1;
        this.bonus2 = bonus2;
    }

    private PacketAspectCombinationToServer(BlockPos pos, String a1, String a2, boolean b1, boolean b2) {
        this.pos = pos;
        this.aspect1Tag = a1;
        this.aspect2Tag = a2;
        this.bonus1 = b1;
        this.bonus2 = b2;
    }

    public static void encode(PacketAspectCombinationToServer msg, PacketBuffer buf) {
        // The field order here must match decode exactly, and each string's 64 bound must equal
        // the one decode reads with.
        buf.func_179255_a(msg.pos);
        buf.func_211400_a(msg.aspect1Tag != null ? msg.aspect1Tag : "", 64);
        buf.func_211400_a(msg.aspect2Tag != null ? msg.aspect2Tag : "", 64);
        buf.writeBoolean(msg.bonus1);
        buf.writeBoolean(msg.bonus2);
    }

    public static PacketAspectCombinationToServer decode(PacketBuffer buf) {
        BlockPos pos = buf.func_179259_c();
        String a1 = buf.func_150789_c(64);
        String a2 = buf.func_150789_c(64);
        boolean b1 = buf.readBoolean();
        boolean b2 = buf.readBoolean();
        return new PacketAspectCombinationToServer(pos, a1, a2, b1, b2);
    }

    public static void handle(PacketAspectCombinationToServer msg, Supplier<NetworkEvent.Context> ctx) {
        // The work runs later on the server's main thread, while setPacketHandled below is called
        // straight away.
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity player = ctx.get().getSender();
            if (player == null) return;
            Aspect aspect1 = Aspect.getAspect(msg.aspect1Tag);
            Aspect aspect2 = Aspect.getAspect(msg.aspect2Tag);
            if (aspect1 == null || aspect2 == null) return;
            // A combination that makes nothing costs nothing.
            Aspect combo = ResearchManager.getCombinationResult(aspect1, aspect2);
            if (combo == null) return;
            // The +0.5 on each axis measures to the block centre, and requests from farther away
            // are dropped before anything is consumed.
            if (player.func_70092_e(msg.pos.func_177958_n() + 0.5, msg.pos.func_177956_o() + 0.5, msg.pos.func_177952_p() + 0.5) > MAX_REACH_SQR) return;

            TileEntity te = player.field_70170_p.func_175625_s(msg.pos);
            // If there is no table at the position, rt is null, so both bonus amounts are 0 and
            // only the discovered pool can pay.
            TileResearchTable rt = te instanceof TileResearchTable ? (TileResearchTable) te : null;

            player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(capability -> {
                IPlayerKnowledge knowledge = capability;
                AspectList discovered = knowledge.getAspectsDiscovered();
                int pool1 = discovered.getAmount(aspect1);
                int pool2 = discovered.getAmount(aspect2);
                int bonus1Amt = (rt != null) ? rt.bonusAspects.getAmount(aspect1) : 0;
                int bonus2Amt = (rt != null) ? rt.bonusAspects.getAmount(aspect2) : 0;

                // Check that each aspect is available from the discovered pool or the table's bonus aspects
                if ((pool1 <= 0 && !msg.bonus1) || (pool2 <= 0 && !msg.bonus2)) return;
                // A bonus request still passes when the bonus is empty but the pool has points,
                // and the fallback branch below depends on that.
                if (msg.bonus1 && bonus1Amt <= 0 && pool1 <= 0) return;
                if (msg.bonus2 && bonus2Amt <= 0 && pool2 <= 0) return;

                // Consume aspect1
                if (pool1 > 0 && !msg.bonus1) {
                    discovered.remove(aspect1, 1);
                } else if (rt != null && bonus1Amt > 0) {
                    rt.bonusAspects.remove(aspect1, 1);
                    // Marks the table changed, then passes the unchanged state as both old and
                    // new. It then sends the table's update packet, when not null, to this
                    // player's connection.
                    rt.func_70296_d();
                    // sync the table to clients
                    BlockState s = player.field_70170_p.func_180495_p(msg.pos);
                    player.field_70170_p.func_184138_a(msg.pos, s, s, 3);
                    SUpdateTileEntityPacket pkt = rt.func_189518_D_();
                    if (pkt != null) player.field_71135_a.func_147359_a(pkt);
                } else {
                    // bonus requested but not available: fall back to the discovered pool
                    discovered.remove(aspect1, 1);
                }

                // Consume aspect2
                if (pool2 > 0 && !msg.bonus2) {
                    discovered.remove(aspect2, 1);
                } else if (rt != null && bonus2Amt > 0) {
                    rt.bonusAspects.remove(aspect2, 1);
                    rt.func_70296_d();
                    BlockState s = player.field_70170_p.func_180495_p(msg.pos);
                    player.field_70170_p.func_184138_a(msg.pos, s, s, 3);
                    SUpdateTileEntityPacket pkt = rt.func_189518_D_();
                    if (pkt != null) player.field_71135_a.func_147359_a(pkt);
                } else {
                    discovered.remove(aspect2, 1);
                }

                // Writes the list back only after both removals are done.
                knowledge.setAspectsDiscovered(discovered);

                // Grant discovery of the combination result
                ScanManager.checkAndSyncAspectKnowledge(player, knowledge, combo, 1);

                // Schedule persistence
                ResearchManager.scheduleSave(player);
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
