/*
 * Builds and poses a humanoid model for EntityCultist on a 128x128 texture, with upper and lower
 * segments for each arm and leg and four separate skirt panels. Only the head hangs from body, and
 * each lower limb hangs from its upper limb. Arms, legs and skirt panels are separate roots, so
 * func_225598_a_ draws all nine roots itself. func_225597_a_ poses the parts from look angles,
 * walk swing and age, and switches the arms to an idle sway when the walk amount is small.
 */
package dratabex.client.renderers.models.entities;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.math.MathHelper;

import dratabex.common.entities.monster.EntityCultist;

public class ModelCrimsonAcolyte extends EntityModel<EntityCultist> {
    private final ModelRenderer body;
    private final ModelRenderer head;
    private final ModelRenderer armLeft;
    private final ModelRenderer armLeftLower;
    private final ModelRenderer armRight;
    private final ModelRenderer armRightLower;
    private final ModelRenderer legLeft;
    private final ModelRenderer legLeftLower;
    private final ModelRenderer legRight;
    private final ModelRenderer legRightLower;
    private final ModelRenderer skirtFront;
    private final ModelRenderer skirtBack;
    private final ModelRenderer skirtLeft;
    private final ModelRenderer skirtRight;
    
    public ModelCrimsonAcolyte() {
        this.field_78090_t = 128;
        this.field_78089_u = 128;
        
        this.body = new ModelRenderer(this);
        this.body.func_78793_a(0.0F, 0.0F, 0.0F);
        // Several boxes share one part: a bare torso, then wider boxes with inflate amounts of
        // 0.25 and 0.35 that sit over it, plus two small attached pieces.
        this.body.func_78784_a(16, 16).func_228301_a_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, 0.0F);
        this.body.func_78784_a(0, 32).func_228301_a_(-4.5F, 0.0F, -2.5F, 9.0F, 16.0F, 5.0F, 0.25F);
        this.body.func_78784_a(64, 0).func_228301_a_(-4.5F, 9.0F, -2.5F, 9.0F, 2.0F, 5.0F, 0.35F);
        this.body.func_78784_a(92, 0).func_228301_a_(4.0F, 9.0F, -1.0F, 2.0F, 3.0F, 2.0F, 0.0F);
        this.body.func_78784_a(100, 0).func_228301_a_(-4.0F, 6.0F, 2.0F, 2.0F, 8.0F, 1.0F, 0.0F);
        
