/*
 * Builds a posable crab as a tree of parts rooted at body, then animates that tree from walk and
 * age values each time func_225597_a_ runs. The constructor hangs the shell pieces, mouth,
 * abdomen, eye stalks, two three-stage claws and four leg pairs off body, and keeps references to
 * the parts that move later. func_225597_a_ reassigns angles and offsets on those kept parts from
 * limbSwing, limbSwingAmount and ageInTicks, using fixed-length tick cycles for the mouth and
 * claws. func_225598_a_ passes only body to func_228309_a_, so every other part appears only while
 * it stays attached somewhere under body.
 */
package dratabex.client.renderers.models.entities;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.math.MathHelper;

import dratabex.common.entities.monster.EntityAbyssalCrab;

/**
 * Abyssal Crab model using vanilla ModelRenderer.
 *
 * Wide crab with one big crushing claw, one small pincer claw,
 * two eye stalks and eight legs.
 *
 * Texture UV layout (128x128):
 *   Body:        u=0,       v=0
 *   Shell top:   u=44,      v=0
 *   Ridge L:     u=0,       v=15
 *   Ridge R:     u=18,      v=15
 *   Mouth:       u=0,       v=23
 *   Abdomen:     u=16,      v=23
 *   Eye stalks:  u=0 ... 16, v=28
 *   Big claw:    u=0,       v=34
 *   Small claw:  u=44,      v=34
 *   Legs (L):    u=0,       v=60 ... 72
 *   Legs (R):    u=30,      v=60 ... 72
 */
public class ModelAbyssalCrab extends EntityModel<EntityAbyssalCrab> {

    /**
     * Root of the part tree; the animation overwrites its field_78797_d and field_78808_h on every
     * call, and every attached part moves with it.
     */
    private final ModelRenderer body;

    // Eye stalks
    private final ModelRenderer eyeStalkL;
    private final ModelRenderer eyeStalkR;

    // Big claw arm (crushing)
    private final ModelRenderer clawBigArm;
    /**
     * The wrist is a child of the arm and both jaw halves are children of the wrist, so the arm's
     * drift carries the whole claw.
     */
    private final ModelRenderer clawBigWrist;
    private final ModelRenderer clawBigUpper;
    private final ModelRenderer clawBigLower;

    // Small claw arm (pincer)
    private final ModelRenderer clawSmallArm;
    private final ModelRenderer clawSmallWrist;
    private final ModelRenderer clawSmallUpper;
    private final ModelRenderer clawSmallLower;

    // Mouth
    private final ModelRenderer mouth;

    // 8 legs: [0]=front, [1]=mid-front, [2]=mid-back, [3]=back
    private final ModelRenderer[] legUpperL = new ModelRenderer[4];
    /**
     * The same index i names one leg slot across all four arrays, and each lower segment is a
     * child of the upper segment at that index on that side.
     */
    private final ModelRenderer[] legLowerL = new ModelRenderer[4];
    private final ModelRenderer[] legUpperR = new ModelRenderer[4];
    private final ModelRenderer[] legLowerR = new ModelRenderer[4];

