/*
 * Syncs a runic charge from server to client, sending an entity id, the current charge and its
 * maximum as an int and two shorts. On the client, handle passes the message to
 * PacketPlayerdataClientHandlers.handleRunicCharge under DistExecutor, so that code runs only on
 * the client side.
 */
package dratabex.common.lib.network.playerdata;

import java.util.function.Supplier;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.network.playerdata.PacketPlayerdataClientHandlers;

/**
 * Sync runic charge value from the server to the client
 */
public class PacketRunicCharge {

    private final int entityId;
    private final short charge;
    private final short maxCharge;

    public PacketRunicCharge(int entityId, short charge, short maxCharge) {
        this.entityId = entityId;
        this.charge = charge;
        this.maxCharge = maxCharge;
    }

    public PacketRunicCharge(PlayerEntity player, short charge, int maxCharge) {
        // Stores the player's entity id rather than the player itself, since only the id goes on
        // the wire.
        this.entityId = player.func_145782_y();
        this.charge = charge;
        // The int maximum is narrowed to a short that keeps only the low 16 bits, so callers must
        // keep it at 32767 or below.
        this.maxCharge = (short) maxCharge;
    }

    public int getEntityId() {
        return entityId;
    }

    public short getCharge() {
        return charge;
    }

    public short getMaxCharge() {
        return maxCharge;
    }

    public static void encode(PacketRunicCharge msg, PacketBuffer buf) {
        // The write order of int, short, short must match decode.
        buf.writeInt(msg.entityId);
        buf.writeShort(msg.charge);
        buf.writeShort(msg.maxCharge);
    }

    public static PacketRunicCharge decode(PacketBuffer buf) {
        int id = buf.readInt();
        short charge = buf.readShort();
        short maxCharge = buf.readShort();
        return new PacketRunicCharge(id, charge, maxCharge);
    }

    public static void handle(PacketRunicCharge msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    PacketPlayerdataClientHandlers.handleRunicCharge(msg)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
