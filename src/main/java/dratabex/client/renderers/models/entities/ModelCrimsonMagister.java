/*
 * Builds a humanoid model for EntityCultistLeader from trees of textured boxes and animates it
 * each frame. The constructor places boxes and pivots and links children to parents, so the head,
 * sash tail, cape chain and lower limbs move with the part they hang from. func_225597_a_ writes
 * rotations, and the body's pivot height, from walk progress (limbSwing, limbSwingAmount) and age.
 * func_225598_a_ draws only the root parts and reaches the children through them, so angles stored
 * on the parts by the first method are what the second draws.
 */
package dratabex.client.renderers.models.entities;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.math.MathHelper;

import dratabex.common.entities.monster.boss.EntityCultistLeader;

/**
 * Root parts are body, both upper arms, both upper legs and the four robe panels; every other part
 * is reached only as a child of one of these.
 */
public class ModelCrimsonMagister extends EntityModel<EntityCultistLeader> {

    private final ModelRenderer body;
    private final ModelRenderer sashTail;
    private final ModelRenderer head;

    private final ModelRenderer armLeft;
    private final ModelRenderer armLeftLower;
    private final ModelRenderer armRight;
    private final ModelRenderer armRightLower;

    private final ModelRenderer legLeft;
    private final ModelRenderer legLeftLower;
    private final ModelRenderer legRight;
    private final ModelRenderer legRightLower;

    private final ModelRenderer robeFront;
    private final ModelRenderer robeBack;
    private final ModelRenderer robeLeft;
    private final ModelRenderer robeRight;

    private final ModelRenderer capeTop;
    private final ModelRenderer capeMid;
    private final ModelRenderer capeBottom;

    public ModelCrimsonMagister() {
        this.field_78090_t = 128;
        this.field_78089_u = 128;

        // ── Body ──
        body = new ModelRenderer(this);
        // The body pivot sits at the origin, so its boxes use model coordinates directly, with y
        // growing downward: the head box spans -8 to 0 above the torso's 0 to 12.
        body.func_78793_a(0.0F, 0.0F, 0.0F);
        body.func_78784_a(16, 16)
            .func_228301_a_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, 0.0F);
        // A positive last argument inflates a box on every side, so this 10×10×6 box grows by 0.35
        // each way around the plain torso above it.
        body.func_78784_a(0, 32)
            .func_228301_a_(-5.0F, 0.0F, -3.0F, 10.0F, 10.0F, 6.0F, 0.35F);
        body.func_78784_a(64, 0)
            .func_228301_a_(-5.5F, -2.0F, -3.5F, 11.0F, 4.0F, 7.0F, 0.3F);
        body.func_78784_a(100, 0)
            .func_228301_a_(-5.0F, 4.0F, 2.5F, 10.0F, 4.0F, 1.0F, 0.2F);
        body.func_78784_a(100, 14)
            .func_228301_a_(-1.0F, 2.0F, 2.5F, 2.0F, 3.0F, 1.0F, 0.0F);
        body.func_78784_a(106, 14)
            .func_228301_a_(-0.5F, 3.5F, 3.0F, 1.0F, 1.0F, 1.0F, 0.0F);
        // This box and the next mirror each other across x, spanning 3 to 10 and -10 to -3.
        body.func_78784_a(66, 74)
            .func_228301_a_(3.0F, -1.0F, -3.5F, 7.0F, 3.0F, 7.0F, 0.0F);
        body.func_78784_a(94, 74)
            .func_228301_a_(-10.0F, -1.0F, -3.5F, 7.0F, 3.0F, 7.0F, 0.0F);

        // ── Sash tail ──
        sashTail = new ModelRenderer(this);
        // The pivot is relative to body, so the 8-tall box hangs from y 8 to 16 in body space and
        // swings about its top edge.
        sashTail.func_78793_a(3.0F, 8.0F, 2.0F);
        sashTail.func_78784_a(100, 5)
            .func_228301_a_(-1.0F, 0.0F, -0.5F, 3.0F, 8.0F, 1.0F, 0.0F);
        body.func_78792_a(sashTail);

