/*
 * Draws a floating cluster of camera-facing glow quads above an ethereal bloom tile: two pulsing
 * shells centred over the block and three small wisps circling them. The render method builds an
 * animation clock from the world's game time plus the partial tick and gets one vertex buffer for
 * the glow texture. It then passes each shape's centre, size, roll, colour and alpha to
 * renderBillboard. renderBillboard pushes a matrix, turns a quad toward the camera, emits four
 * full-bright vertices and pops, so the caller's stack is left as it found it.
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

import dratabex.common.tiles.TileEtherealBloom;

@OnlyIn(Dist.CLIENT)
public class TileEtherealBloomRenderer extends TileEntityRenderer<TileEtherealBloom> {

    private static final ResourceLocation GLOW_TEX =
        new ResourceLocation("dratabex", "textures/misc/beam1.png");
    /**
     * Packed light with block and sky light both at maximum, so the glow ignores the combinedLight
     * passed in and never dims in darkness.
     */
    private static final int LIGHT = 0xF000F0;

    public TileEtherealBloomRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileEtherealBloom tile, float partialTicks, MatrixStack ms,
                                IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        // With no world there is no game time to animate from, so nothing is drawn.
        if (tile.func_145831_w() == null) return;
        long gameTime = tile.func_145831_w().func_82737_E();
        float time = gameTime + partialTicks;

        // The camera rotation is read once per frame and shared by all five billboards, so every
        // quad faces the viewer.
        Quaternion camRot = field_228858_b_.field_217666_g.func_227995_f_();
        RenderType rt = RenderType.func_228642_d_(GLOW_TEX);
        IVertexBuilder vb = buffer.getBuffer(rt);

        // Core glow: large diffuse light shell
        float pulse1 = MathHelper.func_76126_a(time * 0.08f) * 0.12f + 0.28f;
        // pulse1 runs from 0.16 to 0.40, so this shell's half-width swings between about 0.548 and
        // 0.62 blocks while its alpha follows pulse1 directly.
        renderBillboard(ms, vb, camRot, 0.5f, 0.70f, 0.5f, 0.5f + pulse1 * 0.3f,
            0f, 0.6f, 1.0f, 0.7f, pulse1);

        // Secondary pulsing ring
        float pulse2 = MathHelper.func_76126_a(time * 0.05f + 1.5f) * 0.10f + 0.20f;
        // pulse2 runs from 0.10 to 0.30 with its own phase, so this larger shell stays between
        // 0.72 and 0.76 in half-width and reaches at most 0.18 alpha.
        renderBillboard(ms, vb, camRot, 0.5f, 0.80f, 0.5f, 0.7f + pulse2 * 0.2f,
            45f, 0.8f, 1.0f, 0.85f, pulse2 * 0.6f);

        // Orbiting wisps
        int wispCount = 3;
        float orbit = time * 0.02f;
        for (int i = 0; i < wispCount; i++) {
            // 2.094 is about a third of a turn in radians, which spaces the three wisps roughly
            // 120 degrees apart on a 0.3-block circle; each also bobs up to 0.1 blocks around
            // height 0.70 with its own phase.
            float angle = orbit + i * 2.094f;
            float ox = MathHelper.func_76126_a(angle) * 0.3f;
            float oz = MathHelper.func_76134_b(angle) * 0.3f;
            float oy = MathHelper.func_76126_a(time * 0.1f + i) * 0.1f;
            float sparkle = MathHelper.func_76126_a(time * 0.15f + i * 2f) * 0.1f + 0.15f;
            renderBillboard(ms, vb, camRot, 0.5f + ox, 0.70f + oy, 0.5f + oz, 0.12f,
                i * 60f, 0.7f, 1.0f, 0.8f, sparkle);
        }
    }

    private void renderBillboard(MatrixStack ms, IVertexBuilder vb, Quaternion camRot,
                                  float cx, float cy, float cz, float size, float roll,
                                  float r, float g, float b, float alpha) {
        // This push is matched by the pop at the end; an unmatched push would shift everything
        // rendered after this tile.
        ms.func_227860_a_();
        ms.func_227861_a_(cx, cy, cz);
        ms.func_227863_a_(camRot);
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180f));
        // roll is in degrees about the quad's facing axis; the first wisp has zero roll and skips
        // the extra rotation.
        if (roll != 0f) ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(roll));

        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();
        // The corners run bottom-left, bottom-right, top-right, top-left, so each side is 2 ×
        // size. V is 1 at the bottom and 0 at the top, which keeps the texture's top edge at the
        // quad's top.
        vb.func_227888_a_(mat, -size, -size, 0).func_227885_a_(r, g, b, alpha)
          .func_225583_a_(0, 1).func_227891_b_(OverlayTexture.field_229196_a_)
          .func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(mat,  size, -size, 0).func_227885_a_(r, g, b, alpha)
          .func_225583_a_(1, 1).func_227891_b_(OverlayTexture.field_229196_a_)
          .func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(mat,  size,  size, 0).func_227885_a_(r, g, b, alpha)
          .func_225583_a_(1, 0).func_227891_b_(OverlayTexture.field_229196_a_)
          .func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(mat, -size,  size, 0).func_227885_a_(r, g, b, alpha)
          .func_225583_a_(0, 0).func_227891_b_(OverlayTexture.field_229196_a_)
          .func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        ms.func_227865_b_();
    }

    @Override
    public boolean func_188185_a(TileEtherealBloom tile) {
        // Returning false leaves the tile under normal frustum culling instead of being drawn
        // regardless of view.
        return false;
    }
}
