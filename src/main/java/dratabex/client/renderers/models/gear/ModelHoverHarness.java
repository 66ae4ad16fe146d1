package dratabex.client.renderers.models.gear;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;

/**
 * Hover harness worn on the chest: shoulder and waist straps around the torso and the hover
 * unit on the back, with a jet on each side of it. Everything hangs on the torso, which pivots at
 * the neck (y 0) like a player's body.
 */
public class ModelHoverHarness extends BipedModel<LivingEntity> {

    private final ModelRenderer harness;

    /**
     * @param scale how far the straps stand off the body
     */
    public ModelHoverHarness(float scale) {
        super(scale);
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        this.harness = new ModelRenderer(this, 0, 0);
        // This is the torso's pivot, so the harness lines up with the body.
        this.harness.func_78793_a(0.0F, 0.0F, 0.0F);
        // Straps: two over the shoulders and one round the waist.
        this.harness.func_78784_a(0, 0).func_228301_a_(-3.0F, 0.0F, -2.0F, 1.0F, 12.0F, 4.0F, scale);
        this.harness.func_78784_a(0, 0).func_228301_a_(2.0F, 0.0F, -2.0F, 1.0F, 12.0F, 4.0F, scale);
        this.harness.func_78784_a(10, 0).func_228301_a_(-4.0F, 9.0F, -2.0F, 8.0F, 1.0F, 4.0F, scale);
        // Hover unit on the back, and its two jets.
        this.harness.func_78784_a(0, 16).func_228301_a_(-3.0F, 1.0F, 2.0F, 6.0F, 8.0F, 3.0F, 0.0F);
        this.harness.func_78784_a(20, 16).func_228301_a_(-5.0F, 3.0F, 2.5F, 2.0F, 6.0F, 2.0F, 0.0F);
        this.harness.func_78784_a(20, 16).func_228301_a_(3.0F, 3.0F, 2.5F, 2.0F, 6.0F, 2.0F, 0.0F);
    }

    @Override
    public void func_225597_a_(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        super.func_225597_a_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // The torso leans forward when the wearer crouches, and the harness with it.
        this.harness.field_78795_f = entity != null && entity.func_225608_bj_() ? 0.5F : 0.0F;
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // Only the harness is drawn; the inherited biped parts are posed by the super call but not
        // rendered here.
        this.harness.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
