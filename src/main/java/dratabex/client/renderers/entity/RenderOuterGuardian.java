/*
 * Draws the guardian mob with its model and one fixed texture, and adds the glow layer over it.
 */
package dratabex.client.renderers.entity;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.util.ResourceLocation;

import dratabex.client.renderers.models.entities.ModelOuterGuardian;
import dratabex.common.entities.monster.EntityAbyssalGuardian;

/**
 * Outer Guardian mob renderer - uses the standard guardian model with custom texture.
 */
public class RenderOuterGuardian extends MobRenderer<EntityAbyssalGuardian, ModelOuterGuardian<EntityAbyssalGuardian>> {
    
    private static final ResourceLocation TEXTURE = new ResourceLocation(
        "dratabex", 
        "textures/models/outer_guardian.png"
    );
    
    public RenderOuterGuardian(EntityRendererManager manager) {
        // The 0.5 is the shadow radius; model and glow layer are typed to the same entity so their
        // generics agree.
        super(manager, new ModelOuterGuardian<EntityAbyssalGuardian>(), 0.5f);
        this.func_177094_a(new LayerDratabexGlow<EntityAbyssalGuardian, ModelOuterGuardian<EntityAbyssalGuardian>>(this));
    }

    @Override
    public ResourceLocation func_110775_a(EntityAbyssalGuardian entity) {
        // Every guardian gets the same skin, whatever its state.
        return TEXTURE;
    }
}
