package dratabex.common.lib.network.misc;

import java.util.function.Supplier;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.items.wands.WandManager;

/**
 * client -> server: put another focus on the wand in the main hand, by the focus's sorting key
 * (as the radial focus menu lists them), or "REMOVE" to take the focus off.
 */
public class PacketFocusChangeToServer {

    /**
     * Never null: the constructor turns a null focus into an empty string, so encode always has a
     * value.
     */
    private final String focus;

    /** The player is the sender; the server takes it from the connection. */
    public PacketFocusChangeToServer(PlayerEntity player, String focus) {
        this(focus);
    }

    private PacketFocusChangeToServer(String focus) {
        this.focus = focus != null ? focus : "";
    }

    public static void encode(PacketFocusChangeToServer msg, PacketBuffer buf) {
        // Both sides cap the string at 256. The read limit must not fall below the write limit.
        buf.func_211400_a(msg.focus, 256);
    }

    public static PacketFocusChangeToServer decode(PacketBuffer buf) {
        return new PacketFocusChangeToServer(buf.func_150789_c(256));
    }

    public static void handle(PacketFocusChangeToServer msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity sender = ctx.get().getSender();
            // Ignored when there is no player sender.
            if (sender == null) return;
            ItemStack wand = sender.func_184614_ca();
            // Anything other than an ItemWandCasting here makes the message do nothing. Which
            // focus keys are accepted is left to WandManager.changeFocus.
            if (!wand.func_190926_b() && wand.func_77973_b() instanceof ItemWandCasting) {
                WandManager.changeFocus(wand, sender.field_70170_p, sender, msg.focus);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
