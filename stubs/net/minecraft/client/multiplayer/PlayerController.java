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
