/*
 * Draws cognito crawlers with the spider model at half size, with a glowing eyes layer and the
 * shared glow layer. A crawler can be hidden from everyone but one player: the render override
 * compares the entity's viewer name with the local player's name and returns before any drawing,
 * layers included, when they differ. Otherwise the base mob renderer runs, and it calls back into
 * the scale and texture methods here.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.AbstractEyesLayer;
import net.minecraft.client.renderer.entity.model.SpiderModel;
import net.minecraft.util.ResourceLocation;

import dratabex.common.entities.monster.EntityCognitoCrawler;

/**
 * Uses the vanilla spider model; if a viewer is set, only renders for the local player with that name.
 */
public class RenderCognitoCrawler extends MobRenderer<EntityCognitoCrawler, SpiderModel<EntityCognitoCrawler>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/models/corruption_spinner.png");
    private static final ResourceLocation EYES_TEXTURE = new ResourceLocation("dratabex", "textures/models/corruption_spinner_eyes.png");

    public RenderCognitoCrawler(EntityRendererManager manager) {
        super(manager, new SpiderModel<>(), 0.0F);
        this.func_177094_a(new MindSpiderEyesLayer(this));
        this.func_177094_a(new LayerDratabexGlow<>(this));
    }

    @Override
    public ResourceLocation func_110775_a(EntityCognitoCrawler entity) {
        return TEXTURE;
    }

    @Override
    public void func_225623_a_(EntityCognitoCrawler entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        String viewer = entity.getViewer();
        // A null or empty viewer means no restriction. With no local player, the name is compared
        // against the empty string, so a crawler that has a viewer set stays hidden.
        if (viewer != null && viewer.length() > 0) {
            String localName = Minecraft.func_71410_x().field_71439_g != null
                    ? Minecraft.func_71410_x().field_71439_g.func_200200_C_().getString() : "";
            if (!viewer.equals(localName)) {
                return;
            }
        }
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    @Override
    protected void func_225620_a_(EntityCognitoCrawler entity, MatrixStack matrixStack, float partialTicks) {
        // A uniform 0.5 on all three axes halves the spider model.
        float scale = 0.5F;
        matrixStack.func_227862_a_(scale, scale, scale);
    }

    @Override
    protected float func_77037_a(EntityCognitoCrawler entity) {
        return 180.0F;
    }

    /**
     * Eyes layer whose render type is built once from EYES_TEXTURE and shared by all instances;
     * the inherited layer logic draws the model with the type returned below.
     */
    private static class MindSpiderEyesLayer extends AbstractEyesLayer<EntityCognitoCrawler, SpiderModel<EntityCognitoCrawler>> {
        private static final RenderType GLOW_TYPE = RenderType.func_228652_i_(EYES_TEXTURE);

        public MindSpiderEyesLayer(IEntityRenderer<EntityCognitoCrawler, SpiderModel<EntityCognitoCrawler>> renderer) {
            super(renderer);
        }

        @Override
        public RenderType func_225636_a_() {
            return GLOW_TYPE;
        }
    }
}
