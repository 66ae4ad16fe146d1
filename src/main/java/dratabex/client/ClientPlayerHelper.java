package dratabex.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;

import dratabex.api.research.ScanResult;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.playerdata.PacketScannedToServer;

/**
 * Client-only helper that sends a scan result to the server on behalf of
 * the local player.
 */
public final class ClientPlayerHelper {

    private ClientPlayerHelper() {}

    public static void sendScanToServer(ScanResult scan) {
        Minecraft mc = Minecraft.func_71410_x();
        // Nothing is sent when there is no client or no local player.
        if (mc == null) return;
        ClientPlayerEntity player = mc.field_71439_g;
        if (player == null) return;
        // The packet carries the local player's entity id along with the scan result.
        PacketHandler.INSTANCE.sendToServer(
            new PacketScannedToServer(scan, player.func_145782_y(), "#"));
    }
}
