package dratabex.common.lib.network.playerdata;

import java.util.ArrayList;
import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.network.playerdata.PacketPlayerdataClientHandlers;

/**
 * Server -> Client: the player's scanned-phenomenon keys, sent as a count followed by the
 * entries in list order, each limited to 256 chars. The client adds the ones it lacks.
 */
public class PacketSyncScannedPhenomena {

    /**
     * The list is kept as passed, not copied. Changes the caller makes before encoding are what
     * gets sent.
     */
    private final ArrayList<String> data;

    public PacketSyncScannedPhenomena(ArrayList<String> data) {
        // A null list is replaced by an empty one, so getData never returns null.
        this.data = data != null ? data : new ArrayList<>();
    }

    public ArrayList<String> getData() {
        return data;
    }

    public static void encode(PacketSyncScannedPhenomena msg, PacketBuffer buf) {
        // Null entries are left out of both the count and the entries, so the two stay in step.
        int count = 0;
        for (String s : msg.data) if (s != null) count++;
        // The count goes first so decode knows how many entries to read. Encode and decode use the
        // same 256 limit, and changing only one side breaks long keys.
        buf.func_150787_b(count);
        for (String s : msg.data) {
            if (s != null) buf.func_211400_a(s, 256);
        }
    }

    public static PacketSyncScannedPhenomena decode(PacketBuffer buf) {
        int size = buf.func_150792_a();
        ArrayList<String> data = new ArrayList<>();
        // A count of 0 gives an empty list, never null.
        for (int i = 0; i < size; i++) {
            data.add(buf.func_150789_c(256));
        }
        return new PacketSyncScannedPhenomena(data);
    }

    public static void handle(PacketSyncScannedPhenomena msg, Supplier<NetworkEvent.Context> ctx) {
        // The client handler runs on the main thread, and only on the client.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                        () -> PacketPlayerdataClientHandlers.handleSyncScannedPhenomena(msg)));
        ctx.get().setPacketHandled(true);
    }
}
