/*
 * Builds a jointed humanoid model out of textured boxes in its constructor, and poses it each
 * frame from the entity's movement and age. Every part hangs off one root through child links:
 * root → waist → body, legs and skirt; body → neck → head → eye and horns; body → arms → forearms
 * → fists; body → three cape panels → two tatters. func_225597_a_ only writes rotation angles and
 * the waist height on these shared parts. func_225598_a_ then draws the whole tree from the root,
 * so the pose pass must run first for a frame to show current motion. Child transforms stack on
 * their parent's, so a thigh swing carries the shin and foot with it.
 */
package dratabex.client.renderers.models.entities;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.math.MathHelper;

import dratabex.common.entities.monster.boss.EntityAbyssalColossus;

/**
 * ModelOuterColossus - thaumaturgy披风Boss的3D模型
 * 
 * <p>这是一个复杂的人形Boss模型，特点：</p>
 * <ul>
 *   <li>夸张的上身比例（宽肩、粗臂）</li>
 *   <li>飘动的披风（多层飘带）</li>
 *   <li>头顶双角</li>
 *   <li>中央眼球</li>
 *   <li>平直的腿部</li>
 * </ul>
 * 
 * @see dratabex.common.entities.monster.boss.EntityAbyssalColossus 实体类
 */
public class ModelOuterColossus extends EntityModel<EntityAbyssalColossus> {

    // ==================== 根节点 ====================
    private final ModelRenderer root;

    // ==================== 躯干组 ====================
    private final ModelRenderer waist;
    private final ModelRenderer body;
    private final ModelRenderer neck;
    
    // ==================== 头部组 ====================
    private final ModelRenderer head;
    /**
     * Small eye plate on the head, moved by age alone, so it keeps drifting even when the entity
     * stands still.
     */
    private final ModelRenderer eyeIris;
    private final ModelRenderer hornLeft;
    private final ModelRenderer hornRight;
    
    // ==================== 手臂组 ====================
    private final ModelRenderer armLeft;
    private final ModelRenderer armLeftLower;
    private final ModelRenderer fistLeft;
    private final ModelRenderer armRight;
    private final ModelRenderer armRightLower;
    private final ModelRenderer fistRight;
    
    // ==================== 披风组 ====================
    private final ModelRenderer capeTop;
    private final ModelRenderer capeMiddle;
    private final ModelRenderer capeBottom;
    private final ModelRenderer capeTatterLeft;
    private final ModelRenderer capeTatterRight;
    
    // ==================== 腿部组 ====================
    private final ModelRenderer legLeft;
    private final ModelRenderer legLeftLower;
    private final ModelRenderer footLeft;
    private final ModelRenderer legRight;
    private final ModelRenderer legRightLower;
    private final ModelRenderer footRight;
    
    // ==================== 裙部组 ====================
    private final ModelRenderer skirtFront;
    private final ModelRenderer skirtLeft;
    private final ModelRenderer skirtRight;

