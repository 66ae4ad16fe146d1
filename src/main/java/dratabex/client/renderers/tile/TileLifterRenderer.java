/*
 * Draws a pulsing vertical beam above a tile as two crossed quads at full brightness, rising from
 * the block's top for the tile's range and fading toward their tips. Nothing is drawn while the
 * tile has no world or its lastPowerState flag is set.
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
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.tiles.TileLifter;

@OnlyIn(Dist.CLIENT)
public class TileLifterRenderer extends TileEntityRenderer<TileLifter> {

    private static final ResourceLocation BEAM_TEX = new ResourceLocation("dratabex", "textures/misc/beam1.png");

    /**
     * Packed light with block and sky light both at maximum, so the beam ignores world lighting.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    public TileLifterRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileLifter tile, float partialTicks, MatrixStack ms,
                                IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        if (tile.func_145831_w() == null) return;

        // The beam shows only while lastPowerState is false. Both early returns come before any
        // push, so the matrix stack stays balanced.
        if (tile.lastPowerState) return;

        long gameTime = tile.func_145831_w().func_82737_E();
        // Adding partial ticks smooths the animation between game ticks.
        float time = gameTime + partialTicks;

        // Clamped so a range of zero or below still gives a one-block beam. The texture's 0 to 1 v
        // range is stretched over this whole height.
        int beamHeight = Math.max(1, tile.rangeAbove);
        // The base alpha swings between 0.12 and 0.28, with a period of 2π / 0.1, about 63 ticks.
        float pulse = (float) Math.sin(time * 0.1) * 0.08f + 0.2f;

        // Vertical light beam going up
        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228642_d_(BEAM_TEX));

        ms.func_227860_a_();
        ms.func_227861_a_(0.5, 1.0, 0.5); // start at top of block

        // Two crossed planes for a beam effect
        for (int pass = 0; pass < 2; pass++) {
            ms.func_227860_a_();
            // Pass 0 adds no rotation and pass 1 turns 90 degrees about the vertical axis, so the
            // two planes cross on the beam's centre line.
            ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(pass * 90.0f));

            Matrix4f mat = ms.func_227866_c_().func_227870_a_();
            Matrix3f norm = ms.func_227866_c_().func_227872_b_();

            // Each plane is 0.6 wide and centred on the axis, at local z = 0.
            float halfW = 0.3f;

            // Bottom
            vb.func_227888_a_(mat, -halfW, 0, 0).func_227885_a_(0.6f, 0.8f, 1.0f, pulse)
                    .func_225583_a_(0, 1).func_227891_b_(OverlayTexture.field_229196_a_)
                    .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0, 0, 1)
                    .func_181675_d();
            vb.func_227888_a_(mat, halfW, 0, 0).func_227885_a_(0.6f, 0.8f, 1.0f, pulse)
                    .func_225583_a_(1, 1).func_227891_b_(OverlayTexture.field_229196_a_)
                    .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0, 0, 1)
                    .func_181675_d();
            // Top with fade
            vb.func_227888_a_(mat, halfW, beamHeight, 0).func_227885_a_(0.6f, 0.8f, 1.0f, pulse * 0.3f)
                    .func_225583_a_(1, 0).func_227891_b_(OverlayTexture.field_229196_a_)
                    .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0, 0, 1)
                    .func_181675_d();
            // Top corners take 0.3 of the base alpha, so a base of 0.2 becomes 0.06 at the tip;
            // this gives the fade.
            vb.func_227888_a_(mat, -halfW, beamHeight, 0).func_227885_a_(0.6f, 0.8f, 1.0f, pulse * 0.3f)
                    .func_225583_a_(0, 0).func_227891_b_(OverlayTexture.field_229196_a_)
                    .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0, 0, 1)
                    .func_181675_d();

            // Undoes this pass's rotation before the next pass pushes its own.
            ms.func_227865_b_();
        }

        ms.func_227865_b_();
    }

    @Override
    public boolean func_188185_a(TileLifter tile) {
        // Returning false leaves this renderer out of the global set, so the beam is culled along
        // with its block as usual.
        return false;
    }
}
