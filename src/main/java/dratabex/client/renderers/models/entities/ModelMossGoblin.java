/*
 * Builds a small humanoid creature model out of nested boxes and animates it each frame from walk
 * and age values. The constructor lays out boxes on a 128 by 128 texture. Coat, belt, head,
 * backpack and cloak hang from the body, with nose, fangs and ears under the head and straps under
 * the backpack. Each arm and leg instead forms its own chain: upper part, then lower part, then a
 * boot for legs. func_225597_a_ rewrites angles and the body's height on every call, so nothing
 * builds up between frames, and func_225598_a_ draws the body and the four limb roots.
 */
package dratabex.client.renderers.models.entities;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.math.MathHelper;

import dratabex.common.entities.monster.EntityMossGoblin;

public class ModelMossGoblin extends EntityModel<EntityMossGoblin> {
    /**
     * Only parts that the animation moves, or that other parts hang from, are fields; nose, fangs
     * and straps stay locals because nothing touches them after construction.
     */
    private final ModelRenderer body;
    private final ModelRenderer coat;
    private final ModelRenderer belt;
    private final ModelRenderer head;
    private final ModelRenderer earLeft;
    private final ModelRenderer earRight;
    private final ModelRenderer backpack;
    private final ModelRenderer cloak;
    private final ModelRenderer armLeft;
    private final ModelRenderer armLeftLower;
    private final ModelRenderer armRight;
    private final ModelRenderer armRightLower;
    private final ModelRenderer legLeft;
    private final ModelRenderer legLeftLower;
    private final ModelRenderer bootLeft;
    private final ModelRenderer legRight;
    private final ModelRenderer legRightLower;
    private final ModelRenderer bootRight;

