// Stand-in for net.minecraft.client.renderer.texture.TextureAtlasSprite (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// A 16x16 sprite covering the whole atlas (u, v in 0..1) with transparent pixels.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation name;
    private final float minU = 0.0F;
    private final float maxU = 1.0F;
    private final float minV = 0.0F;
    private final float maxV = 1.0F;

    /** Host-internal. */
    public TextureAtlasSprite(ResourceLocation name) {
        this.name = name;
    }

    public float func_94209_e() { return minU; }
    public float func_94212_f() { return maxU; }
    public float func_94206_g() { return minV; }
    public float func_94210_h() { return maxV; }
    public int func_94211_a() { return 16; }
    public int func_94216_b() { return 16; }

    public float func_94214_a(double u) {
        return minU + (maxU - minU) * (float) u / 16.0F;
    }

    public float func_94207_b(double v) {
        return minV + (maxV - minV) * (float) v / 16.0F;
    }

    public int getPixelRGBA(int frame, int x, int y) {
        // Always 0, a transparent pixel; Minecraft reads it from the frame's image.
        return 0;
    }

    /** Host-internal. */
    public ResourceLocation getName() {
        return name;
    }
}
