// Stand-in for net.minecraft.client.multiplayer.PlayerController (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Records the container button clicks the screens send.
package net.minecraft.client.multiplayer;

public class PlayerController {
    private int lastWindowId = -1;
    private int lastButtonId = -1;
    private int buttonClicks;

    public void func_78756_a(int windowId, int buttonId) {
        this.lastWindowId = windowId;
        this.lastButtonId = buttonId;
        this.buttonClicks++;
        // The button goes to the server side of the integrated game, as the enchant-item packet
        // would: the same player's open container with this window id acts on it.
        net.minecraft.server.MinecraftServer server = net.minecraftforge.fml.server.ServerLifecycleHooks.getCurrentServer();
        net.minecraft.client.entity.player.ClientPlayerEntity client = net.minecraft.client.Minecraft.func_71410_x().field_71439_g;
        // Without an integrated server nothing happens; the real method sends a packet to whatever
        // server is connected.
        if (server == null || client == null) return;
        net.minecraft.entity.player.ServerPlayerEntity player =
                server.func_184103_al().func_152612_a(client.func_200200_C_().getString());
        if (player != null && player.openContainer != null && player.openContainer.field_75152_c == windowId
                && player.openContainer.func_75140_a(player, buttonId)) {
            player.openContainer.func_75142_b();
        }
    }

    // Host-internal getters.
    public int getLastWindowId() {
        return lastWindowId;
    }

    public int getLastButtonId() {
        return lastButtonId;
    }

    public int getButtonClicks() {
        return buttonClicks;
    }
}
