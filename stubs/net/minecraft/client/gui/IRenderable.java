// Stand-in for net.minecraft.client.gui.IRenderable (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

public interface IRenderable {
    void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks);
}
