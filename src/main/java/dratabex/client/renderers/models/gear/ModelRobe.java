package dratabex.client.renderers.models.gear;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

/**
 * Void robe: a hood, the robe over the torso with wide sleeves, and a long skirt in front and
 * behind that swings with the legs. Parts use a player's pivots (head and torso at the neck,
 * y 0; arms at x -5/5, y 2; legs at y 12). The scale is how far the cloth stands off the body:
 * 1 for the hood and robe, 0.5 for the leggings so the skirt sits under the robe.
 */
public class ModelRobe extends BipedModel<LivingEntity> {

    private final ModelRenderer hood;
    private final ModelRenderer robe;
    private final ModelRenderer sleeveRight;
    private final ModelRenderer sleeveLeft;
    private final ModelRenderer skirtFront;
    private final ModelRenderer skirtBack;

    public ModelRobe(float scale) {
        super(scale);
        this.field_78090_t = 64;
        this.field_78089_u = 64;

        this.hood = new ModelRenderer(this, 0, 0);
        // The hood is grown a quarter unit more than the other cloth, so it stands further out.
        this.hood.func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, scale + 0.25F);
        // The flap behind the head spans z 4 to 6 across the upper half of the head.
        this.hood.func_78784_a(32, 0).func_228301_a_(-4.0F, -8.0F, 4.0F, 8.0F, 4.0F, 2.0F, scale);
        this.hood.func_78793_a(0.0F, 0.0F, 0.0F);

        this.robe = new ModelRenderer(this, 16, 16);
        this.robe.func_228301_a_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, scale);
        this.robe.func_78793_a(0.0F, 0.0F, 0.0F);

        this.sleeveRight = new ModelRenderer(this, 40, 16);
        // From pivot -5 this sleeve spans x -8 to -4; the left one spans 4 to 8.
        this.sleeveRight.func_228301_a_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, scale);
        this.sleeveRight.func_78793_a(-5.0F, 2.0F, 0.0F);

        this.sleeveLeft = new ModelRenderer(this, 40, 32);
        this.sleeveLeft.func_228301_a_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, scale);
        this.sleeveLeft.func_78793_a(5.0F, 2.0F, 0.0F);

        // The skirt hangs from the waist down to the shins.
        this.skirtFront = new ModelRenderer(this, 0, 32);
        // Front panel at z -2.5 to -1.5, back panel at 1.5 to 2.5: they cross the front and back
        // of the 4-deep legs, each grown by the scale.
        this.skirtFront.func_228301_a_(-4.0F, 0.0F, -2.5F, 8.0F, 10.0F, 1.0F, scale);
        this.skirtFront.func_78793_a(0.0F, 12.0F, 0.0F);

        this.skirtBack = new ModelRenderer(this, 18, 32);
        this.skirtBack.func_228301_a_(-4.0F, 0.0F, 1.5F, 8.0F, 10.0F, 1.0F, scale);
        this.skirtBack.func_78793_a(0.0F, 12.0F, 0.0F);
    }

    @Override
    public void func_225597_a_(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        super.func_225597_a_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // These parts are the robe's own, not the inherited biped's, so each is posed here.
        this.hood.field_78796_g = netHeadYaw * ((float) Math.PI / 180F);
        this.hood.field_78795_f = headPitch * ((float) Math.PI / 180F);
        // Arms and legs swing as a player's do; the skirt follows half the leg swing, so its
        // front panel lifts when a leg steps forward and the back panel trails.
        float swing = MathHelper.func_76134_b(limbSwing * 0.6662F) * limbSwingAmount;
        // This matches a player's arms: 1 radian at full limbSwingAmount, the right arm opposite
        // the left.
        this.sleeveRight.field_78795_f = -swing;
        this.sleeveLeft.field_78795_f = swing;
        // Math.abs lifts the front panel on each leg's forward step, twice per stride cycle, and
        // never lets it swing backward. For example, swing 1 gives 0.7 radians, about 40 degrees:
        // front -0.7, back +0.7.
        float legSwing = Math.abs(swing * 1.4F) * 0.5F;
        this.skirtFront.field_78795_f = -legSwing;
        this.skirtBack.field_78795_f = legSwing;
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        this.hood.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.robe.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.sleeveRight.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.sleeveLeft.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.skirtFront.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.skirtBack.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
