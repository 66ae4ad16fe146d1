// Stand-in for net.minecraft.client.MainWindow (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// A fixed 854x480 window at gui scale 2.
package net.minecraft.client;

public class MainWindow {
    private int width = 854;
    private int height = 480;
    private double guiScale = 2.0D;

    public int func_198107_o() {
        return (int) Math.ceil(width / guiScale);
    }

    public int func_198087_p() {
        return (int) Math.ceil(height / guiScale);
    }

    public double func_198100_s() {
        return guiScale;
    }

    /** Host-internal. */
    public void setSize(int width, int height, double guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }
}
