/*
 * Sends a list of scanned-item strings to the client as a count followed by each non-null string.
 * decode rebuilds the list in order, and handle passes it to the client handler on the game
 * thread.
 */
package dratabex.common.lib.network.playerdata;

import java.util.ArrayList;
import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.network.playerdata.PacketPlayerdataClientHandlers;

public class PacketSyncScannedItems {

    private final ArrayList<String> data;

    public PacketSyncScannedItems(ArrayList<String> data) {
        // A null list becomes an empty one, so getData never returns null and an empty list
        // encodes as a count of zero.
        this.data = data != null ? data : new ArrayList<>();
    }

    public ArrayList<String> getData() {
        return data;
    }

    public static void encode(PacketSyncScannedItems msg, PacketBuffer buf) {
        int count = 0;
        if (msg.data != null) {
            // Null elements are skipped and left out of the count, while empty strings are kept,
            // unlike in the ';'-joined packets. So ["a", null, ""] decodes as ["a", ""].
            for (String s : msg.data) if (s != null) count++;
        }
        buf.func_150787_b(count);
        if (msg.data != null) {
            for (String s : msg.data) {
                if (s != null) buf.func_211400_a(s, 256);
            }
        }
    }

    public static PacketSyncScannedItems decode(PacketBuffer buf) {
        int size = buf.func_150792_a();
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            data.add(buf.func_150789_c(256));
        }
        return new PacketSyncScannedItems(data);
    }

    public static void handle(PacketSyncScannedItems msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                        () -> PacketPlayerdataClientHandlers.handleSyncScannedItems(msg)));
        ctx.get().setPacketHandled(true);
    }
}
