/*
 * Sends a shield-flare effect as two ints, an entity id and a target value, to the client effect
 * handler. encode and decode use the order source, target. handle queues the call for the game
 * thread, on the client only.
 */
package dratabex.common.lib.network.fx;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.client.lib.ClientPacketFXHandlers;

/**
 * Server to client: the runic shield of entity source flares; target is the attacker's entity id,
 * or -1, -2, -3 for rings at head and feet, feet only, head only.
 */
public class PacketFXShield {

    private final int source;
    private final int target;

    public PacketFXShield(int source, int target) {
        this.source = source;
        this.target = target;
    }

    public int getSource() {
        return source;
    }

    public int getTarget() {
        return target;
    }

    public static void encode(PacketFXShield msg, PacketBuffer buf) {
        buf.writeInt(msg.source);
        // The negative target codes travel as ordinary signed ints, so -2 goes out as four bytes
        // and comes back as -2. This class passes them on without checking them.
        buf.writeInt(msg.target);
    }

    public static PacketFXShield decode(PacketBuffer buf) {
        int source = buf.readInt();
        int target = buf.readInt();
        return new PacketFXShield(source, target);
    }

    public static void handle(PacketFXShield msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    ClientPacketFXHandlers.handleShield(msg.source, msg.target)
            );
        });
        ctx.get().setPacketHandled(true);
    }
}
