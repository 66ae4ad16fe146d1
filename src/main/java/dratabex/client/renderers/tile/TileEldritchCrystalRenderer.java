/*
 * Draws a translucent purple square at the centre of a crystal block that always faces the camera,
 * with its alpha pulsing on the world's game time. One matrix push covers centring, turning toward
 * the camera and drawing, and one pop restores the stack.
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

import dratabex.common.tiles.TileEldritchCrystal;

@OnlyIn(Dist.CLIENT)
public class TileEldritchCrystalRenderer extends TileEntityRenderer<TileEldritchCrystal> {

    public TileEldritchCrystalRenderer(TileEntityRendererDispatcher rendererDispatcher) {
        super(rendererDispatcher);
    }

    private static final ResourceLocation GLOW_TEX = new ResourceLocation("dratabex", "textures/misc/beam1.png");
    private static final int FULL_BRIGHT = 15728880;

    @Override
    public void func_225616_a_(TileEldritchCrystal tile, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        // The world is read below for game time, so without one nothing is drawn.
        if (tile.func_145831_w() == null) {
            return;
        }

        // Uses world time, not a per-tile counter, so every crystal pulses in step.
        long gameTime = tile.func_145831_w().func_82737_E();
        float time = gameTime + partialTicks;

        // Applying the camera's rotation turns the quad into a billboard that faces the viewer.
        Quaternion camRot = field_228858_b_.field_217666_g.func_227995_f_();

        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228642_d_(GLOW_TEX));

        // Alpha swings from 0.12 to 0.32 around 0.22, with a period of 2π/0.07 ≈ 90 ticks.
        float pulse = ((float) Math.sin(time * 0.07D) * 0.1F) + 0.22F;

        ms.func_227860_a_();
        ms.func_227861_a_(0.5, 0.5, 0.5);
        ms.func_227863_a_(camRot);
        // The half-turn about Y reverses which side of the quad points at the camera.
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180));

        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        float size = 0.4F;
        // Full-bright light and no overlay keep the colour the same in any lighting.
        vb.func_227888_a_(mat, -size, -size, 0.0F).func_227885_a_(0.4F, 0.1F, 0.7F, pulse).func_225583_a_(0.0F, 1.0F).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0.0F, 1.0F, 0.0F).func_181675_d();
        vb.func_227888_a_(mat, size, -size, 0.0F).func_227885_a_(0.4F, 0.1F, 0.7F, pulse).func_225583_a_(1.0F, 1.0F).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0.0F, 1.0F, 0.0F).func_181675_d();
        vb.func_227888_a_(mat, size, size, 0.0F).func_227885_a_(0.4F, 0.1F, 0.7F, pulse).func_225583_a_(1.0F, 0.0F).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0.0F, 1.0F, 0.0F).func_181675_d();
        vb.func_227888_a_(mat, -size, size, 0.0F).func_227885_a_(0.4F, 0.1F, 0.7F, pulse).func_225583_a_(0.0F, 0.0F).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0.0F, 1.0F, 0.0F).func_181675_d();

        ms.func_227865_b_();
    }
}
