package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.util.ResourceLocation;

import dratabex.common.entities.projectile.EntityMossGoblinBlast;

/**
 * Renderer for moss goblin blast projectiles.
 */
public class RenderMossGoblinBlast extends EntityRenderer<EntityMossGoblinBlast> {
    
    public RenderMossGoblinBlast(EntityRendererManager renderManager) {
        super(renderManager);
        // A small shadow is still cast even though nothing else is drawn for this entity.
        this.field_76989_e = 0.1f; // Shadow size
    }
    
    @Override
    public void func_225623_a_(EntityMossGoblinBlast entity, float entityYaw, float partialTicks, 
                              MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        // Nothing is drawn for the entity itself
    }
    
    /**
     * The block atlas is returned only to satisfy the abstract method, since no vertices are
     * emitted with it.
     */
    @Override
    public ResourceLocation func_110775_a(EntityMossGoblinBlast entity) {
        // No own texture; the block atlas is returned
        return AtlasTexture.field_110575_b;
    }
}
