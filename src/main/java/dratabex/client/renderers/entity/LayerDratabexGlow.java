package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Magical glow on the mod's creatures: the entity's model is drawn a second time with its own
 * texture as an emissive pass, full bright, so it shows in the dark. The glow breathes slowly
 * between 35% and 65% strength, each entity on its own phase.
 */
@OnlyIn(Dist.CLIENT)
public class LayerDratabexGlow<T extends LivingEntity, M extends EntityModel<T>> extends LayerRenderer<T, M> {

    /**
     * Block and sky light both at 15, so this pass ignores the world's lighting.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    private final IEntityRenderer<T, M> renderer;

    public LayerDratabexGlow(IEntityRenderer<T, M> renderer) {
        super(renderer);
        this.renderer = renderer;
    }

    @Override
    public void func_225628_a_(MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, T entity,
            float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        ResourceLocation texture = renderer.func_110775_a(entity);
        // With no texture there is no glow pass, and the base draw is unaffected.
        if (texture == null) return;

        // The entity id offsets the phase, so a group does not pulse in step.
        float glow = 0.5F + 0.15F * MathHelper.func_76126_a((ageInTicks + entity.func_145782_y() * 7) * 0.05F);
        // The glow multiplies the texture's colour by 0.35 to 0.65, since the sine stays within
        // ±1. One breath takes about 126 ticks (2π / 0.05), roughly 6.3 seconds.
        this.func_215332_c().func_225598_a_(matrixStack, buffer.getBuffer(RenderType.func_228652_i_(texture)),
                FULL_BRIGHT, OverlayTexture.field_229196_a_, glow, glow, glow, 1.0F);
    }
}
