/*
 * Builds and animates the block model for EntityAbyssalWatcher. The constructor assembles a tree
 * of boxes under root: the body, then the head, jaw, eyes, fins, flippers and a five-link tail.
 * func_225597_a_ rewrites the angles of those parts every frame from ageInTicks using sine waves,
 * and func_225598_a_ draws only root, so every part reaches the screen through that tree. Because
 * the animation overwrites angles the constructor set, several resting angles are written in both
 * places and must be kept equal. The only entity state read is field_82175_bq, which switches the
 * eyebrows to a fixed pose.
 */
package dratabex.client.renderers.models.entities;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.math.MathHelper;

import dratabex.common.entities.monster.EntityAbyssalWatcher;

public class ModelAbyssalWatcher extends EntityModel<EntityAbyssalWatcher> {

    /**
     * Top of the part tree; it gets no boxes of its own and only carries the whole model 20 units
     * down, so every other offset is relative to it.
     */
    private final ModelRenderer root;
    private final ModelRenderer body;
    private final ModelRenderer head;
    private final ModelRenderer jaw;
    private final ModelRenderer tendrilLeft;
    private final ModelRenderer tendrilRight;
    private final ModelRenderer eyeLeft;
    private final ModelRenderer eyeRight;
    private final ModelRenderer eyebrowLeft;
    private final ModelRenderer eyebrowRight;
    private final ModelRenderer horn;
    private final ModelRenderer finLeft;
    private final ModelRenderer finLeftTip;
    private final ModelRenderer finRight;
    private final ModelRenderer finRightTip;
    private final ModelRenderer flipperLeft;
    private final ModelRenderer flipperRight;
    private final ModelRenderer tailBase;
    private final ModelRenderer tailMid;
    private final ModelRenderer tailNarrow;
    private final ModelRenderer tailEnd;
    private final ModelRenderer tailFin;
    private final ModelRenderer tailFinUpper;
    private final ModelRenderer tailFinLower;

