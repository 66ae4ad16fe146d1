/*
 * Builds a head, a body box and four leg stubs, each grown by a margin (0.6, 1.75 and 0.5 units),
 * then poses them in func_225597_a_ and draws them in func_225598_a_. The pose fields must be set
 * before drawing, since drawing reads whatever angles the parts last held.
 */
package dratabex.client.renderers.models.entities;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

/**
 * Corrupted sheep wool: the same parts as ModelCorruptionSheep, each a little larger, so the
 * fleece wraps the body when the wool layer draws it with the same pose.
 */
public class ModelCorruptionSheepWool<T extends LivingEntity> extends EntityModel<T> {

    private final ModelRenderer head;
    private final ModelRenderer body;
    private final ModelRenderer leg1;
    private final ModelRenderer leg2;
    private final ModelRenderer leg3;
    private final ModelRenderer leg4;

    public ModelCorruptionSheepWool() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        // Thin on the face, thick on the body, and only the upper half of each leg.
        this.head = new ModelRenderer(this, 0, 0);
        this.head.func_228301_a_(-3.0F, -4.0F, -4.0F, 6.0F, 6.0F, 6.0F, 0.6F);
        this.head.func_78793_a(0.0F, 6.0F, -8.0F);

        this.body = new ModelRenderer(this, 28, 8);
        this.body.func_228301_a_(-4.0F, -10.0F, -7.0F, 8.0F, 16.0F, 6.0F, 1.75F);
        this.body.func_78793_a(0.0F, 5.0F, 2.0F);
        // A quarter turn about x lays the 16-unit-tall body box flat, so its length runs along z
        // like a four-legged body.
        this.body.field_78795_f = (float) (Math.PI / 2);

        this.leg1 = leg(-3.0F, 7.0F);
        this.leg2 = leg(3.0F, 7.0F);
        this.leg3 = leg(-3.0F, -5.0F);
        this.leg4 = leg(3.0F, -5.0F);
    }

    /**
     * All four legs share texture offset 0,16 and hang 6 units down from a pivot at y 12. Only x
     * and z differ, placing each leg at one corner.
     */
    private ModelRenderer leg(float x, float z) {
        ModelRenderer leg = new ModelRenderer(this, 0, 16);
        leg.func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.5F);
        leg.func_78793_a(x, 12.0F, z);
        return leg;
    }

    @Override
    public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        // Converts degrees to radians; for example, a pitch of 90 becomes about 1.571.
        this.head.field_78795_f = headPitch * ((float) Math.PI / 180F);
        this.head.field_78796_g = netHeadYaw * ((float) Math.PI / 180F);
        // The result is cos(limbSwing * 0.6662) * 1.4 * limbSwingAmount. With limbSwing 0 and
        // amount 1 it is 1.4 radians; standing still (amount 0) it is 0.
        float swing = MathHelper.func_76134_b(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        // Diagonal legs 1 and 4 share a sign and legs 2 and 3 take the opposite, giving a trotting
        // gait.
        this.leg1.field_78795_f = swing;
        this.leg2.field_78795_f = -swing;
        this.leg3.field_78795_f = -swing;
        this.leg4.field_78795_f = swing;
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        this.head.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leg1.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leg2.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leg3.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leg4.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