    public ModelMossGoblin() {
        // The texture offsets given to func_78784_a below are texel positions on this 128 by 128
        // sheet.
        this.field_78090_t = 128;
        this.field_78089_u = 128;

        this.body = new ModelRenderer(this);
        // The body starts at height 12, and func_225597_a_ sets this height again on every frame
        // as it bobs around 12.
        this.body.func_78793_a(0.0F, 12.0F, 0.0F);
        this.body.func_78784_a(0, 13).func_228301_a_(-4.0F, -3.0F, -2.5F, 8.0F, 7.0F, 5.0F, 0.0F);

        this.coat = new ModelRenderer(this);
        this.coat.func_78793_a(0.0F, 4.0F, 0.0F);
        // The nonzero last argument (0.25 here, 0.3 on the belt) grows the box outward, so these
        // layers sit just outside the body box they overlap.
        this.coat.func_78784_a(0, 25).func_228301_a_(-5.0F, -7.0F, -3.5F, 10.0F, 12.0F, 7.0F, 0.25F);
        this.body.func_78792_a(this.coat);

        this.belt = new ModelRenderer(this);
        this.belt.func_78793_a(0.0F, -3.0F, 0.0F);
        this.belt.func_78784_a(56, 25).func_228301_a_(-4.5F, -0.5F, -3.0F, 9.0F, 2.0F, 6.0F, 0.3F);
        this.body.func_78792_a(this.belt);

        this.head = new ModelRenderer(this);
        this.head.func_78793_a(0.0F, -3.0F, 0.0F);
        this.head.func_78784_a(0, 0).func_228301_a_(-3.5F, -6.0F, -3.5F, 7.0F, 6.0F, 7.0F, 0.0F);
        this.body.func_78792_a(this.head);

        ModelRenderer nose = new ModelRenderer(this);
        nose.func_78784_a(28, 0).func_228301_a_(-1.0F, -5.0F, -5.0F, 2.0F, 2.0F, 2.0F, 0.0F);
        this.head.func_78792_a(nose);

        ModelRenderer fangLeft = new ModelRenderer(this);
        fangLeft.func_78784_a(64, 0).func_228301_a_(-2.0F, -0.5F, -4.0F, 1.0F, 1.0F, 1.0F, 0.0F);
        this.head.func_78792_a(fangLeft);

        ModelRenderer fangRight = new ModelRenderer(this);
        fangRight.func_78784_a(68, 0).func_228301_a_(1.0F, -0.5F, -4.0F, 1.0F, 1.0F, 1.0F, 0.0F);
        this.head.func_78792_a(fangRight);

        this.earLeft = new ModelRenderer(this);
        this.earLeft.func_78793_a(3.5F, -3.0F, 0.0F);
        this.earLeft.func_78784_a(36, 0).func_228301_a_(0.0F, -1.5F, -0.5F, 6.0F, 3.0F, 1.0F, 0.0F);
        // func_225597_a_ keeps these x and y tilts but replaces the z angle with -0.4363 plus a
        // twitch, so a change to the z rest angle here must also be made there.
        this.earLeft.field_78795_f = -0.1745F;
        this.earLeft.field_78796_g = -0.2618F;
        this.earLeft.field_78808_h = -0.4363F;
        this.head.func_78792_a(this.earLeft);

        this.earRight = new ModelRenderer(this);
        this.earRight.func_78793_a(-3.5F, -3.0F, 0.0F);
        // This mirrors the left ear: the box spans -6 to 0 instead of 0 to 6, and the y and z
        // angles have flipped signs.
        this.earRight.func_78784_a(50, 0).func_228301_a_(-6.0F, -1.5F, -0.5F, 6.0F, 3.0F, 1.0F, 0.0F);
        this.earRight.field_78795_f = -0.1745F;
        this.earRight.field_78796_g = 0.2618F;
        this.earRight.field_78808_h = 0.4363F;
        this.head.func_78792_a(this.earRight);

        this.backpack = new ModelRenderer(this);
        this.backpack.func_78793_a(0.0F, -1.0F, 2.5F);
        this.backpack.func_78784_a(26, 13).func_228301_a_(-3.0F, -3.0F, 0.0F, 6.0F, 7.0F, 3.0F, 0.0F);
        this.body.func_78792_a(this.backpack);

        ModelRenderer strapL = new ModelRenderer(this);
        strapL.func_78784_a(44, 13).func_228301_a_(2.0F, -2.0F, -5.0F, 1.0F, 6.0F, 1.0F, 0.0F);
        this.backpack.func_78792_a(strapL);

        ModelRenderer strapR = new ModelRenderer(this);
        strapR.func_78784_a(48, 13).func_228301_a_(-3.0F, -2.0F, -5.0F, 1.0F, 6.0F, 1.0F, 0.0F);
        this.backpack.func_78792_a(strapR);

        this.cloak = new ModelRenderer(this);
        this.cloak.func_78793_a(0.0F, 4.0F, 3.0F);
        this.cloak.func_78784_a(34, 25).func_228301_a_(-5.0F, -8.0F, 0.0F, 10.0F, 12.0F, 1.0F, 0.0F);
        this.body.func_78792_a(this.cloak);

        this.armLeft = new ModelRenderer(this);
        // Arms are not attached to the body, so they keep this fixed pivot and do not follow the
        // body's bob; func_225598_a_ draws them on their own.
        this.armLeft.func_78793_a(5.5F, 9.0F, 0.0F);
        this.armLeft.func_78784_a(0, 44).func_228301_a_(-1.5F, -2.0F, -1.5F, 3.0F, 5.0F, 3.0F, 0.0F);

        this.armLeftLower = new ModelRenderer(this);
        this.armLeftLower.func_78793_a(0.0F, 3.0F, 0.0F);
        this.armLeftLower.func_78784_a(12, 44).func_228301_a_(-1.5F, 0.0F, -1.5F, 3.0F, 5.0F, 3.0F, 0.0F);
        this.armLeft.func_78792_a(this.armLeftLower);

        this.armRight = new ModelRenderer(this);
        this.armRight.func_78793_a(-5.5F, 9.0F, 0.0F);
        this.armRight.func_78784_a(24, 44).func_228301_a_(-1.5F, -2.0F, -1.5F, 3.0F, 5.0F, 3.0F, 0.0F);

        this.armRightLower = new ModelRenderer(this);
        this.armRightLower.func_78793_a(0.0F, 3.0F, 0.0F);
        this.armRightLower.func_78784_a(36, 44).func_228301_a_(-1.5F, 0.0F, -1.5F, 3.0F, 5.0F, 3.0F, 0.0F);
        this.armRight.func_78792_a(this.armRightLower);

        this.legLeft = new ModelRenderer(this);
        // Offsets add along the chain, so with no rotation the boot pivot sits at 13 + 5 + 4 = 22
        // in model height.
        this.legLeft.func_78793_a(2.0F, 13.0F, 0.0F);
        this.legLeft.func_78784_a(0, 52).func_228301_a_(-1.5F, 0.0F, -1.5F, 3.0F, 5.0F, 3.0F, 0.0F);

        this.legLeftLower = new ModelRenderer(this);
        this.legLeftLower.func_78793_a(0.0F, 5.0F, 0.0F);
        this.legLeftLower.func_78784_a(12, 52).func_228301_a_(-1.5F, 0.0F, -1.5F, 3.0F, 4.0F, 3.0F, 0.0F);
        this.legLeft.func_78792_a(this.legLeftLower);

        this.bootLeft = new ModelRenderer(this);
        this.bootLeft.func_78793_a(0.0F, 4.0F, -0.5F);
        this.bootLeft.func_78784_a(0, 60).func_228301_a_(-2.0F, -1.0F, -2.0F, 4.0F, 3.0F, 5.0F, 0.0F);
        this.legLeftLower.func_78792_a(this.bootLeft);

        this.legRight = new ModelRenderer(this);
        this.legRight.func_78793_a(-2.0F, 13.0F, 0.0F);
        this.legRight.func_78784_a(24, 52).func_228301_a_(-1.5F, 0.0F, -1.5F, 3.0F, 5.0F, 3.0F, 0.0F);

        this.legRightLower = new ModelRenderer(this);
        this.legRightLower.func_78793_a(0.0F, 5.0F, 0.0F);
        this.legRightLower.func_78784_a(36, 52).func_228301_a_(-1.5F, 0.0F, -1.5F, 3.0F, 4.0F, 3.0F, 0.0F);
        this.legRight.func_78792_a(this.legRightLower);

        this.bootRight = new ModelRenderer(this);
        this.bootRight.func_78793_a(0.0F, 4.0F, -0.5F);
        this.bootRight.func_78784_a(18, 60).func_228301_a_(-2.0F, -1.0F, -2.0F, 4.0F, 3.0F, 5.0F, 0.0F);
        this.legRightLower.func_78792_a(this.bootRight);
    }

