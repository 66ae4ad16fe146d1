/*
 * Carries one key byte from client to server: encode and decode move it as a single byte, and
 * handle queues the check on the server thread, which opens a container for the sender when it
 * matches.
 */
package dratabex.common.lib.network.misc;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.SimpleNamedContainerProvider;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.container.ContainerHoverHarness;
import dratabex.common.items.armor.ItemHoverHarness;

/**
 * Client to server: the player pressed an item key while holding an item. Key 0 with a hover
 * harness in the main hand opens the harness's jar menu. Other keys and items do nothing.
 */
public class PacketItemKeyToServer {

    /**
     * The only key handle acts on; any other byte is still decoded but then ignored.
     */
    public static final byte KEY_ITEM_MENU = 0;

    private final byte key;

    public PacketItemKeyToServer(byte key) {
        this.key = key;
    }

    public byte getKey() {
        return key;
    }

    public static void encode(PacketItemKeyToServer msg, PacketBuffer buf) {
        buf.writeByte(msg.key);
    }

    public static PacketItemKeyToServer decode(PacketBuffer buf) {
        return new PacketItemKeyToServer(buf.readByte());
    }

    public static void handle(PacketItemKeyToServer msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayerEntity sender = ctx.get().getSender();
            // Without a sending player there is no one to open the menu for, so the packet is
            // dropped.
            if (sender == null) return;
            // Only the main hand counts, so a harness in the off hand or worn on the chest opens
            // nothing.
            if (msg.key == KEY_ITEM_MENU && sender.func_184614_ca().func_77973_b() instanceof ItemHoverHarness) {
                // Forge's hook picks the window id and has the client open the matching screen.
                NetworkHooks.openGui(sender, new SimpleNamedContainerProvider(
                        (windowId, playerInv, p) -> new ContainerHoverHarness(windowId, playerInv),
                        new TranslationTextComponent("container.hover_harness")));
            }
        });
        // Marked handled at once, whether or not the queued work acts on the key.
        ctx.get().setPacketHandled(true);
    }
}
