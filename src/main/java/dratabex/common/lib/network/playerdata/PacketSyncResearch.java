/*
 * Sends research data joined by ';' to the client, written as an entry count followed by each
 * non-empty entry. decode rebuilds the joined string, and handle defers the client-side update to
 * the game thread.
 */
package dratabex.common.lib.network.playerdata;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.network.playerdata.PacketPlayerdataClientHandlers;

public class PacketSyncResearch {

    private final String data;

    public PacketSyncResearch(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public static void encode(PacketSyncResearch msg, PacketBuffer buf) {
        String[] entries = msg.data != null && !msg.data.isEmpty()
                ? msg.data.split(";")
                : new String[0];
        int count = 0;
        for (String e : entries) if (e != null && !e.isEmpty()) count++;
        buf.func_150787_b(count);
        for (String e : entries) {
            if (e != null && !e.isEmpty()) {
                // Uses the same 64 limit that decode reads with, so changing one side alone makes
                // the two disagree.
                buf.func_211400_a(e, 64);
            }
        }
    }

    public static PacketSyncResearch decode(PacketBuffer buf) {
        int count = buf.func_150792_a();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) sb.append(';');
            sb.append(buf.func_150789_c(64));
        }
        return new PacketSyncResearch(sb.toString());
    }

    public static void handle(PacketSyncResearch msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork moves the update off the network thread. DistExecutor calls the client
        // handler only on the client dist, and the packet is marked handled either way.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                        () -> PacketPlayerdataClientHandlers.handleSyncResearch(msg)));
        ctx.get().setPacketHandled(true);
    }
}