    /**
     * Each part gets its pivot, then its boxes, then a parent link; pivots are relative to the
     * parent's pivot, which is how the chained numbers below add up.
     */
    public ModelOuterColossus() {
        // Texture offsets given to the parts below are measured on this 256 by 256 sheet.
        field_78090_t = 256;
        field_78089_u = 256;

        // === 根节点 ===
        this.root = new ModelRenderer(this);
        // The root pivot at 24 and the waist pivot at -24 cancel, so the waist and everything on
        // it start at the model origin.
        this.root.func_78793_a(0.0F, 24.0F, 0.0F);

        // === 腰部（动画根节点） ===
        this.waist = new ModelRenderer(this);
        // This -24 is only the starting value; the pose pass rewrites this height every frame as
        // -24 plus a breathing offset.
        this.waist.func_78793_a(0.0F, -24.0F, 0.0F);
        this.root.func_78792_a(this.waist);

        // ====================================================================
        // === 躯干组 - 夸张的上身比例 ===
        // ====================================================================
        
        this.body = new ModelRenderer(this);
        // The pivot sits 6 above the hip and the main box spans -12..6, so the torso runs from y
        // -18 down to 0, meeting the thighs at the waist pivot.
        this.body.func_78793_a(0.0F, -6.0F, 0.0F);
        // 躯干主体 - 宽阔的上身
        this.body.func_78784_a(0, 0).func_228300_a_(-10.0F, -12.0F, -6.0F, 20.0F, 18.0F, 12.0F);
        // 前后护甲板
        this.body.func_78784_a(64, 0).func_228301_a_(-9.0F, -10.0F, -7.5F, 18.0F, 12.0F, 2.0F, 0.3F);
        // The back plate mirrors the front one: the front sits at z -7.5..-5.5 and the back at
        // 5.5..7.5, each grown by 0.3 on every side.
        this.body.func_78784_a(104, 0).func_228301_a_(-9.0F, -10.0F, 5.5F, 18.0F, 12.0F, 2.0F, 0.3F);
        // 腹部
        this.body.func_78784_a(64, 14).func_228301_a_(-8.0F, 0.0F, -7.0F, 16.0F, 6.0F, 1.0F, 0.2F);
        // 背部凸起
        this.body.func_78784_a(0, 62).func_228300_a_(-2.0F, -14.0F, 5.0F, 4.0F, 6.0F, 3.0F);
        // 肩章
        this.body.func_78784_a(0, 30).func_228300_a_(9.0F, -15.0F, -5.0F, 8.0F, 5.0F, 10.0F);
        // Shoulder blocks are mirrored at x 9..17 and -17..-9, overlapping the torso's ±10 edge by
        // one unit.
        this.body.func_78784_a(36, 30).func_228300_a_(-17.0F, -15.0F, -5.0F, 8.0F, 5.0F, 10.0F);
        // Both shoulder blocks are drawn again, grown by 0.5, and share one texture region, so
        // they show the same overlay.
        this.body.func_78784_a(200, 0).func_228301_a_(9.0F, -15.0F, -5.0F, 8.0F, 5.0F, 10.0F, 0.5F);
        this.body.func_78784_a(200, 0).func_228301_a_(-17.0F, -15.0F, -5.0F, 8.0F, 5.0F, 10.0F, 0.5F);
        this.waist.func_78792_a(this.body);

        // === 颈部 ===
        this.neck = new ModelRenderer(this);
        // 颈部位于躯干顶部
        this.neck.func_78793_a(0.0F, -12.0F, 0.0F);
        // The neck pivot is at the torso box's top (-12) and its box rises 4, so the head pivot at
        // -4 lands on the neck's top face.
        this.neck.func_78784_a(144, 0).func_228300_a_(-3.0F, -4.0F, -3.0F, 6.0F, 4.0F, 6.0F);
        this.body.func_78792_a(this.neck);

        // ====================================================================
        // === 头部组 ===
        // ====================================================================
        
        this.head = new ModelRenderer(this);
        // 头部位于颈部顶部
        this.head.func_78793_a(0.0F, -4.0F, 0.0F);
        // Yaw and pitch act at this pivot, and the 10-unit cube spans y -10..0 above it, so the
        // head turns about its base rather than its center.
        this.head.func_78784_a(0, 45).func_228300_a_(-5.0F, -10.0F, -5.0F, 10.0F, 10.0F, 10.0F);
        this.head.func_78784_a(40, 45).func_228300_a_(-3.5F, -9.0F, -6.5F, 7.0F, 7.0F, 2.0F);
        this.head.func_78784_a(100, 20).func_228300_a_(-6.0F, -12.0F, -6.0F, 12.0F, 3.0F, 12.0F);
        this.head.func_78784_a(200, 40).func_228301_a_(-6.0F, -12.0F, -6.0F, 12.0F, 3.0F, 12.0F, 0.5F);
        this.neck.func_78792_a(this.head);

        // === 眼球 ===
        // 眼球位于面甲前方
        this.eyeIris = new ModelRenderer(this);
        // Centered on the face plate: the plate spans y -9..-2, whose midpoint is -5.5. The 1-deep
        // box at z -7 covers -7.5..-6.5, flush with the plate's front at -6.5.
        this.eyeIris.func_78793_a(0.0F, -5.5F, -7.0F);
        this.eyeIris.func_78784_a(56, 45).func_228300_a_(-2.0F, -2.0F, -0.5F, 4.0F, 4.0F, 1.0F);
        this.head.func_78792_a(this.eyeIris);

        // === 角 ===
        // 两角各向外倾斜20度形成V形
        this.hornLeft = new ModelRenderer(this);
        // Horns sit on the crown's top (y -12) at x ±4, and their boxes grow 5 units upward from
        // the pivot, so the Z tilt swings each horn about its base.
        this.hornLeft.func_78793_a(4.0F, -12.0F, 0.0F);
        this.hornLeft.field_78808_h = (float) Math.toRadians(20.0);
        this.hornLeft.func_78784_a(168, 0).func_228300_a_(0.0F, -5.0F, -1.5F, 2.0F, 5.0F, 3.0F);
        this.head.func_78792_a(this.hornLeft);

        // The right horn mirrors the left: pivot x, box x range and tilt sign are all flipped, so
        // a change to one horn needs the matching change here.
        this.hornRight = new ModelRenderer(this);
        this.hornRight.func_78793_a(-4.0F, -12.0F, 0.0F);
        this.hornRight.field_78808_h = (float) Math.toRadians(-20.0);
        this.hornRight.func_78784_a(178, 0).func_228300_a_(-2.0F, -5.0F, -1.5F, 2.0F, 5.0F, 3.0F);
        this.head.func_78792_a(this.hornRight);

        // ====================================================================
        // === 手臂组 - 粗壮的臂 ===
        // ====================================================================
        
        this.armLeft = new ModelRenderer(this);
        // The shoulder joint is at x 14, y -10 in torso space (-16 in model space); the walk swing
        // pitches the whole arm chain about this point.
        this.armLeft.func_78793_a(14.0F, -10.0F, 0.0F);
        // 上臂：7x12x8
        this.armLeft.func_78784_a(0, 72).func_228300_a_(-2.0F, -2.0F, -4.0F, 7.0F, 12.0F, 8.0F);
        this.armLeft.func_78784_a(72, 30).func_228300_a_(-1.5F, 1.0F, -4.5F, 7.0F, 7.0F, 2.0F);
        this.body.func_78792_a(this.armLeft);

        // 下臂：6x12x7，基准点在上臂底部 Y=10
        this.armLeftLower = new ModelRenderer(this);
        // The elbow pivot at y 10 equals the upper arm box's bottom (-2 + 12). The 1.5 x shift
        // centers the 6-wide forearm under the 7-wide upper arm, which spans -2..5.
        this.armLeftLower.func_78793_a(1.5F, 10.0F, 0.0F);
        this.armLeftLower.func_78784_a(0, 92).func_228300_a_(-3.0F, 0.0F, -3.5F, 6.0F, 12.0F, 7.0F);
        this.armLeftLower.func_78784_a(72, 39).func_228300_a_(-2.5F, 4.0F, -4.0F, 6.0F, 6.0F, 1.0F);
        this.armLeft.func_78792_a(this.armLeftLower);

        // 拳头：7x5x8
        this.fistLeft = new ModelRenderer(this);
        // The fist pivot at 12 is the forearm's bottom, and its box starts at -1, so it overlaps
        // the forearm by one unit.
        this.fistLeft.func_78793_a(0.0F, 12.0F, 0.0F);
        this.fistLeft.func_78784_a(0, 111).func_228300_a_(-3.5F, -1.0F, -4.0F, 7.0F, 5.0F, 8.0F);
        this.fistLeft.func_78784_a(200, 20).func_228301_a_(-3.5F, -1.0F, -4.0F, 7.0F, 5.0F, 8.0F, 0.5F);
        this.armLeftLower.func_78792_a(this.fistLeft);

        // === 右臂 ===
        // 右上臂：7x12x8
        this.armRight = new ModelRenderer(this);
        // Mirrors the left arm about x = 0: pivot -14 and box -5..2, whose center of -1.5 matches
        // the forearm pivot below.
        this.armRight.func_78793_a(-14.0F, -10.0F, 0.0F);
        this.armRight.func_78784_a(30, 72).func_228300_a_(-5.0F, -2.0F, -4.0F, 7.0F, 12.0F, 8.0F);
        this.armRight.func_78784_a(72, 46).func_228300_a_(-5.5F, 1.0F, -4.5F, 7.0F, 7.0F, 2.0F);
        this.body.func_78792_a(this.armRight);

        // 右下臂
        this.armRightLower = new ModelRenderer(this);
        this.armRightLower.func_78793_a(-1.5F, 10.0F, 0.0F);
        this.armRightLower.func_78784_a(30, 92).func_228300_a_(-3.0F, 0.0F, -3.5F, 6.0F, 12.0F, 7.0F);
        this.armRightLower.func_78784_a(72, 55).func_228300_a_(-3.5F, 4.0F, -4.0F, 6.0F, 6.0F, 1.0F);
        this.armRight.func_78792_a(this.armRightLower);

        // 右拳头：7x5x8
        this.fistRight = new ModelRenderer(this);
        this.fistRight.func_78793_a(0.0F, 12.0F, 0.0F);
        this.fistRight.func_78784_a(30, 111).func_228300_a_(-3.5F, -1.0F, -4.0F, 7.0F, 5.0F, 8.0F);
        this.fistRight.func_78784_a(200, 20).func_228301_a_(-3.5F, -1.0F, -4.0F, 7.0F, 5.0F, 8.0F, 0.5F);
        this.armRightLower.func_78792_a(this.fistRight);

        // ====================================================================
        // === 披风组 - 飘动的长披风 ===
        // ====================================================================
        
        this.capeTop = new ModelRenderer(this);
        // 基准点略低于躯干顶部，挂在背后
        this.capeTop.func_78793_a(0.0F, -11.0F, 6.0F);
        // The hinge sits on the torso box's back face (z 6), one unit below the panel's top edge;
        // the 1-deep panel extends backward from there.
        this.capeTop.func_78784_a(144, 14).func_228300_a_(-10.0F, -1.0F, 0.0F, 20.0F, 12.0F, 1.0F);
        this.body.func_78792_a(this.capeTop);

        // Pivot 11 is the top panel's lower edge (-1 + 12). The bottom panel likewise hangs at 12
        // and the tatters at 14, each the height of the panel above.
        this.capeMiddle = new ModelRenderer(this);
        this.capeMiddle.func_78793_a(0.0F, 11.0F, 0.0F);
        this.capeMiddle.func_78784_a(144, 27).func_228300_a_(-9.0F, 0.0F, 0.0F, 18.0F, 12.0F, 1.0F);
        this.capeTop.func_78792_a(this.capeMiddle);

        this.capeBottom = new ModelRenderer(this);
        this.capeBottom.func_78793_a(0.0F, 12.0F, 0.0F);
        this.capeBottom.func_78784_a(144, 40).func_228300_a_(-8.0F, 0.0F, 0.0F, 16.0F, 14.0F, 1.0F);
        this.capeMiddle.func_78792_a(this.capeBottom);

        // 飘带 - 左右
        this.capeTatterLeft = new ModelRenderer(this);
        // Tatters hang at x ∓4; their boxes (-3..2 and -2..3) mirror each other about x = 0.
        this.capeTatterLeft.func_78793_a(-4.0F, 14.0F, 0.0F);
        this.capeTatterLeft.func_78784_a(144, 55).func_228300_a_(-3.0F, 0.0F, 0.0F, 5.0F, 6.0F, 1.0F);
        this.capeBottom.func_78792_a(this.capeTatterLeft);

        this.capeTatterRight = new ModelRenderer(this);
        this.capeTatterRight.func_78793_a(4.0F, 14.0F, 0.0F);
        this.capeTatterRight.func_78784_a(156, 55).func_228300_a_(-2.0F, 0.0F, 0.0F, 5.0F, 6.0F, 1.0F);
        this.capeBottom.func_78792_a(this.capeTatterRight);

        // ====================================================================
        // === 腿部组 - 平直的腿 ===
        // ====================================================================
        
        this.legLeft = new ModelRenderer(this);
        this.legLeft.func_78793_a(5.0F, 0.0F, 0.0F);  // 髋部偏移
        this.legLeft.func_78784_a(60, 64).func_228300_a_(-4.0F, 0.0F, -4.0F, 8.0F, 12.0F, 8.0F);  // 大腿
        this.legLeft.func_78784_a(96, 35).func_228300_a_(-3.5F, 1.0F, -5.0F, 7.0F, 7.0F, 1.0F);
        this.legLeft.func_78784_a(200, 60).func_228301_a_(-4.0F, 0.0F, -4.0F, 8.0F, 12.0F, 8.0F, 0.5F);
        this.waist.func_78792_a(this.legLeft);

        this.legLeftLower = new ModelRenderer(this);
        this.legLeftLower.func_78793_a(0.0F, 12.0F, 0.0F);
        this.legLeftLower.func_78784_a(60, 84).func_228300_a_(-3.5F, 0.0F, -3.5F, 7.0F, 12.0F, 7.0F);  // 小腿
        this.legLeftLower.func_78784_a(96, 43).func_228300_a_(-3.0F, -1.0F, -4.5F, 6.0F, 5.0F, 1.0F);
        this.legLeft.func_78792_a(this.legLeftLower);

        // Foot pivot at 11 with a box from -2 to 1 puts the sole at model y 0 + 12 + 11 + 1 = 24,
        // matching the root's height.
        this.footLeft = new ModelRenderer(this);
        this.footLeft.func_78793_a(0.0F, 11.0F, 0.0F);
        this.footLeft.func_78784_a(60, 103).func_228300_a_(-4.0F, -2.0F, -5.5F, 8.0F, 3.0F, 10.0F);  // 脚
        this.legLeftLower.func_78792_a(this.footLeft);

        this.legRight = new ModelRenderer(this);
        this.legRight.func_78793_a(-5.0F, 0.0F, 0.0F);
        this.legRight.func_78784_a(96, 64).func_228300_a_(-4.0F, 0.0F, -4.0F, 8.0F, 12.0F, 8.0F);  // 大腿
        this.legRight.func_78784_a(96, 49).func_228300_a_(-3.5F, 1.0F, -5.0F, 7.0F, 7.0F, 1.0F);
        this.legRight.func_78784_a(200, 60).func_228301_a_(-4.0F, 0.0F, -4.0F, 8.0F, 12.0F, 8.0F, 0.5F);
        this.waist.func_78792_a(this.legRight);

        this.legRightLower = new ModelRenderer(this);
        this.legRightLower.func_78793_a(0.0F, 12.0F, 0.0F);
        this.legRightLower.func_78784_a(96, 84).func_228300_a_(-3.5F, 0.0F, -3.5F, 7.0F, 12.0F, 7.0F);  // 小腿
        this.legRightLower.func_78784_a(96, 103).func_228300_a_(-3.0F, -1.0F, -4.5F, 6.0F, 5.0F, 1.0F);
        this.legRight.func_78792_a(this.legRightLower);

        this.footRight = new ModelRenderer(this);
        this.footRight.func_78793_a(0.0F, 11.0F, 0.0F);
        this.footRight.func_78784_a(60, 116).func_228300_a_(-4.0F, -2.0F, -5.5F, 8.0F, 3.0F, 10.0F);  // 脚
        this.legRightLower.func_78792_a(this.footRight);

        // ====================================================================
        // === 裙部组 ===
        // ====================================================================
        
        this.skirtFront = new ModelRenderer(this);
        // Hinged at waist z -5, the front panel's box covers z -7..-6, in front of the thighs (z
        // -4..4) and their knee plates (front at -5).
        this.skirtFront.func_78793_a(0.0F, 0.0F, -5.0F);
        this.skirtFront.func_78784_a(186, 14).func_228300_a_(-8.0F, 0.0F, -2.0F, 16.0F, 10.0F, 1.0F);
        this.waist.func_78792_a(this.skirtFront);

        // Side panels hinge at x ±8; the left box spans 0..1 and the right -1..0, so they mirror
        // outward.
        this.skirtLeft = new ModelRenderer(this);
        this.skirtLeft.func_78793_a(8.0F, 0.0F, 0.0F);
        this.skirtLeft.func_78784_a(186, 25).func_228300_a_(0.0F, 0.0F, -5.0F, 1.0F, 10.0F, 10.0F);
        this.waist.func_78792_a(this.skirtLeft);

        this.skirtRight = new ModelRenderer(this);
        this.skirtRight.func_78793_a(-8.0F, 0.0F, 0.0F);
        this.skirtRight.func_78784_a(208, 25).func_228300_a_(-1.0F, 0.0F, -5.0F, 1.0F, 10.0F, 10.0F);
        this.waist.func_78792_a(this.skirtRight);
    }

