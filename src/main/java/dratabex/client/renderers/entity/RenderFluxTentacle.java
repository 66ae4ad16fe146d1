/*
 * Draws the flux tentacle mob with ModelFluxTentacle, one fixed texture and a LayerDratabexGlow
 * built around this renderer; every entity gets the same texture whatever its state.
 */
package dratabex.client.renderers.entity;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.util.ResourceLocation;

import dratabex.client.renderers.models.entities.ModelFluxTentacle;
import dratabex.common.entities.monster.EntityFluxTentacle;

/**
 * Renderer for flux tentacle mob.
 */
public class RenderFluxTentacle extends MobRenderer<EntityFluxTentacle, ModelFluxTentacle<EntityFluxTentacle>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex",
            "textures/models/flux_tentacle.png");

    public RenderFluxTentacle(EntityRendererManager manager) {
        // 0.5f is the shadow radius handed to the mob renderer; the lesser tentacle passes 0.3f
        // here instead.
        super(manager, new ModelFluxTentacle<EntityFluxTentacle>(), 0.5f);
        this.func_177094_a(new LayerDratabexGlow<>(this));
    }

    @Override
    public ResourceLocation func_110775_a(EntityFluxTentacle entity) {
        return TEXTURE;
    }
}
