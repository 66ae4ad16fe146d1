// Stand-in for org.lwjgl.opengl.GL11 (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Constants with their OpenGL values; calls are no-ops.
package org.lwjgl.opengl;

public class GL11 {
    public static final int GL_TRIANGLES = 0x0004;
    public static final int GL_TRIANGLE_FAN = 0x0006;
    public static final int GL_QUADS = 0x0007;
    public static final int GL_SRC_ALPHA = 0x0302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x0303;
    public static final int GL_SCISSOR_TEST = 0x0C11;

    public static void glEnable(int cap) {}
    public static void glDisable(int cap) {}
    public static void glScissor(int x, int y, int width, int height) {}
}
