/*
 * Draws the cultist entity with the crimson knight model and one fixed texture, adding no extra
 * layers.
 */
package dratabex.client.renderers.entity;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.util.ResourceLocation;

import dratabex.client.renderers.models.entities.ModelCrimsonKnight;
import dratabex.common.entities.monster.EntityCultist;

/**
 * Scarlet Crusader mob renderer - uses the crimson knight model.
 */
public class RenderScarletCrusader extends MobRenderer<EntityCultist, ModelCrimsonKnight> {
    
    private static final ResourceLocation TEXTURE = new ResourceLocation(
        "dratabex", 
        "textures/models/scarlet_crusader.png"
    );
    
    public RenderScarletCrusader(EntityRendererManager manager) {
        // The 0.5 is the shadow radius handed to the base mob renderer.
        super(manager, new ModelCrimsonKnight(), 0.5f);
    }

    @Override
    public ResourceLocation func_110775_a(EntityCultist entity) {
        // Every cultist gets the same texture, whatever its state.
        return TEXTURE;
    }
}
