/*
 * Draws the tennant jar in two layers under one pose that is lifted slightly and doubled in size.
 * The contents are handed to the jar renderer, and an open-topped, semi-transparent glass box is
 * drawn around them. The jar renderer is created on the first draw from this renderer's dispatcher
 * and kept for later frames. The glass method reads the matrices of whatever pose is current. It
 * must therefore be called between the push and pop done by the draw method, so that it picks up
 * the same offset and scale as the contents.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.tiles.TileJarTennant;

@OnlyIn(Dist.CLIENT)
public class TileJarTennantRenderer extends TileEntityRenderer<TileJarTennant> {

    /**
     * Null until the first draw builds it; after that the same instance is reused for every frame
     * this renderer draws.
     */
    private TileJarRenderer delegate;

    private static final ResourceLocation GLASS_TEX = new ResourceLocation("dratabex", "textures/blocks/jar_side_new.png");

    public TileJarTennantRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileJarTennant tile, float partialTicks, MatrixStack ms,
                                IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        // Render the normal jar contents through the jar renderer, scaled up
        if (delegate == null) {
            // Built from the dispatcher this renderer was constructed with, so the delegate draws
            // through the same dispatcher.
            delegate = new TileJarRenderer(this.field_228858_b_);
        }
        // The pose pushed here is popped only after the glass body is drawn, so the offset and
        // scale below do not carry over into later draws in the frame.
        ms.func_227860_a_();
        ms.func_227861_a_(0.0, 0.01, 0.0); // slight Y offset
        // The scale pivots on the block's origin corner, not its centre. After the 0.01 lift, a
        // local y of 0.6875 lands at 0.01 + 2 × 0.6875 = 1.385, and the x span 0.1875–0.8125 lands
        // at 0.375–1.625.
        ms.func_227862_a_(2.0F, 2.0F, 2.0F); // 2x model size
        delegate.func_225616_a_(tile, partialTicks, ms, buffer, combinedLight, combinedOverlay);
        // Drawn after the contents and under the same scaled pose, so the glass box lines up with
        // what the delegate drew.
        renderGlassBody(ms, buffer, combinedLight, combinedOverlay);
        ms.func_227865_b_();
    }

    /**
     * Emits five quads of four vertices each: four sides plus the bottom. They use the tile's own
     * light and overlay values, so the glass follows world lighting.
     */
    private void renderGlassBody(MatrixStack ms, IRenderTypeBuffer buffer, int light, int overlay) {
        RenderType rt = RenderType.func_228644_e_(GLASS_TEX);
        IVertexBuilder vb = buffer.getBuffer(rt);

        // Both matrices come from the current pose, so every vertex and normal below is
        // transformed by the caller's offset and scale.
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // Glass box bounds (0.1875 to 0.8125 horizontally)
        float x0 = 0.1875F, x1 = 0.8125F;
        // The box is 0.6875 tall against a v range of 1.0 − 0.3125 = 0.6875, and 0.625 wide
        // against a u range of 0.625, so the side texture maps one to one without stretching.
        float y0 = 0.0F, y1 = 0.6875F;
        float z0 = 0.1875F, z1 = 0.8125F;
        float u0 = 0.1875F, u1 = 0.8125F;
        float v0 = 0.3125F, v1 = 1.0F;
        // A white tint leaves the texture colours unchanged, while alpha 0.85 lets the contents
        // show through the glass.
        float r = 1.0F, g = 1.0F, b = 1.0F, a = 0.85F;

        // North
        vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(r, g, b, a).func_225583_a_(u0, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
        // Each vertex chain sets position, colour, texture, overlay, light and normal before
        // ending the vertex. Top corners take v0 and bottom corners v1, so the texture's upper
        // rows run along the jar's rim.
        vb.func_227888_a_(mat, x0, y1, z0).func_227885_a_(r, g, b, a).func_225583_a_(u0, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z0).func_227885_a_(r, g, b, a).func_225583_a_(u1, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z0).func_227885_a_(r, g, b, a).func_225583_a_(u1, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
        // South
        vb.func_227888_a_(mat, x1, y0, z1).func_227885_a_(r, g, b, a).func_225583_a_(u0, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r, g, b, a).func_225583_a_(u0, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z1).func_227885_a_(r, g, b, a).func_225583_a_(u1, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
        vb.func_227888_a_(mat, x0, y0, z1).func_227885_a_(r, g, b, a).func_225583_a_(u1, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
        // West
        vb.func_227888_a_(mat, x0, y0, z1).func_227885_a_(r, g, b, a).func_225583_a_(u0, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z1).func_227885_a_(r, g, b, a).func_225583_a_(u0, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z0).func_227885_a_(r, g, b, a).func_225583_a_(u1, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(r, g, b, a).func_225583_a_(u1, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
        // East
        vb.func_227888_a_(mat, x1, y0, z0).func_227885_a_(r, g, b, a).func_225583_a_(u0, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z0).func_227885_a_(r, g, b, a).func_225583_a_(u0, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r, g, b, a).func_225583_a_(u1, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z1).func_227885_a_(r, g, b, a).func_225583_a_(u1, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
        // Bottom - uses the centre of the texture
        float bu0 = 0.1875F, bu1 = 0.8125F;
        // The bottom uses a 0.625 span in both u and v, matching the box's 0.625 by 0.625
        // footprint. The sides instead start v at 0.3125.
        float bv0 = 0.1875F, bv1 = 0.8125F;
        vb.func_227888_a_(mat, x0, y0, z1).func_227885_a_(r, g, b, a).func_225583_a_(bu0, bv1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();
        vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(r, g, b, a).func_225583_a_(bu0, bv0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z0).func_227885_a_(r, g, b, a).func_225583_a_(bu1, bv0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z1).func_227885_a_(r, g, b, a).func_225583_a_(bu1, bv1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();
        // Top (open, no cap)
    }

    @Override
    public boolean func_188185_a(TileJarTennant tile) {
        // Returning true marks this as a global renderer, so it is drawn even when its block is
        // out of view. The doubled model reaches up to x = 1.625, past its own block.
        return true;
    }
}
