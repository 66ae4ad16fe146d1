/*
 * Draws corrupted pigs with the pig model, one fixed texture, a 0.7 constructor size argument and
 * the shared glow layer. Nothing else is overridden, so animation and scaling come from the base
 * mob renderer.
 */
package dratabex.client.renderers.entity;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.model.PigModel;
import net.minecraft.util.ResourceLocation;

import dratabex.common.entities.monster.EntityCorruptedPig;

public class RenderCorruptionPig extends MobRenderer<EntityCorruptedPig, PigModel<EntityCorruptedPig>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/models/pig.png");

    public RenderCorruptionPig(EntityRendererManager manager) {
        super(manager, new PigModel<>(), 0.7F);
        this.func_177094_a(new LayerDratabexGlow<>(this));
    }

    @Override
    public ResourceLocation func_110775_a(EntityCorruptedPig entity) {
        return TEXTURE;
    }
}