        // ── Head ──
        head = new ModelRenderer(this);
        // The head turns about the body's origin, which is the bottom of its 8-tall box.
        head.func_78793_a(0.0F, 0.0F, 0.0F);
        head.func_78784_a(0, 0)
            .func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);
        head.func_78784_a(32, 0)
            .func_228301_a_(-5.0F, -10.0F, -5.0F, 10.0F, 3.0F, 10.0F, 0.2F);
        head.func_78784_a(110, 0)
            .func_228301_a_(-1.0F, -10.0F, 5.0F, 2.0F, 2.0F, 1.0F, 0.0F);
        head.func_78784_a(110, 3)
            .func_228301_a_(2.0F, -13.0F, -1.0F, 2.0F, 3.0F, 2.0F, 0.0F);
        head.func_78784_a(118, 3)
            .func_228301_a_(-4.0F, -13.0F, -1.0F, 2.0F, 3.0F, 2.0F, 0.0F);
        head.func_78784_a(96, 18)
            .func_228301_a_(-3.0F, -5.0F, 4.0F, 6.0F, 4.0F, 1.0F, 0.0F);
        // As a child of body, the head also rises and falls with the breathing offset and is never
        // drawn on its own.
        body.func_78792_a(head);

        // ── Arms ──
        armLeft = new ModelRenderer(this);
        // Shoulder pivots sit at x = +5 here and -5 for the right arm, both 2 below the body top.
        armLeft.func_78793_a(5.0F, 2.0F, 0.0F);
        armLeft.func_78784_a(32, 48)
            .func_228301_a_(-1.0F, -2.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        armLeft.func_78784_a(0, 52)
            .func_228301_a_(-1.5F, -2.0F, -2.5F, 5.0F, 11.0F, 5.0F, 0.4F);

        armLeftLower = new ModelRenderer(this);
        // The elbow pivot at y 4 matches the bottom of the upper arm box, which spans -2 to 4.
        armLeftLower.func_78793_a(1.0F, 4.0F, 0.0F);
        armLeftLower.func_78784_a(48, 48)
            .func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        armLeftLower.func_78784_a(40, 58)
            .func_228301_a_(-1.5F, 6.0F, -1.5F, 3.0F, 2.0F, 3.0F, 0.0F);
        armLeftLower.func_78784_a(64, 48)
            .func_228301_a_(-2.5F, 2.0F, -2.5F, 5.0F, 4.0F, 5.0F, 0.5F);
        // No rotation is written to the lower arm during animation, so it follows the upper arm
        // rigidly.
        armLeft.func_78792_a(armLeftLower);

        armRight = new ModelRenderer(this);
        armRight.func_78793_a(-5.0F, 2.0F, 0.0F);
        armRight.func_78784_a(32, 48)
            .func_228301_a_(-3.0F, -2.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        armRight.func_78784_a(20, 52)
            .func_228301_a_(-3.5F, -2.0F, -2.5F, 5.0F, 11.0F, 5.0F, 0.4F);

        armRightLower = new ModelRenderer(this);
        armRightLower.func_78793_a(-1.0F, 4.0F, 0.0F);
        armRightLower.func_78784_a(48, 48)
            .func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        armRightLower.func_78784_a(40, 58)
            .func_228301_a_(-1.5F, 6.0F, -1.5F, 3.0F, 2.0F, 3.0F, 0.0F);
        armRightLower.func_78784_a(84, 48)
            .func_228301_a_(-2.5F, 2.0F, -2.5F, 5.0F, 4.0F, 5.0F, 0.5F);
        armRight.func_78792_a(armRightLower);

        // ── Legs ──
        legLeft = new ModelRenderer(this);
        // Hips pivot at y 12, the bottom of the torso box, so legs swing from there.
        legLeft.func_78793_a(1.9F, 12.0F, 0.0F);
        legLeft.func_78784_a(0, 16)
            .func_228301_a_(-1.9F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);

        legLeftLower = new ModelRenderer(this);
        // Adding 0.1 to the hip's 1.9 puts the knee at x 2.0, centring the 4-wide lower box on the
        // upper box's span of 0 to 4; the pivot lies 6 down, at the upper box's bottom.
        legLeftLower.func_78793_a(0.1F, 6.0F, 0.0F);
        legLeftLower.func_78784_a(0, 26)
            .func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        legLeftLower.func_78784_a(64, 56)
            .func_228301_a_(-2.5F, 1.0F, -2.5F, 5.0F, 5.0F, 5.0F, 0.3F);
        legLeftLower.func_78784_a(64, 66)
            .func_228301_a_(-3.0F, 0.0F, -3.0F, 6.0F, 2.0F, 6.0F, 0.2F);
        legLeft.func_78792_a(legLeftLower);

        legRight = new ModelRenderer(this);
        legRight.func_78793_a(-1.9F, 12.0F, 0.0F);
        legRight.func_78784_a(0, 16)
            .func_228301_a_(-2.1F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);

        legRightLower = new ModelRenderer(this);
        legRightLower.func_78793_a(-0.1F, 6.0F, 0.0F);
        legRightLower.func_78784_a(0, 26)
            .func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        legRightLower.func_78784_a(84, 56)
            .func_228301_a_(-2.5F, 1.0F, -2.5F, 5.0F, 5.0F, 5.0F, 0.3F);
        legRightLower.func_78784_a(84, 66)
            .func_228301_a_(-3.0F, 0.0F, -3.0F, 6.0F, 2.0F, 6.0F, 0.2F);
        legRight.func_78792_a(legRightLower);

        // ── Robe ──
        robeFront = new ModelRenderer(this);
        // Robe panels hinge at hip height and are separate roots, so breathing does not move them;
        // front sits at z +2.5 reaching forward, back at -2.5 reaching backward.
        robeFront.func_78793_a(0.0F, 12.0F, 2.5F);
        robeFront.func_78784_a(0, 80)
            .func_228301_a_(-5.0F, 0.0F, 0.0F, 10.0F, 11.0F, 1.0F, 0.0F);

        robeBack = new ModelRenderer(this);
        robeBack.func_78793_a(0.0F, 12.0F, -2.5F);
        robeBack.func_78784_a(22, 80)
            .func_228301_a_(-5.0F, 0.0F, -1.0F, 10.0F, 11.0F, 1.0F, 0.0F);

        robeLeft = new ModelRenderer(this);
        // Side panels sit at x ±4.5 and are 9 tall, 2 shorter than the front and back panels.
        robeLeft.func_78793_a(4.5F, 12.0F, 0.0F);
        robeLeft.func_78784_a(44, 80)
            .func_228301_a_(-0.5F, 0.0F, -2.5F, 1.0F, 9.0F, 5.0F, 0.0F);

        robeRight = new ModelRenderer(this);
        robeRight.func_78793_a(-4.5F, 12.0F, 0.0F);
        robeRight.func_78784_a(55, 80)
            .func_228301_a_(-0.5F, 0.0F, -2.5F, 1.0F, 9.0F, 5.0F, 0.0F);

        // ── Cape (hanging from shoulders) ──
        capeTop = new ModelRenderer(this);
        // capeTop spans y -1 to 7 from this pivot, so capeMid's pivot at 7 lands on its lower
        // edge; capeMid spans 0 to 10, matching capeBottom's pivot at 10.
        capeTop.func_78793_a(0.0F, 1.0F, -3.0F);
        capeTop.func_78784_a(0, 95)
            .func_228301_a_(-5.5F, -1.0F, -1.0F, 11.0F, 8.0F, 1.0F, 0.0F);
        body.func_78792_a(capeTop);

        capeMid = new ModelRenderer(this);
        capeMid.func_78793_a(0.0F, 7.0F, 0.0F);
        capeMid.func_78784_a(24, 95)
            .func_228301_a_(-5.0F, 0.0F, -1.0F, 10.0F, 10.0F, 1.0F, 0.0F);
        // Chained parts add their rotations, so capeBottom's total angle is the sum of all three
        // cape angles.
        capeTop.func_78792_a(capeMid);

        capeBottom = new ModelRenderer(this);
        capeBottom.func_78793_a(0.0F, 10.0F, 0.0F);
        capeBottom.func_78784_a(46, 95)
            .func_228301_a_(-4.5F, 0.0F, -1.0F, 9.0F, 6.0F, 1.0F, 0.0F);
        capeMid.func_78792_a(capeBottom);
    }

    @Override
    public void func_225597_a_(EntityCultistLeader entity, float limbSwing,
                                  float limbSwingAmount, float ageInTicks,
                                  float netHeadYaw, float headPitch) {
        // Multiplying by 0.017453292 (π/180) turns the degree inputs into radians.
        head.field_78796_g = netHeadYaw * 0.017453292F;
        head.field_78795_f = headPitch * 0.017453292F;

        // One frequency is shared by legs, arms, cape, robe and sash so every walk motion stays in
        // step.
        float ws = 0.6662F;

        // ── Walk cycle ──
        legLeft.field_78795_f = MathHelper.func_76134_b(limbSwing * ws) * 1.4F * limbSwingAmount;
        // Adding π puts the legs half a cycle apart: when the left leg's cosine is 1, the right
        // one's is -1.
        legRight.field_78795_f = MathHelper.func_76134_b(limbSwing * ws + (float) Math.PI) * 1.4F * limbSwingAmount;
        // Clamping at zero lets the knee bend only one way; with limbSwingAmount 1, a cosine of
        // -0.6 gives -0.3, which becomes 0.
        legLeftLower.field_78795_f = Math.max(0.0F, MathHelper.func_76134_b(limbSwing * ws + 0.5F) * 0.5F * limbSwingAmount);
        legRightLower.field_78795_f = Math.max(0.0F, MathHelper.func_76134_b(limbSwing * ws + (float) Math.PI + 0.5F) * 0.5F * limbSwingAmount);

        // Each arm takes the phase of the opposite leg, with 0.8 amplitude against the legs' 1.4.
        armLeft.field_78795_f = MathHelper.func_76134_b(limbSwing * ws + (float) Math.PI) * 0.8F * limbSwingAmount;
        armRight.field_78795_f = MathHelper.func_76134_b(limbSwing * ws) * 0.8F * limbSwingAmount;

        // ── Idle arm sway ──
        if (limbSwingAmount < 0.1F) {
            // Below 0.1 walk amount these writes replace the walk swing just computed for the
            // arms.
            armLeft.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F;
            armRight.field_78795_f = -MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F;
            // The left arm's tilt stays between -0.08 and 0, and the right arm's between 0 and
            // 0.08, so the arms sway only away from their rest pose; at ageInTicks 0 both are 0.
            armLeft.field_78808_h = MathHelper.func_76134_b(ageInTicks * 0.05F) * 0.04F - 0.04F;
            armRight.field_78808_h = -MathHelper.func_76134_b(ageInTicks * 0.05F) * 0.04F + 0.04F;
        } else {
            // Parts keep their last angles between frames, so without this reset the idle tilt
            // would stay once walking starts.
            armLeft.field_78808_h = 0.0F;
            armRight.field_78808_h = 0.0F;
        }

        // ── Body breathing ──
        body.field_78797_d = MathHelper.func_76126_a(ageInTicks * 0.04F) * 0.15F;

        // ── Cape sway ──
        float capeBase = MathHelper.func_76126_a(ageInTicks * 0.08F) * 0.03F;
        // At full walk amount 1 this is 0.3, giving walk swings of 0.09, 0.15 and 0.21 for the
        // three cape parts, at half the leg frequency and each lower part lagging by a further 0.5
        // radian.
        float walkCape = limbSwingAmount * 0.3F;
        capeTop.field_78795_f = capeBase + MathHelper.func_76126_a(limbSwing * ws * 0.5F) * walkCape * 0.3F;
        // Idle sway scales 1, 1.5 and 2 down the chain and compounds through the parent links, so
        // the lower edge moves most.
        capeMid.field_78795_f = capeBase * 1.5F + MathHelper.func_76126_a(limbSwing * ws * 0.5F + 0.5F) * walkCape * 0.5F;
        capeBottom.field_78795_f = capeBase * 2.0F + MathHelper.func_76126_a(limbSwing * ws * 0.5F + 1.0F) * walkCape * 0.7F;

        // ── Robe sway during walk ──
        float robeSway = MathHelper.func_76126_a(limbSwing * ws) * 0.15F * limbSwingAmount;
        // Front and back tilt in opposite directions, as do the two side panels about z; the
        // largest tilt is 0.15 at walk amount 1.
        robeFront.field_78795_f = -robeSway;
        robeBack.field_78795_f = robeSway;
        robeLeft.field_78808_h = -robeSway;
        robeRight.field_78808_h = robeSway;

        // ── Sash tail sway ──
        sashTail.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.06F) * 0.05F
            + MathHelper.func_76126_a(limbSwing * ws) * 0.2F * limbSwingAmount;
    }

    /**
     * The body's pivot height, changed each frame by up to 0.15 for breathing, moves the head,
     * sash tail and cape with it but not the arms, legs or robe, which are drawn here as separate
     * roots.
     */
    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer,
                       int packedLight, int packedOverlay,
                       float red, float green, float blue, float alpha) {
        body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        armLeft.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        armRight.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        legLeft.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        legRight.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        robeFront.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        robeBack.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        robeLeft.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        robeRight.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
