// Stand-in for net.minecraft.client.settings.KeyBinding (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.settings;

import net.minecraft.client.util.InputMappings;

public class KeyBinding {
    private final String description;
    private final String category;
    private int keyCode;
    private boolean down;
    private int presses;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }

    public boolean func_197976_a(int keyCode, int scanCode) {
        // scanCode is ignored; Minecraft also matches keys bound by scancode.
        return keyCode == this.keyCode;
    }

    /** isPressed: true once for each press not yet taken. */
    public boolean func_151468_f() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public InputMappings.Input func_197982_m() {
        return new InputMappings.Input(keyCode);
    }

    // Host-internal.
    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    /** The key goes down (counting a press) or up, as the keyboard sends it while no screen is open. */
    public void setDown(boolean down) {
        if (down && !this.down) presses++;
        this.down = down;
    }
}
