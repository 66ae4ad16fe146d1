// Stand-in for net.minecraft.client.settings.KeyBinding (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.settings;

public class KeyBinding {
    private final String description;
    private final String category;
    private int keyCode;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }

    public boolean func_197976_a(int keyCode, int scanCode) {
        return keyCode == this.keyCode;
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
}
