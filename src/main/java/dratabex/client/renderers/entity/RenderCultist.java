/*
 * Renders every cultist with the acolyte model and the priest texture, and gives clerics flagged
 * as ritualists a floating bob plus a dark wavy ribbon running from their home position to their
 * body. The main render pushes one matrix, optionally lifts it, lets the mob renderer draw the
 * model, then draws the ribbon inside that same push so both share the lift, and pops. The ribbon
 * is rebuilt each frame from the entity's tick count and partialTicks, so it animates between
 * ticks without any stored state.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix4f;

import dratabex.client.renderers.models.entities.ModelCrimsonAcolyte;
import dratabex.common.entities.monster.EntityCultist;
import dratabex.common.entities.monster.EntityCultistCleric;

public class RenderCultist extends MobRenderer<EntityCultist, ModelCrimsonAcolyte>
{
    private static final ResourceLocation CLERIC_TEXTURE = new ResourceLocation("dratabex", "textures/models/scarlet_priest.png");
    private static final ResourceLocation WISPY_TEXTURE = new ResourceLocation("dratabex", "textures/misc/wispy.png");
    /**
     * Built once from the wispy texture and shared by every ribbon this renderer draws.
     */
    private static final RenderType WISPY_RENDER_TYPE = RenderType.func_228644_e_(WISPY_TEXTURE);

    public RenderCultist(EntityRendererManager mgr)
    {
        super(mgr, new ModelCrimsonAcolyte(), 0.5f);
    }

    @Override
    public ResourceLocation func_110775_a(EntityCultist entity) {
        // Every cultist, cleric or not, gets this same texture.
        return CLERIC_TEXTURE;
    }

    @Override
    public void func_225623_a_(EntityCultist entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
        // Pushed before any offset so that the bob and the ribbon are both undone by the matching
        // pop at the end; without it the lift would carry over into whatever renders next.
        matrixStackIn.func_227860_a_();
        float offsetY = 0f;
        boolean ritualist = entityIn instanceof EntityCultistCleric && ((EntityCultistCleric)entityIn).getIsRitualist();
        if (ritualist) {
            float ticks = ((float) entityIn.field_70173_aa) + partialTicks;
            // The lift swings between 0.11 and 0.31 blocks, since sin ranges over -1 to 1, times
            // 0.1, plus 0.21; dividing ticks by 9 gives one full cycle about every 57 ticks
            // (2π·9).
            offsetY = (float) (Math.sin(ticks / 9f) * 0.1f + 0.21f);
            matrixStackIn.func_227861_a_(0, offsetY, 0);
        }
        super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
        // Drawn after super so the ribbon uses the same lifted stack; only ritualists for which
        // func_213394_dL returns true get a ribbon.
        if (ritualist && entityIn.func_213394_dL())
            drawWispyLine(entityIn, offsetY, partialTicks, matrixStackIn, bufferIn);
        matrixStackIn.func_227865_b_();
    }

    /**
     * Builds a chain of points from the cleric's home position toward the cleric, displaces each
     * by three sine waves, and draws the chain as two crossed ribbons of textured quads. offsetY
     * is the bob already applied by the caller's stack, so it is subtracted from the end height to
     * keep the home end from bobbing with the cleric.
     */
    private void drawWispyLine(EntityCultist priestIn, float offsetY, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn) {
        // The caller only gets here when the entity is an EntityCultistCleric, so this cast holds.
        EntityCultistCleric cleric = (EntityCultistCleric) priestIn;
        BlockPos home = cleric.func_213384_dI();
        final double startX = priestIn.func_226277_ct_(), startY = priestIn.func_226278_cu_() + 1.2D * priestIn.func_70047_e(), startZ = priestIn.func_226281_cx_();
        final double endX = (double) home.func_177958_n() + 0.5D, endY = (double) home.func_177956_o() + 1.5D - offsetY, endZ = (double) home.func_177952_p() + 0.5D;
        LivingEntity lookingPlayer = Minecraft.func_71410_x().field_71439_g;
        // With no client player the method leaves before touching the buffer or the matrix stack,
        // so nothing is drawn.
        if (lookingPlayer == null) return;
        // The code splits this into 0–1 channels: red and blue become 17/255 ≈ 0.067 and green 0.
        int color = 0x110011;
        float r1 = (float) (color >> 16 & 255) / 255;
        float g1 = (float) (color >> 8 & 255) / 255;
        float b1 = (float) (color & 255) / 255;
        float alpha = 0.8f;
        float scrollSpeed = -0.03F;
        // Clamped at 1; for example 2.5 ticks old gives 0.25.
        float growth = Math.min(priestIn.field_70173_aa + partialTicks, 10f) / 10f;
        float width = 0.25F;
        double dx = startX - endX;
        double dy = startY - endY;
        double dz = startZ - endZ;
        float dist = MathHelper.func_76129_c((float) (dx * dx + dy * dy + dz * dz));
        // Rounded to whole blocks with four points per block: a distance of 5.3 gives 5 blocks and
        // a length of 20.
        float blocks = Math.round(dist);
        float quality = 4.0F;
        float length = blocks * quality;
        // Below half a block the distance rounds to 0; returning here avoids dividing by zero in
        // progress and ampFactor below.
        if (length <= 0.0F) return;
        float time = (priestIn.field_70173_aa + partialTicks) * 1.5F;
        IVertexBuilder ivertexbuilder = bufferIn.getBuffer(WISPY_RENDER_TYPE);
        matrixStackIn.func_227860_a_();
        // Moves the origin to the home end of the line; each point below adds a growing fraction
        // of dx, dy, dz, which lead from there back toward the cleric.
        matrixStackIn.func_227861_a_(endX - startX, endY - (startY - priestIn.func_70047_e()), endZ - startZ);
        Matrix4f matrix4f = matrixStackIn.func_227866_c_().func_227870_a_();
        // the line grows out over the first ten ticks
        int steps = (int) (length * growth);
        // With length 20 and growth 0.5, steps is 10 and each array holds 12 points.
        float[] xcoords = new float[steps + 2], ycoords = new float[steps + 2], zcoords = new float[steps + 2], u1coords = new float[steps + 2];
        for (int i1 = 0; i1 < xcoords.length; ++i1) {
            // progress starts at 0 at the home end and rises by 1/length per point, so with length
            // 20 point 10 sits halfway.
            float progress = i1 / length;
            // wobble is strongest in the middle of the line and fades towards both ends
            float ampFactor = 1.0F - Math.abs(i1 - length / 2.0F) / (length / 2.0F);
            // Each axis seeds its wave from a different start coordinate taken modulo 16 and
            // divides by a different number, so the three waves are out of step and clerics in
            // different places get different shapes; subtracting time/5 makes the waves travel
            // along the line. With length 20, ampFactor is 0 at point 0 and 1 at point 10.
            double psiX = dx + MathHelper.func_76126_a((float) ((startZ % 16.0 + dist * (1.0F - progress) * quality - time % 32767.0F / 5.0F) / 4.0)) * 0.5F * ampFactor;
            double psiY = dy + MathHelper.func_76126_a((float) ((startX % 16.0 + dist * (1.0F - progress) * quality - time % 32767.0F / 5.0F) / 3.0)) * 0.5F * ampFactor;
            double psiZ = dz + MathHelper.func_76126_a((float) ((startY % 16.0 + dist * (1.0F - progress) * quality - time % 32767.0F / 5.0F) / 2.0)) * 0.5F * ampFactor;
            xcoords[i1] = (float) (psiX * progress);
            ycoords[i1] = (float) (psiY * progress);
            zcoords[i1] = (float) (psiZ * progress);
            // U follows the distance along the line; because scrollSpeed is negative, subtracting
            // time times scrollSpeed adds 0.03 per unit of time, so the texture slides along the
            // ribbon.
            u1coords[i1] = (1.0F - progress) * dist - time * scrollSpeed;
        }
        // Pass 0 spreads each segment by width up and down, pass 1 sideways along X, giving two
        // crossed ribbons 0.5 blocks wide so the line still shows when one of them is seen
        // edge-on.
        for (int vertical = 0; vertical <= 1; ++vertical) {
            // Each neighbouring pair of points becomes one quad, so n points give n−1 quads per
            // pass.
            for (int i1 = 0; i1 < xcoords.length-1; ++i1) {
                float x0 = xcoords[i1], y0 = ycoords[i1], z0 = zcoords[i1], u0 = u1coords[i1];
                float x1 = xcoords[i1+1], y1 = ycoords[i1+1], z1 = zcoords[i1+1], u1 = u1coords[i1+1];
                if (vertical == 0) {
                    // V is 1 on the minus edge and 0 on the plus edge; the lightmap value 240, 240
                    // and the upward normal are the same for every vertex.
                    ivertexbuilder.func_227888_a_(matrix4f, x0, y0 - width, z0).func_227885_a_(r1, g1, b1, alpha).func_225583_a_(u0, 1f).func_227891_b_(OverlayTexture.field_229196_a_).func_225587_b_(240, 240).func_225584_a_(0.0F, 1.0F, 0.0F).func_181675_d();
                    ivertexbuilder.func_227888_a_(matrix4f, x0, y0 + width, z0).func_227885_a_(r1, g1, b1, alpha).func_225583_a_(u0, 0f).func_227891_b_(OverlayTexture.field_229196_a_).func_225587_b_(240, 240).func_225584_a_(0.0F, 1.0F, 0.0F).func_181675_d();
                    ivertexbuilder.func_227888_a_(matrix4f, x1, y1 + width, z1).func_227885_a_(r1, g1, b1, alpha).func_225583_a_(u1, 0f).func_227891_b_(OverlayTexture.field_229196_a_).func_225587_b_(240, 240).func_225584_a_(0.0F, 1.0F, 0.0F).func_181675_d();
                    ivertexbuilder.func_227888_a_(matrix4f, x1, y1 - width, z1).func_227885_a_(r1, g1, b1, alpha).func_225583_a_(u1, 1f).func_227891_b_(OverlayTexture.field_229196_a_).func_225587_b_(240, 240).func_225584_a_(0.0F, 1.0F, 0.0F).func_181675_d();
                } else {
                    ivertexbuilder.func_227888_a_(matrix4f, x0 - width, y0, z0).func_227885_a_(r1, g1, b1, alpha).func_225583_a_(u0, 1f).func_227891_b_(OverlayTexture.field_229196_a_).func_225587_b_(240, 240).func_225584_a_(0.0F, 1.0F, 0.0F).func_181675_d();
                    ivertexbuilder.func_227888_a_(matrix4f, x0 + width, y0, z0).func_227885_a_(r1, g1, b1, alpha).func_225583_a_(u0, 0f).func_227891_b_(OverlayTexture.field_229196_a_).func_225587_b_(240, 240).func_225584_a_(0.0F, 1.0F, 0.0F).func_181675_d();
                    ivertexbuilder.func_227888_a_(matrix4f, x1 + width, y1, z1).func_227885_a_(r1, g1, b1, alpha).func_225583_a_(u1, 0f).func_227891_b_(OverlayTexture.field_229196_a_).func_225587_b_(240, 240).func_225584_a_(0.0F, 1.0F, 0.0F).func_181675_d();
                    ivertexbuilder.func_227888_a_(matrix4f, x1 - width, y1, z1).func_227885_a_(r1, g1, b1, alpha).func_225583_a_(u1, 1f).func_227891_b_(OverlayTexture.field_229196_a_).func_225587_b_(240, 240).func_225584_a_(0.0F, 1.0F, 0.0F).func_181675_d();
                }
            }
        }
        // Pops only the push made in this method; the caller's own push is popped back in the
        // caller.
        matrixStackIn.func_227865_b_();
    }

}
