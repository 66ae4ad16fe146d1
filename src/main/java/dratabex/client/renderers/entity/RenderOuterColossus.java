/*
 * Draws the colossus boss with its model and one fixed texture, adds a glow layer, and enlarges
 * the model by 7.5 percent before drawing. The scale hook runs inside the base renderer's own
 * matrix push, so it affects only this entity.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.util.ResourceLocation;

import dratabex.client.renderers.models.entities.ModelOuterColossus;
import dratabex.common.entities.monster.boss.EntityAbyssalColossus;

/**
 * Outer Colossus mob renderer - uses the standard colossus model.
 */
public class RenderOuterColossus extends MobRenderer<EntityAbyssalColossus, ModelOuterColossus> {
    
    private static final ResourceLocation TEXTURE = new ResourceLocation(
        "dratabex", 
        "textures/models/outer_colossus.png"
    );
    
    public RenderOuterColossus(EntityRendererManager manager) {
        // The 0.35 is the shadow radius; the scale in the pre-render hook does not change it.
        super(manager, new ModelOuterColossus(), 0.35f);
        this.func_177094_a(new LayerDratabexGlow<EntityAbyssalColossus, ModelOuterColossus>(this));
    }

    @Override
    public ResourceLocation func_110775_a(EntityAbyssalColossus entity) {
        return TEXTURE;
    }

    /**
     * Scaling all three axes equally keeps proportions; a part 2 units tall draws 2.15 units tall.
     */
    @Override
    protected void func_225620_a_(EntityAbyssalColossus entity, MatrixStack matrixStack, float partialTicks) {
        // Scale the colossus up slightly
        matrixStack.func_227862_a_(1.075f, 1.075f, 1.075f);
    }

    @Override
    public void func_225623_a_(EntityAbyssalColossus entity, float entityYaw, float partialTicks,
                              MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        // Only delegates; the base renderer draws the scaled model and then the glow layer.
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }
}
