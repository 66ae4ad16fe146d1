/*
 * Gives the swarm entity a renderer that draws nothing. The render override is empty, so neither a
 * model nor anything from the base renderer is drawn, and the texture method returns a constant
 * atlas location.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.util.ResourceLocation;

import dratabex.common.entities.monster.EntityCorruptionSwarm;

/**
 * Renders nothing; the swarm entity itself is invisible.
 */
public class RenderCorruptionSwarm extends EntityRenderer<EntityCorruptionSwarm> {
    public RenderCorruptionSwarm(EntityRendererManager manager) {
        super(manager);
        this.field_76989_e = 0.0F;
    }

    /**
     * Left empty, with no super call, so the base renderer's own drawing is skipped too.
     */
    @Override
    public void func_225623_a_(EntityCorruptionSwarm entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
    }

    @Override
    public ResourceLocation func_110775_a(EntityCorruptionSwarm entity) {
        return AtlasTexture.field_110575_b;
    }
}
