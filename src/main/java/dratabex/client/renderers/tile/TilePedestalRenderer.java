/*
 * Draws the item in the pedestal's first slot floating above the block at half size, bobbing and
 * turning over time. World time plus partialTicks drives both motions, and all transforms sit
 * inside one save and restore of the matrix stack.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.common.tiles.TilePedestal;

public class TilePedestalRenderer extends TileEntityRenderer<TilePedestal> {

    public TilePedestalRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TilePedestal tile, float partialTicks,
                                MatrixStack matrixStack, IRenderTypeBuffer buffer,
                                int combinedLight, int combinedOverlay) {
        if (tile.func_145831_w() == null) return;

        ItemStack itemStack = tile.func_70301_a(0);
        // An empty stack returns before the save, leaving the stack untouched.
        if (itemStack.func_190926_b()) return;

        matrixStack.func_227860_a_();

        // Float above the block top.
        matrixStack.func_227861_a_(0.5, 1.2, 0.5);

        // Subtle vertical bob.
        long worldTime = tile.func_145831_w().func_82737_E();
        // The offset stays within ±0.05, so the item centre moves between 1.15 and 1.25, one cycle
        // about every 63 ticks.
        float bob = (float)Math.sin((worldTime + partialTicks) * 0.1) * 0.05f;
        matrixStack.func_227861_a_(0.0, bob, 0.0);

        // Slow rotation around Y.
        float rotDegrees = (worldTime + partialTicks) * 2.0f;
        // At two degrees per tick, the item makes one full turn every 180 ticks.
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(rotDegrees));

        // Render at half scale.
        matrixStack.func_227862_a_(0.5f, 0.5f, 0.5f);

        // combinedLight is passed through, so the item is lit like its surroundings.
        Minecraft.func_71410_x().func_175599_af().func_229110_a_(
            itemStack,
            ItemCameraTransforms.TransformType.FIXED,
            combinedLight,
            combinedOverlay,
            matrixStack,
            buffer
        );

        matrixStack.func_227865_b_();
    }
}
