/*
 * Builds and animates a robed humanoid mob model with a head, torso, two arms, six robe panels, a
 * two-part cape and three tendrils. The constructor lays out boxes on a 128×64 texture and links
 * the robe, cape and tendril parts under the body, so they move with it. Each frame,
 * func_225597_a_ drives every part from sine waves of the entity's age, its movement and, for an
 * EntityAbyssalGuardian, its arm-lift values. func_225598_a_ then draws the four root parts, and
 * the body draws its linked parts.
 */
package dratabex.client.renderers.models.entities;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.MobEntity;
import net.minecraft.util.math.MathHelper;

import dratabex.common.entities.monster.EntityAbyssalGuardian;

/**
 * Any MobEntity can use this model; only EntityAbyssalGuardian instances get the attack arm lift,
 * and every other mob keeps only the idle sway.
 */
public class ModelOuterGuardian<T extends MobEntity> extends EntityModel<T>
{
	private final ModelRenderer head;
	private final ModelRenderer body;
	private final ModelRenderer armLeft;
	private final ModelRenderer armRight;
	private final ModelRenderer robeFC;
	private final ModelRenderer robeFL;
	private final ModelRenderer robeFR;
	private final ModelRenderer robeSL;
	private final ModelRenderer robeSR;
	private final ModelRenderer robeBC;
	private final ModelRenderer capeUpper;
	private final ModelRenderer capeLower;
	private final ModelRenderer tendrilL;
	private final ModelRenderer tendrilR;
	private final ModelRenderer tendrilC;

	public ModelOuterGuardian()
	{
		// Texture sheet size is 128 by 64, so every UV offset below plus its box's unfolded size
		// has to stay inside that area.
		this.field_78090_t = 128;
		this.field_78089_u = 64;

		this.head = new ModelRenderer(this);
		this.head.func_78793_a(0.0F, 0.0F, 0.0F);
		this.head.func_78784_a(0, 0).func_228301_a_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, 0.0F);
		// Inflated by 0.35 over a 9-unit cube, so this layer sits just outside the 8-unit base
		// head rather than clashing with it.
		this.head.func_78784_a(32, 0).func_228301_a_(-4.5F, -8.5F, -4.5F, 9.0F, 9.0F, 9.0F, 0.35F);
		this.head.func_78784_a(68, 0).func_228301_a_(-4.0F, -9.0F, 4.0F, 8.0F, 4.0F, 3.0F, 0.0F);
		this.head.func_78784_a(93, 0).func_228301_a_(-3.0F, -7.0F, 5.0F, 6.0F, 3.0F, 1.0F, 0.0F);

