/*
 * Renders the abyssal crab as a mob with a fixed texture and a shadow size of 1. It registers two
 * extra layers that are drawn over the base model: the nested CrabGlowLayer, which uses a separate
 * overlay texture, and the shared LayerDratabexGlow.
 */
package dratabex.client.renderers.entity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.AbstractEyesLayer;
import net.minecraft.util.ResourceLocation;

import dratabex.client.renderers.models.entities.ModelAbyssalCrab;
import dratabex.common.entities.monster.EntityAbyssalCrab;

public class RenderAbyssalCrab extends MobRenderer<EntityAbyssalCrab, ModelAbyssalCrab> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/models/abyssal_crab.png");
    private static final ResourceLocation OVERLAY_TEXTURE = new ResourceLocation("dratabex", "textures/models/craboverlay.png");

    public RenderAbyssalCrab(EntityRendererManager manager) {
        super(manager, new ModelAbyssalCrab(), 1F);
        // The crab's own overlay is registered before the shared glow layer, and the layers run in
        // the order they are added.
        this.func_177094_a(new CrabGlowLayer(this));
        this.func_177094_a(new LayerDratabexGlow<>(this));
    }

    @Override
    public ResourceLocation func_110775_a(EntityAbyssalCrab entity) {
        return TEXTURE;
    }

    /**
     * Glowing overlay for the Abyssal Crab.
     */
    private static class CrabGlowLayer extends AbstractEyesLayer<EntityAbyssalCrab, ModelAbyssalCrab> {
        /**
         * Built once from the overlay texture when the nested class loads. AbstractEyesLayer uses
         * the render type returned by func_225636_a_ when it draws the model.
         */
        private static final RenderType GLOW_RENDER_TYPE = RenderType.func_228652_i_(OVERLAY_TEXTURE);

        public CrabGlowLayer(IEntityRenderer<EntityAbyssalCrab, ModelAbyssalCrab> renderer) {
            super(renderer);
        }

        @Override
        public RenderType func_225636_a_() {
            return GLOW_RENDER_TYPE;
        }
    }
}
