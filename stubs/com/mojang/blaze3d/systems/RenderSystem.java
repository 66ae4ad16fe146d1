// Stand-in for com.mojang.blaze3d.systems.RenderSystem (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Draws nothing: every call is a no-op.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void blendFunc(int src, int dst) {}
    public static void color4f(float r, float g, float b, float a) {}
    public static void defaultBlendFunc() {}
    public static void depthMask(boolean flag) {}
    public static void disableBlend() {}
    public static void disableCull() {}
    public static void disableDepthTest() {}
    public static void disableRescaleNormal() {}
    public static void disableTexture() {}
    public static void enableBlend() {}
    public static void enableCull() {}
    public static void enableDepthTest() {}
    public static void enableRescaleNormal() {}
    public static void enableTexture() {}
    /**
     * Minecraft forwards these calls to OpenGL, but here unbalanced push and pop pairs raise no GL
     * error.
     */
    public static void pushMatrix() {}
    public static void popMatrix() {}
    public static void scalef(float x, float y, float z) {}
    public static void translatef(float x, float y, float z) {}
}
