// Stand-in for net.minecraft.client.settings.GraphicsFanciness (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.settings;

public enum GraphicsFanciness {
    FAST(0),
    FANCY(1),
    FABULOUS(2);

    private final int id;

    GraphicsFanciness(int id) {
        this.id = id;
    }

    public int func_238162_a_() {
        return id;
    }
}
