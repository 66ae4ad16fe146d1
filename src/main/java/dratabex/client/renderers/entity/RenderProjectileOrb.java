/*
 * Draws any entity as a single camera-facing, fully lit sprite cut from one row of cells a
 * sixteenth of the texture wide and tall, stepping one cell per tick. Texture and a uniform scale
 * are fixed per renderer instance, so one class serves several orb projectiles that differ only in
 * image and size.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

/**
 * Generic renderer for orb projectiles.
 */
public class RenderProjectileOrb<T extends Entity> extends EntityRenderer<T> {
    
    private final ResourceLocation texture;
    private final RenderType renderType;
    private final float scale;
    
    public RenderProjectileOrb(EntityRendererManager renderManager, ResourceLocation texture) {
        // Defaults the scale to 1, giving a quad one block across.
        this(renderManager, texture, 1.0f);
    }
    
    public RenderProjectileOrb(EntityRendererManager renderManager, ResourceLocation texture, float scale) {
        super(renderManager);
        this.texture = texture;
        // The render type is built once here from the given texture rather than on every frame.
        this.renderType = RenderType.func_228642_d_(texture);
        this.scale = scale;
        this.field_76989_e = 0.0F; // No shadow
    }
    
    @Override
    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        matrixStack.func_227860_a_();
        
        // Always adjust to face camera
        matrixStack.func_227863_a_(this.field_76990_c.func_229098_b_());
        // The half-turn about the vertical axis flips the billboard so its front faces the camera.
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));
        
        // Applied after the rotations, in camera space; a scale of 2.0 gives a quad two blocks
        // across.
        matrixStack.func_227862_a_(scale, scale, scale);
        
        // Cycle through 16 sprite frames
        int frame = (entity.field_70173_aa % 16);
        // Frame 5 gives u from 0.3125 to 0.375; the frame ignores partialTicks, so it changes in
        // whole-tick steps, while v stays on the row from 0.125 to 0.1875.
        float u0 = (float)frame / 16.0f;
        float u1 = (float)(frame + 1) / 16.0f;
        float v0 = 0.125F;
        float v1 = v0 + (1 / 16.0f);
        
        float size = 0.5f;
        
        IVertexBuilder vertexBuilder = buffer.getBuffer(renderType);
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();
        
        // Packs the highest block and sky light values, so the sprite ignores world lighting.
        int light = 0xF000F0; 
        
        vertexBuilder.func_227888_a_(matrix, -size, -size, 0).func_227885_a_(1, 1, 1, 0.8f).func_225583_a_(u0, v1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0, 1, 0).func_181675_d();
        vertexBuilder.func_227888_a_(matrix, size, -size, 0).func_227885_a_(1, 1, 1, 0.8f).func_225583_a_(u1, v1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0, 1, 0).func_181675_d();
        vertexBuilder.func_227888_a_(matrix, size, size, 0).func_227885_a_(1, 1, 1, 0.8f).func_225583_a_(u1, v0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0, 1, 0).func_181675_d();
        vertexBuilder.func_227888_a_(matrix, -size, size, 0).func_227885_a_(1, 1, 1, 0.8f).func_225583_a_(u0, v0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0, 1, 0).func_181675_d();
        
        // Popped before the base call so anything the base renderer draws uses the caller's
        // transform, not the billboard one.
        matrixStack.func_227865_b_();
        
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation func_110775_a(T entity) {
        // Returns the constructor's texture, the same one the render type was built from.
        return texture;
    }
}
