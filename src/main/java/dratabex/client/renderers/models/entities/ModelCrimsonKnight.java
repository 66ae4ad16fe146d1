/*
 * Builds and animates an armored humanoid model for EntityCultist out of ModelRenderer parts. The
 * constructor lays out boxes and chains parts with func_78792_a: the shoulder spikes, head and
 * first cape segment hang off body, each forearm and shin hangs off its upper limb, and the three
 * cape segments hang one below the next. func_225597_a_ writes per-frame angles and a body offset
 * into the part fields, and those values stay there for func_225598_a_ to draw with. Drawing
 * starts only from body, the arms, the legs and the three tassets, so every other part is reached
 * through its parent.
 */
package dratabex.client.renderers.models.entities;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.math.MathHelper;

import dratabex.common.entities.monster.EntityCultist;

/**
 * Crimson Knight model.
 * Armored biped with shoulder spikes, armor tassets and a three-segment cloak.
 *
 * Parts:
 *   head           - helmet + face guard
 *   body           - torso armor plate
 *   shoulderLeftSpike   - left shoulder blade spike
 *   shoulderRightSpike  - right shoulder blade spike
 *   armLeft        - left upper arm + shoulder armor
 *   armLeftLower   - left forearm + bracer
 *   armRight       - right upper arm + shoulder armor
 *   armRightLower  - right forearm + bracer
 *   legLeft        - left upper leg + armor
 *   legLeftLower   - left lower leg + greave
 *   legRight       - right upper leg + armor
 *   legRightLower  - right lower leg + greave
 *   capeTop        - cape upper segment
 *   capeMid        - cape middle segment
 *   capeBottom     - cape lower edge
 *   tassetLeft     - left side armor tassets (hip guards)
 *   tassetRight    - right side armor tassets (hip guards)
 *   tassetCenter   - center tasset
 */
public class ModelCrimsonKnight extends EntityModel<EntityCultist> {

    /**
     * Every part is final and built once in the constructor; only its angle and offset fields
     * change afterwards, in func_225597_a_.
     */
    private final ModelRenderer body;
    private final ModelRenderer shoulderLeftSpike;
    private final ModelRenderer shoulderRightSpike;
    private final ModelRenderer head;
    private final ModelRenderer armLeft;
    private final ModelRenderer armLeftLower;
    private final ModelRenderer armRight;
    private final ModelRenderer armRightLower;
    private final ModelRenderer legLeft;
    private final ModelRenderer legLeftLower;
    private final ModelRenderer legRight;
    private final ModelRenderer legRightLower;
    private final ModelRenderer capeTop;
    private final ModelRenderer capeMid;
    private final ModelRenderer capeBottom;
    private final ModelRenderer tassetLeft;
    private final ModelRenderer tassetRight;
    private final ModelRenderer tassetCenter;

    public ModelCrimsonKnight() {
        this.field_78090_t = 128;
        this.field_78089_u = 128;

        // ---- Body (chest plate) ----
        this.body = new ModelRenderer(this);
        this.body.func_78793_a(0.0F, 0.0F, 0.0F);
        // Parts attached to body below (spikes, head, cape) sit under this half-turn as well;
        // arms, legs and tassets are not attached to body, so it does not reach them.
        this.body.field_78796_g = (float) Math.PI; // turned 180 degrees
        this.body.func_78784_a(16, 16).func_228301_a_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, 0.0F);
        // breastplate
        this.body.func_78784_a(0, 32).func_228301_a_(-4.5F, 0.0F, -2.5F, 9.0F, 8.0F, 5.0F, 0.4F);
        // chest emblem
        this.body.func_78784_a(100, 32).func_228301_a_(-1.0F, 1.0F, 2.5F, 2.0F, 5.0F, 1.0F, 0.2F);
        // collar
        this.body.func_78784_a(64, 0).func_228301_a_(-5.0F, -2.0F, -3.0F, 10.0F, 3.0F, 6.0F, 0.3F);
        // belt / girdle
        this.body.func_78784_a(64, 9).func_228301_a_(-5.0F, 7.0F, -3.0F, 10.0F, 3.0F, 6.0F, 0.4F);
        // belt buckle
        this.body.func_78784_a(100, 38).func_228301_a_(-1.5F, 7.5F, 3.0F, 3.0F, 2.0F, 1.0F, 0.0F);
        // shoulders
        this.body.func_78784_a(0, 45).func_228301_a_(3.0F, -2.0F, -4.0F, 7.0F, 4.0F, 8.0F, 0.0F);
        this.body.func_78784_a(30, 45).func_228301_a_(-10.0F, -2.0F, -4.0F, 7.0F, 4.0F, 8.0F, 0.0F);

