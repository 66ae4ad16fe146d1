// Stand-in for net.minecraft.client.renderer.entity.model.EntityModel (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.entity.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

public abstract class EntityModel<T extends net.minecraft.entity.Entity> extends net.minecraft.client.renderer.model.Model {
    public abstract void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);

    public void func_212843_a_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
    }

    public void func_217111_a(EntityModel<T> other) {
        // Nothing to copy: this stand-in keeps no swing/sitting/child pose state.
    }

    /** Host-internal: a model with no parts (for the vanilla renderers whose models the mod never names). */
    public static <T extends net.minecraft.entity.Entity> EntityModel<T> blank() {
        return new EntityModel<T>() {
            @Override
            public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            }

            @Override
            public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
            }
        };
    }
}
