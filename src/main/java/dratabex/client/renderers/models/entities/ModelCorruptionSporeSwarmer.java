/*
 * Models a spore swarmer as two overlapping 16-unit cubes on a 64x64 texture, drawn one after the
 * other. Only cube gets the age-driven wobble, while cube2 keeps the zero rotation the constructor
 * leaves it with.
 */
package dratabex.client.renderers.models.entities;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

public class ModelCorruptionSporeSwarmer<T extends Entity> extends EntityModel<T> {
    ModelRenderer cube;
    ModelRenderer cube2;
    
    public ModelCorruptionSporeSwarmer() {
        this.field_78090_t = 64;
        this.field_78089_u = 64;
        
        this.cube = new ModelRenderer(this, 0, 0);
        this.cube.func_228300_a_(-8, 0, -8, 16, 16, 16);
        // cube spans y 0 to 16; cube2's box starts at -8 with its pivot at 16, so it spans y 8 to
        // 24 and overlaps cube by half its height.
        this.cube.func_78793_a(0, 0, 0);
        
        this.cube2 = new ModelRenderer(this, 0, 32);
        this.cube2.func_228300_a_(-8, -8, -8, 16, 16, 16);
        this.cube2.func_78793_a(0, 16, 0);
    }
    
    @Override
    public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float intensity = 0.02F;
        // Same rule as the single spore: 0.02 radians normally, and 0.04 while a living entity's
        // field_70737_aN is above zero.
        if (entity instanceof LivingEntity && ((LivingEntity)entity).field_70737_aN > 0) {
            intensity = 0.04F;
        }
        
        this.cube.field_78795_f = intensity * MathHelper.func_76126_a(ageInTicks * 0.05F);
        this.cube.field_78808_h = intensity * MathHelper.func_76126_a(ageInTicks * 0.1F);
    }
    
    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.cube.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.cube2.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
