/*
 * Builds and animates a chest-shaped walking container model on a 64×64 texture. The lid, tongue
 * and latch are children of the body, so the body's 180° turn, its bob and its wobble carry all of
 * them. Each frame, func_225597_a_ sets the lid angle from an idle cycle or from the entity's
 * lidrot, whichever is larger, and drives the bob, latch rattle and body tilt from the movement
 * inputs. func_225598_a_ draws only the body, which draws its children.
 */
package dratabex.client.renderers.models.entities;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.math.MathHelper;

import dratabex.common.entities.golems.EntityTravelingTrunk;

/**
 * Traveling Trunk model: a trimmed chest body with a hinged lid, a tongue
 * and a latch, all attached to the body.
 */
public class ModelTrunk extends EntityModel<EntityTravelingTrunk>
{
	private final ModelRenderer body;
	private final ModelRenderer tongue;
	private final ModelRenderer lid;
	private final ModelRenderer latch;

	public ModelTrunk()
	{
		this.field_78090_t  = 64;
		this.field_78089_u = 64;

		// -----------------------------------------------------------------------
		// Body — rotated 180° around Y
		// -----------------------------------------------------------------------
		this.body = new ModelRenderer(this);
		// The pivot y of 16 is rewritten every frame as 16 plus the bob, so keep the two values in
		// step.
		this.body.func_78793_a(0.0F, 16.0F, 0.0F);
		// func_225597_a_ never sets this Y rotation, so the 180° turn stays for the model's whole
		// life, and every child is positioned inside that turned frame.
		this.body.field_78796_g = (float) Math.PI;

		// Main shell
		this.body.func_78784_a(0, 19).func_228301_a_(-7.0F, 0.0F, -5.0F, 14.0F, 8.0F, 10.0F, 0.0F);

		// Rim strips
		this.body.func_78784_a(0, 37).func_228301_a_(-7.5F,  7.0F, -5.5F, 15.0F, 1.0F, 11.0F, 0.0F);
		this.body.func_78784_a(0, 49).func_228301_a_(-7.5F,  0.0F,  4.5F, 15.0F, 1.0F, 1.0F,  0.1F);
		this.body.func_78784_a(0, 49).func_228301_a_(-7.5F,  0.0F, -5.5F, 15.0F, 1.0F, 1.0F,  0.1F);
		this.body.func_78784_a(34, 49).func_228301_a_(-7.5F, 0.0F, -5.0F, 1.0F, 1.0F, 10.0F, 0.1F);
		this.body.func_78784_a(34, 49).func_228301_a_( 6.5F, 0.0F, -5.0F, 1.0F, 1.0F, 10.0F, 0.1F);

		// Corner bolts
		this.body.func_78784_a(0, 52).func_228301_a_(-7.0F, 6.5F,  4.0F, 1.0F, 1.0F, 1.0F, 0.2F);
		this.body.func_78784_a(0, 52).func_228301_a_( 6.0F, 6.5F,  4.0F, 1.0F, 1.0F, 1.0F, 0.2F);
		this.body.func_78784_a(0, 52).func_228301_a_(-7.0F, 6.5F, -5.0F, 1.0F, 1.0F, 1.0F, 0.2F);
		this.body.func_78784_a(0, 52).func_228301_a_( 6.0F, 6.5F, -5.0F, 1.0F, 1.0F, 1.0F, 0.2F);
		this.body.func_78784_a(0, 52).func_228301_a_(-7.0F, 0.5F,  4.0F, 1.0F, 1.0F, 1.0F, 0.2F);
		this.body.func_78784_a(0, 52).func_228301_a_( 6.0F, 0.5F,  4.0F, 1.0F, 1.0F, 1.0F, 0.2F);
		this.body.func_78784_a(0, 52).func_228301_a_(-7.0F, 0.5F, -5.0F, 1.0F, 1.0F, 1.0F, 0.2F);
		this.body.func_78784_a(0, 52).func_228301_a_( 6.0F, 0.5F, -5.0F, 1.0F, 1.0F, 1.0F, 0.2F);

		// Front panel studs (v=52)
		this.body.func_78784_a(4, 52).func_228301_a_(-5.0F, 0.0F,  4.5F, 2.0F, 1.0F, 1.0F, 0.0F);
		this.body.func_78784_a(4, 52).func_228301_a_(-1.0F, -1.0F, 4.5F, 2.0F, 2.0F, 1.0F, 0.0F);
		this.body.func_78784_a(4, 52).func_228301_a_( 3.0F, 0.0F,  4.5F, 2.0F, 1.0F, 1.0F, 0.0F);

		// Tongue
		this.tongue = new ModelRenderer(this);
		// Turned 90° about X, so the flat 4×1×4 box stands upright in the body's frame.
		this.tongue.func_78793_a(0.0F, 10.0F, 11.0F);
		this.tongue.field_78795_f = (float)(Math.PI / 2);
		this.tongue.func_78784_a(24, 52).func_228301_a_(-2.0F, -6.0F, 4.0F, 4.0F, 1.0F, 4.0F, 0.0F);
		this.body.func_78792_a(this.tongue);

		// -----------------------------------------------------------------------
		// Lid — rotates inside body's 180° coordinate frame, pivoting at (0, -0.1, -5)
		// -----------------------------------------------------------------------
		this.lid = new ModelRenderer(this);
		// The pivot sits on the back edge (z -5) just above the body's top face (y 0), and the lid
		// box runs 10 units in z to match the body's depth, so an X rotation swings the front edge
		// up around that hinge.
		this.lid.func_78793_a(0.0F, -0.1F, -5.0F);

		// Lid shell
		this.lid.func_78784_a(0, 0).func_228301_a_(-7.0F, -4.0F, 0.0F, 14.0F, 4.0F, 10.0F, 0.0F);
		// Rim
		this.lid.func_78784_a(0, 14).func_228301_a_(-7.5F, -1.0F, -0.5F, 15.0F, 1.0F, 11.0F, 0.0F);
		// Front lip strip
		this.lid.func_78784_a(0, 49).func_228301_a_(-7.5F, -4.0F, 9.5F, 15.0F, 1.0F, 1.0F, 0.1F);

		// Lid studs
		this.lid.func_78784_a(4, 52).func_228301_a_(-4.0F, -1.0F, 9.5F, 2.0F, 1.0F, 1.0F, 0.0F);
		this.lid.func_78784_a(4, 52).func_228301_a_( 0.0F, -2.0F, 9.5F, 2.0F, 2.0F, 1.0F, 0.0F);
		this.lid.func_78784_a(4, 52).func_228301_a_( 4.0F, -1.0F, 9.5F, 2.0F, 1.0F, 1.0F, 0.0F);

		// Lid plates (v=52)
		this.lid.func_78784_a(10, 52).func_228301_a_(-5.0F, -4.5F, 10.0F, 3.0F, 2.0F, 1.0F, 0.0F);
		this.lid.func_78784_a(10, 52).func_228301_a_( 2.0F, -4.5F, 10.0F, 3.0F, 2.0F, 1.0F, 0.0F);

		// Lid front bolts
		this.lid.func_78784_a(18, 52).func_228301_a_(-4.0F, -4.0F, 10.5F, 1.0F, 1.0F, 1.0F, 0.0F);
		this.lid.func_78784_a(18, 52).func_228301_a_( 3.0F, -4.0F, 10.5F, 1.0F, 1.0F, 1.0F, 0.0F);

		this.body.func_78792_a(this.lid);

		// -----------------------------------------------------------------------
		// Latch — metal clasp
		// -----------------------------------------------------------------------
		this.latch = new ModelRenderer(this);
		this.latch.func_78793_a(0.0F, -3.0F, -6.0F);
		// Only the Y and Z angles here stay fixed; the X angle is recomputed every frame from the
		// same -69.206° constant, so change both together.
		this.latch.field_78795_f = (float) Math.toRadians(-69.206);
		this.latch.field_78796_g = (float) Math.toRadians(-16.666);
		this.latch.field_78808_h = (float) Math.toRadians(-5.416);
		this.latch.func_78784_a(0, 55).func_228301_a_(-1.5F, -9.0F, 4.5F, 3.0F, 4.0F, 1.0F, 0.0F);

		this.body.func_78792_a(this.latch);
	}