    public ModelAbyssalCrab() {
        // Both are set to 128, matching the 128x128 layout in the class comment; every texture
        // offset below is laid out against that size.
        this.field_78090_t = 128;
        this.field_78089_u = 128;

        // === Body (wide shell) ===
        // Main shell: 12 wide, 5 tall, 10 deep
        this.body = new ModelRenderer(this);
        this.body.func_78793_a(0F, 19F, 0F);
        // Body's field_78796_g is fixed at π here and never touched by the animation, so children
        // are placed in body's local frame, where the mouth and eyes sit at positive z.
        this.body.field_78796_g = (float) Math.PI;
        this.body.func_78784_a(0, 0).func_228301_a_(-6F, -4F, -5F, 12F, 5F, 10F, 0F);

        // Shell top: domed upper carapace
        ModelRenderer shellTop = new ModelRenderer(this);
        shellTop.func_78793_a(0F, -4F, 0F);
        shellTop.func_78784_a(44, 0).func_228301_a_(-5.5F, -1.5F, -4.5F, 11F, 2F, 9F, 0.2F);
        this.body.func_78792_a(shellTop);

        // Left carapace ridge
        ModelRenderer shellRidgeL = new ModelRenderer(this);
        shellRidgeL.func_78793_a(4F, -4F, 0F);
        shellRidgeL.func_78784_a(0, 15).func_228301_a_(-1F, -1F, -3F, 3F, 2F, 6F, 0F);
        this.body.func_78792_a(shellRidgeL);

        // Right carapace ridge
        ModelRenderer shellRidgeR = new ModelRenderer(this);
        shellRidgeR.func_78793_a(-4F, -4F, 0F);
        shellRidgeR.func_78784_a(18, 15).func_228301_a_(-2F, -1F, -3F, 3F, 2F, 6F, 0F);
        this.body.func_78792_a(shellRidgeR);

        // Mouth (front lower)
        this.mouth = new ModelRenderer(this);
        // The shell box spans z -5 to 5, so a pivot at z=5 starts the mouth box flush with the
        // shell's front face.
        this.mouth.func_78793_a(0F, 0F, 5F);
        this.mouth.func_78784_a(0, 23).func_228301_a_(-3F, -1F, 0F, 6F, 2F, 2F, 0F);
        this.body.func_78792_a(mouth);

        // Abdomen (rear)
        ModelRenderer abdomen = new ModelRenderer(this);
        abdomen.func_78793_a(0F, 1F, -4F);
        abdomen.func_78784_a(16, 23).func_228301_a_(-4F, -2F, -3F, 8F, 3F, 3F, 0F);
        this.body.func_78792_a(abdomen);

        // === Eye Stalks ===
        this.eyeStalkL = new ModelRenderer(this);
        // Stalks stand at x ±2.5 near the front edge and their boxes extend 3 units toward
        // negative y; each eye is a child placed at y=-3, the stalk's tip, so it follows the
        // stalk's animated angles.
        this.eyeStalkL.func_78793_a(2.5F, -4F, 4F);
        this.eyeStalkL.func_78784_a(0, 28).func_228301_a_(-0.5F, -3F, 0F, 1F, 3F, 1F, 0F);
        this.body.func_78792_a(eyeStalkL);

        ModelRenderer eyeL = new ModelRenderer(this);
        eyeL.func_78793_a(0F, -3F, 0.5F);
        eyeL.func_78784_a(4, 28).func_228301_a_(-1F, -1.5F, -1F, 2F, 2F, 2F, 0F);
        this.eyeStalkL.func_78792_a(eyeL);

        this.eyeStalkR = new ModelRenderer(this);
        this.eyeStalkR.func_78793_a(-2.5F, -4F, 4F);
        this.eyeStalkR.func_78784_a(12, 28).func_228301_a_(-0.5F, -3F, 0F, 1F, 3F, 1F, 0F);
        this.body.func_78792_a(eyeStalkR);

        ModelRenderer eyeR = new ModelRenderer(this);
        eyeR.func_78793_a(0F, -3F, 0.5F);
        eyeR.func_78784_a(16, 28).func_228301_a_(-1F, -1.5F, -1F, 2F, 2F, 2F, 0F);
        this.eyeStalkR.func_78792_a(eyeR);

        // === Big Claw Arm (crushing) ===
        this.clawBigArm = new ModelRenderer(this);
        this.clawBigArm.func_78793_a(6F, 0F, 3F);
        this.clawBigArm.field_78796_g = 0.6109F;
        this.clawBigArm.func_78784_a(0, 34).func_228301_a_(0F, -2F, -3F, 3F, 3F, 5F, 0F);
        this.body.func_78792_a(clawBigArm);

        this.clawBigWrist = new ModelRenderer(this);
        this.clawBigWrist.func_78793_a(1.5F, 0F, 2F);
        this.clawBigWrist.field_78796_g = 0.3491F;
        this.clawBigWrist.func_78784_a(16, 34).func_228301_a_(-1.5F, -2F, -1F, 3F, 3F, 4F, 0F);
        this.clawBigArm.func_78792_a(clawBigWrist);

        this.clawBigUpper = new ModelRenderer(this);
        this.clawBigUpper.func_78793_a(0F, -1F, 3F);
        this.clawBigUpper.func_78784_a(0, 42).func_228301_a_(-2F, -2.5F, -1F, 4F, 3F, 7F, 0F);
        this.clawBigWrist.func_78792_a(clawBigUpper);

        this.clawBigLower = new ModelRenderer(this);
        this.clawBigLower.func_78793_a(0F, 0.5F, 3F);
        this.clawBigLower.func_78784_a(22, 42).func_228301_a_(-2F, 0F, -1F, 4F, 2F, 7F, 0F);
        this.clawBigWrist.func_78792_a(clawBigLower);

        // Big claw crushing teeth
        ModelRenderer clawBigToothUpper = new ModelRenderer(this);
        // The upper jaw box runs from z -1 to 6, so the tooth starts at the jaw tip; its second,
        // narrower box is pushed 1.5 further out to give a stepped point.
        clawBigToothUpper.func_78793_a(0F, 0.5F, 6F);
        clawBigToothUpper.func_78784_a(0, 52).func_228301_a_(-1.5F, -0.5F, 0F, 3F, 1F, 2F, 0F);
        clawBigToothUpper.func_78784_a(10, 52).func_228301_a_(-0.5F, -0.5F, 1.5F, 1F, 1F, 2F, 0F);
        this.clawBigUpper.func_78792_a(clawBigToothUpper);

        ModelRenderer clawBigToothLower = new ModelRenderer(this);
        clawBigToothLower.func_78793_a(0F, 0F, 6F);
        clawBigToothLower.func_78784_a(0, 55).func_228301_a_(-1.5F, -0.5F, 0F, 3F, 1F, 2F, 0F);
        clawBigToothLower.func_78784_a(10, 55).func_228301_a_(-0.5F, -0.5F, 1.5F, 1F, 1F, 2F, 0F);
        this.clawBigLower.func_78792_a(clawBigToothLower);

        // === Small Claw Arm (pincer) ===
        this.clawSmallArm = new ModelRenderer(this);
        // Mirrors the big arm: pivot at x=-6, negated angles, and boxes that extend toward
        // negative x.
        this.clawSmallArm.func_78793_a(-6F, 0F, 3F);
        this.clawSmallArm.field_78796_g = -0.6109F;
        this.clawSmallArm.func_78784_a(44, 34).func_228301_a_(-3F, -1.5F, -2F, 3F, 2F, 4F, 0F);
        this.body.func_78792_a(clawSmallArm);

        this.clawSmallWrist = new ModelRenderer(this);
        this.clawSmallWrist.func_78793_a(-1.5F, 0F, 2F);
        this.clawSmallWrist.field_78796_g = -0.3491F;
        this.clawSmallWrist.func_78784_a(58, 34).func_228301_a_(-1.5F, -1.5F, -1F, 2F, 2F, 4F, 0F);
        this.clawSmallArm.func_78792_a(clawSmallWrist);

        this.clawSmallUpper = new ModelRenderer(this);
        this.clawSmallUpper.func_78793_a(-0.5F, -0.5F, 3F);
        this.clawSmallUpper.func_78784_a(44, 42).func_228301_a_(-1.5F, -1F, -1F, 3F, 2F, 6F, 0F);
        this.clawSmallWrist.func_78792_a(clawSmallUpper);

        this.clawSmallLower = new ModelRenderer(this);
        this.clawSmallLower.func_78793_a(-0.5F, 1F, 3F);
        this.clawSmallLower.func_78784_a(62, 42).func_228301_a_(-1.5F, -0.5F, -1F, 3F, 2F, 6F, 0F);
        this.clawSmallWrist.func_78792_a(clawSmallLower);

        // Small claw pincer tip
        ModelRenderer clawSmallTooth = new ModelRenderer(this);
        clawSmallTooth.func_78793_a(0F, 0.5F, 5F);
        clawSmallTooth.func_78784_a(44, 50).func_228301_a_(-1F, 0F, -0.5F, 2F, 1F, 2F, 0F);
        this.clawSmallUpper.func_78792_a(clawSmallTooth);

        // === Legs (8 total, 4 per side) ===
        // Front legs angled forward-outward, rear legs angled rearward-outward
        float[] legGeoZ = {-2F, 0F, 2F, 4F}; // front to back
        // legYRotLGeo and legYRotRGeo are local to the constructor, and their values are repeated
        // in legYRotLGeoValues and legYRotRGeoValues; a change to one table must be made to the
        // other, or the legs jump away from the built pose on the first animation call.
        float[] legYRotLGeo = {-30F, -10F, 10F, 30F};
        float[] legYRotRGeo = {30F, 10F, -10F, -30F};
        // Upper segments use u=0 on the left and u=30 on the right, lower segments u=16 and u=46;
        // each slot takes its own row at v=60, 64, 68 or 72.
        int[] legUpperLU = {0, 0, 0, 0};
        int[] legUpperLV = {60, 64, 68, 72};
        int[] legLowerLU = {16, 16, 16, 16};
        int[] legLowerLV = {60, 64, 68, 72};
        int[] legUpperRU = {30, 30, 30, 30};
        int[] legUpperRV = {60, 64, 68, 72};
        int[] legLowerRU = {46, 46, 46, 46};
        int[] legLowerRV = {60, 64, 68, 72};

        for (int i = 0; i < 4; i++) {
            float gz = legGeoZ[i];

            // Left legs
            legUpperL[i] = new ModelRenderer(this);
            // Pivot z is the negated table value, so {-2, 0, 2, 4} becomes z=2, 0, -2, -4: slot 0
            // sits toward the mouth at z=5 and slot 3 toward the abdomen.
            legUpperL[i].func_78793_a(6F, 0F, -gz);
            // The stored degrees are negated, so left slot 0 gets +30° and slot 3 gets -30°,
            // fanning the legs apart; the right table is mirrored, so right slot 0 gets -30°.
            legUpperL[i].field_78796_g = (float) Math.toRadians(-legYRotLGeo[i]);
            legUpperL[i].field_78808_h = (float) Math.toRadians(25.0);
            legUpperL[i].func_78784_a(legUpperLU[i], legUpperLV[i])
                .func_228301_a_(0F, 0F, -1F, 6F, 2F, 2F, 0F);
            this.body.func_78792_a(legUpperL[i]);

            legLowerL[i] = new ModelRenderer(this);
            // The lower pivot sits at x=6, the far end of the 6-long upper box, one unit down, and
            // its -45° roll opposes the upper's +25° to form a knee.
            legLowerL[i].func_78793_a(6F, 1F, 0F);
            legLowerL[i].field_78808_h = (float) Math.toRadians(-45.0);
            legLowerL[i].func_78784_a(legLowerLU[i], legLowerLV[i])
                .func_228301_a_(0F, 0F, -0.5F, 5F, 2F, 1F, 0F);
            legUpperL[i].func_78792_a(legLowerL[i]);

            // Right legs
            legUpperR[i] = new ModelRenderer(this);
            // The right boxes start at x=-6 and end at 0, so they grow toward negative x from this
            // pivot, mirroring the left side.
            legUpperR[i].func_78793_a(-6F, 0F, -gz);
            legUpperR[i].field_78796_g = (float) Math.toRadians(-legYRotRGeo[i]);
            legUpperR[i].field_78808_h = (float) Math.toRadians(-25.0);
            legUpperR[i].func_78784_a(legUpperRU[i], legUpperRV[i])
                .func_228301_a_(-6F, 0F, -1F, 6F, 2F, 2F, 0F);
            this.body.func_78792_a(legUpperR[i]);

            legLowerR[i] = new ModelRenderer(this);
            legLowerR[i].func_78793_a(-6F, 1F, 0F);
            legLowerR[i].field_78808_h = (float) Math.toRadians(45.0);
            legLowerR[i].func_78784_a(legLowerRU[i], legLowerRV[i])
                .func_228301_a_(-5F, 0F, -0.5F, 5F, 2F, 1F, 0F);
            legUpperR[i].func_78792_a(legLowerR[i]);
        }
    }