    /**
     * 设置模型旋转角度（动画）
     */
    @Override
    public void func_225597_a_(EntityAbyssalColossus entity, float limbSwing, float limbSwingAmount,
                                   float ageInTicks, float netHeadYaw, float headPitch) {
        
        // 头部朝向
        this.head.field_78796_g = netHeadYaw * 0.017453292F;
        // Yaw and pitch arrive in degrees; 0.017453292 is π/180, so 90° becomes about 1.571 rad.
        this.head.field_78795_f = headPitch * 0.017453292F;

        // 腿部动画（交替行走）
        float walkSpeed = 0.6F;
        // Walk constants: 0.6 scales the swing phase and 0.8 is the peak leg pitch in radians.
        // Both are multiplied by limbSwingAmount, so at amount 0 the limbs hold still.
        float walkAmplitude = 0.8F;
        
        this.legLeft.field_78795_f = MathHelper.func_76134_b(limbSwing * walkSpeed) * walkAmplitude * limbSwingAmount;
        // Adding π flips the cosine, so the legs move opposite: at phase 0 with full swing the
        // left leg pitches +0.8 and the right -0.8.
        this.legRight.field_78795_f = MathHelper.func_76134_b(limbSwing * walkSpeed + (float) Math.PI) * walkAmplitude * limbSwingAmount;

        // 手臂动画（自然摆动）
        this.armLeft.field_78795_f = MathHelper.func_76134_b(limbSwing * walkSpeed + (float) Math.PI) * walkAmplitude * 0.6F * limbSwingAmount;
        // Each arm is in phase with the opposite leg, at 0.6 of the leg amplitude, so peak arm
        // pitch is 0.48 rad.
        this.armRight.field_78795_f = MathHelper.func_76134_b(limbSwing * walkSpeed) * walkAmplitude * 0.6F * limbSwingAmount;
        
        // 手臂微颤（呼吸感）
        this.armLeft.field_78808_h = MathHelper.func_76134_b(ageInTicks * 0.05F) * 0.02F;
        // An age-driven roll of ±0.02 rad with opposite signs tilts the arms mirror-wise, even
        // when standing, since it ignores limbSwingAmount.
        this.armRight.field_78808_h = -MathHelper.func_76134_b(ageInTicks * 0.05F) * 0.02F;

        // 披风飘动
        float capeBaseAngle = 0.05F;
        // The sway follows the left leg's phase and peaks at 0.15 rad. The 0.05 base keeps the top
        // panel tilted slightly at rest.
        float capeSway = MathHelper.func_76134_b(limbSwing * walkSpeed) * 0.15F * limbSwingAmount;
        this.capeTop.field_78795_f = capeBaseAngle + capeSway;
        // Child angles add to their parents', so the bottom panel's total tilt is 0.05 + sway × (1
        // + 0.8 + 0.6); at peak that is 0.05 + 0.36 = 0.41 rad, curling the cape toward its end.
        this.capeMiddle.field_78795_f = capeSway * 0.8F;
        this.capeBottom.field_78795_f = capeSway * 0.6F;

        // 飘带飘动（风吹效果）
        float tatterFlutter = MathHelper.func_76126_a(ageInTicks * 0.15F) * 0.08F;
        // Tatters use only age, so they flutter while standing. Phase offsets of 1, 2 and 3 keep
        // their pitch and roll out of step.
        this.capeTatterLeft.field_78795_f = tatterFlutter;
        this.capeTatterLeft.field_78808_h = MathHelper.func_76126_a(ageInTicks * 0.12F + 1.0F) * 0.05F;
        this.capeTatterRight.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.15F + 2.0F) * 0.08F;
        this.capeTatterRight.field_78808_h = -MathHelper.func_76126_a(ageInTicks * 0.12F + 3.0F) * 0.05F;

