/*
 * Draws a glow as three camera-facing quads at the block's centre, each pulsing on its own sine
 * wave with its own speed, phase, size and tint. The draw method derives each layer's half-size
 * and alpha from the world's game time and passes them to renderBillboard. renderBillboard pushes
 * a pose, turns it toward the camera, applies an optional roll, emits one quad and pops the pose.
 * All three layers are written into one vertex buffer of a single render type.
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
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.tiles.TileLuxAeterna;

@OnlyIn(Dist.CLIENT)
public class TileLuxAeternaRenderer extends TileEntityRenderer<TileLuxAeterna> {

    private static final ResourceLocation GLOW_TEX = new ResourceLocation("dratabex", "textures/misc/beam1.png");

    /**
     * Packed light at maximum block and sky level, so the glow is drawn at full brightness
     * whatever surrounds it.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    public TileLuxAeternaRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileLuxAeterna tile, float partialTicks, MatrixStack ms,
                                IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        // With no world there is no game time to animate from, so nothing is drawn.
        if (tile.func_145831_w() == null) return;

        long gameTime = tile.func_145831_w().func_82737_E();
        float time = gameTime + partialTicks;
        // The camera orientation is read from the dispatcher's render info once per draw and
        // shared by all three layers.
        Quaternion camRot = this.field_228858_b_.field_217666_g.func_227995_f_();

        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228642_d_(GLOW_TEX));

        // First glow layer - pulsing size
        float pulse1 = (float) Math.sin(time * 0.12) * 0.1f + 0.35f;
        // pulse1 runs from 0.25 to 0.45, which gives a half-size of 0.3875 to 0.4175. Its alpha
        // equals pulse1.
        renderBillboard(ms, vb, camRot, 0.5f, 0.5f, 0.5f, 0.35f + pulse1 * 0.15f, 0f,
                1.0f, 0.85f, 0.4f, pulse1);

        // Second glow layer - rotated 45 degrees
        float pulse2 = (float) Math.sin(time * 0.15 + 1.0) * 0.08f + 0.25f;
        // pulse2 runs from 0.17 to 0.33 with a phase offset of 1 radian, so its half-size stays
        // between 0.217 and 0.233.
        renderBillboard(ms, vb, camRot, 0.5f, 0.5f, 0.5f, 0.2f + pulse2 * 0.1f, 45f,
                1.0f, 1.0f, 0.7f, pulse2);

        // Third glow layer - faint, rotated 22.5 degrees
        float pulse3 = (float) Math.sin(time * 0.06 + 2.5) * 0.06f + 0.12f;
        // A fixed half-size of 0.5 makes this layer one block wide; only its alpha, from 0.06 to
        // 0.18, pulses.
        renderBillboard(ms, vb, camRot, 0.5f, 0.5f, 0.5f, 0.5f, 22.5f,
                1.0f, 0.7f, 0.3f, pulse3);
    }

    /**
     * size is a half-width: the quad spans −size to size on both local axes, so 0.5 gives a
     * one-block square. roll is in degrees about the local Z axis, and zero skips that rotation.
     */
    private void renderBillboard(MatrixStack ms, IVertexBuilder vb, Quaternion camRot,
                                  float cx, float cy, float cz, float size, float roll,
                                  float r, float g, float b, float alpha) {
        ms.func_227860_a_();
        ms.func_227861_a_(cx, cy, cz);
        // The camera rotation turns the local XY plane toward the viewer. The 180-degree turn
        // about Y that follows flips which side of the quad faces the viewer.
        ms.func_227863_a_(camRot);
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0f));
        // Roll is applied last, so it spins the quad within its camera-facing plane.
        if (roll != 0) ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(roll));

        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // Every vertex uses the fixed normal (0, 1, 0) whatever way the quad faces. Corners go
        // around from bottom-left, with v = 1 at the bottom.
        vb.func_227888_a_(mat, -size, -size, 0).func_227885_a_(r, g, b, alpha)
                .func_225583_a_(0, 1).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0, 1, 0)
                .func_181675_d();
        vb.func_227888_a_(mat, size, -size, 0).func_227885_a_(r, g, b, alpha)
                .func_225583_a_(1, 1).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0, 1, 0)
                .func_181675_d();
        vb.func_227888_a_(mat, size, size, 0).func_227885_a_(r, g, b, alpha)
                .func_225583_a_(1, 0).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0, 1, 0)
                .func_181675_d();
        vb.func_227888_a_(mat, -size, size, 0).func_227885_a_(r, g, b, alpha)
                .func_225583_a_(0, 0).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0, 1, 0)
                .func_181675_d();

        // Pops the pose pushed at the start, so one layer's translation and rotation do not carry
        // into the next call.
        ms.func_227865_b_();
    }
}
