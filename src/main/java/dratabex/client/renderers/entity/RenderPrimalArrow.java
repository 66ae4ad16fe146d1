/*
 * Draws the primal arrow as a normal arrow model, then adds a camera-facing, fully lit wisp quad
 * at the entity origin, tinted pale blue at 60 percent alpha. The wisp steps through a
 * four-by-four sprite sheet once per tick, and its own push and pop leave the caller's stack
 * unchanged.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.common.entities.projectile.EntityPrimalArrow;

/**
 * Custom renderer for Primal Arrow.
 * Renders an animated glowing wisp on top of the arrow.
 */
public class RenderPrimalArrow extends ArrowRenderer<EntityPrimalArrow> {
    
    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/entity/primal_arrow.png");
    private static final ResourceLocation WISP_TEXTURE = new ResourceLocation("dratabex", "textures/misc/mana_sprite.png");
    /**
     * Built once and reused for every arrow and every frame.
     */
    private static final RenderType WISP_RENDER_TYPE = RenderType.func_228642_d_(WISP_TEXTURE);
    
    public RenderPrimalArrow(EntityRendererManager renderManager) {
        super(renderManager);
    }
    
    @Override
    public ResourceLocation func_110775_a(EntityPrimalArrow entity) {
        return TEXTURE;
    }
    
    @Override
    public void func_225623_a_(EntityPrimalArrow entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        // Render the base arrow model first
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
        
        // Add the wisp effect
        matrixStack.func_227860_a_();
        
        // Face the camera
        matrixStack.func_227863_a_(this.field_76990_c.func_229098_b_());
        // The extra half-turn about the vertical axis makes the quad's front face, not its back,
        // point at the camera.
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));
        
        // The quad therefore spans one block each way.
        float size = 0.5F; // Half size of the wisp quad
        
        // Cycle through the 16 frames of the 4x4 sprite sheet
        int frame = (int) (entity.field_70173_aa + partialTicks) & 15;
        // Column is frame mod 4 and row is frame over 4; tick 21 with partial 0.5 gives 21 & 15 =
        // 5, so u and v both run 0.25 to 0.5.
        float u0 = (float) (frame % 4) / 4.0F;
        float u1 = u0 + 0.25F;
        float v0 = (float) (frame / 4) / 4.0F;
        float v1 = v0 + 0.25F;
        
        // Bright Arcane Blue glow
        float r = 0.8F;
        float g = 0.8F;
        float b = 1.0F;
        
        // Render the wisp effect
        IVertexBuilder vb = buffer.getBuffer(WISP_RENDER_TYPE);
        // Read after both rotations so the corners are placed in the camera-facing frame.
        Matrix4f mat = matrixStack.func_227866_c_().func_227870_a_();
        Matrix3f norm = matrixStack.func_227866_c_().func_227872_b_();
        
        // Full brightness
        int light = 0xF000F0;
        
        // Camera-facing quad
        vb.func_227888_a_(mat, -size, -size, 0.0F).func_227885_a_(r, g, b, 0.6F).func_225583_a_(u0, v1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0.0F, 1.0F, 0.0F).func_181675_d();
        // Each corner pairs x with u and y with v, with v1 on the bottom edge, so the sprite cell
        // draws upright and unmirrored.
        vb.func_227888_a_(mat, size, -size, 0.0F).func_227885_a_(r, g, b, 0.6F).func_225583_a_(u1, v1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0.0F, 1.0F, 0.0F).func_181675_d();
        vb.func_227888_a_(mat, size, size, 0.0F).func_227885_a_(r, g, b, 0.6F).func_225583_a_(u1, v0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0.0F, 1.0F, 0.0F).func_181675_d();
        vb.func_227888_a_(mat, -size, size, 0.0F).func_227885_a_(r, g, b, 0.6F).func_225583_a_(u0, v0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(norm, 0.0F, 1.0F, 0.0F).func_181675_d();
        
        // Matches the push before the wisp; without it the billboard rotation would carry into
        // whatever the caller draws next.
        matrixStack.func_227865_b_();
    }
}