		this.body = new ModelRenderer(this);
		this.body.func_78793_a(0.0F, 0.0F, 0.0F);
		this.body.func_78784_a(0, 16).func_228301_a_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, 0.0F);
		this.body.func_78784_a(24, 16).func_228301_a_(-4.5F, 0.0F, -2.5F, 9.0F, 2.0F, 5.0F, 0.3F);
		// Three plates per side step down and outward from the hips, and the three that follow are
		// exact x-mirrors (3..8 against -8..-3, 4..10 against -10..-4, 5..10 against -10..-5), so
		// a change on one side needs the matching change on the other.
		this.body.func_78784_a(0, 48).func_228301_a_(3.0F, 9.0F, -3.0F, 5.0F, 2.0F, 6.0F, 0.0F);
		this.body.func_78784_a(50, 55).func_228301_a_(4.0F, 11.5F, -3.5F, 6.0F, 2.0F, 7.0F, 0.0F);
		this.body.func_78784_a(22, 48).func_228301_a_(5.0F, 14.0F, -3.0F, 5.0F, 2.0F, 6.0F, 0.0F);
		this.body.func_78784_a(0, 48).func_228301_a_(-8.0F, 9.0F, -3.0F, 5.0F, 2.0F, 6.0F, 0.0F);
		this.body.func_78784_a(50, 55).func_228301_a_(-10.0F, 11.5F, -3.5F, 6.0F, 2.0F, 7.0F, 0.0F);
		this.body.func_78784_a(22, 48).func_228301_a_(-10.0F, 14.0F, -3.0F, 5.0F, 2.0F, 6.0F, 0.0F);

		this.armLeft = new ModelRenderer(this);
		// The shoulder pivot y of 2 and the -30° and 5° angles are only the starting pose:
		// func_225597_a_ rewrites all three every frame from the same constants, so change them in
		// both places.
		this.armLeft.func_78793_a(5.0F, 2.0F, 0.0F);
		this.armLeft.field_78795_f = (float) Math.toRadians(-30.0D);
		this.armLeft.field_78808_h = (float) Math.toRadians(5.0D);
		this.armLeft.func_78784_a(44, 16).func_228301_a_(-1.0F, 0.0F, -1.5F, 3.0F, 12.0F, 3.0F, 0.0F);
		this.armLeft.func_78784_a(44, 31).func_228301_a_(-2.0F, 1.0F, -3.0F, 6.0F, 11.0F, 6.0F, 0.2F);
		this.armLeft.func_78784_a(68, 31).func_228301_a_(-2.5F, -2.0F, -3.5F, 7.0F, 5.0F, 7.0F, 0.0F);

		this.armRight = new ModelRenderer(this);
		this.armRight.func_78793_a(-5.0F, 2.0F, 0.0F);
		this.armRight.field_78795_f = (float) Math.toRadians(-30.0D);
		this.armRight.field_78808_h = (float) Math.toRadians(-5.0D);
		// Reuses the left arm's inner UV at 44,16 but has its own sleeve and shoulder UVs (96,31
		// and 68,43) so the two arms can be textured differently.
		this.armRight.func_78784_a(44, 16).func_228301_a_(-2.0F, 0.0F, -1.5F, 3.0F, 12.0F, 3.0F, 0.0F);
		this.armRight.func_78784_a(96, 31).func_228301_a_(-4.0F, 1.0F, -3.0F, 6.0F, 11.0F, 6.0F, 0.2F);
		this.armRight.func_78784_a(68, 43).func_228301_a_(-4.5F, -2.0F, -3.5F, 7.0F, 5.0F, 7.0F, 0.0F);

		// Front center robe
		this.robeFC = new ModelRenderer(this);
		this.robeFC.func_78793_a(0.0F, 12.0F, 1.5F);
		this.robeFC.func_78784_a(56, 16).func_228301_a_(-3.0F, -1.0F, 0.5F, 6.0F, 13.0F, 1.0F, 0.0F);
		// As a child of the body, this panel inherits the body's roll and bob and is drawn when
		// the body is drawn; the other robe panels and tendrils are attached the same way.
		this.body.func_78792_a(this.robeFC);

		// Front left robe
		this.robeFL = new ModelRenderer(this);
		this.robeFL.func_78793_a(2.0F, 12.0F, 1.0F);
		this.robeFL.func_78784_a(70, 16).func_228301_a_(-2.0F, 0.0F, 1.5F, 3.0F, 11.0F, 1.0F, 0.0F);
		this.body.func_78792_a(this.robeFL);

		// Front right robe
		this.robeFR = new ModelRenderer(this);
		this.robeFR.func_78793_a(-2.0F, 12.0F, 1.0F);
		this.robeFR.func_78784_a(70, 16).func_228301_a_(-1.0F, 0.0F, 1.5F, 3.0F, 11.0F, 1.0F, 0.0F);
		this.body.func_78792_a(this.robeFR);

		// Side-left robe
		this.robeSL = new ModelRenderer(this);
		this.robeSL.func_78793_a(3.5F, 11.0F, 0.0F);
		this.robeSL.func_78784_a(78, 16).func_228301_a_(-0.5F, 2.0F, 0.0F, 2.0F, 9.0F, 1.0F, 0.0F);
		this.body.func_78792_a(this.robeSL);

		// Side-right robe
		this.robeSR = new ModelRenderer(this);
		this.robeSR.func_78793_a(-3.5F, 11.0F, 0.0F);
		this.robeSR.func_78784_a(78, 16).func_228301_a_(-1.5F, 2.0F, 0.0F, 2.0F, 9.0F, 1.0F, 0.0F);
		this.body.func_78792_a(this.robeSR);

		// Back-center robe
		this.robeBC = new ModelRenderer(this);
		this.robeBC.func_78793_a(0.0F, 12.0F, -1.5F);
		this.robeBC.func_78784_a(84, 16).func_228301_a_(-2.5F, 1.0F, -0.5F, 5.0F, 10.0F, 1.0F, 0.0F);
		this.body.func_78792_a(this.robeBC);

		// Upper cape panel, between body and lower cape
		this.capeUpper = new ModelRenderer(this);
		this.capeUpper.func_78793_a(0.0F, 0.0F, -2.0F);
		this.capeUpper.func_78784_a(96, 16).func_228301_a_(-4.5F, 2.0F, -1.0F, 9.0F, 10.0F, 1.0F, 0.0F);
		this.body.func_78792_a(this.capeUpper);

		// Back robe (cape) — lower panel hanging from the upper cape
		this.capeLower = new ModelRenderer(this);
		this.capeLower.func_78793_a(0.0F, 12.0F, 0.0F);
		this.capeLower.func_78784_a(112, 48).func_228301_a_(-3.5F, 0.0F, -1.0F, 7.0F, 9.0F, 1.0F, 0.0F);
		// The lower cape's pivot y of 12 matches the bottom edge of the upper panel's box (2 +
		// 10), and because it is a child of capeUpper, its X rotation adds on top of the upper
		// panel's.
		this.capeUpper.func_78792_a(this.capeLower);

		// Left tendril
		this.tendrilL = new ModelRenderer(this);
		this.tendrilL.func_78793_a(1.5F, 22.0F, 0.0F);
		this.tendrilL.func_78784_a(42, 48).func_228301_a_(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F, 0.0F);
		// Tendrils hang from y 22 to 23 in the body's frame, below the robe panels that end near y
		// 23 to 24.
		this.body.func_78792_a(this.tendrilL);

		// Right tendril
		this.tendrilR = new ModelRenderer(this);
		this.tendrilR.func_78793_a(-1.5F, 22.0F, 0.0F);
		this.tendrilR.func_78784_a(42, 48).func_228301_a_(-0.5F, 0.0F, -0.5F, 1.0F, 5.0F, 1.0F, 0.0F);
		this.body.func_78792_a(this.tendrilR);

		// Center tendril
		this.tendrilC = new ModelRenderer(this);
		this.tendrilC.func_78793_a(0.0F, 23.0F, 0.0F);
		this.tendrilC.func_78784_a(46, 48).func_228301_a_(-0.5F, 1.0F, -1.0F, 1.0F, 4.0F, 1.0F, 0.0F);
		this.body.func_78792_a(this.tendrilC);
	}

	@Override
	public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch)
	{
		// 0.017453292 is π/180, so a 40° netHeadYaw becomes about 0.698 rad, plus a slow drift of
		// up to ±0.15 rad.
		this.head.field_78796_g = netHeadYaw * 0.017453292F
				+ MathHelper.func_76126_a(ageInTicks * 0.03F) * 0.15F;
		// Pitch is halved: a 30° headPitch gives about 0.262 rad, plus a nod of up to ±0.06 rad.
		this.head.field_78795_f = headPitch * 0.017453292F * 0.5F
				+ MathHelper.func_76126_a(ageInTicks * 0.045F) * 0.06F;

		this.body.field_78808_h = MathHelper.func_76126_a(ageInTicks * 0.02F) * 0.015F;

		// Both lifts stay 0 unless the entity is an EntityAbyssalGuardian.
		float armAttackL = 0.0F;
		float armAttackR = 0.0F;
		if (entity instanceof EntityAbyssalGuardian)
		{
			EntityAbyssalGuardian g = (EntityAbyssalGuardian) entity;
			// A lift of 1.0 becomes -1.5 rad, which turns the arm further in the same direction as
			// the -30° base.
			armAttackL = g.armLiftL * -1.5F;
			armAttackR = g.armLiftR * -1.5F;
		}
		float armBase = (float) Math.toRadians(-30.0D);
		// The base is about -0.524 rad, so a full lift of -1.5 gives about -2.02 rad, give or take
		// 0.08 of sway.
		this.armLeft.field_78795_f = armBase + armAttackL
				+ MathHelper.func_76126_a(ageInTicks * 0.067F) * 0.08F;
		// The 1.5 phase offset keeps the right arm's sway out of step with the left.
		this.armRight.field_78795_f = armBase + armAttackR
				+ MathHelper.func_76126_a(ageInTicks * 0.067F + 1.5F) * 0.08F;

		this.armLeft.field_78808_h = (float) Math.toRadians(5.0D)
				+ MathHelper.func_76126_a(ageInTicks * 0.055F) * 0.05F;
		// The sine is subtracted here and added on the left, so the two arms rock in mirror image
		// around their ±5° rest angles.
		this.armRight.field_78808_h = (float) Math.toRadians(-5.0D)
				- MathHelper.func_76126_a(ageInTicks * 0.055F + 1.0F) * 0.05F;

		// Robe panels
		this.robeFC.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.10F) * 0.08F;
		this.robeFC.field_78808_h = MathHelper.func_76126_a(ageInTicks * 0.0625F) * 0.03F;
		this.robeFL.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.091F + 0.5F) * 0.07F;
		// The constant -0.04 tilt on FL and +0.04 on FR, like -0.06 and +0.06 on SL and SR, sets
		// mirrored side panels apart while they sway.
		this.robeFL.field_78808_h = MathHelper.func_76126_a(ageInTicks * 0.071F) * 0.05F - 0.04F;
		this.robeFR.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.091F + 1.2F) * 0.07F;
		this.robeFR.field_78808_h = -MathHelper.func_76126_a(ageInTicks * 0.071F + 0.8F) * 0.05F + 0.04F;
		this.robeSL.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.111F + 0.3F) * 0.10F;
		this.robeSL.field_78808_h = MathHelper.func_76126_a(ageInTicks * 0.077F) * 0.07F - 0.06F;
		this.robeSR.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.111F + 1.6F) * 0.10F;
		this.robeSR.field_78808_h = -MathHelper.func_76126_a(ageInTicks * 0.077F + 0.5F) * 0.07F + 0.06F;
		this.robeBC.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.083F + 0.8F) * 0.06F;

		// Cape — sways while idle and lifts further back while moving; the lower panel lifts more
		float mc = limbSwingAmount * 0.3F;
		this.capeUpper.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.071F) * 0.05F + 0.06F + mc;
		// The lower panel adds 1.5 times that, about 0.55 rad at full movement, on top of the
		// upper panel's angle, since it is that panel's child.
		this.capeLower.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.091F + 0.5F) * 0.08F + 0.10F + mc * 1.5F;

		// Tendrils
		this.tendrilL.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.167F) * 0.20F;
		this.tendrilL.field_78808_h = MathHelper.func_76134_b(ageInTicks * 0.111F) * 0.15F;
		this.tendrilR.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.167F + 2.0F) * 0.20F;
		this.tendrilR.field_78808_h = -MathHelper.func_76134_b(ageInTicks * 0.111F + 1.5F) * 0.15F;
		this.tendrilC.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.143F + 1.0F) * 0.18F;

		// A vertical bob of ±0.5 units is written straight over the pivot y of the root parts;
		// children of the body follow it without being set here.
		float bob = MathHelper.func_76126_a(ageInTicks * 0.05F) * 0.5F;
		this.body.field_78797_d = bob;
		this.head.field_78797_d = bob;
		// The arms keep the shoulder height of 2 from the constructor; writing bob alone would
		// drop the shoulders to y 0.
		this.armLeft.field_78797_d = 2.0F + bob;
		this.armRight.field_78797_d = 2.0F + bob;
	}

	@Override
	public void func_225598_a_(MatrixStack ms, IVertexBuilder buffer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha)
	{
		// Only the four root parts are drawn; any new part must either be attached under one of
		// them or get its own call here.
		this.head.func_228309_a_(ms, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.body.func_228309_a_(ms, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.armLeft.func_228309_a_(ms, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		this.armRight.func_228309_a_(ms, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
