// Stand-in for net.minecraft.client.renderer.entity.model.SpiderModel (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// A vanilla model with no parts: poses nothing, draws nothing.
package net.minecraft.client.renderer.entity.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

public class SpiderModel<T extends net.minecraft.entity.Entity> extends net.minecraft.client.renderer.entity.model.EntityModel<T> {
    public SpiderModel() {
    }

    @Override
    public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    /**
     * Draws nothing; Minecraft's SpiderModel renders its body and legs here.
     */
    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
    }
}