    /**
     * Ignores entity, netHeadYaw and headPitch. Every branch gives each part it touches a value,
     * so nothing carries over from the previous call.
     */
    @Override
    public void func_225597_a_(EntityAbyssalCrab entity,
                                float limbSwing, float limbSwingAmount,
                                float ageInTicks, float netHeadYaw, float headPitch) {
        // Body bob
        if (limbSwingAmount >= 0.1F) {
            // While walking, the height swings about 19 with amplitude 0.3*limbSwingAmount at rate
            // limbSwing*1.6, and the roll moves at a quarter of that rate; with limbSwingAmount
            // 0.5 and a sine of 1, the height is 19.15.
            this.body.field_78797_d = 19F
                + MathHelper.func_76126_a(limbSwing * 0.8F * 2F) * 0.3F * limbSwingAmount;
            this.body.field_78808_h = MathHelper.func_76134_b(limbSwing * 0.8F * 0.5F) * 0.04F * limbSwingAmount;
        } else {
            // Below the 0.1 threshold, the idle bob depends only on ageInTicks, with amplitude 0.2
            // and a period of about 105 ticks (2π/0.06), and the roll returns to 0.
            this.body.field_78797_d = 19F + MathHelper.func_76126_a(ageInTicks * 0.06F) * 0.2F;
            this.body.field_78808_h = 0F;
        }

        // Eye stalks (independent movement)
        this.eyeStalkL.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.11F) * 0.2F;
        this.eyeStalkL.field_78796_g = MathHelper.func_76134_b(ageInTicks * 0.07F + 1.0F) * 0.25F;
        this.eyeStalkR.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.09F + 2.0F) * 0.2F;
        this.eyeStalkR.field_78796_g = MathHelper.func_76134_b(ageInTicks * 0.13F) * 0.25F;

        // Mouth occasional opening
        float mouthCycle = ageInTicks % 60F;
        if (mouthCycle > 15F && mouthCycle < 20F) {
            this.mouth.field_78795_f = MathHelper.func_76126_a((mouthCycle - 15F) / 5F * (float) Math.PI) * 0.12F;
        } else if (mouthCycle > 40F && mouthCycle < 44F) {
            this.mouth.field_78795_f = MathHelper.func_76126_a((mouthCycle - 40F) / 4F * (float) Math.PI) * 0.1F;
        } else {
            this.mouth.field_78795_f = 0F;
        }

        // Big claw: slow crush snap
        float bigClawCycle = ageInTicks % 50F;
        float bigClawAngle;
        // A 50-tick cycle: 0.35 open for 10 ticks, shut for 2, 0.25 for 3, shut for 2, then a
        // linear opening from 0 toward 0.2 over the last 33 ticks before the cycle restarts at
        // 0.35; ageInTicks 83 gives cycle 33 and 0.2*16/33 ≈ 0.097.
        if (bigClawCycle < 10F) {
            bigClawAngle = 0.35F;
        } else if (bigClawCycle < 12F) {
            bigClawAngle = 0F; // Slam shut
        } else if (bigClawCycle < 15F) {
            bigClawAngle = 0.25F;
        } else if (bigClawCycle < 17F) {
            bigClawAngle = 0F;
        } else {
            bigClawAngle = 0.20F * ((bigClawCycle - 17F) / 33F);
        }
        this.clawBigUpper.field_78795_f = bigClawAngle;
        // The lower jaw turns the other way and 1.2 times as far, so at an upper angle of 0.35 it
        // is at -0.42, and both jaws meet at 0.
        this.clawBigLower.field_78795_f = -bigClawAngle * 1.2F;

        // Small claw: faster, lighter snapping
        float smallClawCycle = (ageInTicks + 20F) % 40F;
        float smallClawAngle;
        if (smallClawCycle < 8F) {
            smallClawAngle = 0.30F;
        } else if (smallClawCycle < 10F) {
            smallClawAngle = 0F;
        } else {
            smallClawAngle = 0.15F * ((smallClawCycle - 10F) / 30F);
        }
        // Signs match the big claw; the pitch axis is unaffected by the small arm being mirrored
        // on the other side of the body.
        this.clawSmallUpper.field_78795_f = smallClawAngle;
        this.clawSmallLower.field_78795_f = -smallClawAngle;

        // Claw arm drift
        this.clawBigArm.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.05F) * 0.05F;
        this.clawSmallArm.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.07F + 1.0F) * 0.04F;

        // Leg scuttle animation
        float ls = 0.8F;
        float baseZL = (float) Math.toRadians(25.0);
        float baseZR = (float) Math.toRadians(-25.0);
        float restZLowerL = (float) Math.toRadians(-45.0);
        float restZLowerR = (float) Math.toRadians(45.0);

        for (int i = 0; i < 4; i++) {
            // Left even slots and right odd slots share phase 0, and the other four legs take
            // phase π, so the legs step in two alternating groups: L0, L2, R1, R3 against L1, L3,
            // R0, R2.
            float phaseL = (i % 2 == 0) ? 0F : (float) Math.PI;
            float phaseR = (i % 2 == 0) ? (float) Math.PI : 0F;

            float leftSwing = MathHelper.func_76134_b(limbSwing * ls + phaseL) * limbSwingAmount;
            this.legUpperL[i].field_78796_g = (float) Math.toRadians(-legYRotLGeoValues(i))
                + leftSwing * 0.3F;
            this.legUpperL[i].field_78808_h = baseZL + leftSwing * 0.2F;
            // Math.abs makes the knee only fold further, whichever way the swing goes; a swing of
            // 1 gives -0.785 - 0.35 = -1.135 rad.
            this.legLowerL[i].field_78808_h = restZLowerL - Math.abs(leftSwing) * 0.35F;

            float rightSwing = MathHelper.func_76134_b(limbSwing * ls + phaseR) * limbSwingAmount;
            this.legUpperR[i].field_78796_g = (float) Math.toRadians(-legYRotRGeoValues(i))
                + rightSwing * 0.3F;
            // The right roll subtracts the swing and the right knee adds it, mirroring the
            // left-side signs.
            this.legUpperR[i].field_78808_h = baseZR - rightSwing * 0.2F;
            this.legLowerR[i].field_78808_h = restZLowerR + Math.abs(rightSwing) * 0.35F;
        }
    }

    /**
     * Returns the same degrees as legYRotLGeo for slots 0 to 3; the default of 0 is never reached
     * by the loop, which only runs 0 to 3.
     */
    private static float legYRotLGeoValues(int i) {
        switch (i) {
            case 0: return -30F;
            case 1: return -10F;
            case 2: return 10F;
            case 3: return 30F;
            default: return 0F;
        }
    }

    /**
     * Mirror of legYRotLGeoValues, matching legYRotRGeo slot for slot.
     */
    private static float legYRotRGeoValues(int i) {
        switch (i) {
            case 0: return 30F;
            case 1: return 10F;
            case 2: return -10F;
            case 3: return -30F;
            default: return 0F;
        }
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer,
                                int packedLight, int packedOverlay,
                                float red, float green, float blue, float alpha) {
        // Light, overlay and colour go only to body; all other parts are drawn through the tree
        // built in the constructor.
        this.body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
