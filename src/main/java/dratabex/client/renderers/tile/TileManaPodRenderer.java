/*
 * Draws a glowing, camera-facing sprite for a mana pod tile, tinted with its aspect's color. Size
 * and opacity grow with the pod's age from its block state, and the size also pulses with world
 * time. Three overlapping billboards turned 60 degrees apart form the core, and pods aged 5 or
 * more get one larger, fainter halo. Tiles without a world or an aspect draw nothing.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.common.tiles.TileManaPod;

@OnlyIn(Dist.CLIENT)
public class TileManaPodRenderer extends TileEntityRenderer<TileManaPod> {

    /**
     * Glow sprite, stretched over the full 0–1 UV range of each quad.
     */
    private static final ResourceLocation GLOW_TEX =
            new ResourceLocation("dratabex", "textures/misc/beam1.png");
    /**
     * Packed full-brightness light, so the glow ignores the world's lighting.
     */
    private static final int LIGHT = 0x00F000F0;

    public TileManaPodRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileManaPod tile, float partialTicks,
                               MatrixStack ms, IRenderTypeBuffer buffer,
                               int combinedLight, int combinedOverlay) {
        if (tile.func_145831_w() == null) return;

        Aspect aspect = tile.aspect;
        if (aspect == null) return;

        // Get pod age from block state for size and opacity scaling
        int age = 0;
        // Age stays 0 when the state lacks the property or reading it throws, so a pod in an
        // unexpected state still draws as its smallest glow.
        try {
            BlockState state = tile.func_195044_w();
            if (state.func_235901_b_(BlockStateProperties.field_208170_W)) {
                age = state.func_177229_b(BlockStateProperties.field_208170_W);
            }
        } catch (Exception ignored) {}

        // Glow size and opacity grow with age
        float scale = 0.05F + (age / 7.0F) * 0.15F;
        float alpha = 0.3F + (age / 7.0F) * 0.5F;

        int c = aspect.getColor();
        // Unpacks 0xRRGGBB into 0–1 channel floats; bits above 24 are ignored.
        float r = ((c >> 16) & 0xFF) / 255.0F;
        float g = ((c >> 8) & 0xFF) / 255.0F;
        float b = (c & 0xFF) / 255.0F;

        // Pulsation based on world time
        long gameTime = tile.func_145831_w().func_82737_E();
        float time = gameTime + partialTicks;
        // Adds up to ±0.02 to the half-size, repeating about every 63 ticks (2π / 0.1), and
        // partialTicks keeps the motion smooth between ticks.
        float pulse = (float) Math.sin(time * 0.1) * 0.02F;
        scale += pulse;

        // Camera rotation from the dispatcher; it is applied to each quad so the sprite always
        // faces the viewer.
        Quaternion camRot = field_228858_b_.field_217666_g.func_227995_f_();
        RenderType rt = RenderType.func_228642_d_(GLOW_TEX);
        IVertexBuilder vb = buffer.getBuffer(rt);

        // Three camera-facing quads rotated 60 degrees apart
        for (int pass = 0; pass < 3; pass++) {
            float angle = pass * 60.0F;

            ms.func_227860_a_();
            ms.func_227861_a_(0.5, 0.5, 0.5);
            ms.func_227863_a_(camRot);
            ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));
            // Rolls each billboard around the view axis by 0, 60 or 120 degrees, so the three
            // squares overlap into a star-like glow.
            ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(angle));

            Matrix4f mat = ms.func_227866_c_().func_227870_a_();
            Matrix3f norm = ms.func_227866_c_().func_227872_b_();

            // Quad opacity is 60% of the age-based alpha, so three overlapping layers build up
            // toward the centre. A fixed up normal is given because these quads need no lighting.
            vb.func_227888_a_(mat, -scale, -scale, 0f).func_227885_a_(r, g, b, alpha * 0.6f).func_225583_a_(0, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();
            vb.func_227888_a_(mat, scale, -scale, 0f).func_227885_a_(r, g, b, alpha * 0.6f).func_225583_a_(1, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();
            vb.func_227888_a_(mat, scale, scale, 0f).func_227885_a_(r, g, b, alpha * 0.6f).func_225583_a_(1, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();
            vb.func_227888_a_(mat, -scale, scale, 0f).func_227885_a_(r, g, b, alpha * 0.6f).func_225583_a_(0, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();

            ms.func_227865_b_();
        }

        // Large outer halo when mature
        if (age >= 5) {
            float haloScale = scale * 2.5F;
            float haloAlpha = alpha * 0.15f;

            ms.func_227860_a_();
            ms.func_227861_a_(0.5, 0.5, 0.5);
            ms.func_227863_a_(camRot);
            ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));

            Matrix4f mat = ms.func_227866_c_().func_227870_a_();
            Matrix3f norm = ms.func_227866_c_().func_227872_b_();

            vb.func_227888_a_(mat, -haloScale, -haloScale, 0f).func_227885_a_(r, g, b, haloAlpha).func_225583_a_(0, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();
            vb.func_227888_a_(mat, haloScale, -haloScale, 0f).func_227885_a_(r, g, b, haloAlpha).func_225583_a_(1, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();
            vb.func_227888_a_(mat, haloScale, haloScale, 0f).func_227885_a_(r, g, b, haloAlpha).func_225583_a_(1, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();
            vb.func_227888_a_(mat, -haloScale, haloScale, 0f).func_227885_a_(r, g, b, haloAlpha).func_225583_a_(0, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();

            ms.func_227865_b_();
        }
    }
}
