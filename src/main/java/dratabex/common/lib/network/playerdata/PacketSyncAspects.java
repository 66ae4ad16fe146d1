/*
 * Carries a ';'-separated string to the client. encode writes a count and then each non-empty
 * entry, decode reads that many entries and rejoins them with ';', and handle queues the client
 * handler on the game thread.
 */
package dratabex.common.lib.network.playerdata;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.network.playerdata.PacketPlayerdataClientHandlers;

public class PacketSyncAspects {

    private final String data;

    public PacketSyncAspects(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public static void encode(PacketSyncAspects msg, PacketBuffer buf) {
        // Null or empty data yields no entries. Splitting "a;;b" gives an empty middle entry that
        // both loops skip, so it decodes as "a;b".
        String[] entries = msg.data != null && !msg.data.isEmpty()
                ? msg.data.split(";")
                : new String[0];
        // Counting in a separate pass keeps the written count equal to the number of entries
        // written next, which decode relies on to know how many to read.
        int count = 0;
        for (String e : entries) if (e != null && !e.isEmpty()) count++;
        buf.func_150787_b(count);
        for (String e : entries) {
            if (e != null && !e.isEmpty()) {
                buf.func_211400_a(e, 64);
            }
        }
    }

    public static PacketSyncAspects decode(PacketBuffer buf) {
        int count = buf.func_150792_a();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) sb.append(';');
            sb.append(buf.func_150789_c(64));
        }
        return new PacketSyncAspects(sb.toString());
    }

    public static void handle(PacketSyncAspects msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                        () -> PacketPlayerdataClientHandlers.handleSyncAspects(msg)));
        ctx.get().setPacketHandled(true);
    }
}
