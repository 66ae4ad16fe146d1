/*
 * Updates a single aspect pool from server to client, sending a tag, the signed change and the
 * resulting total as a string and two shorts. PacketPlayerCompleteToServer sends one of these for
 * each aspect it charges, for example a change of -5 with a total of 7. The client-side handler
 * applies it through DistExecutor.
 */
package dratabex.common.lib.network.playerdata;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.network.playerdata.PacketPlayerdataClientHandlers;

public class PacketAspectPool {

    private final String key;
    private final short amount;
    private final short total;

    /**
     * Server -> Client: aspect pool broadcast.
     * key: aspect tag, amount: points added (can be negative), total: new total for that aspect.
     */
    public PacketAspectPool(String key, short amount, short total) {
        this.key = key;
        this.amount = amount;
        this.total = total;
    }

    public String getKey() {
        return key;
    }

    public short getAmount() {
        return amount;
    }

    public short getTotal() {
        return total;
    }

    public static void encode(PacketAspectPool msg, PacketBuffer buf) {
        // This key bound is 256, unlike the 64 used by the other playerdata packets, and decode
        // must use the same value.
        buf.func_211400_a(msg.key != null ? msg.key : "", 256);
        // Both numbers travel as 16-bit shorts, so they must stay between -32768 and 32767.
        buf.writeShort(msg.amount);
        buf.writeShort(msg.total);
    }

    public static PacketAspectPool decode(PacketBuffer buf) {
        String key = buf.func_150789_c(256);
        short amount = buf.readShort();
        short total = buf.readShort();
        return new PacketAspectPool(key, amount, total);
    }

    public static void handle(PacketAspectPool msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                PacketPlayerdataClientHandlers.handleAspectPool(msg)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
