/*
 * Renders the abyssal flux tentacle boss part with a fixed texture, the shared glow layer, and a
 * uniform 1.33 scale applied before the model is drawn.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.util.ResourceLocation;

import dratabex.client.renderers.models.entities.ModelFluxTentacle;
import dratabex.common.entities.monster.boss.EntityAbyssalFluxTentacle;

public class RenderAbyssalFluxTentacle extends MobRenderer<EntityAbyssalFluxTentacle, ModelFluxTentacle<EntityAbyssalFluxTentacle>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/models/flux_tentacle.png");

    public RenderAbyssalFluxTentacle(EntityRendererManager manager) {
        // The ModelFluxTentacle argument is passed as given. The 0.8 shadow size is fixed here and
        // is not affected by the scale applied in func_225620_a_.
        super(manager, new ModelFluxTentacle<>(12), 0.8F);
        this.func_177094_a(new LayerDratabexGlow<>(this));
    }

    @Override
    public ResourceLocation func_110775_a(EntityAbyssalFluxTentacle entity) {
        return TEXTURE;
    }

    @Override
    protected void func_225620_a_(EntityAbyssalFluxTentacle entity, MatrixStack matrixStack, float partialTicks) {
        // Scales x, y and z equally, so the model grows a third larger without changing its
        // proportions.
        matrixStack.func_227862_a_(1.33F, 1.33F, 1.33F);
    }
}