        this.head = new ModelRenderer(this);
        this.head.func_78793_a(0.0F, 0.0F, 0.0F);
        this.head.func_78784_a(0, 0).func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);
        this.head.func_78784_a(32, 0).func_228301_a_(-4.5F, -8.5F, -4.5F, 9.0F, 9.0F, 9.0F, 0.3F);
        this.head.func_78784_a(64, 7).func_228301_a_(-4.0F, -1.0F, -5.5F, 8.0F, 5.0F, 2.0F, 0.0F);
        // The head hangs from body, so it follows the vertical bob that func_225597_a_ applies to
        // body.
        this.body.func_78792_a(this.head);
        
        this.armLeft = new ModelRenderer(this);
        this.armLeft.func_78793_a(5.0F, 2.0F, 0.0F);
        this.armLeft.func_78784_a(32, 48).func_228301_a_(-1.0F, -2.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        this.armLeft.func_78784_a(0, 53).func_228301_a_(-1.5F, -2.0F, -2.5F, 5.0F, 10.0F, 5.0F, 0.3F);
        
        this.armLeftLower = new ModelRenderer(this);
        // The lower arm pivots 4 units down the upper arm, so it turns with armLeft and is drawn
        // through it.
        this.armLeftLower.func_78793_a(1.0F, 4.0F, 0.0F);
        this.armLeftLower.func_78784_a(48, 48).func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        this.armLeftLower.func_78784_a(40, 58).func_228301_a_(-1.5F, 6.0F, -1.5F, 3.0F, 2.0F, 3.0F, 0.0F);
        this.armLeft.func_78792_a(this.armLeftLower);
        
        this.armRight = new ModelRenderer(this);
        this.armRight.func_78793_a(-5.0F, 2.0F, 0.0F);
        this.armRight.func_78784_a(32, 48).func_228301_a_(-3.0F, -2.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        this.armRight.func_78784_a(20, 53).func_228301_a_(-3.5F, -2.0F, -2.5F, 5.0F, 10.0F, 5.0F, 0.3F);
        
        this.armRightLower = new ModelRenderer(this);
        this.armRightLower.func_78793_a(-1.0F, 4.0F, 0.0F);
        this.armRightLower.func_78784_a(48, 48).func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        this.armRightLower.func_78784_a(40, 58).func_228301_a_(-1.5F, 6.0F, -1.5F, 3.0F, 2.0F, 3.0F, 0.0F);
        this.armRight.func_78792_a(this.armRightLower);
        
        this.legLeft = new ModelRenderer(this);
        // Legs pivot at hip height y = 12, ±1.9 from the centre, and their lower halves pivot
        // another 6 units down.
        this.legLeft.func_78793_a(1.9F, 12.0F, 0.0F);
        this.legLeft.func_78784_a(0, 16).func_228301_a_(-1.9F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        
        this.legLeftLower = new ModelRenderer(this);
        this.legLeftLower.func_78793_a(0.1F, 6.0F, 0.0F);
        this.legLeftLower.func_78784_a(0, 26).func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        this.legLeftLower.func_78784_a(64, 48).func_228301_a_(-2.5F, 2.0F, -2.5F, 5.0F, 4.0F, 5.0F, 0.25F);
        this.legLeft.func_78792_a(this.legLeftLower);
        
        this.legRight = new ModelRenderer(this);
        this.legRight.func_78793_a(-1.9F, 12.0F, 0.0F);
        this.legRight.func_78784_a(0, 16).func_228301_a_(-2.1F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        
        this.legRightLower = new ModelRenderer(this);
        this.legRightLower.func_78793_a(-0.1F, 6.0F, 0.0F);
        this.legRightLower.func_78784_a(0, 26).func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        this.legRightLower.func_78784_a(84, 48).func_228301_a_(-2.5F, 2.0F, -2.5F, 5.0F, 4.0F, 5.0F, 0.25F);
        this.legRight.func_78792_a(this.legRightLower);
        
        this.skirtFront = new ModelRenderer(this);
        // Skirt panels pivot at y = 12 around the hips, so their sway in func_225597_a_ rotates
        // them from the waist.
        this.skirtFront.func_78793_a(0.0F, 12.0F, 2.0F);
        this.skirtFront.func_78784_a(64, 16).func_228301_a_(-4.0F, 0.0F, 0.0F, 8.0F, 8.0F, 1.0F, 0.0F);
        
        this.skirtBack = new ModelRenderer(this);
        this.skirtBack.func_78793_a(0.0F, 12.0F, -2.0F);
        this.skirtBack.func_78784_a(82, 16).func_228301_a_(-4.0F, 0.0F, -1.0F, 8.0F, 8.0F, 1.0F, 0.0F);
        
        this.skirtLeft = new ModelRenderer(this);
        this.skirtLeft.func_78793_a(4.0F, 12.0F, 0.0F);
        this.skirtLeft.func_78784_a(64, 25).func_228301_a_(-1.0F, 0.0F, -2.0F, 1.0F, 6.0F, 4.0F, 0.0F);
        
        this.skirtRight = new ModelRenderer(this);
        this.skirtRight.func_78793_a(-4.0F, 12.0F, 0.0F);
        this.skirtRight.func_78784_a(74, 25).func_228301_a_(0.0F, 0.0F, -2.0F, 1.0F, 6.0F, 4.0F, 0.0F);
    }
    
    @Override
    public void func_225597_a_(EntityCultist entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.field_78796_g = netHeadYaw * 0.017453292F;
        this.head.field_78795_f = headPitch * 0.017453292F;
        
        // Legs, arms and skirt share the 0.6662 swing frequency so they all move in step.
        float ws = 0.6662F;
        // Legs swing ±1.4·limbSwingAmount radians, with the right leg half a cycle (π) behind the
        // left.
        this.legLeft.field_78795_f = MathHelper.func_76134_b(limbSwing * ws) * 1.4F * limbSwingAmount;
        this.legRight.field_78795_f = MathHelper.func_76134_b(limbSwing * ws + (float)Math.PI) * 1.4F * limbSwingAmount;
        // Clamping at zero lets the lower leg bend only one way. Example with limbSwing·ws = 0 and
        // limbSwingAmount 1: left gives cos(0.5)·0.5 ≈ 0.44, right gives cos(π + 0.5)·0.5 ≈ -0.44,
        // which is clamped to 0.
        this.legLeftLower.field_78795_f = Math.max(0.0F, MathHelper.func_76134_b(limbSwing * ws + 0.5F) * 0.5F * limbSwingAmount);
        this.legRightLower.field_78795_f = Math.max(0.0F, MathHelper.func_76134_b(limbSwing * ws + (float)Math.PI + 0.5F) * 0.5F * limbSwingAmount);
        // Each arm swings against the leg on its own side (the left arm takes the +π phase), with
        // a smaller amplitude of 0.8.
        this.armLeft.field_78795_f = MathHelper.func_76134_b(limbSwing * ws + (float)Math.PI) * 0.8F * limbSwingAmount;
        this.armRight.field_78795_f = MathHelper.func_76134_b(limbSwing * ws) * 0.8F * limbSwingAmount;
        
        // Below a walk amount of 0.1, the arm tilts just computed are overwritten by an idle sway.
        // The else branch must zero the roll, because nothing else clears the idle roll once
        // walking starts.
        if (limbSwingAmount < 0.1F) {
            this.armLeft.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F;
            this.armRight.field_78795_f = -MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F;
            // cos·0.04 - 0.04 keeps the left roll between -0.08 and 0 and the mirrored right roll
            // between 0 and 0.08, so each arm drifts to one side only.
            this.armLeft.field_78808_h = MathHelper.func_76134_b(ageInTicks * 0.05F) * 0.04F - 0.04F;
            this.armRight.field_78808_h = -MathHelper.func_76134_b(ageInTicks * 0.05F) * 0.04F + 0.04F;
        } else {
            this.armLeft.field_78808_h = 0.0F;
            this.armRight.field_78808_h = 0.0F;
        }
        
        // A vertical pivot offset of ±0.15 bobs body and its head; arms, legs and skirt are
        // separate roots and do not follow it.
        this.body.field_78797_d = MathHelper.func_76126_a(ageInTicks * 0.04F) * 0.15F;
        
        // Sine puts the skirt a quarter cycle off the cosine leg swing, with amplitude
        // 0.15·limbSwingAmount; front and back tilt opposite ways, as do left and right.
        float skirtSway = MathHelper.func_76126_a(limbSwing * ws) * 0.15F * limbSwingAmount;
        this.skirtFront.field_78795_f = -skirtSway;
        this.skirtBack.field_78795_f = skirtSway;
        this.skirtLeft.field_78808_h = -skirtSway;
        this.skirtRight.field_78808_h = skirtSway;
    }
    
    @Override
    public void func_225598_a_(MatrixStack ms, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The nine root parts are drawn in turn, and the head and lower limbs come along with
        // their parents.
        this.body.func_228309_a_(ms, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.armLeft.func_228309_a_(ms, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.armRight.func_228309_a_(ms, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.legLeft.func_228309_a_(ms, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.legRight.func_228309_a_(ms, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.skirtFront.func_228309_a_(ms, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.skirtBack.func_228309_a_(ms, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.skirtLeft.func_228309_a_(ms, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.skirtRight.func_228309_a_(ms, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
