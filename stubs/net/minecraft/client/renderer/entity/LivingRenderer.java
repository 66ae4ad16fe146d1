// Stand-in for net.minecraft.client.renderer.entity.LivingRenderer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// render poses the model (pre-render callback, animations, rotation angles), renders it and its layers into the buffer.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;

/**
 * Renders a living entity inside one pushed matrix: it poses the model, draws it, then draws each
 * added layer in order.
 */
public abstract class LivingRenderer<T extends net.minecraft.entity.LivingEntity, M extends net.minecraft.client.renderer.entity.model.EntityModel<T>> extends net.minecraft.client.renderer.entity.EntityRenderer<T> implements net.minecraft.client.renderer.entity.IEntityRenderer<T, M> {
    protected M entityModel;
    protected final List<LayerRenderer<T, M>> layerRenderers = new ArrayList<>();

    public LivingRenderer(EntityRendererManager renderManager, M model, float shadowSize) {
        super(renderManager);
        this.entityModel = model;
        this.field_76989_e = shadowSize;
    }

    @Override
    public M entityModel() {
        return entityModel;
    }

    public final boolean func_177094_a(LayerRenderer<T, M> layer) {
        return layerRenderers.add(layer);
    }

    @Override
    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        matrixStack.func_227860_a_();
        float ageInTicks = this.func_77044_a(entity, partialTicks);
        this.func_225620_a_(entity, matrixStack, partialTicks);
        // Unlike the game's renderer, it passes zero limb swing, head yaw and pitch, and applies
        // no body rotation, flip or hurt tint.
        entityModel.func_212843_a_(entity, 0.0F, 0.0F, partialTicks);
        entityModel.func_225597_a_(entity, 0.0F, 0.0F, ageInTicks, 0.0F, 0.0F);
        RenderType type = RenderType.func_228640_c_(this.func_110775_a(entity));
        entityModel.func_225598_a_(matrixStack, buffer.getBuffer(type), packedLight, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
        for (LayerRenderer<T, M> layer : layerRenderers) {
            layer.func_225628_a_(matrixStack, buffer, packedLight, entity, 0.0F, 0.0F, partialTicks, ageInTicks, 0.0F, 0.0F);
        }
        matrixStack.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    protected void func_225620_a_(T entity, MatrixStack matrixStack, float partialTickTime) {
    }

    protected float func_77037_a(T entity) {
        return 90.0F;
    }

    protected float func_77044_a(T entity, float partialTicks) {
        return (float) entity.field_70173_aa + partialTicks;
    }

    /** Host-internal. */
    public List<LayerRenderer<T, M>> getLayers() {
        return layerRenderers;
    }
}