    public ModelAbyssalWatcher() {
        // The texture is 128 by 128; each texture offset below plus its box's unwrapped size must
        // stay inside it, the furthest used being 0,76 for the tail fin.
        this.field_78090_t = 128;
        this.field_78089_u = 128;

        this.root = new ModelRenderer(this);
        this.root.func_78793_a(0.0F, 20.0F, 0.0F);

        this.body = new ModelRenderer(this);
        // The resting height of -1 here is the same -1 that func_225597_a_ bobs around, so
        // changing one without the other makes the body jump on the first animated frame.
        this.body.func_78793_a(0.0F, -1.0F, 0.0F);
        this.body.func_78784_a(0, 0).func_228300_a_(-5.0F, -5.0F, -5.0F, 10.0F, 8.0F, 10.0F);
        this.body.func_78784_a(40, 0).func_228301_a_(-4.0F, 1.0F, -4.0F, 8.0F, 4.0F, 8.0F, 0.2F);
        this.body.func_78784_a(72, 36).func_228300_a_(-0.5F, -8.0F, -3.0F, 1.0F, 3.0F, 4.0F);
        this.body.func_78784_a(82, 36).func_228300_a_(-0.5F, -7.0F, 1.0F, 1.0F, 2.0F, 3.0F);
        this.root.func_78792_a(this.body);


        this.head = new ModelRenderer(this);
        this.head.func_78793_a(0.0F, -1.0F, -5.0F);
        this.head.func_78784_a(0, 18).func_228300_a_(-4.0F, -3.0F, -5.0F, 8.0F, 6.0F, 6.0F);
        this.head.func_78784_a(0, 30).func_228300_a_(-2.5F, -2.0F, -7.0F, 5.0F, 3.0F, 3.0F);

        // The two spikes are locals, not fields, so the animation never touches them; they keep
        // these fixed angles and move only because head moves.
        ModelRenderer spikeLeft = new ModelRenderer(this);
        spikeLeft.func_78793_a(-4.0F, -1.0F, -2.0F);
        spikeLeft.field_78795_f = 0.0F;
        spikeLeft.field_78796_g = (float) Math.toRadians(30.0);
        spikeLeft.field_78808_h = (float) Math.toRadians(-40.0);
        spikeLeft.func_78784_a(36, 54).func_228300_a_(-1.0F, -3.0F, 0.0F, 1.0F, 3.0F, 2.0F);
        this.head.func_78792_a(spikeLeft);

        ModelRenderer spikeRight = new ModelRenderer(this);
        spikeRight.func_78793_a(4.0F, -1.0F, -2.0F);
        spikeRight.field_78795_f = 0.0F;
        spikeRight.field_78796_g = (float) Math.toRadians(-30.0);
        spikeRight.field_78808_h = (float) Math.toRadians(40.0);
        spikeRight.func_78784_a(42, 54).func_228300_a_(0.0F, -3.0F, 0.0F, 1.0F, 3.0F, 2.0F);
        this.head.func_78792_a(spikeRight);

        // head is attached to body, not root, so the body's bob and pitch carry the head, jaw,
        // eyes and horn with it.
        this.body.func_78792_a(this.head);

        this.jaw = new ModelRenderer(this);
        this.jaw.func_78793_a(0.0F, 3.0F, -2.0F);
        this.jaw.func_78784_a(28, 18).func_228300_a_(-3.5F, 0.0F, -3.0F, 7.0F, 2.0F, 5.0F);
        // jaw hangs from head at y 3, the bottom of the head's 6-high box (-3 to 3), so it pivots
        // at the head's lower edge.
        this.head.func_78792_a(this.jaw);

        this.tendrilLeft = new ModelRenderer(this);
        this.tendrilLeft.func_78793_a(-2.0F, 1.0F, -2.0F);
        this.tendrilLeft.func_78784_a(48, 54).func_228300_a_(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F);
        this.jaw.func_78792_a(this.tendrilLeft);

        this.tendrilRight = new ModelRenderer(this);
        this.tendrilRight.func_78793_a(2.0F, 1.0F, -2.0F);
        this.tendrilRight.func_78784_a(52, 54).func_228300_a_(-0.5F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F);
        this.jaw.func_78792_a(this.tendrilRight);

        this.eyeLeft = new ModelRenderer(this);
        this.eyeLeft.func_78793_a(-3.5F, -1.0F, -2.0F);
        this.eyeLeft.func_78784_a(0, 36).func_228300_a_(-2.5F, -2.0F, -1.5F, 3.0F, 3.0F, 3.0F);
        this.head.func_78792_a(this.eyeLeft);

        this.eyeRight = new ModelRenderer(this);
        this.eyeRight.func_78793_a(3.5F, -1.0F, -2.0F);
        this.eyeRight.func_78784_a(12, 36).func_228300_a_(-0.5F, -2.0F, -1.5F, 3.0F, 3.0F, 3.0F);
        this.head.func_78792_a(this.eyeRight);

        this.eyebrowLeft = new ModelRenderer(this);
        this.eyebrowLeft.func_78793_a(-3.0F, -3.0F, -2.0F);
        this.eyebrowLeft.func_78784_a(24, 36).func_228300_a_(-3.0F, -0.5F, -2.0F, 4.0F, 1.0F, 3.0F);
        this.head.func_78792_a(this.eyebrowLeft);

        this.eyebrowRight = new ModelRenderer(this);
        this.eyebrowRight.func_78793_a(3.0F, -3.0F, -2.0F);
        this.eyebrowRight.func_78784_a(38, 36).func_228300_a_(-1.0F, -0.5F, -2.0F, 4.0F, 1.0F, 3.0F);
        this.head.func_78792_a(this.eyebrowRight);

        this.horn = new ModelRenderer(this);
        this.horn.func_78793_a(0.0F, -3.0F, -2.0F);
        // This 15 degree tilt is added back in func_225597_a_ before the wobble, since that method
        // replaces the value every frame.
        this.horn.field_78795_f = (float) Math.toRadians(15.0);
        this.horn.func_78784_a(52, 36).func_228300_a_(-1.5F, -5.0F, -1.0F, 3.0F, 5.0F, 3.0F);
        this.horn.func_78784_a(64, 36).func_228300_a_(-1.0F, -8.0F, -0.5F, 2.0F, 3.0F, 2.0F);
        this.head.func_78792_a(this.horn);

        // The left fin's box extends to negative x from its pivot and the right fin's to positive
        // x, with mirrored signs on the angles; each tip is attached at the far end (x -7 or 7),
        // so it flexes from the fin's outer edge.
        this.finLeft = new ModelRenderer(this);
        this.finLeft.func_78793_a(-5.0F, -1.0F, -2.0F);
        this.finLeft.field_78796_g = (float) Math.toRadians(20.0);
        this.finLeft.field_78808_h = (float) Math.toRadians(-30.0);
        this.finLeft.func_78784_a(0, 42).func_228300_a_(-7.0F, 0.0F, -1.0F, 7.0F, 1.0F, 5.0F);
        this.body.func_78792_a(this.finLeft);

        this.finLeftTip = new ModelRenderer(this);
        this.finLeftTip.func_78793_a(-7.0F, 0.5F, 1.5F);
        this.finLeftTip.func_78784_a(24, 42).func_228300_a_(-4.0F, -0.5F, -1.5F, 4.0F, 1.0F, 3.0F);
        this.finLeft.func_78792_a(this.finLeftTip);

        this.finRight = new ModelRenderer(this);
        this.finRight.func_78793_a(5.0F, -1.0F, -2.0F);
        this.finRight.field_78796_g = (float) Math.toRadians(-20.0);
        this.finRight.field_78808_h = (float) Math.toRadians(30.0);
        this.finRight.func_78784_a(0, 48).func_228300_a_(0.0F, 0.0F, -1.0F, 7.0F, 1.0F, 5.0F);
        this.body.func_78792_a(this.finRight);

        this.finRightTip = new ModelRenderer(this);
        this.finRightTip.func_78793_a(7.0F, 0.5F, 1.5F);
        this.finRightTip.func_78784_a(24, 48).func_228300_a_(0.0F, -0.5F, -1.5F, 4.0F, 1.0F, 3.0F);
        this.finRight.func_78792_a(this.finRightTip);

        this.flipperLeft = new ModelRenderer(this);
        this.flipperLeft.func_78793_a(-4.0F, 3.0F, 2.0F);
        this.flipperLeft.field_78795_f = (float) Math.toRadians(-10.0);
        this.flipperLeft.field_78796_g = (float) Math.toRadians(15.0);
        this.flipperLeft.field_78808_h = (float) Math.toRadians(-20.0);
        this.flipperLeft.func_78784_a(0, 54).func_228300_a_(-5.0F, 0.0F, -2.0F, 5.0F, 1.0F, 4.0F);
        this.body.func_78792_a(this.flipperLeft);

        this.flipperRight = new ModelRenderer(this);
        this.flipperRight.func_78793_a(4.0F, 3.0F, 2.0F);
        this.flipperRight.field_78795_f = (float) Math.toRadians(-10.0);
        this.flipperRight.field_78796_g = (float) Math.toRadians(-15.0);
        this.flipperRight.field_78808_h = (float) Math.toRadians(20.0);
        this.flipperRight.func_78784_a(18, 54).func_228300_a_(0.0F, 0.0F, -2.0F, 5.0F, 1.0F, 4.0F);
        this.body.func_78792_a(this.flipperRight);

        // Each tail link starts where its parent's box ends (body to z 5, then depths 6, 6, 6 and
        // 5), so the chain stays joined while each link turns about its own front edge.
        this.tailBase = new ModelRenderer(this);
        this.tailBase.func_78793_a(0.0F, 0.0F, 5.0F);
        this.tailBase.func_78784_a(0, 60).func_228300_a_(-3.0F, -3.0F, 0.0F, 6.0F, 5.0F, 6.0F);
        this.body.func_78792_a(this.tailBase);

        this.tailMid = new ModelRenderer(this);
        this.tailMid.func_78793_a(0.0F, 0.0F, 6.0F);
        this.tailMid.func_78784_a(24, 60).func_228300_a_(-2.5F, -2.5F, 0.0F, 5.0F, 4.0F, 6.0F);
        this.tailBase.func_78792_a(this.tailMid);

        this.tailNarrow = new ModelRenderer(this);
        this.tailNarrow.func_78793_a(0.0F, 0.0F, 6.0F);
        this.tailNarrow.func_78784_a(46, 60).func_228300_a_(-2.0F, -2.0F, 0.0F, 4.0F, 3.0F, 6.0F);
        this.tailMid.func_78792_a(this.tailNarrow);

        this.tailEnd = new ModelRenderer(this);
        this.tailEnd.func_78793_a(0.0F, 0.0F, 6.0F);
        this.tailEnd.func_78784_a(66, 60).func_228300_a_(-1.5F, -1.5F, 0.0F, 3.0F, 2.0F, 5.0F);
        this.tailNarrow.func_78792_a(this.tailEnd);

        this.tailFin = new ModelRenderer(this);
        this.tailFin.func_78793_a(0.0F, -0.5F, 5.0F);
        this.tailFin.func_78784_a(0, 76).func_228300_a_(-4.0F, -2.5F, 0.0F, 8.0F, 5.0F, 1.0F);
        this.tailEnd.func_78792_a(this.tailFin);

        // The upper and lower lobes hang from the fin's top and bottom edges (y -2.5 and 2.5,
        // matching its 5-high box), so func_225597_a_ can spread them apart.
        this.tailFinUpper = new ModelRenderer(this);
        this.tailFinUpper.func_78793_a(0.0F, -2.5F, 0.5F);
        this.tailFinUpper.func_78784_a(18, 76).func_228300_a_(-3.0F, -3.0F, -0.5F, 6.0F, 3.0F, 1.0F);
        this.tailFin.func_78792_a(this.tailFinUpper);

        this.tailFinLower = new ModelRenderer(this);
        this.tailFinLower.func_78793_a(0.0F, 2.5F, 0.5F);
        this.tailFinLower.func_78784_a(32, 76).func_228300_a_(-3.0F, 0.0F, -0.5F, 6.0F, 3.0F, 1.0F);
        this.tailFin.func_78792_a(this.tailFinLower);
    }