        // ---- Left shoulder spike ----
        this.shoulderLeftSpike = new ModelRenderer(this);
        this.shoulderLeftSpike.func_78793_a(7.0F, -2.0F, 0.0F);
        // 0.2618 radians is about 15 degrees; the right spike uses the same value negated, so the
        // pair mirror each other.
        this.shoulderLeftSpike.field_78808_h = 0.2618F;
        this.shoulderLeftSpike.func_78784_a(106, 32).func_228301_a_(0.0F, -3.0F, -1.0F, 2.0F, 3.0F, 2.0F, 0.0F);
        this.body.func_78792_a(this.shoulderLeftSpike);

        // ---- Right shoulder spike ----
        this.shoulderRightSpike = new ModelRenderer(this);
        // The pivot x of -7 and a box starting at -2 mirror the left spike's 7 and 0, so each
        // spike grows outward from its own side.
        this.shoulderRightSpike.func_78793_a(-7.0F, -2.0F, 0.0F);
        this.shoulderRightSpike.field_78808_h = -0.2618F;
        this.shoulderRightSpike.func_78784_a(114, 32).func_228301_a_(-2.0F, -3.0F, -1.0F, 2.0F, 3.0F, 2.0F, 0.0F);
        this.body.func_78792_a(this.shoulderRightSpike);

