/*
 * Renders an obelisk column OBELISK_HEIGHT blocks tall from one tile, and only the lowest obelisk
 * block draws it, so a stack is not drawn once per block. Each frame it takes a time value, turns
 * it into a vertical bob, and draws three layers raised by that bob. renderInnerFaces draws a
 * full-bright tinted particle-field shell just inside the column, then come four textured outer
 * sides and bottom and top caps. The outer geometry uses nested matrix-stack pushes and pops that
 * must stay balanced, and it is lit with the light value passed for the lowest block.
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

import dratabex.common.blocks.BlockEldritchObelisk;
import dratabex.common.tiles.TileEldritchObelisk;

@OnlyIn(Dist.CLIENT)
public class TileEldritchObeliskRenderer extends TileEntityRenderer<TileEldritchObelisk> {

    private static final ResourceLocation SIDE_TEX = new ResourceLocation("dratabex",
            "textures/models/obelisk_side.png");

    private static final ResourceLocation CAP_TEX = new ResourceLocation("dratabex",
            "textures/models/obelisk_cap.png");

    private static final ResourceLocation PARTICLE_FIELD = new ResourceLocation("dratabex",
            "textures/misc/particlefield32.png");

    /**
     * Column height in blocks; it sets the top of the side quads and of the inner shell, and the
     * top cap's offset.
     */
    private static final int OBELISK_HEIGHT = 3;


    public TileEldritchObeliskRenderer(TileEntityRendererDispatcher rendererDispatcherIn) {
        super(rendererDispatcherIn);
    }


    /**
     * Not flagged as a global renderer, even though the drawn column reaches from one block plus
     * the bob up to OBELISK_HEIGHT blocks above that.
     */
    @Override
    public boolean func_188185_a(TileEldritchObelisk te) {
        return false;
    }


    @Override
    public void func_225616_a_(TileEldritchObelisk te, float partialTicks, MatrixStack ms,
                               IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {

        // Only the lowest obelisk block renders the whole column
        if (te.func_145831_w() != null) {
            // Checks the block directly below; when the world is null this check is skipped and
            // this tile draws the column itself.
            if (te.func_145831_w().func_180495_p(te.func_174877_v().func_177977_b())
                    .func_177230_c() instanceof BlockEldritchObelisk) {
                return;
            }
        }

        // Time in ticks plus the partial tick, used only for the bob. The player's tick count
        // comes first; without a player the world's game time is used, and without a world the
        // value is 0.
        float count;
        if (Minecraft.func_71410_x().field_71439_g != null) {
            count = Minecraft.func_71410_x().field_71439_g.field_70173_aa + partialTicks;
        } else {
            count = te.func_145831_w() != null ? (float)te.func_145831_w().func_82737_E() + partialTicks : 0.0f;
        }

        // Bob = sin(count / 10) * 0.1 + 0.1, which stays within 0 to 0.2 and repeats every 20π ≈
        // 62.8 ticks; count 0 gives 0.1, and count ≈ 15.7 (sin = 1) gives 0.2.
        float bob = MathHelper.func_76126_a(count / 10f) * 0.1f + 0.1f;

        ms.func_227860_a_();
        // The inner shell is lifted one block plus the bob, and renderInnerFaces adds the
        // half-block horizontal centring itself.
        ms.func_227861_a_(0.0D, 1.0D + bob, 0.0D);
        renderInnerFaces(ms, buffer, OBELISK_HEIGHT);
        ms.func_227865_b_();

        ms.func_227860_a_();
        // The outer geometry centres here instead, so both layers end up sharing one origin: the
        // block centre, one block plus the bob up.
        ms.func_227861_a_(0.5D, 1.0D + bob, 0.5D);

        IVertexBuilder sideVb = buffer.getBuffer(RenderType.func_228634_a_(SIDE_TEX));

        // Draws one side for each 90° step about the vertical axis. After rotating, the -0.5 shift
        // on z puts the quad on the column's boundary, spanning x -0.5..0.5 and y
        // 0..OBELISK_HEIGHT, with v = 1 at the top.
        for (int side = 0; side < 4; ++side) {
            ms.func_227860_a_();
            ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(side * 90f));
            ms.func_227861_a_(0.0D, 0.0D, -0.5D);

            Matrix4f mat = ms.func_227866_c_().func_227870_a_();
            // The normal matrix carries the rotation, so the fixed local normal (0, 0, -1) turns
            // to a different horizontal direction for each side.
            Matrix3f norm = ms.func_227866_c_().func_227872_b_();

            // Uses combinedLight and combinedOverlay from the lowest block for the whole column,
            // unlike the full-bright inner shell.
            sideVb.func_227888_a_(mat, -0.5f, OBELISK_HEIGHT, 0f)
                    .func_227885_a_(1f, 1f, 1f, 1f)
                    .func_225583_a_(0f, 1f)
                    .func_227891_b_(combinedOverlay)
                    .func_227886_a_(combinedLight)
                    .func_227887_a_(norm, 0f, 0f, -1f)
                    .func_181675_d();

            sideVb.func_227888_a_(mat, 0.5f, OBELISK_HEIGHT, 0f)
                    .func_227885_a_(1f, 1f, 1f, 1f)
                    .func_225583_a_(1f, 1f)
                    .func_227891_b_(combinedOverlay)
                    .func_227886_a_(combinedLight)
                    .func_227887_a_(norm, 0f, 0f, -1f)
                    .func_181675_d();

            sideVb.func_227888_a_(mat, 0.5f, 0f, 0f)
                    .func_227885_a_(1f, 1f, 1f, 1f)
                    .func_225583_a_(1f, 0f)
                    .func_227891_b_(combinedOverlay)
                    .func_227886_a_(combinedLight)
                    .func_227887_a_(norm, 0f, 0f, -1f)
                    .func_181675_d();

            sideVb.func_227888_a_(mat, -0.5f, 0f, 0f)
                    .func_227885_a_(1f, 1f, 1f, 1f)
                    .func_225583_a_(0f, 0f)
                    .func_227891_b_(combinedOverlay)
                    .func_227886_a_(combinedLight)
                    .func_227887_a_(norm, 0f, 0f, -1f)
                    .func_181675_d();

            ms.func_227865_b_();
        }

        IVertexBuilder capVb = buffer.getBuffer(RenderType.func_228634_a_(CAP_TEX));

        // Bottom
        ms.func_227860_a_();
        // No transform is applied in this push, so the bottom cap lies at y = 0 of the centred,
        // bobbing frame, level with the bottom edge of the sides, with its normal pointing down.
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        capVb.func_227888_a_(mat, -0.5f, 0f, -0.5f)
                .func_227885_a_(1f, 1f, 1f, 1f)
                .func_225583_a_(0f, 0f)
                .func_227891_b_(combinedOverlay)
                .func_227886_a_(combinedLight)
                .func_227887_a_(norm, 0f, -1f, 0f)
                .func_181675_d();

        capVb.func_227888_a_(mat, 0.5f, 0f, -0.5f)
                .func_227885_a_(1f, 1f, 1f, 1f)
                .func_225583_a_(1f, 0f)
                .func_227891_b_(combinedOverlay)
                .func_227886_a_(combinedLight)
                .func_227887_a_(norm, 0f, -1f, 0f)
                .func_181675_d();

        capVb.func_227888_a_(mat, 0.5f, 0f, 0.5f)
                .func_227885_a_(1f, 1f, 1f, 1f)
                .func_225583_a_(1f, 1f)
                .func_227891_b_(combinedOverlay)
                .func_227886_a_(combinedLight)
                .func_227887_a_(norm, 0f, -1f, 0f)
                .func_181675_d();

        capVb.func_227888_a_(mat, -0.5f, 0f, 0.5f)
                .func_227885_a_(1f, 1f, 1f, 1f)
                .func_225583_a_(0f, 1f)
                .func_227891_b_(combinedOverlay)
                .func_227886_a_(combinedLight)
                .func_227887_a_(norm, 0f, -1f, 0f)
                .func_181675_d();

        ms.func_227865_b_();

        // Top
        ms.func_227860_a_();
        // The top cap is raised to y = OBELISK_HEIGHT, the top edge of the sides; its corners run
        // in the reverse order of the bottom cap's and its normal points up.
        ms.func_227861_a_(0.0D, OBELISK_HEIGHT, 0.0D);
        mat = ms.func_227866_c_().func_227870_a_();
        norm = ms.func_227866_c_().func_227872_b_();

        capVb.func_227888_a_(mat, -0.5f, 0f, 0.5f)
                .func_227885_a_(1f, 1f, 1f, 1f)
                .func_225583_a_(0f, 1f)
                .func_227891_b_(combinedOverlay)
                .func_227886_a_(combinedLight)
                .func_227887_a_(norm, 0f, 1f, 0f)
                .func_181675_d();

        capVb.func_227888_a_(mat, 0.5f, 0f, 0.5f)
                .func_227885_a_(1f, 1f, 1f, 1f)
                .func_225583_a_(1f, 1f)
                .func_227891_b_(combinedOverlay)
                .func_227886_a_(combinedLight)
                .func_227887_a_(norm, 0f, 1f, 0f)
                .func_181675_d();

        capVb.func_227888_a_(mat, 0.5f, 0f, -0.5f)
                .func_227885_a_(1f, 1f, 1f, 1f)
                .func_225583_a_(1f, 0f)
                .func_227891_b_(combinedOverlay)
                .func_227886_a_(combinedLight)
                .func_227887_a_(norm, 0f, 1f, 0f)
                .func_181675_d();

        capVb.func_227888_a_(mat, -0.5f, 0f, -0.5f)
                .func_227885_a_(1f, 1f, 1f, 1f)
                .func_225583_a_(0f, 0f)
                .func_227891_b_(combinedOverlay)
                .func_227886_a_(combinedLight)
                .func_227887_a_(norm, 0f, 1f, 0f)
                .func_181675_d();

        // The first pop closes the top-cap push, and the second closes the push made before the
        // outer sides, which leaves the stack as it was on entry.
        ms.func_227865_b_();
        ms.func_227865_b_();
    }


    /**
     * Draws four full-bright quads of the given height just inside the column walls, using the
     * particle-field texture and vertex colour (0.3, 0.1, 0.4) at 0.7 alpha.
     */
    private void renderInnerFaces(MatrixStack ms,
                                  IRenderTypeBuffer buffer,
                                  int height) {
        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228644_e_(PARTICLE_FIELD));

        ms.func_227860_a_();
        ms.func_227861_a_(0.5D, 0.0D, 0.5D);

        final int FULL_BRIGHT = 0xF000F0;
        // Each quad sits at z = -0.5 + 0.01 = -0.49 in its rotated frame, 0.01 inside the outer
        // side at -0.5, so the two layers never share a plane.
        float inset = 0.01f;
        float outset = 1f - inset;

        // Same 90° rotation scheme as the outer sides, but with local normal (0, 0, 1), which
        // points toward the column's centre.
        for (int face = 0; face < 4; ++face) {
            ms.func_227860_a_();
            ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(face * 90f));

            Matrix4f mat = ms.func_227866_c_().func_227870_a_();
            Matrix3f norm = ms.func_227866_c_().func_227872_b_();

            vb.func_227888_a_(mat, -0.5f, 0f, -0.5f + inset)
                    .func_227885_a_(0.3f, 0.1f, 0.4f, 0.7f)
                    .func_225583_a_(0f, 0f)
                    .func_227891_b_(OverlayTexture.field_229196_a_)
                    .func_227886_a_(FULL_BRIGHT)
                    .func_227887_a_(norm, 0f, 0f, 1f)
                    .func_181675_d();

            vb.func_227888_a_(mat, -0.5f, height, -0.5f + inset)
                    .func_227885_a_(0.3f, 0.1f, 0.4f, 0.7f)
                    .func_225583_a_(0f, 1f)
                    .func_227891_b_(OverlayTexture.field_229196_a_)
                    .func_227886_a_(FULL_BRIGHT)
                    .func_227887_a_(norm, 0f, 0f, 1f)
                    .func_181675_d();

            vb.func_227888_a_(mat, 0.5f, height, -0.5f + inset)
                    .func_227885_a_(0.3f, 0.1f, 0.4f, 0.7f)
                    .func_225583_a_(1f, 1f)
                    .func_227891_b_(OverlayTexture.field_229196_a_)
                    .func_227886_a_(FULL_BRIGHT)
                    .func_227887_a_(norm, 0f, 0f, 1f)
                    .func_181675_d();

            vb.func_227888_a_(mat, 0.5f, 0f, -0.5f + inset)
                    .func_227885_a_(0.3f, 0.1f, 0.4f, 0.7f)
                    .func_225583_a_(1f, 0f)
                    .func_227891_b_(OverlayTexture.field_229196_a_)
                    .func_227886_a_(FULL_BRIGHT)
                    .func_227887_a_(norm, 0f, 0f, 1f)
                    .func_181675_d();

            ms.func_227865_b_();
        }

        // Closes the centring push from the start of this method, so the caller's stack is
        // unchanged.
        ms.func_227865_b_();
    }
}
