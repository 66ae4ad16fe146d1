package dratabex.common.lib.network.misc;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.common.items.armor.ItemHoverHarness;

/**
 * Client to server: the player starts or stops hover flight. Starting is granted only while the
 * player wears a hover harness that is not worn out and has given the player the right to fly (or
 * is in creative); stopping is always granted.
 */
public class PacketFlyToServer {

    private final boolean flying;

    public PacketFlyToServer(boolean flying) {
        this.flying = flying;
    }

    public boolean isFlying() {
        return flying;
    }

    public static void encode(PacketFlyToServer msg, PacketBuffer buf) {
        buf.writeBoolean(msg.flying);
    }

    public static PacketFlyToServer decode(PacketBuffer buf) {
        return new PacketFlyToServer(buf.readBoolean());
    }

    public static void handle(PacketFlyToServer msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity sender = ctx.get().getSender();
            // getSender is null when the message did not come from a player's connection. In that
            // case the message is ignored.
            if (sender == null) return;
            // Only a request to start is checked. When field_75098_d is set, the harness test is
            // skipped.
            if (msg.flying && !sender.field_71075_bZ.field_75098_d) {
                // For example, with a maximum damage of 100, a harness at damage 99 or 100 refuses
                // to start flight, while one at 98 allows it.
                ItemStack chest = sender.func_184582_a(EquipmentSlotType.CHEST);
                // The same cut-off as the harness's own tick: one short of fully worn.
                if (!(chest.func_77973_b() instanceof ItemHoverHarness)
                        || chest.func_77952_i() >= chest.func_77958_k() - 1) {
                    return;
                }
            }
            // The harness grants the right to fly on its own tick; without it nothing starts.
            if (msg.flying && !sender.field_71075_bZ.field_75101_c) return;
            // Reached when stopping, or when starting has passed both checks. Stopping is never
            // refused.
            sender.field_71075_bZ.field_75100_b = msg.flying;
            sender.func_71016_p();
        });
        ctx.get().setPacketHandled(true);
    }
}
