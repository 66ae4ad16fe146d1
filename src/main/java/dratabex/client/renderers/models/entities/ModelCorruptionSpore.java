/*
 * Gives spore entities a single part, cube, made of a 12-wide box nested inside a 16-wide box and
 * pivoted at y = 24. The part wobbles about two axes with age, and the wobble doubles while a
 * living entity's field_70737_aN is positive.
 */
package dratabex.client.renderers.models.entities;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

public class ModelCorruptionSpore<T extends Entity> extends EntityModel<T> {
    ModelRenderer cube;
    
    public ModelCorruptionSpore() {
        this.field_78090_t = 64;
        this.field_78089_u = 64;
        
        this.cube = new ModelRenderer(this, 0, 0);
        this.cube.func_228300_a_(-6, 2, -6, 12, 12, 12);
        this.cube.func_228300_a_(-8, 0, -8, 16, 16, 16);
        this.cube.func_78793_a(0, 24, 0);
    }
    
    @Override
    public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float intensity = 0.02F;
        
        // Non-living entities never take this branch and keep 0.02.
        if (entity instanceof LivingEntity && ((LivingEntity)entity).field_70737_aN > 0) {
            intensity = 0.04F;
        }
        
        // The Z angle runs at twice the frequency of the X angle; at ageInTicks ≈ 31.4 the X angle
        // reaches about intensity, 0.02 or 0.04 radians.
        this.cube.field_78795_f = intensity * MathHelper.func_76126_a(ageInTicks * 0.05F);
        this.cube.field_78808_h = intensity * MathHelper.func_76126_a(ageInTicks * 0.1F);
    }
    
    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.cube.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
