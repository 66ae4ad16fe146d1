/*
 * Tells the client that a block column's biome changed, given as the column's x and z and a biome
 * key string. The two ints go first and the string last, with a limit of 256 on both write and
 * read. handle queues a client-only call on the game thread that passes the whole message to the
 * misc client handler, which can read the values through the getters.
 */
package dratabex.common.lib.network.misc;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.network.misc.PacketMiscClientHandlers;

/**
 * Server to client: the biome of the column at x, z changed to the biome with this registry key.
 */
public class PacketBiomeChange {

    private final int x;
    private final int z;
    private final String biomeKey;

    public PacketBiomeChange(int x, int z, String biomeKey) {
        this.x = x;
        this.z = z;
        this.biomeKey = biomeKey;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    public String getBiomeKey() {
        return biomeKey;
    }

    public static void encode(PacketBiomeChange msg, PacketBuffer buf) {
        buf.writeInt(msg.x);
        buf.writeInt(msg.z);
        // A null key is written as an empty string, so a decoded message never holds null even
        // when the sending one does.
        buf.func_211400_a(msg.biomeKey != null ? msg.biomeKey : "", 256);
    }

    public static PacketBiomeChange decode(PacketBuffer buf) {
        int x = buf.readInt();
        int z = buf.readInt();
        String key = buf.func_150789_c(256);
        return new PacketBiomeChange(x, z, key);
    }

    public static void handle(PacketBiomeChange msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                PacketMiscClientHandlers.handleBiomeChange(msg)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
