/*
 * Draws a two-layer glow over an eldritch altar. Both layers are quads centred on the block at
 * height 0.8 and turned by the camRot rotation. The second layer is larger and darker and also
 * spins within that plane. Both write to one buffer for the beam texture with a full-bright light
 * value, so world lighting doesn't dim them, and their alpha follows separate time-based curves.
 * Each layer is built in its own matrix-stack entry.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.tiles.TileEldritchAltar;

@OnlyIn(Dist.CLIENT)
public class TileEldritchAltarRenderer extends TileEntityRenderer<TileEldritchAltar> {
    private static final ResourceLocation GLOW_TEX = new ResourceLocation("dratabex",
            "textures/misc/beam1.png");
    // Packed full-bright light value
    private static final int FULL_BRIGHT = 0x00F000F0;

    public TileEldritchAltarRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileEldritchAltar tile, float partialTicks, MatrixStack ms,
            IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        // No world means no game time to drive the pulse and the spin.
        if (tile.func_145831_w() == null) {
            return;
        }

        long gameTime = tile.func_145831_w().func_82737_E();
        float time = gameTime + partialTicks;
        // Read once per frame and applied to both layers, so they always face the same way.
        Quaternion camRot = field_228858_b_.field_217666_g.func_227995_f_();
        // Every vertex takes FULL_BRIGHT and the default overlay rather than the tile's light, so
        // the glow shows at the same brightness in the dark.
        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228644_e_(GLOW_TEX));

        // Faint camera-facing glow with pulsing alpha
        float pulse = MathHelper.func_76126_a(time * 0.06f) * 0.08f + 0.18f;
        // pulse is 0.18 plus 0.08 times the oscillation term and serves only as alpha, keeping
        // this layer faint.
        ms.func_227860_a_();
        ms.func_227861_a_(0.5d, 0.8d, 0.5d);
        // Rotating after translation turns the quad about the glow's centre, not the block corner;
        // the 180 degree turn applies inside camRot's frame.
        ms.func_227863_a_(camRot);
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0f));
        // The matrices are read after all rotations so that the vertices inherit them.
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();
        // A half-width of 0.5 means the quad spans a full block across in the rotated plane.
        float size = 0.5f;

        // First glow quad
        vb.func_227888_a_(mat, -size, -size, 0f).func_227885_a_(0.5f, 0.15f, 0.8f, pulse)
                .func_225583_a_(0, 1).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();
        // Corners run counter-clockwise from the lower-left, with v set to 1 along the bottom edge
        // and 0 along the top.
        vb.func_227888_a_(mat, size, -size, 0f).func_227885_a_(0.5f, 0.15f, 0.8f, pulse)
                .func_225583_a_(1, 1).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();
        vb.func_227888_a_(mat, size, size, 0f).func_227885_a_(0.5f, 0.15f, 0.8f, pulse)
                .func_225583_a_(1, 0).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();
        vb.func_227888_a_(mat, -size, size, 0f).func_227885_a_(0.5f, 0.15f, 0.8f, pulse)
                .func_225583_a_(0, 0).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();
        // Closing this entry means the second layer starts again from the tile's pose instead of
        // stacking on the first layer's rotations.
        ms.func_227865_b_();

        // Larger, darker sigil disk rotating in the view plane
        float pulse2 = MathHelper.func_76126_a(time * 0.09f + 1.5f) * 0.06f + 0.12f;
        // pulse2 runs faster (0.09 against 0.06), is shifted 1.5 in phase and swings less around
        // 0.12, so the two layers don't brighten together.
        ms.func_227860_a_();
        ms.func_227861_a_(0.5d, 0.8d, 0.5d);
        ms.func_227863_a_(camRot);
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0f));
        // The spin is applied last, inside the camera-aligned frame, turning the disk in the view
        // plane at half a degree per tick, one full turn every 720 ticks.
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(time * 0.5f));
        // These must be read again here; reusing the first layer's matrices would draw this quad
        // without its spin.
        mat = ms.func_227866_c_().func_227870_a_();
        norm = ms.func_227866_c_().func_227872_b_();
        // A half-width of 0.7 makes this layer reach 0.2 past the first on each side.
        float size2 = 0.7f;

        // Rotating glow quad
        vb.func_227888_a_(mat, -size2, -size2, 0f).func_227885_a_(0.3f, 0.05f, 0.6f, pulse2)
                .func_225583_a_(0, 1).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();
        vb.func_227888_a_(mat, size2, -size2, 0f).func_227885_a_(0.3f, 0.05f, 0.6f, pulse2)
                .func_225583_a_(1, 1).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();
        vb.func_227888_a_(mat, size2, size2, 0f).func_227885_a_(0.3f, 0.05f, 0.6f, pulse2)
                .func_225583_a_(1, 0).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();
        vb.func_227888_a_(mat, -size2, size2, 0f).func_227885_a_(0.3f, 0.05f, 0.6f, pulse2)
                .func_225583_a_(0, 0).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();
        // Balances the second entry, so the stack leaves this method as it arrived.
        ms.func_227865_b_();
    }
}
