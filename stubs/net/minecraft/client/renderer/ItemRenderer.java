// Stand-in for net.minecraft.client.renderer.ItemRenderer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;

/**
 * Every render call here draws nothing, unlike the game's item renderer.
 */
public class ItemRenderer {
    private final ItemModelMesher mesher = new ItemModelMesher();

    public ItemModelMesher func_175037_a() {
        return mesher;
    }

    public void func_229110_a_(ItemStack stack, ItemCameraTransforms.TransformType transformType, int combinedLight, int combinedOverlay, MatrixStack matrixStack, IRenderTypeBuffer buffer) {
    }

    public void func_180450_b(ItemStack stack, int x, int y) {
    }

    public void func_175030_a(FontRenderer font, ItemStack stack, int x, int y) {
    }
}
