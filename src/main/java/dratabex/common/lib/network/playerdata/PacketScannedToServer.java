/*
 * Reports to the server that the player finished a scan. The constructor flattens a ScanResult
 * into its type, id, meta, entity id and phenomena string, plus a prefix. On the server thread,
 * handle resolves the entity id in the sender's world and rebuilds a ScanResult. It then passes
 * that result with the prefix to ScanManager.completeScan.
 */
package dratabex.common.lib.network.playerdata;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.api.research.ScanResult;
import dratabex.common.lib.research.ScanManager;

/**
 * client -> server: report a scan result.
 */
public class PacketScannedToServer {

    private final byte type;
    private final int id;
    private final int md;
    private final int entityid;
    private final String phenomena;
    private final String prefix;

    public PacketScannedToServer(ScanResult scan, int playerIdIgnored, String prefix) {
        this.type = scan.type;
        this.id = scan.id;
        this.md = scan.meta;
        // An entity id of 0 means no entity, and handle then skips the world lookup and passes
        // null.
        this.entityid = (scan.entity == null) ? 0 : scan.entity.func_145782_y();
        // Null strings become empty, so encode always has a value to write.
        this.phenomena = scan.phenomena != null ? scan.phenomena : "";
        this.prefix = prefix != null ? prefix : "";
    }

    private PacketScannedToServer(byte type, int id, int md, int entityid, String phenomena, String prefix) {
        this.type = type;
        this.id = id;
        this.md = md;
        this.entityid = entityid;
        this.phenomena = phenomena;
        this.prefix = prefix;
    }

    public static void encode(PacketScannedToServer msg, PacketBuffer buf) {
        buf.writeByte(msg.type);
        buf.writeInt(msg.id);
        buf.writeInt(msg.md);
        buf.writeInt(msg.entityid);
        // Both strings are bounded at 256, and decode reads them with the same bound and in the
        // same order.
        buf.func_211400_a(msg.phenomena != null ? msg.phenomena : "", 256);
        buf.func_211400_a(msg.prefix != null ? msg.prefix : "", 256);
    }

    public static PacketScannedToServer decode(PacketBuffer buf) {
        byte type = buf.readByte();
        int id = buf.readInt();
        int meta = buf.readInt();
        int entityid = buf.readInt();
        String phenomena = buf.func_150789_c(256);
        String prefix = buf.func_150789_c(256);
        return new PacketScannedToServer(type, id, meta, entityid, phenomena, prefix);
    }

    public static void handle(PacketScannedToServer msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity sender = ctx.get().getSender();
            if (sender == null) return;
            Entity e = null;
            if (msg.entityid != 0) {
                // The lookup runs in the sender's own world; if no entity has that id, e stays
                // null and the scan is rebuilt without one.
                e = sender.field_70170_p.func_73045_a(msg.entityid);
            }
            ScanResult scan = new ScanResult(msg.type, msg.id, msg.md, e, msg.phenomena);
            ScanManager.completeScan(sender, scan, msg.prefix);
        });
        ctx.get().setPacketHandled(true);
    }
}
