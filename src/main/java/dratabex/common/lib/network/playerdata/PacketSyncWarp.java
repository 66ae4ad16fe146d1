package dratabex.common.lib.network.playerdata;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.network.playerdata.PacketPlayerdataClientHandlers;

/**
 * Server -> Client: the three warp values of the player (permanent, sticky, temporary), each as a
 * var-int in that order. The client sets its copy to them.
 */
public class PacketSyncWarp {

    private final int warpPerm;
    private final int warpSticky;
    private final int warpTemp;

    /**
     * Values are not checked here. Negatives are only clamped when encoding, so a value of -5
     * reaches the client as 0.
     */
    public PacketSyncWarp(int warpPerm, int warpSticky, int warpTemp) {
        this.warpPerm = warpPerm;
        this.warpSticky = warpSticky;
        this.warpTemp = warpTemp;
    }

    public int getWarpPerm() {
        return warpPerm;
    }

    public int getWarpSticky() {
        return warpSticky;
    }

    public int getWarpTemp() {
        return warpTemp;
    }

    public static void encode(PacketSyncWarp msg, PacketBuffer buf) {
        // Warp is never negative, so var-ints keep the common small values to one byte each.
        buf.func_150787_b(Math.max(0, msg.warpPerm));
        buf.func_150787_b(Math.max(0, msg.warpSticky));
        buf.func_150787_b(Math.max(0, msg.warpTemp));
    }

    public static PacketSyncWarp decode(PacketBuffer buf) {
        // These reads must follow the write order of permanent, sticky, then temporary. Swapping
        // two of them swaps the client's values.
        int perm = buf.func_150792_a();
        int sticky = buf.func_150792_a();
        int temp = buf.func_150792_a();
        return new PacketSyncWarp(perm, sticky, temp);
    }

    public static void handle(PacketSyncWarp msg, Supplier<NetworkEvent.Context> ctx) {
        // The client handler runs on the main thread, and only on the client.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                        () -> PacketPlayerdataClientHandlers.handleSyncWarp(msg)));
        ctx.get().setPacketHandled(true);
    }
}
