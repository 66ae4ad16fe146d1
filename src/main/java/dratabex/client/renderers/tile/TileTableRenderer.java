/*
 * Draws the stack in slot 0 of a TileTable above the block at half scale, turning it about Y by an
 * angle taken from func_82737_E plus partialTicks. func_225616_a_ returns before any stack push
 * when func_145831_w() is null or the stack's func_190926_b() is true, so no push is left
 * unmatched.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.tiles.TileTable;

/**
 * Renders the table's single display-slot item on top of the block,
 * spinning slowly.
 */
@OnlyIn(Dist.CLIENT)
public class TileTableRenderer extends TileEntityRenderer<TileTable> {

    public TileTableRenderer(TileEntityRendererDispatcher rendererDispatcherIn) {
        super(rendererDispatcherIn);
    }

    @Override
    public void func_225616_a_(TileTable tile, float partialTicks,
                               MatrixStack matrixStack, IRenderTypeBuffer buffer,
                               int combinedLight, int combinedOverlay) {
        // Checked first because the same call is used again below to read the time.
        if (tile.func_145831_w() == null) return;

        ItemStack display = tile.func_70301_a(0);
        if (display.func_190926_b()) return;

        matrixStack.func_227860_a_();

        // Centre on top of the table (tile y+1).
        matrixStack.func_227861_a_(0.5D, 1.0D, 0.5D);

        // Spin the item on Y.
        long worldTime = tile.func_145831_w().func_82737_E();
        // Two degrees per tick, wrapped below 360: worldTime 200 with partialTicks 0.5 gives 401 %
        // 360 = 41.
        float spin = ((worldTime + partialTicks) * 2.0F) % 360.0F;
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(spin));

        // Halves the item on every axis before handing it to the item renderer with the FIXED
        // transform type.
        matrixStack.func_227862_a_(0.5F, 0.5F, 0.5F);

        Minecraft.func_71410_x().func_175599_af().func_229110_a_(display,
                ItemCameraTransforms.TransformType.FIXED,
                combinedLight, combinedOverlay, matrixStack, buffer);

        matrixStack.func_227865_b_();
    }
}
