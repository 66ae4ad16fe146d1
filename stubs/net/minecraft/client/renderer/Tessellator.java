// Stand-in for net.minecraft.client.renderer.Tessellator (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();
    private int draws;

    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    public BufferBuilder func_178180_c() {
        return buffer;
    }

    /**
     * Only finishes the buffer and counts the call; the game also uploads and draws it.
     */
    public void func_78381_a() {
        buffer.finish();
        draws++;
    }

    /** Host-internal: how many batches were drawn. */
    public int getDrawCount() {
        return draws;
    }
}