	@Override
	public void func_225597_a_(EntityTravelingTrunk entity, float limbSwing, float limbSwingAmount,
								   float ageInTicks, float netHeadYaw, float headPitch)
	{
		// Idle: the lid breathes open and shut between 10° and 25°.
		float breathe = 0.5f + 0.5f * MathHelper.func_76126_a(ageInTicks * 0.08f);
		// breathe runs from 0 to 1, so the lid angle cycles between 10° (about 0.175 rad) and 25°
		// (about 0.436 rad).
		float lidRad  = (float) Math.toRadians(10.0 + 15.0 * breathe);
		// When the entity raises its lid, use the larger of the idle angle and
		// the entity's lid rotation.
		if (entity.lidrot > 0.01f) {
			this.lid.field_78795_f = Math.max(lidRad, entity.lidrot * 1.2f);
		} else {
			this.lid.field_78795_f = lidRad;
		}

		// Bob: small while idle, full amplitude when limbSwingAmount > 0.1.
		float motionFactor = limbSwingAmount > 0.1f ? 1.0f : 0.2f;
		this.body.field_78797_d = 16.0f + MathHelper.func_76126_a(ageInTicks * 0.5f) * 0.5f * motionFactor;

		// Latch clack: bounces with each movement step.
		float latchBase = (float) Math.toRadians(-69.206);
		// Scaled by limbSwingAmount, so the latch rattle fades to nothing when the trunk stands
		// still.
		this.latch.field_78795_f = latchBase + MathHelper.func_76126_a(limbSwing * 0.5f) * 0.1f * limbSwingAmount;

		// Movement wobble, or a slight idle tilt.
		if (limbSwingAmount > 0.1f) {
			this.body.field_78795_f = MathHelper.func_76134_b(limbSwing * 0.5f) * 0.08f * limbSwingAmount;
			this.body.field_78808_h = MathHelper.func_76126_a(limbSwing * 0.3f) * 0.04f * limbSwingAmount;
		} else {
			this.body.field_78795_f = MathHelper.func_76126_a(ageInTicks * 0.05f) * 0.02f;
			// Z rotation is cleared at rest because the model keeps its angles between frames, and
			// otherwise the last walking tilt would stay in place.
			this.body.field_78808_h = 0.0f;
		}
	}

	@Override
	public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
					   float red, float green, float blue, float alpha)
	{
		// Drawing the body also draws the tongue, lid and latch, which are its children.
		this.body.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
