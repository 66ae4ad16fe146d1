/*
 * Draws the lesser flux tentacle with the same model class, texture and glow layer as the full
 * flux tentacle. A 0.6 scale is applied to the matrix stack in the pre-render step before the
 * model draws.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.util.ResourceLocation;

import dratabex.client.renderers.models.entities.ModelFluxTentacle;
import dratabex.common.entities.monster.EntityLesserFluxTentacle;

/**
 * Renderer for lesser flux tentacle mob.
 * Smaller version of the flux tentacle.
 */
public class RenderLesserFluxTentacle extends MobRenderer<EntityLesserFluxTentacle, ModelFluxTentacle<EntityLesserFluxTentacle>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex",
            "textures/models/flux_tentacle.png");

    public RenderLesserFluxTentacle(EntityRendererManager manager) {
        // The model is built with 5 rather than with the no-argument constructor, and the shadow
        // radius is 0.3f against the full tentacle's 0.5f.
        super(manager, new ModelFluxTentacle<EntityLesserFluxTentacle>(5), 0.3f);
        this.func_177094_a(new LayerDratabexGlow<>(this));
    }

    @Override
    public ResourceLocation func_110775_a(EntityLesserFluxTentacle entity) {
        return TEXTURE;
    }

    @Override
    protected void func_225620_a_(EntityLesserFluxTentacle entity, MatrixStack matrixStack, float partialTicks) {
        // Scale down to 60%
        matrixStack.func_227862_a_(0.6f, 0.6f, 0.6f);
    }
}
