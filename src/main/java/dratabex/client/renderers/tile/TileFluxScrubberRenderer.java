/*
 * Draws one translucent green glow quad that hovers and breathes above a flux scrubber tile. The
 * render method picks an animation clock and derives a bobbing height and a pulsing alpha from it.
 * It then turns a unit quad toward the camera, shrinks it and emits its four full-bright vertices.
 * All of this happens inside one push/pop pair, so the matrix stack is restored afterwards.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.tiles.TileFluxScrubber;

@OnlyIn(Dist.CLIENT)
public class TileFluxScrubberRenderer extends TileEntityRenderer<TileFluxScrubber> {
    private static final ResourceLocation GLOW_TEXTURE = new ResourceLocation("dratabex", "textures/misc/node_bubble.png");

    public TileFluxScrubberRenderer(TileEntityRendererDispatcher dispatcher) { super(dispatcher); }

    @Override
    public void func_225616_a_(TileFluxScrubber tile, float partialTicks, MatrixStack matrixStack,
                               IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        if (tile.func_145831_w() == null) return;

        // Animation time is the local player's tick age when a player exists and the world's game
        // time otherwise. In both cases partialTicks is added so the motion stays smooth between
        // ticks.
        float playerTicks = Minecraft.func_71410_x().field_71439_g != null ?
            Minecraft.func_71410_x().field_71439_g.field_70173_aa + partialTicks :
            tile.func_145831_w().func_82737_E() + partialTicks;

        // Gentle bobbing and pulsation
        float bob = MathHelper.func_76126_a(playerTicks / 8f) * 0.075f + 0.075f;
        // alpha swings between 0.2 and 0.5 on a period of about 75 ticks (2π × 12). That is slower
        // than the bob, so the fade and the bob drift in and out of step.
        float alpha = MathHelper.func_76126_a(playerTicks / 12f) * 0.15f + 0.35f;

        matrixStack.func_227860_a_();
        // bob lies in 0 to 0.15 and repeats about every 50 ticks (2π × 8), so the quad's centre
        // moves between heights 0.8 and 0.95 above the block origin.
        matrixStack.func_227861_a_(0.5, 0.8 + bob, 0.5);
        // The camera rotation plus the half-turn about Y keep the quad turned toward the viewer
        // from any angle.
        matrixStack.func_227863_a_(field_228858_b_.field_217666_g.func_227995_f_());
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180F));
        // Scaling by 0.4 turns the ±0.5 corners below into a 0.4-block square without changing the
        // vertex coordinates.
        matrixStack.func_227862_a_(0.4f, 0.4f, 0.4f);

        RenderType renderType = RenderType.func_228644_e_(GLOW_TEXTURE);
        IVertexBuilder vb = buffer.getBuffer(renderType);
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();

        // Because a fixed light value is used, the combinedLight argument plays no part in this
        // quad's brightness.
        int light = 0xF000F0; // full bright
        // Cool greenish glow
        float r = 0.4f, g = 1.0f, b = 0.5f;

        // The corners go bottom-left, bottom-right, top-right, top-left, with V of 1 at the
        // bottom, so the texture appears upright. All four share one normal and the no-overlay
        // value.
        vb.func_227888_a_(matrix, -0.5f, -0.5f, 0)
                .func_227885_a_(r, g, b, alpha)
                .func_225583_a_(0, 1)
                .func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(light)
                .func_227887_a_(normal, 0, 1, 0)
                .func_181675_d();

        vb.func_227888_a_(matrix, 0.5f, -0.5f, 0)
                .func_227885_a_(r, g, b, alpha)
                .func_225583_a_(1, 1)
                .func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(light)
                .func_227887_a_(normal, 0, 1, 0)
                .func_181675_d();

        vb.func_227888_a_(matrix, 0.5f, 0.5f, 0)
                .func_227885_a_(r, g, b, alpha)
                .func_225583_a_(1, 0)
                .func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(light)
                .func_227887_a_(normal, 0, 1, 0)
                .func_181675_d();

        vb.func_227888_a_(matrix, -0.5f, 0.5f, 0)
                .func_227885_a_(r, g, b, alpha)
                .func_225583_a_(0, 0)
                .func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(light)
                .func_227887_a_(normal, 0, 1, 0)
                .func_181675_d();

        // Pops the single push above, restoring the stack for whatever renders next.
        matrixStack.func_227865_b_();
    }
}
