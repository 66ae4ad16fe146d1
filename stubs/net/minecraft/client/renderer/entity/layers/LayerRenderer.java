// Stand-in for net.minecraft.client.renderer.entity.layers.LayerRenderer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;

/**
 * Each layer draws with its owning renderer's current model.
 */
public abstract class LayerRenderer<T extends net.minecraft.entity.Entity, M extends net.minecraft.client.renderer.entity.model.EntityModel<T>> {
    private final IEntityRenderer<T, M> entityRenderer;

    public LayerRenderer(IEntityRenderer<T, M> entityRenderer) {
        this.entityRenderer = entityRenderer;
    }

    public M func_215332_c() {
        return entityRenderer.entityModel();
    }

    public abstract void func_225628_a_(MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch);

    protected static <T extends net.minecraft.entity.LivingEntity> void func_229141_a_(EntityModel<T> model, ResourceLocation texture, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, T entity, float red, float green, float blue) {
        // Unlike the game's version, the overlay is fixed rather than taken from the entity's hurt
        // state.
        model.func_225598_a_(matrixStack, buffer.getBuffer(RenderType.func_228640_c_(texture)), packedLight, OverlayTexture.field_229196_a_, red, green, blue, 1.0F);
    }
}
