/*
 * Draws corruption motes with the spore model and the shared glow layer, and makes the model's
 * size pulse over time through the scale hook.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

import dratabex.client.renderers.models.entities.ModelCorruptionSpore;
import dratabex.common.entities.monster.EntityCorruptionMote;

public class RenderCorruptionMote extends MobRenderer<EntityCorruptionMote, ModelCorruptionSpore<EntityCorruptionMote>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/models/corruption_mote.png");

    public RenderCorruptionMote(EntityRendererManager manager) {
        super(manager, new ModelCorruptionSpore<>(), 0.25F);
        this.func_177094_a(new LayerDratabexGlow<>(this));
    }

    @Override
    public ResourceLocation func_110775_a(EntityCorruptionMote entity) {
        return TEXTURE;
    }

    @Override
    protected void func_225620_a_(EntityCorruptionMote entity, MatrixStack matrixStack, float partialTicks) {
        float sporeSize = 1.0F;
        float baseSize = -0.12F;
        // baseSize is negative, so each axis is mirrored as well as scaled to about 0.12. The
        // pulse swings by up to 0.025 and moves y opposite to x and z: at a pulse of 0.025, y is
        // -0.095 while x and z are -0.145.
        float pulse = 0.025F * MathHelper.func_76126_a((entity.field_70173_aa + partialTicks) * 0.075F);
        matrixStack.func_227862_a_(baseSize * sporeSize - pulse, baseSize * sporeSize + pulse, baseSize * sporeSize - pulse);
    }

    @Override
    protected float func_77037_a(EntityCorruptionMote entity) {
        return 0.0F;
    }
}
