/*
 * Draws corrupted chickens with the chicken model, one fixed texture and the shared glow layer,
 * and supplies the wing-flap value that the model animates from.
 */
package dratabex.client.renderers.entity;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.model.ChickenModel;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

import dratabex.common.entities.monster.EntityCorruptedChicken;

public class RenderCorruptionChicken extends MobRenderer<EntityCorruptedChicken, ChickenModel<EntityCorruptedChicken>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/models/chicken.png");

    public RenderCorruptionChicken(EntityRendererManager manager) {
        super(manager, new ChickenModel<>(), 0.3F);
        this.func_177094_a(new LayerDratabexGlow<>(this));
    }

    @Override
    public ResourceLocation func_110775_a(EntityCorruptedChicken entity) {
        return TEXTURE;
    }

    @Override
    protected float func_77044_a(EntityCorruptedChicken entity, float partialTicks) {
        // flapProgress and destPos are each interpolated between their previous-tick and current
        // values by partialTicks. The result is MathHelper.func_76126_a of flapProgress, plus 1,
        // times destPos, so when destPos is 0 the value is 0 whatever the angle.
        float flapProgress = entity.oFlap + (entity.wingRotation - entity.oFlap) * partialTicks;
        float destPos = entity.oFlapSpeed + (entity.destPos - entity.oFlapSpeed) * partialTicks;
        return (MathHelper.func_76126_a(flapProgress) + 1.0F) * destPos;
    }
}
