/*
 * Draws corruption spinners with their own model stretched 1.25 times vertically, plus an eyes
 * layer drawn through a glow render type. Unlike most renderers here, it adds no shared glow
 * layer.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;

import dratabex.client.renderers.models.entities.ModelCorruptionSpinner;
import dratabex.common.entities.monster.EntityCorruptionSpinner;

/**
 * Uses the corruption spinner body plus a glow eyes layer.
 */
public class RenderCorruptionSpinner extends MobRenderer<EntityCorruptionSpinner, ModelCorruptionSpinner> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/models/corruption_spinner.png");
    /**
     * These are the same texture paths the cognito crawler renderer uses.
     */
    private static final ResourceLocation EYES_TEXTURE = new ResourceLocation("dratabex", "textures/models/corruption_spinner_eyes.png");

    public RenderCorruptionSpinner(EntityRendererManager manager) {
        super(manager, new ModelCorruptionSpinner(), 0.5F);
        this.func_177094_a(new CorruptionSpinnerEyesLayer(this));
    }

    @Override
    public ResourceLocation func_110775_a(EntityCorruptionSpinner entity) {
        return TEXTURE;
    }

    @Override
    protected void func_225620_a_(EntityCorruptionSpinner entity, MatrixStack matrixStack, float partialTicks) {
        // A scale of 1 leaves x and z unchanged, while y is multiplied by 1.25.
        float scale = 1.0F;
        matrixStack.func_227862_a_(scale, scale * 1.25F, scale);
    }

    @Override
    protected float func_77037_a(EntityCorruptionSpinner entity) {
        return 180.0F;
    }

    private static class CorruptionSpinnerEyesLayer extends LayerRenderer<EntityCorruptionSpinner, ModelCorruptionSpinner> {
        /**
         * Built once from EYES_TEXTURE and shared by every layer instance.
         */
        private static final RenderType GLOW_TYPE = RenderType.func_228652_i_(EYES_TEXTURE);

        public CorruptionSpinnerEyesLayer(RenderCorruptionSpinner renderer) {
            super(renderer);
        }

        @Override
        public void func_225628_a_(MatrixStack ms, IRenderTypeBuffer buffer, int packedLight, EntityCorruptionSpinner entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
            // The eyes come from drawing the parent model a second time into the glow buffer, with
            // a fixed packed light in place of the packedLight argument, and in white at full
            // alpha.
            IVertexBuilder vb = buffer.getBuffer(GLOW_TYPE);
            this.func_215332_c()
                    .func_225598_a_(ms, vb, 15728640, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