    @Override
    public void func_225597_a_(EntityAbyssalWatcher entity, float limbSwing, float limbSwingAmount, 
            float ageInTicks, float netHeadYaw, float headPitch) {
        final float pi = (float) Math.PI;
        // A null entity counts as not attacking, so the idle eyebrow motion is used.
        boolean attacking = entity != null && entity.field_82175_bq;
        float time = ageInTicks;
        float bodyWave = time * 0.08F;

        // Bobs the body between -1.6 and -0.4 with a period of about 2π/0.08 ≈ 78.5 ticks.
        this.body.field_78797_d = -1.0F + MathHelper.func_76126_a(bodyWave) * 0.6F;
        this.body.field_78795_f = MathHelper.func_76126_a(time * 0.06F) * 0.03f;

        this.head.field_78796_g = MathHelper.func_76126_a(time * 0.05F) * 0.35f;
        this.head.field_78795_f = MathHelper.func_76126_a(time * 0.07F + 1.0F) * 0.1f;
        // The jaw period is 2π/0.05 ≈ 125.7 ticks. Clamping the sine at zero keeps the jaw shut
        // for the negative half of the cycle and opens it only on the positive half. For example,
        // at time 31.4 the cycle is ≈1.57, the sine is ≈1 and the jaw reaches 0.25 rad.
        float jawCycle = (time * 0.05F) % (2F * pi);
        float jawOpen = Math.max(0F, MathHelper.func_76126_a(jawCycle));
        this.jaw.field_78795_f = jawOpen * 0.25f;

        this.eyeLeft.field_78795_f = MathHelper.func_76126_a(time * 0.09F + 0.5F) * 0.08f;
        this.eyeLeft.field_78796_g = MathHelper.func_76126_a(time * 0.07F) * 0.12f;
        this.eyeRight.field_78795_f = MathHelper.func_76126_a(time * 0.09F - 0.5F) * 0.08f;
        // Adding π puts the right eye's yaw exactly opposite the left's, so the eyes swing as a
        // mirror pair.
        this.eyeRight.field_78796_g = MathHelper.func_76126_a(time * 0.07F + pi) * 0.12f;

        // Attacking sets fixed frowning angles with no time term; both branches write all four
        // values, so no pose from the other branch is left over.
        if (attacking) {
            this.eyebrowLeft.field_78808_h = 0.3f;
            this.eyebrowLeft.field_78795_f = 0.15f;
            this.eyebrowRight.field_78808_h = -0.3f;
            this.eyebrowRight.field_78795_f = 0.15f;
        } else {
            this.eyebrowLeft.field_78808_h = MathHelper.func_76126_a(time * 0.04F) * 0.05f;
            this.eyebrowLeft.field_78795_f = 0f;
            this.eyebrowRight.field_78808_h = MathHelper.func_76126_a(time * 0.04F + pi) * 0.05f;
            this.eyebrowRight.field_78795_f = 0f;
        }

        this.horn.field_78795_f = (float) Math.toRadians(15.0) + MathHelper.func_76126_a(time * 0.06F) * 0.04f;

        // The same finStroke is added on the left and subtracted on the right around the
        // constructor's ±30 degrees, so the fins beat symmetrically. The tips lag by 0.6 rad,
        // about 5 ticks at 0.12 rad per tick.
        float finStroke = MathHelper.func_76126_a(time * 0.12F) * 0.4f;
        this.finLeft.field_78808_h = (float) Math.toRadians(-30.0) + finStroke;
        this.finRight.field_78808_h = (float) Math.toRadians(30.0) - finStroke;
        float finTipStroke = MathHelper.func_76126_a(time * 0.12F - 0.6F) * 0.3f;
        this.finLeftTip.field_78808_h = finTipStroke;
        this.finRightTip.field_78808_h = -finTipStroke;
        this.finLeft.field_78796_g = (float) Math.toRadians(20.0) + MathHelper.func_76126_a(time * 0.12F + 0.5F) * 0.15f;
        this.finRight.field_78796_g = (float) Math.toRadians(-20.0) - MathHelper.func_76126_a(time * 0.12F + 0.5F) * 0.15f;

        float flipStroke = MathHelper.func_76126_a(time * 0.1F) * 0.3f;
        this.flipperLeft.field_78808_h = (float) Math.toRadians(-20.0) + flipStroke;
        this.flipperRight.field_78808_h = (float) Math.toRadians(20.0) - flipStroke;
        this.flipperLeft.field_78795_f = (float) Math.toRadians(-10.0) + MathHelper.func_76126_a(time * 0.1F + 1) * 0.15F;
        // Both flippers use the same pitch term, so they dip together while their roll is
        // mirrored.
        this.flipperRight.field_78795_f = (float) Math.toRadians(-10.0) + MathHelper.func_76126_a(time * 0.1F + 1) * 0.15F;

        float tailSpeed = 0.10F;
        float tailAmplitude = 0.20f;
        float phaseDelay = 0.8F;

        // Each tail link lags its parent by phaseDelay, 0.8 rad or 8 ticks at tailSpeed 0.10, and
        // swings wider toward the tip: 0.20, 0.24, 0.28, 0.30 and 0.32 rad. A ripple therefore
        // runs from base to fin with a period of about 62.8 ticks.
        this.tailBase.field_78796_g = MathHelper.func_76126_a(time * tailSpeed) * tailAmplitude;
        this.tailMid.field_78796_g = MathHelper.func_76126_a(time * tailSpeed - phaseDelay) * (tailAmplitude * 1.2F);
        this.tailNarrow.field_78796_g = MathHelper.func_76126_a(time * tailSpeed - phaseDelay * 2F) * (tailAmplitude * 1.4F);
        this.tailEnd.field_78796_g = MathHelper.func_76126_a(time * tailSpeed - phaseDelay * 3F) * (tailAmplitude * 1.5F);
        this.tailFin.field_78796_g = MathHelper.func_76126_a(time * tailSpeed - phaseDelay * 4F) * (tailAmplitude * 1.6F);

        // A slower pitch wave, offset 0.3 rad per link with amplitude rising from 0.04 to 0.07,
        // adds vertical undulation; tailFin gets none.
        this.tailBase.field_78795_f = MathHelper.func_76126_a(time * 0.08F + 0.3f) * 0.04f;
        this.tailMid.field_78795_f = MathHelper.func_76126_a(time * 0.08F + 0.6f) * 0.05f;
        this.tailNarrow.field_78795_f = MathHelper.func_76126_a(time * 0.08F + 0.9f) * 0.06f;
        this.tailEnd.field_78795_f = MathHelper.func_76126_a(time * 0.08F + 1.2f) * 0.07f;

        // Tail fin lobes spread further apart the harder the fin is turned
        float turnIntensity = Math.abs(this.tailFin.field_78796_g) / (tailAmplitude * 1.6F);
        // turnIntensity divides the fin yaw by its own amplitude of 0.32, giving |sine| from 0 to
        // 1, so this must run after tailFin is set. For example, a yaw of 0.16 gives intensity 0.5
        // and spread 0.175, pitching the upper lobe to about -0.175 and the lower to 0.175, plus
        // the small 0.03 wobble.
        float spread = turnIntensity * 0.35f;
        this.tailFinUpper.field_78795_f = (-spread) + MathHelper.func_76126_a(time * 0.09F) * 0.03f;
        this.tailFinLower.field_78795_f = (spread) + MathHelper.func_76126_a(time * 0.09F + pi) * 0.03f;

        // The tendrils use a π offset so they sway in opposite directions; they hang from the jaw,
        // so its opening adds to their motion.
        this.tendrilLeft.field_78808_h = MathHelper.func_76126_a(time * 0.15F) * 0.3f;
        this.tendrilLeft.field_78795_f = MathHelper.func_76126_a(time * 0.10F + 0.5F) * 0.2f;
        this.tendrilRight.field_78808_h = MathHelper.func_76126_a(time * 0.15F + pi) * 0.3f;
        this.tendrilRight.field_78795_f = MathHelper.func_76126_a(time * 0.10F + 0.5F + pi) * 0.2f;
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        // Only root is drawn and the other parts follow through their parents, so a part not
        // attached into this tree is never rendered. The light, overlay and color arguments are
        // passed through unchanged.
        this.root.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