        // ---- Head ----
        this.head = new ModelRenderer(this);
        this.head.func_78793_a(0.0F, 0.0F, 0.0F);
        // skull
        this.head.func_78784_a(0, 0).func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);
        // helmet shell
        this.head.func_78784_a(32, 0).func_228301_a_(-4.5F, -9.0F, -4.5F, 9.0F, 9.0F, 9.0F, 0.4F);
        // visor slit
        this.head.func_78784_a(96, 0).func_228301_a_(-3.5F, -5.0F, 5.0F, 7.0F, 4.0F, 1.0F, 0.0F);
        // crest/plume
        this.head.func_78784_a(100, 5).func_228301_a_(-1.0F, -12.0F, -5.0F, 2.0F, 3.0F, 7.0F, 0.0F);
        // The head is attached to body rather than drawn on its own, so the body's half-turn and
        // bob carry it, and its own yaw and pitch are added on top.
        this.body.func_78792_a(this.head);

        // ---- Left arm ----
        this.armLeft = new ModelRenderer(this);
        this.armLeft.func_78793_a(5.0F, 2.0F, 0.0F);
        this.armLeft.func_78784_a(32, 48).func_228301_a_(-1.0F, -2.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        // shoulder plate (on upper arm)
        this.armLeft.func_78784_a(60, 45).func_228301_a_(-1.5F, -0.5F, 1.5F, 5.0F, 5.0F, 1.0F, 0.2F);

        this.armLeftLower = new ModelRenderer(this);
        // The upper-arm box spans y -2 to 4, so a pivot at y 4 starts the forearm at the upper
        // arm's bottom edge. On x, armLeft's pivot of 5 plus this 1 gives 6, and the box from -2
        // to 2 spans 4 to 8, the same span as the upper box (5 - 1 to 5 + 3).
        this.armLeftLower.func_78793_a(1.0F, 4.0F, 0.0F);
        this.armLeftLower.func_78784_a(48, 48).func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        // bracer / vambrace
        this.armLeftLower.func_78784_a(60, 51).func_228301_a_(-2.5F, 3.0F, -2.5F, 5.0F, 4.0F, 5.0F, 0.3F);
        // gauntlet
        this.armLeftLower.func_78784_a(60, 60).func_228301_a_(-2.0F, 5.0F, 2.5F, 4.0F, 2.0F, 1.0F, 0.0F);
        this.armLeft.func_78792_a(this.armLeftLower);

        // ---- Right arm ----
        this.armRight = new ModelRenderer(this);
        this.armRight.func_78793_a(-5.0F, 2.0F, 0.0F);
        // Both arms reuse texture offset 32,48, and both forearms reuse 48,48, so left and right
        // show the same skin; only the shoulder plates and bracers have separate offsets.
        this.armRight.func_78784_a(32, 48).func_228301_a_(-3.0F, -2.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        this.armRight.func_78784_a(80, 45).func_228301_a_(-3.5F, -0.5F, 1.5F, 5.0F, 5.0F, 1.0F, 0.2F);

        this.armRightLower = new ModelRenderer(this);
        this.armRightLower.func_78793_a(-1.0F, 4.0F, 0.0F);
        this.armRightLower.func_78784_a(48, 48).func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        this.armRightLower.func_78784_a(80, 51).func_228301_a_(-2.5F, 3.0F, -2.5F, 5.0F, 4.0F, 5.0F, 0.3F);
        this.armRightLower.func_78784_a(80, 60).func_228301_a_(-2.0F, 5.0F, 2.5F, 4.0F, 2.0F, 1.0F, 0.0F);
        this.armRight.func_78792_a(this.armRightLower);

        // ---- Left leg ----
        this.legLeft = new ModelRenderer(this);
        // Pivot 1.9 with a box from -1.9 to 2.1 spans x 0 to 4; the right leg's -1.9 pivot and
        // -2.1 to 1.9 box spans -4 to 0, so the legs meet at x 0.
        this.legLeft.func_78793_a(1.9F, 12.0F, 0.0F);
        this.legLeft.func_78784_a(0, 16).func_228301_a_(-1.9F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        // thigh guard
        this.legLeft.func_78784_a(64, 32).func_228301_a_(-2.4F, 0.0F, 1.5F, 5.0F, 6.0F, 1.0F, 0.2F);

        this.legLeftLower = new ModelRenderer(this);
        // The upper box ends at y 6, so the shin starts there; the 0.1 nudge plus its -2 to 2 box
        // spans 1.9 + 0.1 - 2 = 0 to 4, matching the thigh.
        this.legLeftLower.func_78793_a(0.1F, 6.0F, 0.0F);
        this.legLeftLower.func_78784_a(0, 26).func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        // greave
        this.legLeftLower.func_78784_a(64, 39).func_228301_a_(-2.5F, 1.0F, -2.5F, 5.0F, 5.0F, 5.0F, 0.35F);
        this.legLeft.func_78792_a(this.legLeftLower);

        // ---- Right leg ----
        this.legRight = new ModelRenderer(this);
        this.legRight.func_78793_a(-1.9F, 12.0F, 0.0F);
        this.legRight.func_78784_a(0, 16).func_228301_a_(-2.1F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        this.legRight.func_78784_a(80, 32).func_228301_a_(-2.6F, 0.0F, 1.5F, 5.0F, 6.0F, 1.0F, 0.2F);

        this.legRightLower = new ModelRenderer(this);
        this.legRightLower.func_78793_a(-0.1F, 6.0F, 0.0F);
        this.legRightLower.func_78784_a(0, 26).func_228301_a_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, 0.0F);
        this.legRightLower.func_78784_a(84, 39).func_228301_a_(-2.5F, 1.0F, -2.5F, 5.0F, 5.0F, 5.0F, 0.35F);
        this.legRight.func_78792_a(this.legRightLower);

        // ---- Cape (3-segment flowing cloak) ----
        this.capeTop = new ModelRenderer(this);
        // Each segment's pivot sits at the previous box's lower edge (top box y -1 to 7, then 7;
        // mid box 0 to 10, then 10), so rotations set later add up down the chain.
        this.capeTop.func_78793_a(0.0F, 1.0F, -2.5F);
        this.capeTop.func_78784_a(0, 68).func_228301_a_(-5.0F, -1.0F, -1.5F, 10.0F, 8.0F, 1.0F, 0.0F);
        this.body.func_78792_a(this.capeTop);

        this.capeMid = new ModelRenderer(this);
        this.capeMid.func_78793_a(0.0F, 7.0F, -0.5F);
        this.capeMid.func_78784_a(22, 68).func_228301_a_(-5.0F, 0.0F, -1.0F, 10.0F, 10.0F, 1.0F, 0.0F);
        this.capeTop.func_78792_a(this.capeMid);

        this.capeBottom = new ModelRenderer(this);
        this.capeBottom.func_78793_a(0.0F, 10.0F, 0.0F);
        this.capeBottom.func_78784_a(44, 68).func_228301_a_(-4.0F, 0.0F, -1.0F, 8.0F, 6.0F, 1.0F, 0.0F);
        this.capeMid.func_78792_a(this.capeBottom);

        // ---- Armor tassets (hip skirt plates) ----
        this.tassetLeft = new ModelRenderer(this);
        // The tassets are not attached to body or the legs, so their pivots at y 10 stay fixed
        // while body bobs, and func_225598_a_ has to draw each one itself.
        this.tassetLeft.func_78793_a(3.0F, 10.0F, 0.0F);
        this.tassetLeft.func_78784_a(104, 45).func_228301_a_(-3.0F, 0.0F, 2.0F, 5.0F, 8.0F, 1.0F, 0.0F);

        this.tassetRight = new ModelRenderer(this);
        this.tassetRight.func_78793_a(-3.0F, 10.0F, 0.0F);
        this.tassetRight.func_78784_a(104, 54).func_228301_a_(-2.0F, 0.0F, 2.0F, 5.0F, 8.0F, 1.0F, 0.0F);

        this.tassetCenter = new ModelRenderer(this);
        this.tassetCenter.func_78793_a(0.0F, 10.0F, 2.5F);
        this.tassetCenter.func_78784_a(104, 63).func_228301_a_(-3.0F, 0.0F, 0.0F, 6.0F, 9.0F, 1.0F, 0.0F);
    }

    /**
     * Called with the entity's motion and look values; each part angle used by the walk, idle,
     * cape and tasset terms is assigned on every call, so nothing from an earlier frame leaks
     * through.
     */
    @Override
    public void func_225597_a_(EntityCultist entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // 0.017453292 is pi / 180, turning degree inputs into radians; pitch is negated before
        // use.
        this.head.field_78796_g = netHeadYaw * 0.017453292F;
        this.head.field_78795_f = -headPitch * 0.017453292F;

        float walkSpeed = 0.6662F;
        // Both legs share the phase limbSwing * walkSpeed, with the right leg shifted by pi so it
        // swings against the left. limbSwingAmount scales everything, so at 0 both legs are at 0.
        this.legLeft.field_78795_f = MathHelper.func_76134_b(limbSwing * walkSpeed) * 1.4F * limbSwingAmount;
        this.legRight.field_78795_f = MathHelper.func_76134_b(limbSwing * walkSpeed + (float) Math.PI) * 1.4F * limbSwingAmount;
        // Math.max keeps shin angles at 0 or above, so the knees only fold one way. Example with
        // limbSwingAmount 1: if the MathHelper term is -0.6, the product is -0.3 and is clamped to
        // 0. The extra 0.5 phase makes each shin lag its thigh.
        this.legLeftLower.field_78795_f = Math.max(0.0F, MathHelper.func_76134_b(limbSwing * walkSpeed + 0.5F) * 0.5F * limbSwingAmount);
        this.legRightLower.field_78795_f = Math.max(0.0F, MathHelper.func_76134_b(limbSwing * walkSpeed + (float) Math.PI + 0.5F) * 0.5F * limbSwingAmount);

        // Each arm takes the phase of the opposite leg (left arm with the pi shift, like legRight)
        // at 0.8 instead of 1.4, so arms swing against the legs on their own side.
        this.armLeft.field_78795_f = MathHelper.func_76134_b(limbSwing * walkSpeed + (float) Math.PI) * 0.8F * limbSwingAmount;
        this.armRight.field_78795_f = MathHelper.func_76134_b(limbSwing * walkSpeed) * 0.8F * limbSwingAmount;

        // idle arm drift when barely moving
        if (limbSwingAmount < 0.1F) {
            // Below 0.1 swing amount the walk pitches just computed are replaced by a slow, small
            // drift driven only by ageInTicks.
            this.armLeft.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F;
            this.armRight.field_78795_f = -MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.05F;
            // The right arm's value is the exact negation of the left's, so the arms tilt outward
            // in mirror; when the MathHelper term is 1 both come out 0.
            this.armLeft.field_78808_h = MathHelper.func_76134_b(ageInTicks * 0.05F) * 0.04F - 0.04F;
            this.armRight.field_78808_h = -MathHelper.func_76134_b(ageInTicks * 0.05F) * 0.04F + 0.04F;
        } else {
            // Resets the roll while walking; without it the last idle roll would stay in the
            // field, since nothing else clears it.
            this.armLeft.field_78808_h = 0.0F;
            this.armRight.field_78808_h = 0.0F;
        }

        // body bob
        this.body.field_78797_d = MathHelper.func_76126_a(ageInTicks * 0.04F) * 0.15F;

        // cape flutter with walking response
        float capeFlutter = MathHelper.func_76126_a(ageInTicks * 0.08F) * 0.03F;
        // With limbSwingAmount 1 this is 0.3, giving walk coefficients of 0.09, 0.15 and 0.21 for
        // the top, middle and bottom segments below.
        float walkCape = limbSwingAmount * 0.3F;
        this.capeTop.field_78795_f = capeFlutter + MathHelper.func_76126_a(limbSwing * walkSpeed * 0.5F) * walkCape * 0.3F;
        this.capeMid.field_78795_f = capeFlutter * 1.5F + MathHelper.func_76126_a(limbSwing * walkSpeed * 0.5F + 0.5F) * walkCape * 0.5F;
        // Each lower segment takes a larger share of both flutter and walk terms and a later phase
        // (0, 0.5, 1.0); added to the angles of the segments above it, this makes the hem move
        // most.
        this.capeBottom.field_78795_f = capeFlutter * 2.0F + MathHelper.func_76126_a(limbSwing * walkSpeed * 0.5F + 1.0F) * walkCape * 0.7F;

        // tasset swing with leg movement
        float tassetSwing = MathHelper.func_76126_a(limbSwing * walkSpeed) * 0.15F * limbSwingAmount;
        // Side tassets take opposite signs: a tassetSwing of 0.1 gives left -0.1 and right 0.1.
        this.tassetLeft.field_78795_f = -tassetSwing;
        this.tassetRight.field_78795_f = tassetSwing;
        // The absolute value keeps the center plate at 0 or below whichever way the legs swing;
        // for tassetSwing 0.1 or -0.1 it is -0.05.
        this.tassetCenter.field_78795_f = -Math.abs(tassetSwing) * 0.5F;
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The same stack, buffer, light, overlay and color go to every top-level part; children
        // attached with func_78792_a are not passed here and are reached through these calls.
        this.body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.armLeft.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.armRight.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.legLeft.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.legRight.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        // The tassets come last; as they are attached to nothing, leaving one of these calls out
        // would drop that plate from the model entirely.
        this.tassetLeft.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.tassetRight.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.tassetCenter.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
