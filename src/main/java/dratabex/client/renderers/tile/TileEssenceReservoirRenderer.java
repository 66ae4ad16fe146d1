/*
 * Draws a reservoir's stored essence as a coloured liquid box inside the block. Its fill height is
 * the stored amount divided by the tile's maxAmount, and its tint is the colour of the first
 * aspect the essence returns. It returns before drawing anything when the tile has no world, the
 * store is empty, or no first aspect exists. It emits a top surface and four side walls rising
 * from a fixed base, but no bottom face, and uses the light and overlay values passed in, so the
 * liquid is shaded by the world's light.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.common.tiles.TileEssenceReservoir;

@OnlyIn(Dist.CLIENT)
public class TileEssenceReservoirRenderer extends TileEntityRenderer<TileEssenceReservoir> {

    public TileEssenceReservoirRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileEssenceReservoir tile, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        if (tile.func_145831_w() == null) return;
        // Stopping here on an empty store also means manaSize is positive below, so fillRatio is
        // above zero.
        if (tile.essence.manaSize() <= 0) return;

        // Get the primary aspect to display (first aspect found in essence)
        Aspect[] aspects = tile.essence.getAspects();
        if (aspects == null || aspects.length == 0) return;
        // Only the first aspect sets the colour; an essence holding several aspects is drawn in
        // that one colour.
        Aspect displayAspect = aspects[0];
        if (displayAspect == null) return;
        // Colour is packed as 0xRRGGBB, and each channel is shifted, masked to 8 bits and divided
        // by 255; for example 0x3366FF gives r 0.2, g 0.4, b 1.0.
        int color = displayAspect.getColor();

        // Extract RGB values from color int
        float r = ((color >> 16) & 0xFF) / 255.0f;
        float g = ((color >> 8) & 0xFF) / 255.0f;
        float b = (color & 0xFF) / 255.0f;
        // The top surface uses alpha 0.9, while the walls use the lower sideAlpha below.
        float a = 0.9f;

        // Calculate fill percentage and liquid height
        float fillRatio = (float) tile.essence.manaSize() / tile.maxAmount;
        // The 0.125 inset on each side (2 of 16 pixels) keeps the liquid box inside the block's
        // outer faces.
        float minX = 0.125f;
        float maxX = 0.875f;
        float minZ = 0.125f;
        float maxZ = 0.875f;
        float baseY = 0.125f;
        float maxY = 0.875f;
        // Example: 25 stored out of a maxAmount of 100 gives fillRatio 0.25 and liquidY 0.125 +
        // 0.25 × 0.75 = 0.3125. The float cast keeps the division from truncating to zero, and
        // fillRatio is not clamped, so an amount above maxAmount puts liquidY above maxY.
        float liquidY = baseY + fillRatio * (maxY - baseY);

        // Push matrix stack for rendering
        matrixStack.func_227860_a_();

        // Get vertex builder from buffer using RenderType
        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228645_f_());

        // Get transformation matrices
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        // Only a push has been applied, so these are the transforms the caller set up for the
        // block's origin corner, and coordinates below are in block units from 0 to 1.
        Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();

        // Top face (liquid surface)
        builder.func_227888_a_(matrix, minX, liquidY, minZ)
            .func_227885_a_(r, g, b, a)
            .func_225583_a_(0.0f, 0.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, 0.0f, 1.0f, 0.0f)
            .func_181675_d();

        // Top corners go (minX, minZ), (minX, maxZ), (maxX, maxZ), (maxX, minZ), which is
        // counter-clockwise seen from above, all at liquidY.
        builder.func_227888_a_(matrix, minX, liquidY, maxZ)
            .func_227885_a_(r, g, b, a)
            .func_225583_a_(0.0f, 1.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, 0.0f, 1.0f, 0.0f)
            .func_181675_d();

        builder.func_227888_a_(matrix, maxX, liquidY, maxZ)
            .func_227885_a_(r, g, b, a)
            .func_225583_a_(1.0f, 1.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, 0.0f, 1.0f, 0.0f)
            .func_181675_d();

        builder.func_227888_a_(matrix, maxX, liquidY, minZ)
            .func_227885_a_(r, g, b, a)
            .func_225583_a_(1.0f, 0.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, 0.0f, 1.0f, 0.0f)
            .func_181675_d();

        // Side faces
        float sideAlpha = 0.7f;

        // South face (z+)
        builder.func_227888_a_(matrix, minX, baseY, maxZ)
            .func_227885_a_(r, g, b, sideAlpha)
            .func_225583_a_(0.0f, 0.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, 0.0f, 0.0f, 1.0f)
            .func_181675_d();

        // Each wall runs from baseY up to liquidY, so wall height follows the fill just like the
        // surface.
        builder.func_227888_a_(matrix, maxX, baseY, maxZ)
            .func_227885_a_(r, g, b, sideAlpha)
            .func_225583_a_(1.0f, 0.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, 0.0f, 0.0f, 1.0f)
            .func_181675_d();

        // South corners go left to right along the bottom, then back along the top, which is
        // counter-clockwise seen from +Z.
        builder.func_227888_a_(matrix, maxX, liquidY, maxZ)
            .func_227885_a_(r, g, b, sideAlpha)
            .func_225583_a_(1.0f, 1.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, 0.0f, 0.0f, 1.0f)
            .func_181675_d();

        builder.func_227888_a_(matrix, minX, liquidY, maxZ)
            .func_227885_a_(r, g, b, sideAlpha)
            .func_225583_a_(0.0f, 1.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, 0.0f, 0.0f, 1.0f)
            .func_181675_d();

        // North face (z-)
        builder.func_227888_a_(matrix, maxX, baseY, minZ)
            .func_227885_a_(r, g, b, sideAlpha)
            .func_225583_a_(0.0f, 0.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, 0.0f, 0.0f, -1.0f)
            .func_181675_d();

        // North reverses the X order of the south face, so it also winds counter-clockwise when
        // viewed from outside, here from -Z.
        builder.func_227888_a_(matrix, minX, baseY, minZ)
            .func_227885_a_(r, g, b, sideAlpha)
            .func_225583_a_(1.0f, 0.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, 0.0f, 0.0f, -1.0f)
            .func_181675_d();

        builder.func_227888_a_(matrix, minX, liquidY, minZ)
            .func_227885_a_(r, g, b, sideAlpha)
            .func_225583_a_(1.0f, 1.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, 0.0f, 0.0f, -1.0f)
            .func_181675_d();

        // This closes the north wall at the same liquidY as the surface, so wall tops and surface
        // edges meet.
        builder.func_227888_a_(matrix, maxX, liquidY, minZ)
            .func_227885_a_(r, g, b, sideAlpha)
            .func_225583_a_(0.0f, 1.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, 0.0f, 0.0f, -1.0f)
            .func_181675_d();

        // West face (x-)
        builder.func_227888_a_(matrix, minX, baseY, minZ)
            .func_227885_a_(r, g, b, sideAlpha)
            .func_225583_a_(0.0f, 0.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, -1.0f, 0.0f, 0.0f)
            .func_181675_d();

        // West corners step along Z from minZ to maxZ at the bottom, then back at liquidY, all
        // with the -X normal.
        builder.func_227888_a_(matrix, minX, baseY, maxZ)
            .func_227885_a_(r, g, b, sideAlpha)
            .func_225583_a_(1.0f, 0.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, -1.0f, 0.0f, 0.0f)
            .func_181675_d();

        builder.func_227888_a_(matrix, minX, liquidY, maxZ)
            .func_227885_a_(r, g, b, sideAlpha)
            .func_225583_a_(1.0f, 1.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, -1.0f, 0.0f, 0.0f)
            .func_181675_d();

        // After the west wall, no face is drawn at baseY itself, so the box stays open underneath.
        builder.func_227888_a_(matrix, minX, liquidY, minZ)
            .func_227885_a_(r, g, b, sideAlpha)
            .func_225583_a_(0.0f, 1.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, -1.0f, 0.0f, 0.0f)
            .func_181675_d();

        // East face (x+)
        builder.func_227888_a_(matrix, maxX, baseY, maxZ)
            .func_227885_a_(r, g, b, sideAlpha)
            .func_225583_a_(0.0f, 0.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, 1.0f, 0.0f, 0.0f)
            .func_181675_d();

        // East walks Z in the opposite direction to west, which keeps its winding
        // counter-clockwise when seen from +X.
        builder.func_227888_a_(matrix, maxX, baseY, minZ)
            .func_227885_a_(r, g, b, sideAlpha)
            .func_225583_a_(1.0f, 0.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, 1.0f, 0.0f, 0.0f)
            .func_181675_d();

        builder.func_227888_a_(matrix, maxX, liquidY, minZ)
            .func_227885_a_(r, g, b, sideAlpha)
            .func_225583_a_(1.0f, 1.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, 1.0f, 0.0f, 0.0f)
            .func_181675_d();

        // This last vertex completes the east wall; the pop that follows restores the stack the
        // caller passed in.
        builder.func_227888_a_(matrix, maxX, liquidY, maxZ)
            .func_227885_a_(r, g, b, sideAlpha)
            .func_225583_a_(0.0f, 1.0f)
            .func_227891_b_(combinedOverlay)
            .func_227886_a_(combinedLight)
            .func_227887_a_(normal, 1.0f, 0.0f, 0.0f)
            .func_181675_d();

        // Pop matrix stack
        matrixStack.func_227865_b_();
    }
}
