// Stand-in for net.minecraft.client.renderer.RenderHelper (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer;

public class RenderHelper {
    /**
     * Empty; changes no lighting.
     */
    public static void func_227780_a_() {
    }

    public static void func_74518_a() {
    }
}
