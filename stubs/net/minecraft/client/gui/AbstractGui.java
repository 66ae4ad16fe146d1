// Stand-in for net.minecraft.client.gui.AbstractGui (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Draws nothing; only the blit offset is kept.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class AbstractGui {
    private int blitOffset;

    public static void func_238467_a_(MatrixStack ms, int minX, int minY, int maxX, int maxY, int color) {
    }

    public static void func_238470_a_(MatrixStack ms, int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite) {
    }

    public void func_238474_b_(MatrixStack ms, int x, int y, int u, int v, int width, int height) {
    }

    public int func_230927_p_() {
        return blitOffset;
    }

    public void func_230926_e_(int value) {
        this.blitOffset = value;
    }
}
