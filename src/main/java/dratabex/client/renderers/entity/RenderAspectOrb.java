/*
 * Draws each aspect orb as one textured quad whose size shrinks with the orb's remaining life,
 * whose animation frame advances with the tick counter and whose tint comes from the orb's aspect
 * color. The render method builds a rotation and scale on the matrix stack, picks one 1/16-wide
 * column of the shared texture, unpacks the aspect color into float channels, writes four vertices
 * through the fixed render type, restores the stack and then calls the base renderer.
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
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.api.aspects.Aspect;
import dratabex.common.entities.EntityAspectOrb;

/**
 * Aspect orb renderer, drawn as a camera-facing billboard that cycles through animation frames.
 */
public class RenderAspectOrb extends EntityRenderer<EntityAspectOrb> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/misc/aspect_orb.png");

    /**
     * Built once from TEXTURE and reused for every orb, so the quad's render type and the texture
     * method below always name the same image.
     */
    private static final RenderType RENDER_TYPE = RenderType.func_228642_d_(TEXTURE);

    public RenderAspectOrb(EntityRendererManager manager) {
        super(manager);
        this.field_76989_e = 0.0F;
        this.field_76987_f = 0.0F;
    }

    @Override
    public void func_225623_a_(EntityAspectOrb entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        matrixStack.func_227860_a_();
        matrixStack.func_227863_a_(this.field_76990_c.func_229098_b_());
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));
        // Fraction of life left, clamped to 0..1, so an orb older than orbMaxAge gets 0 rather
        // than a negative value; an orbMaxAge of 0 or less also gives 0, which avoids dividing by
        // zero. Example: orbMaxAge 100 and orbAge 25 give 0.75.
        float lifeFraction = entity.orbMaxAge > 0 ? MathHelper.func_76131_a((float) (entity.orbMaxAge - entity.orbAge) / entity.orbMaxAge, 0F, 1F) : 0F;
        // The scale runs from 0.4 for a fresh orb down to 0.1 at or past its max age; a fraction
        // of 0.75 gives 0.1 + 0.225 = 0.325.
        float orbScale = 0.1F + 0.3F * lifeFraction;
        matrixStack.func_227862_a_(orbScale, orbScale, orbScale);
        // Masking with 15 wraps the frame to 0..15, so an age of 37 ticks plus 0.6 partial gives
        // 37 & 15 = 5.
        int frame = (int) (entity.field_70173_aa + partialTicks) & 15;
        // Frame 5 maps to u from 5/16 to 6/16, while v stays on the fixed strip from 8/16 to 9/16.
        float u0 = frame / 16.0F;
        float u1 = (frame + 1) / 16.0F;
        float v0 = 0.5F;
        float v1 = 9.0F / 16.0F;

        // White unless the orb has an aspect; the color is read as 0xRRGGBB, so 0xFF8000 gives r
        // 1.0, g about 0.5 and b 0.
        float r = 1.0F, g = 1.0F, b = 1.0F;
        Aspect aspect = entity.getAspect();
        if (aspect != null) {
            int c = aspect.getColor();
            r = ((c >> 16) & 0xFF) / 255.0F;
            g = ((c >> 8) & 0xFF) / 255.0F;
            b = (c & 0xFF) / 255.0F;
        }

        // Before scaling, the quad is 1 unit wide and 0.5 tall, centered on the origin.
        float halfW = 0.5F;
        float halfH = 0.25F;

        IVertexBuilder vb = buffer.getBuffer(RENDER_TYPE);
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();

        // Corners go counter-clockwise from the bottom-left; the bottom edge takes v1 and the top
        // edge takes v0, and every vertex has alpha 0.5.
        vb.func_227888_a_(matrix, -halfW, -halfH, 0.0F).func_227885_a_(r, g, b, 0.5F).func_225583_a_(u0, v1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(packedLight).func_227887_a_(normal, 0.0F, 1.0F, 0.0F).func_181675_d();
        vb.func_227888_a_(matrix, halfW, -halfH, 0.0F).func_227885_a_(r, g, b, 0.5F).func_225583_a_(u1, v1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(packedLight).func_227887_a_(normal, 0.0F, 1.0F, 0.0F).func_181675_d();
        vb.func_227888_a_(matrix, halfW, halfH, 0.0F).func_227885_a_(r, g, b, 0.5F).func_225583_a_(u1, v0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(packedLight).func_227887_a_(normal, 0.0F, 1.0F, 0.0F).func_181675_d();
        vb.func_227888_a_(matrix, -halfW, halfH, 0.0F).func_227885_a_(r, g, b, 0.5F).func_225583_a_(u0, v0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(packedLight).func_227887_a_(normal, 0.0F, 1.0F, 0.0F).func_181675_d();

        // Closes the state opened at the top of the method before the base call, so the base
        // renderer gets the matrix stack as it was passed in.
        matrixStack.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation func_110775_a(EntityAspectOrb entity) {
        return TEXTURE;
    }
}
