package dratabex.client.renderers.models.entities;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.math.MathHelper;

import dratabex.common.entities.golems.EntityGolemBase;

/**
 * Golem body: head, chest, two arms and two legs, 55 units tall from the top of the head (y 8)
 * to the feet (y 63); RenderGolemBase scales it by 0.4. The chest's +z face carries the core gem
 * (LayerGolemDecorations puts it at y 34, z 5), so +z is the front, and ModelGolemAccessories
 * uses the same pivots. The head follows the look; arms and legs swing against each other with
 * the walk.
 */
public class ModelGolem extends EntityModel<EntityGolemBase> {

    public final ModelRenderer head;
    public final ModelRenderer body;
    public final ModelRenderer armRight;
    public final ModelRenderer armLeft;
    public final ModelRenderer legRight;
    public final ModelRenderer legLeft;

    /**
     * @param inflated true grows every box by half a unit, for a shell drawn over the plain body
     */
    public ModelGolem(boolean inflated) {
        this.field_78090_t = 128;
        this.field_78089_u = 64;
        // Growing by 0.5 adds half a unit on every side, so the inflated 10-wide head is 11 wide
        // and covers the plain one.
        float grow = inflated ? 0.5F : 0.0F;

        this.head = new ModelRenderer(this, 0, 0);
        // The head box runs 4 to 16 units above its pivot, y 8 to 20, so it rests on the chest top
        // at y 20.
        this.head.func_228301_a_(-5.0F, -16.0F, -5.0F, 10.0F, 12.0F, 10.0F, grow);
        this.head.func_78793_a(0.0F, 24.0F, 0.0F);

        this.body = new ModelRenderer(this, 40, 0);
        this.body.func_228301_a_(-8.0F, -4.0F, -5.0F, 16.0F, 24.0F, 10.0F, grow);
        this.body.func_78793_a(0.0F, 24.0F, 0.0F);

        this.armRight = new ModelRenderer(this, 0, 24);
        this.armRight.func_228301_a_(-5.0F, -2.0F, -3.0F, 5.0F, 22.0F, 6.0F, grow);
        this.armRight.func_78793_a(-8.0F, 22.0F, 0.0F);

        this.armLeft = new ModelRenderer(this, 22, 24);
        this.armLeft.func_228301_a_(0.0F, -2.0F, -3.0F, 5.0F, 22.0F, 6.0F, grow);
        this.armLeft.func_78793_a(8.0F, 22.0F, 0.0F);

        this.legRight = new ModelRenderer(this, 44, 34);
        this.legRight.func_228301_a_(-3.0F, 0.0F, -3.0F, 6.0F, 19.0F, 6.0F, grow);
        // The hips sit at y 44, the bottom of the chest; legs 19 tall end at y 63.
        this.legRight.func_78793_a(-4.0F, 44.0F, 0.0F);

        this.legLeft = new ModelRenderer(this, 68, 34);
        this.legLeft.func_228301_a_(-3.0F, 0.0F, -3.0F, 6.0F, 19.0F, 6.0F, grow);
        this.legLeft.func_78793_a(4.0F, 44.0F, 0.0F);
    }

    @Override
    public void func_225597_a_(EntityGolemBase entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        this.head.field_78796_g = netHeadYaw * ((float) Math.PI / 180F);
        // This sign must match ModelGolemAccessories.setupRotations, or head wear tilts against
        // the head.
        this.head.field_78795_f = -headPitch * ((float) Math.PI / 180F);

        // A heavy, slow gait: a third slower than a player's and with a shorter stride.
        float swing = MathHelper.func_76134_b(limbSwing * 0.4F) * limbSwingAmount;
        this.legRight.field_78795_f = swing * 1.0F;
        this.legLeft.field_78795_f = -swing * 1.0F;
        // Each arm swings against the leg on its own side.
        this.armRight.field_78795_f = -swing * 0.8F;
        this.armLeft.field_78795_f = swing * 0.8F;
        // Idle sway of the arms while standing.
        this.armRight.field_78808_h = MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F + 0.05F;
        this.armLeft.field_78808_h = -MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F - 0.05F;
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        this.head.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.armRight.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.armLeft.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.legRight.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.legLeft.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
