// Stand-in for net.minecraft.client.renderer.texture.OverlayTexture (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int field_229196_a_ = 10 << 16;
}
