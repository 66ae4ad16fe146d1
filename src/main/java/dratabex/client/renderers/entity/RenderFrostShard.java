/*
 * Draws a frost shard projectile as one flat, pale-blue square cut from a shared particle sheet.
 * The square is turned to follow the shard's yaw and pitch and shrunk to 0.4 units. Lighting is
 * fixed, and the world light value passed in is ignored.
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

import dratabex.common.entities.projectile.EntityFrostShard;

/**
 * Renderer for frost shard projectiles.
 * Renders a single tinted quad from the particle texture.
 */
public class RenderFrostShard extends EntityRenderer<EntityFrostShard> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/misc/particles.png");
    /**
     * Built once from TEXTURE and reused for every frame's buffer lookup.
     */
    private static final RenderType RENDER_TYPE = RenderType.func_228642_d_(TEXTURE);

    public RenderFrostShard(EntityRendererManager manager) {
        super(manager);
        this.field_76989_e = 0f; // No shadow
    }

    @Override
    public void func_225623_a_(EntityFrostShard entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        matrixStack.func_227860_a_();

        // Orient along the shard's interpolated yaw and pitch
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(
                MathHelper.func_219805_h(partialTicks, entity.field_70126_B, entity.field_70177_z)));
        // Pitch is interpolated linearly: a previous pitch of 10, a current pitch of 20 and
        // partialTicks of 0.5 draw the shard at 15 degrees. Yaw is applied first, so the pitch
        // tilt happens in the already-turned frame.
        matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(
                entity.field_70127_C + (entity.field_70125_A - entity.field_70127_C) * partialTicks));

        // Small ice shard visual
        float size = 0.4f;
        // The quad spans -0.5 to 0.5 in X and Y, so after this scale it is 0.4 units across.
        matrixStack.func_227862_a_(size, size, size);

        // Ice particle texture - use a simple colored quad
        float minU = 0f;
        float maxU = 1f / 16f;
        float minV = 0f;
        // These values select the top-left corner of the particle sheet, 1/16 of its width and
        // 1/16 of its height.
        float maxV = 1f / 16f;

        IVertexBuilder vertexBuilder = buffer.getBuffer(RENDER_TYPE);
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        Matrix3f normalMatrix = matrixStack.func_227866_c_().func_227872_b_();

        // Full brightness, pale blue ice tint
        int light = 0xF000F0;
        float r = 0.6f;
        float g = 0.8f;
        float b = 1.0f;
        float a = 0.9f;

        // Render quad
        vertexBuilder.func_227888_a_(matrix, -0.5f, -0.5f, 0f).func_227885_a_(r, g, b, a)
                .func_225583_a_(minU, maxV).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(light).func_227887_a_(normalMatrix, 0, 1, 0).func_181675_d();
        // Corners run bottom-left, bottom-right, top-right, top-left, counter-clockwise seen from
        // +Z; the bottom corners take maxV because V grows downward in the texture.
        vertexBuilder.func_227888_a_(matrix, 0.5f, -0.5f, 0f).func_227885_a_(r, g, b, a)
                .func_225583_a_(maxU, maxV).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(light).func_227887_a_(normalMatrix, 0, 1, 0).func_181675_d();
        vertexBuilder.func_227888_a_(matrix, 0.5f, 0.5f, 0f).func_227885_a_(r, g, b, a)
                .func_225583_a_(maxU, minV).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(light).func_227887_a_(normalMatrix, 0, 1, 0).func_181675_d();
        vertexBuilder.func_227888_a_(matrix, -0.5f, 0.5f, 0f).func_227885_a_(r, g, b, a)
                .func_225583_a_(minU, minV).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(light).func_227887_a_(normalMatrix, 0, 1, 0).func_181675_d();

        // Popping before the superclass call keeps the shard's rotation and scale out of what the
        // superclass draws.
        matrixStack.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation func_110775_a(EntityFrostShard entity) {
        return TEXTURE;
    }
}
