// Stand-in for net.minecraft.client.renderer.entity.layers.AbstractEyesLayer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Renders the entity model again, full bright, with the layer's render type.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;

/**
 * Redraws the owner's model into this layer's render type at a fixed packed light, ignoring the
 * light passed in.
 */
public abstract class AbstractEyesLayer<T extends net.minecraft.entity.Entity, M extends net.minecraft.client.renderer.entity.model.EntityModel<T>> extends net.minecraft.client.renderer.entity.layers.LayerRenderer<T, M> {
    public AbstractEyesLayer(IEntityRenderer<T, M> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void func_225628_a_(MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        this.func_215332_c().func_225598_a_(matrixStack, buffer.getBuffer(this.func_225636_a_()), 0xF00000, OverlayTexture.field_229196_a_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    public abstract RenderType func_225636_a_();
}
