/*
 * Draws one camera-facing glow quad, tinted (0.6, 0.4, 1.0), at the centre of a tile's block. Its
 * alpha pulses with the world's game time, and it is lit at full brightness.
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

import dratabex.common.tiles.TileManaBattery;

@OnlyIn(Dist.CLIENT)
public class TileManaBatteryRenderer extends TileEntityRenderer<TileManaBattery> {

    private static final ResourceLocation GLOW_TEX = new ResourceLocation("dratabex", "textures/misc/beam1.png");

    /**
     * Packed light at the maximum block and sky level, so the glow ignores world lighting.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    public TileManaBatteryRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileManaBattery tile, float partialTicks, MatrixStack ms,
                                IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        // With no world there is no game time to drive the pulse, so nothing is drawn.
        if (tile.func_145831_w() == null) return;

        long gameTime = tile.func_145831_w().func_82737_E();
        float time = gameTime + partialTicks;
        // Read from the dispatcher's render info on each draw, so the quad keeps facing the
        // current camera.
        Quaternion camRot = this.field_228858_b_.field_217666_g.func_227995_f_();

        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228642_d_(GLOW_TEX));

        // Soft pulse around the battery block
        float pulse = (float) Math.sin(time * 0.1) * 0.1f + 0.25f;

        // pulse runs from 0.15 to 0.35 over about 63 ticks and is used directly as alpha. The pose
        // pushed here is popped after the quad is emitted.
        ms.func_227860_a_();
        ms.func_227861_a_(0.5, 0.5, 0.5);
        ms.func_227863_a_(camRot);
        // The camera rotation turns the local XY plane toward the viewer, and the 180-degree turn
        // about Y flips which side of the quad faces it.
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0f));

        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // Half-width: the quad spans −0.35 to 0.35, which is 0.7 of a block on each side, centred
        // on the block.
        float size = 0.35f;
        // Corners go counter-clockwise from bottom-left in local space, with v = 1 on the bottom
        // edge and v = 0 on the top.
        vb.func_227888_a_(mat, -size, -size, 0).func_227885_a_(0.6f, 0.4f, 1.0f, pulse)
                .func_225583_a_(0, 1).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0, 1, 0)
                .func_181675_d();
        vb.func_227888_a_(mat, size, -size, 0).func_227885_a_(0.6f, 0.4f, 1.0f, pulse)
                .func_225583_a_(1, 1).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0, 1, 0)
                .func_181675_d();
        vb.func_227888_a_(mat, size, size, 0).func_227885_a_(0.6f, 0.4f, 1.0f, pulse)
                .func_225583_a_(1, 0).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0, 1, 0)
                .func_181675_d();
        vb.func_227888_a_(mat, -size, size, 0).func_227885_a_(0.6f, 0.4f, 1.0f, pulse)
                .func_225583_a_(0, 0).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0, 1, 0)
                .func_181675_d();

        // Restores the pose pushed before the translation, so the centring and camera rotation do
        // not leak into later draws.
        ms.func_227865_b_();
    }
}