        // 裙部微晃
        float skirtSway = MathHelper.func_76134_b(limbSwing * walkSpeed) * 0.1F * limbSwingAmount;
        // The front panel pitches against the leg phase at half the 0.1 peak. The side panels roll
        // with opposite signs, ±0.03 rad at peak, so they flare mirror-wise.
        this.skirtFront.field_78795_f = -skirtSway * 0.5F;
        this.skirtLeft.field_78808_h = -skirtSway * 0.3F;
        this.skirtRight.field_78808_h = skirtSway * 0.3F;
        
        // === 腰部脉冲（Boss感呼吸）===
        float breathe = MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.3F;
        // Sets the height outright rather than adding to it, so the waist stays within -24 ± 0.3
        // instead of drifting. One breath takes about 2π / 0.067 ≈ 94 ticks, and everything on the
        // waist, feet included, bobs with it.
        this.waist.field_78797_d = -24.0F + breathe;

        // 眼球轻微移动
        this.eyeIris.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.08F) * 0.04F;
        // Pitch (rate 0.08, ±0.04 rad) and yaw (rate 0.06, ±0.06 rad) use different rates, so the
        // eye traces a wandering path rather than a single back-and-forth, on top of the head's
        // look direction.
        this.eyeIris.field_78796_g = MathHelper.func_76134_b(ageInTicks * 0.06F) * 0.06F;
    }

    /**
     * 渲染模型
     */
    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
                       float red, float green, float blue, float alpha) {
        // Drawing only the root reaches every part through the child links, so a new part appears
        // only if it is attached somewhere in this tree.
        this.root.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
