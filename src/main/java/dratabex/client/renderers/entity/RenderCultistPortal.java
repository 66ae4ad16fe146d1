/*
 * Draws the cultist portal as a single camera-facing quad that cycles through 16 frames laid side
 * by side across its texture. Over the entity's first ticks the quad widens and fades in, and
 * while hurt its height wobbles. All of this is derived from the tick count plus partialTicks, so
 * nothing is kept between frames.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.common.entities.monster.boss.EntityCultistPortal;

public class RenderCultistPortal extends EntityRenderer<EntityCultistPortal> {

    public static final ResourceLocation PORTAL_TEXTURE = new ResourceLocation("dratabex","textures/misc/cultist_portal.png");
    private static final RenderType RENDER_TYPE = RenderType.func_228642_d_(PORTAL_TEXTURE);

    public RenderCultistPortal(EntityRendererManager mgr)
    {
        super(mgr);
        this.field_76989_e = 0f; //no shadow
    }

    @Override
    public void func_225623_a_(EntityCultistPortal entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
        // Advances 0.4 frames per tick, so each of the 16 frames lasts 2.5 ticks.
        float frameTime = ((entityIn.field_70173_aa + partialTicks)*0.4f);
        float scaleY = 1.5f;
        float SPAWNING_TIME = 50f;
        // 0 at spawn and 1 from tick 50 onward; the min holds it there.
        float animage = Math.min(50f, (float)entityIn.field_70173_aa + partialTicks)/SPAWNING_TIME;
        if (entityIn.field_70737_aN > 0) {
            double d0 = Math.sin((entityIn.field_70173_aa + partialTicks) * 0.6);
            // While hurt, the half-height swings between 1.25 and 1.75 around the base 1.5.
            scaleY -= d0/4f;
        }
        // Half-width of the quad, so it opens from nothing to 2.6 blocks wide over the first 50
        // ticks.
        float spin = animage*1.3f;
        // Alpha ramps from 0 to 1 over the first 20 ticks.
        float fade = Math.min(1f, ((float)entityIn.field_70173_aa + partialTicks)/20f);
        matrixStackIn.func_227860_a_();
        // Centred at half the entity height, then turned by the camera orientation from the
        // renderer manager plus a half turn so the quad faces the viewer.
        matrixStackIn.func_227861_a_(0, entityIn.func_213302_cg()/2f, 0);
        matrixStackIn.func_227863_a_(this.field_76990_c.func_229098_b_());
        matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));
        // The cast binds before %, so this is 15 − ((int)frameTime % 16) and the frames count down
        // from 15 to 0; at tick 10, frameTime is 4 and frame is 11, so u runs from 0.6875 to 0.75.
        int frame = (15 - (int)frameTime%16);
        float u1 = (frame)/16f;
        float u2 = u1+(1/16f);
        float v2 = 0;
        float v1 = 1;
        IVertexBuilder ivertexbuilder = bufferIn.getBuffer(RENDER_TYPE);
        Matrix4f matrix4f = matrixStackIn.func_227866_c_().func_227870_a_();
        Matrix3f matrix3f = matrixStackIn.func_227866_c_().func_227872_b_();
        // A fixed light value replaces packedLightIn, so the portal's brightness does not follow
        // the world light around it.
        int light = 0xf000f0;
        ivertexbuilder.func_227888_a_(matrix4f, -spin, -scaleY, 0f).func_227885_a_(1f, 1f, 1f, fade).func_225583_a_(u2, v2).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(matrix3f, 0, 0, -1).func_181675_d();
        ivertexbuilder.func_227888_a_(matrix4f, -spin, scaleY, 0f).func_227885_a_(1f, 1f, 1f, fade).func_225583_a_(u2, v1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(matrix3f, 0, 0, -1).func_181675_d();
        ivertexbuilder.func_227888_a_(matrix4f, spin, scaleY, 0f).func_227885_a_(1f, 1f, 1f, fade).func_225583_a_(u1, v1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(matrix3f, 0, 0, -1).func_181675_d();
        ivertexbuilder.func_227888_a_(matrix4f, spin, -scaleY, 0f).func_227885_a_(1f, 1f, 1f, fade).func_225583_a_(u1, v2).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(matrix3f, 0, 0, -1).func_181675_d();
        matrixStackIn.func_227865_b_();
        // Called after the pop so the base renderer gets the stack exactly as it was passed in.
        super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
    }


    @Override
    public ResourceLocation func_110775_a(EntityCultistPortal entity) {
        return PORTAL_TEXTURE;
    }
}
