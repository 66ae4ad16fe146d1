/*
 * Builds and animates an eight-legged model for EntityCorruptionSpinner on a 64x64 texture. The
 * constructor assembles a part tree rooted at thorax: the head carries both mandibles, the abdomen
 * carries two growth boxes, and head, abdomen and all legs hang from thorax, so func_225598_a_
 * draws the whole body with one call. func_225597_a_ overwrites the rest rotations set in the
 * constructor, driving head look, mandible twitch, leg swing and an abdomen tilt from movement and
 * age.
 */
package dratabex.client.renderers.models.entities;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;

import dratabex.common.entities.monster.EntityCorruptionSpinner;

public class ModelCorruptionSpinner extends EntityModel<EntityCorruptionSpinner> {
    private final ModelRenderer head;
    private final ModelRenderer thorax;
    private final ModelRenderer abdomen;
    private final ModelRenderer mandibleLeft;
    private final ModelRenderer mandibleRight;
    /**
     * Right-side legs sit at indices 0 to 3 and left-side legs at 4 to 7; both loops rely on index
     * i and i + 4 being a mirrored pair.
     */
    private final ModelRenderer[] legs;
    private final ModelRenderer corruptionGrowth1;
    private final ModelRenderer corruptionGrowth2;
    
    public ModelCorruptionSpinner() {
        this.legs = new ModelRenderer[8];
        this.field_78090_t = 64;
        this.field_78089_u = 64;
        
        this.head = new ModelRenderer(this);
        this.head.func_78793_a(0.0F, 0.0F, -3.0F);
        this.head.func_78784_a(0, 0).func_228301_a_(-3.0F, -2.0F, -4.0F, 6.0F, 4.0F, 5.0F, 0.0F);
        
        this.mandibleLeft = new ModelRenderer(this, 26, 0);
        this.mandibleLeft.func_78787_b(64, 64);
        this.mandibleLeft.func_228300_a_(-1.0F, 0.0F, -3.0F, 2.0F, 1.0F, 3.0F);
        this.mandibleLeft.func_78793_a(-2.0F, 1.0F, -4.0F);
        // The rest pose of tilt 0.3 and yaw -0.3 is the same pose func_225597_a_ produces for this
        // mandible when its sine term is zero.
        this.mandibleLeft.field_78795_f = 0.3F;
        this.mandibleLeft.field_78796_g = -0.3F;
        this.head.func_78792_a(this.mandibleLeft);
        
        this.mandibleRight = new ModelRenderer(this, 26, 0);
        this.mandibleRight.func_78787_b(64, 64);
        this.mandibleRight.func_228300_a_(-1.0F, 0.0F, -3.0F, 2.0F, 1.0F, 3.0F);
        this.mandibleRight.func_78793_a(2.0F, 1.0F, -4.0F);
        this.mandibleRight.field_78795_f = 0.3F;
        this.mandibleRight.field_78796_g = 0.3F;
        this.head.func_78792_a(this.mandibleRight);
        
        this.thorax = new ModelRenderer(this);
        // Root pivot at y = 21; every other part hangs from thorax, so moving this point moves the
        // whole model.
        this.thorax.func_78793_a(0.0F, 21.0F, 0.0F);
        this.thorax.func_78784_a(0, 10).func_228301_a_(-4.0F, -3.0F, -3.0F, 8.0F, 5.0F, 7.0F, 0.0F);
        this.thorax.func_78792_a(this.head);
        
        this.abdomen = new ModelRenderer(this);
        this.abdomen.func_78793_a(0.0F, -1.0F, 4.0F);
        this.abdomen.func_78784_a(0, 22).func_228301_a_(-5.0F, -3.0F, 0.0F, 10.0F, 7.0F, 10.0F, 0.0F);
        this.thorax.func_78792_a(this.abdomen);
        
        this.corruptionGrowth1 = new ModelRenderer(this, 40, 22);
        this.corruptionGrowth1.func_78787_b(64, 64);
        this.corruptionGrowth1.func_228300_a_(-1.5F, -6.0F, 1.0F, 3.0F, 3.0F, 3.0F);
        this.abdomen.func_78792_a(this.corruptionGrowth1);
        
        this.corruptionGrowth2 = new ModelRenderer(this, 40, 28);
        this.corruptionGrowth2.func_78787_b(64, 64);
        this.corruptionGrowth2.func_228300_a_(1.0F, -5.5F, 4.0F, 2.0F, 2.0F, 2.0F);
        this.abdomen.func_78792_a(this.corruptionGrowth2);
        
        // Each row is {x, y, z, yaw} for one right leg, front to back; the yaw values run from
        // -0.5 to 0.5 to fan the legs out, and leftLegData mirrors the x and yaw signs.
        float[][] rightLegData = {
            {-4.0F, 0.0F, -2.0F, -0.5F},
            {-4.0F, 0.5F, 0.0F, -0.2F},
            {-4.0F, 0.0F, 2.0F, 0.2F},
            {-4.0F, 0.5F, 4.0F, 0.5F}
        };
        
        float[][] leftLegData = {
            {4.0F, 0.0F, -2.0F, 0.5F},
            {4.0F, 0.5F, 0.0F, 0.2F},
            {4.0F, 0.0F, 2.0F, -0.2F},
            {4.0F, 0.5F, 4.0F, -0.5F}
        };
        
        for (int i = 0; i < 4; i++) {
            this.legs[i] = new ModelRenderer(this, 0, 40);
            this.legs[i].func_78787_b(64, 64);
            this.legs[i].func_78793_a(rightLegData[i][0], rightLegData[i][1], rightLegData[i][2]);
            // The right-leg box spans x from -8 to 0, reaching from the pivot toward negative x;
            // the left-leg box below spans 0 to 8, so the two sides mirror.
            this.legs[i].func_228300_a_(-8.0F, -0.5F, -0.5F, 8.0F, 1.0F, 1.0F);
            this.legs[i].field_78796_g = rightLegData[i][3];
            // A roll of -0.6 here and 0.6 on the left leg is the resting splay that the walk
            // animation oscillates around.
            this.legs[i].field_78808_h = -0.6F;
            
            this.legs[i + 4] = new ModelRenderer(this, 0, 40);
            this.legs[i + 4].func_78787_b(64, 64);
            this.legs[i + 4].func_78793_a(leftLegData[i][0], leftLegData[i][1], leftLegData[i][2]);
            this.legs[i + 4].func_228300_a_(0.0F, -0.5F, -0.5F, 8.0F, 1.0F, 1.0F);
            this.legs[i + 4].field_78796_g = leftLegData[i][3];
            this.legs[i + 4].field_78808_h = 0.6F;
            
            this.thorax.func_78792_a(this.legs[i]);
            this.thorax.func_78792_a(this.legs[i + 4]);
        }
    }
    