    @Override
    public void func_225597_a_(EntityMossGoblin entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // 0.017453292 is pi/180 and turns degrees into radians; a yaw of 90 becomes about 1.571.
        this.head.field_78796_g = netHeadYaw * 0.017453292F;
        this.head.field_78795_f = headPitch * 0.017453292F;

        // The twitch is added to the left ear and subtracted from the right, so the ears move as
        // mirror images around their rest angles.
        float earTwitch = MathHelper.func_76126_a(ageInTicks * 0.12F) * 0.08F;
        this.earLeft.field_78808_h = -0.4363F + earTwitch;
        this.earRight.field_78808_h = 0.4363F - earTwitch;

        // ws sets the stride rate. Legs, arms, body bob, cloak and backpack all share it, so they
        // stay in step.
        float ws = 0.8F;
        this.legLeft.field_78795_f = MathHelper.func_76134_b(limbSwing * ws) * 1.2F * limbSwingAmount;
        // The pi offset puts the right leg half a cycle from the left. When limbSwingAmount is 0,
        // every swing angle here is 0.
        this.legRight.field_78795_f = MathHelper.func_76134_b(limbSwing * ws + (float)Math.PI) * 1.2F * limbSwingAmount;
        // Math.max keeps the knee angle at 0 or above, so the lower leg bends only one way; a term
        // of -0.3 gives 0. The extra 0.5 phase makes the knee lag the thigh.
        this.legLeftLower.field_78795_f = Math.max(0F, MathHelper.func_76134_b(limbSwing * ws + 0.5F) * 0.6F * limbSwingAmount);
        this.legRightLower.field_78795_f = Math.max(0F, MathHelper.func_76134_b(limbSwing * ws + (float)Math.PI + 0.5F) * 0.6F * limbSwingAmount);
        // Each arm takes the phase of the opposite leg, so each arm swings against the leg on its
        // own side.
        this.armLeft.field_78795_f = MathHelper.func_76134_b(limbSwing * ws + (float)Math.PI) * 0.8F * limbSwingAmount;
        this.armRight.field_78795_f = MathHelper.func_76134_b(limbSwing * ws) * 0.8F * limbSwingAmount;

        // Below 0.1 the idle sway replaces the walk angles just set on the arms. The -0.04 shift
        // keeps the left arm's z angle between -0.08 and 0, and the right arm's is its mirror.
        if (limbSwingAmount < 0.1F) {
            this.armLeft.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F;
            this.armRight.field_78795_f = -MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F;
            this.armLeft.field_78808_h = MathHelper.func_76134_b(ageInTicks * 0.05F) * 0.04F - 0.04F;
            this.armRight.field_78808_h = -MathHelper.func_76134_b(ageInTicks * 0.05F) * 0.04F + 0.04F;
        } else {
            // The fields keep their last values between frames, so without this reset the idle z
            // tilt would stay on once walking starts.
            this.armLeft.field_78808_h = 0F;
            this.armRight.field_78808_h = 0F;
        }

        // The lower arms stay bent at -0.15 at all times, with a small sway in opposite directions
        // whether or not the model is walking.
        this.armLeftLower.field_78795_f  = -0.15F + MathHelper.func_76126_a(ageInTicks * 0.05F) * 0.05F;
        this.armRightLower.field_78795_f = -0.15F - MathHelper.func_76126_a(ageInTicks * 0.05F) * 0.05F;

        if (limbSwingAmount >= 0.1F) {
            // The bob runs at twice the stride rate and scales with limbSwingAmount; at an amount
            // of 1 the height moves between 11.7 and 12.3.
            this.body.field_78797_d = 12.0F + MathHelper.func_76126_a(limbSwing * ws * 2.0F) * 0.3F * limbSwingAmount;
        } else {
            this.body.field_78797_d = 12.0F + MathHelper.func_76126_a(ageInTicks * 0.04F) * 0.15F;
        }

        // Cloak and backpack sway more slowly than the stride. Both scale with limbSwingAmount, so
        // they settle at 0 when standing still.
        this.cloak.field_78795_f    = MathHelper.func_76126_a(limbSwing * ws * 0.5F) * 0.1F * limbSwingAmount;
        this.backpack.field_78795_f = MathHelper.func_76126_a(limbSwing * ws * 0.3F) * 0.08F * limbSwingAmount;
    }

    @Override
    public void func_225598_a_(MatrixStack ms, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The body call also draws everything attached under it. Arms and legs are separate roots,
        // so each needs its own call here.
        this.body.func_228309_a_(ms, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.armLeft.func_228309_a_(ms, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.armRight.func_228309_a_(ms, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.legLeft.func_228309_a_(ms, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.legRight.func_228309_a_(ms, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
