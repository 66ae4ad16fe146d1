/*
 * Draws the primal orb as twelve coloured lightning spikes around the entity plus a camera-facing
 * animated sprite at its centre. Spike directions and lengths come from a generator reseeded with
 * the entity id on each call, so an orb keeps one layout across frames while a time-based angle
 * spins the spikes, which grow in over the first ten ticks. Everything sits inside one outer push
 * and pop, with another per spike, before the base renderer runs.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.Random;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.common.entities.projectile.EntityPrimalOrb;

/**
 * Custom renderer for Primal Orb.
 * Draws coloured lightning spikes around an animated sprite core.
 */
public class RenderPrimalOrb extends EntityRenderer<EntityPrimalOrb> {
    
    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/misc/particles.png");
    private static final RenderType SPRITE_TYPE = RenderType.func_228642_d_(TEXTURE);
    private static final RenderType LIGHTNING_TYPE = RenderType.func_228657_l_();
    /**
     * Reused across calls but reseeded at the start of each one, so no layout depends on earlier
     * draws.
     */
    private final Random sharedRandom = new Random();
    
    public RenderPrimalOrb(EntityRendererManager renderManager) {
        super(renderManager);
        this.field_76989_e = 0.0F;
    }
    
    @Override
    public void func_225623_a_(EntityPrimalOrb entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        matrixStack.func_227860_a_();
        
        // -- LIGHTNING LOGIC --
        // Seeded per entity so the spikes keep their layout between frames
        Random r = this.sharedRandom;
        // The same seed yields the same five floats per spike, in the same order, every frame;
        // different ids give different layouts.
        r.setSeed(entity.func_145782_y());
        
        float f = entity.field_70173_aa + partialTicks;
        // f2 ramps from 0 to 1 over the first ten ticks, then stays at 1; at f = 5 it is 0.5, so
        // spikes draw at half length.
        float f2 = Math.min(f, 10.0F) / 10.0F;
        // Multiplied by 360 in the third rotation, this turns every spike one full circle per 80
        // ticks.
        float f1 = f / 80.0F;
        
        int[] colors = {0xFFFF00, 0x00FF00, 0xFF0000, 0x0000FF, 0xD5D4EC, 0x333333};
        
        // Render 12 random lightning bolts
        IVertexBuilder lightning = buffer.getBuffer(LIGHTNING_TYPE);
        
        for (int i = 0; i < 12; i++) {
            matrixStack.func_227860_a_();
            
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(r.nextFloat() * 360.0F));
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(r.nextFloat() * 360.0F));
            matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(r.nextFloat() * 360.0F + f1 * 360.0F));
            
            // At full growth size runs from 5/30 to 25/30 of a block and wide from 1/30 to 3/30.
            float size = (r.nextFloat() * 20.0F + 5.0F) * f2 / 30.0F;
            float wide = (r.nextFloat() * 2.0F + 1.0F) * f2 / 30.0F;
            
            // Two consecutive spikes share a colour: spikes 0 and 1 take the first, 10 and 11 the
            // sixth, so each of the six appears twice.
            int colorIdx = (i / 2) % colors.length;
            int colorInt = colors[colorIdx];
            // Unpacks the RGB int into 0 to 1 channels; 0xFFFF00 gives red 1, green 1, blue 0.
            float red = ((colorInt >> 16) & 255) / 255.0F;
            float green = ((colorInt >> 8) & 255) / 255.0F;
            float blue = (colorInt & 255) / 255.0F;
            
            Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
            
            // The three corners sit at height size, 120 degrees apart on a circle of radius wide;
            // with the origin they form a thin three-sided pyramid.
            float x1 = (float)(-0.866 * wide), y1 = size, z1 = -0.5F * wide;
            float x2 = (float)(0.866 * wide), y2 = size, z2 = -0.5F * wide;
            float x3 = 0.0F, y3 = size, z3 = wide;
            
            // Triangle pass 1
            lightning.func_227888_a_(matrix, 0, 0, 0).func_227885_a_(1.0F, 1.0F, 1.0F, 1.0F).func_181675_d();
            lightning.func_227888_a_(matrix, x1, y1, z1).func_227885_a_(red, green, blue, 0.0F).func_181675_d();
            lightning.func_227888_a_(matrix, x2, y2, z2).func_227885_a_(red, green, blue, 0.0F).func_181675_d();
            // Outer corners have alpha 0 against the opaque white tip, so each face fades outward;
            // repeating the last corner makes the four-vertex group draw as a triangle.
            lightning.func_227888_a_(matrix, x2, y2, z2).func_227885_a_(red, green, blue, 0.0F).func_181675_d();
            
            // Triangle pass 2
            lightning.func_227888_a_(matrix, 0, 0, 0).func_227885_a_(1.0F, 1.0F, 1.0F, 1.0F).func_181675_d();
            lightning.func_227888_a_(matrix, x2, y2, z2).func_227885_a_(red, green, blue, 0.0F).func_181675_d();
            lightning.func_227888_a_(matrix, x3, y3, z3).func_227885_a_(red, green, blue, 0.0F).func_181675_d();
            lightning.func_227888_a_(matrix, x3, y3, z3).func_227885_a_(red, green, blue, 0.0F).func_181675_d();
            
            // Triangle pass 3
            lightning.func_227888_a_(matrix, 0, 0, 0).func_227885_a_(1.0F, 1.0F, 1.0F, 1.0F).func_181675_d();
            lightning.func_227888_a_(matrix, x3, y3, z3).func_227885_a_(red, green, blue, 0.0F).func_181675_d();
            lightning.func_227888_a_(matrix, x1, y1, z1).func_227885_a_(red, green, blue, 0.0F).func_181675_d();
            lightning.func_227888_a_(matrix, x1, y1, z1).func_227885_a_(red, green, blue, 0.0F).func_181675_d();
            
            // Pops this spike's rotations so the next spike starts again from the orb's origin.
            matrixStack.func_227865_b_();
        }
        
        // -- CORE ORB RENDERING --
        
        // Face the camera
        matrixStack.func_227863_a_(field_76990_c.func_229098_b_());
        // The loop's pops leave the stack at the outer push, so this billboard rotation reaches
        // only the core sprite.
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));
        
        float scale = 0.5f; 
        // Scale 0.5 times corner offset 0.5 makes the core half a block across.
        matrixStack.func_227862_a_(scale, scale, scale);
        
        // Cycles through cells 0 to 12, one per tick; at f = 27.4 the index is 27 % 13 = 1, so u
        // runs 0.0625 to 0.125 on the row starting at v 0.125.
        int particleIndex = (int) f % 13; 
        float u0 = particleIndex / 16.0f;
        float u1 = u0 + (1 / 16.0f);
        float v0 = 0.125F;
        float v1 = v0 + (1 / 16.0f);
        
        IVertexBuilder vertexBuilder = buffer.getBuffer(SPRITE_TYPE);
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();
        int light = 0xF000F0; 
        
        float s = 0.5F;
        vertexBuilder.func_227888_a_(matrix, -s, -s, 0).func_227885_a_(1, 1, 1, 0.8f).func_225583_a_(u0, v1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0, 1, 0).func_181675_d();
        vertexBuilder.func_227888_a_(matrix, s, -s, 0).func_227885_a_(1, 1, 1, 0.8f).func_225583_a_(u1, v1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0, 1, 0).func_181675_d();
        vertexBuilder.func_227888_a_(matrix, s, s, 0).func_227885_a_(1, 1, 1, 0.8f).func_225583_a_(u1, v0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0, 1, 0).func_181675_d();
        vertexBuilder.func_227888_a_(matrix, -s, s, 0).func_227885_a_(1, 1, 1, 0.8f).func_225583_a_(u0, v0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0, 1, 0).func_181675_d();
        
        // Closes the outer push so the base renderer gets the caller's transform.
        matrixStack.func_227865_b_();
        
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation func_110775_a(EntityPrimalOrb entity) {
        return TEXTURE;
    }
}