    @Override
    public void func_225597_a_(EntityCorruptionSpinner entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // 0.017453292 is π/180, which turns the degree inputs into radians.
        this.head.field_78796_g = netHeadYaw * 0.017453292F;
        this.head.field_78795_f = headPitch * 0.017453292F;
        
        // A slow sine of amplitude 0.15 is added outward on both mandibles; at its peak the left
        // yaw is -0.45 and the right 0.45, so they open and close together.
        float mandibleAnim = (float)Math.sin(ageInTicks * 0.15) * 0.15F;
        this.mandibleLeft.field_78796_g = -0.3F - mandibleAnim;
        this.mandibleRight.field_78796_g = 0.3F + mandibleAnim;
        
        float legSpeed = 0.6662F;
        
        for (int i = 0; i < 4; i++) {
            // 0.7854 is about π/4, so successive leg pairs are offset by a quarter of π and swing
            // in a wave along the body.
            float phase = i * 0.7854F;
            
            // Example with limbSwing 0, limbSwingAmount 1 and i = 0: right roll is -0.6 - 0.3 =
            // -0.9 and left roll is 0.6 + cos(π)·0.3 = 0.3, half a cycle apart; with
            // limbSwingAmount 0 both stay at ±0.6.
            this.legs[i].field_78808_h = -0.6F - (float)Math.cos(limbSwing * legSpeed + phase) * 0.3F * limbSwingAmount;
            this.legs[i + 4].field_78808_h = 0.6F + (float)Math.cos(limbSwing * legSpeed + phase + Math.PI) * 0.3F * limbSwingAmount;
        }
        
        // A breathing tilt of ±0.05 on the abdomen also tilts the two growth boxes attached to it.
        this.abdomen.field_78795_f = (float)Math.sin(ageInTicks * 0.08) * 0.05F;
        
        float pulse = 1.0F + (float)Math.sin(ageInTicks * 0.2) * 0.1F;
    }
    
    @Override
    public void func_225598_a_(MatrixStack ms, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Only thorax is drawn here; head, mandibles, abdomen, growths and legs are all reached
        // through it.
        this.thorax.func_228309_a_(ms, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
