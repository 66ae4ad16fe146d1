// Stand-in for net.minecraft.client.renderer.BlockRendererDispatcher (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.block.BlockState;

public class BlockRendererDispatcher {
    /**
     * Draws nothing, unlike Minecraft.
     */
    public void func_228791_a_(BlockState state, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
    }
}
