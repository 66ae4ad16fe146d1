/*
 * Draws corruption swarmers with the swarmer spore model, the same texture as the corruption mote,
 * a 0.25 constructor size argument and the shared glow layer. Unlike the mote renderer, it adds no
 * scale override, so the model keeps the inherited size and does not pulse.
 */
package dratabex.client.renderers.entity;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.util.ResourceLocation;

import dratabex.client.renderers.models.entities.ModelCorruptionSporeSwarmer;
import dratabex.common.entities.monster.EntityCorruptionSwarmer;

public class RenderCorruptionSwarmer extends MobRenderer<EntityCorruptionSwarmer, ModelCorruptionSporeSwarmer<EntityCorruptionSwarmer>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/models/corruption_mote.png");

    public RenderCorruptionSwarmer(EntityRendererManager manager) {
        super(manager, new ModelCorruptionSporeSwarmer<>(), 0.25F);
        this.func_177094_a(new LayerDratabexGlow<>(this));
    }

    @Override
    public ResourceLocation func_110775_a(EntityCorruptionSwarmer entity) {
        return TEXTURE;
    }

    @Override
    protected float func_77037_a(EntityCorruptionSwarmer entity) {
        return 0.0F;
    }
}
