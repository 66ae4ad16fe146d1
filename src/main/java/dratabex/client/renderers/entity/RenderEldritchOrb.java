/*
 * Draws the eldritch orb as twelve thin spikes radiating from its centre plus a camera-facing
 * animated core sprite. Each call reseeds a Random owned by the renderer, so the spike shapes are
 * rebuilt the same way each frame. Meanwhile the entity's age grows the spikes in over ten ticks
 * and slowly turns them. Spikes carry only per-vertex colour in the lightning buffer, while the
 * core takes a frame from the particle sheet.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.Random;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.common.entities.projectile.EntityEldritchOrb;

public class RenderEldritchOrb extends EntityRenderer<EntityEldritchOrb>
{
	private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/misc/particles.png");
	private static final RenderType SPRITE_TYPE = RenderType.func_228642_d_(TEXTURE);
	private static final RenderType LIGHTNING_TYPE = RenderType.func_228657_l_();
	
	private final Random sharedRandom = new Random();

	public RenderEldritchOrb(EntityRendererManager manager)
	{
		super(manager);
		this.field_76989_e = 0.0f;
	}

	@Override
	public void func_225623_a_(EntityEldritchOrb entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight)
	{
		matrixStack.func_227860_a_();
		
		Random random = this.sharedRandom;
		// Reseeding the shared Random with the entity's func_145782_y value at the top of every
		// call keeps state from leaking between orbs and yields the same twelve spikes while that
		// value is unchanged.
		random.setSeed(entity.func_145782_y());
		
		// ageScale then rises from 0 at age 0 to 1 at age 10 (age 5 gives 0.5), and spin adds one
		// full turn of the third rotation every 80 age units.
		float age = entity.field_70173_aa + partialTicks;
		
		// Fade in
		float ageScale = (Math.min(age, 10f) / 10f);
		
		// Rotation of the spikes over time
		float spin = age / 80f;
		
		int spikeColor = 0x440066;
		IVertexBuilder lightning = buffer.getBuffer(LIGHTNING_TYPE);
		// Each pass takes exactly five floats from random: three angles, then length, then width.
		// Adding, removing or reordering a draw reshapes every later spike.
		for(int i = 0; i < 12; ++i)
		{
			matrixStack.func_227860_a_();
			matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(random.nextFloat() * 360f));
			matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(random.nextFloat() * 360f));
			matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(random.nextFloat() * 360f + spin * 360f));
			
			// Length lies in [5, 25) / 30, about 0.17 to 0.83 units at full size, and width in [1,
			// 3) / 30, both scaled by ageScale.
			float spikeLength = (random.nextFloat() * 20f + 5f) * ageScale / 30f;
			float spikeWidth = (random.nextFloat() * 2f + 1f) * ageScale / 30f;
			float tipR = ((spikeColor >> 16) & 0xFF) / 255f;
			float tipG = ((spikeColor >> 8) & 0xFF) / 255f;
			float tipB = (spikeColor & 0xFF) / 255f;
			
			Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
			// The three base corners sit at y = spikeLength on a circle of radius spikeWidth, 120
			// degrees apart (0.866 and 0.5 are cos and sin of 30 degrees).
			float t1x = (float)(-0.866 * spikeWidth);
			float t1y = spikeLength;
			float t1z = -0.5f * spikeWidth;
			float t2x = (float)(0.866 * spikeWidth);
			float t2y = spikeLength;
			float t2z = -0.5f * spikeWidth;
			float t3x = 0f;
			float t3y = spikeLength;
			float t3z = spikeWidth;
			// Vertices come in three groups of four, each being origin, corner, next corner, that
			// corner again, so each group spans one side face. The origin is opaque white and the
			// corners take the tip colour at alpha 0, so faces fade out toward the far end.
			lightning.func_227888_a_(matrix, 0, 0, 0).func_227885_a_(1, 1, 1, 1).func_181675_d();
			lightning.func_227888_a_(matrix, t1x, t1y, t1z).func_227885_a_(tipR, tipG, tipB, 0).func_181675_d();
			lightning.func_227888_a_(matrix, t2x, t2y, t2z).func_227885_a_(tipR, tipG, tipB, 0).func_181675_d();
			lightning.func_227888_a_(matrix, t2x, t2y, t2z).func_227885_a_(tipR, tipG, tipB, 0).func_181675_d();
			lightning.func_227888_a_(matrix, 0, 0, 0).func_227885_a_(1, 1, 1, 1).func_181675_d();
			lightning.func_227888_a_(matrix, t2x, t2y, t2z).func_227885_a_(tipR, tipG, tipB, 0).func_181675_d();
			lightning.func_227888_a_(matrix, t3x, t3y, t3z).func_227885_a_(tipR, tipG, tipB, 0).func_181675_d();
			lightning.func_227888_a_(matrix, t3x, t3y, t3z).func_227885_a_(tipR, tipG, tipB, 0).func_181675_d();
			lightning.func_227888_a_(matrix, 0, 0, 0).func_227885_a_(1, 1, 1, 1).func_181675_d();
			lightning.func_227888_a_(matrix, t3x, t3y, t3z).func_227885_a_(tipR, tipG, tipB, 0).func_181675_d();
			lightning.func_227888_a_(matrix, t1x, t1y, t1z).func_227885_a_(tipR, tipG, tipB, 0).func_181675_d();
			lightning.func_227888_a_(matrix, t1x, t1y, t1z).func_227885_a_(tipR, tipG, tipB, 0).func_181675_d();
			
			matrixStack.func_227865_b_();
		}

		// Camera-facing core sprite
		matrixStack.func_227863_a_(this.field_76990_c.func_229098_b_());
		matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0f));
		
		// Thirteen frames, one per whole tick, in 1/16-wide cells: age 27.4 gives frame 1, u
		// 0.0625 to 0.125. v 0.1875 selects row index 3.
		int frame = (int)age % 13;
		float u1 = frame / 16f;
		float u2 = u1 + 0.0625f;
		float v1 = 0.1875f;
		float v2 = v1 + 0.0625f;
		
		IVertexBuilder vb = buffer.getBuffer(SPRITE_TYPE);
		Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
		Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();
		int light = 0xF000F0; // Full brightness (fullbright)
		vb.func_227888_a_(matrix, -0.5f, -0.5f, 0.0f).func_227885_a_(1.0f, 1.0f, 1.0f, 1.0f).func_225583_a_(u1, v2).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
		vb.func_227888_a_(matrix,  0.5f, -0.5f, 0.0f).func_227885_a_(1.0f, 1.0f, 1.0f, 1.0f).func_225583_a_(u2, v2).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
		vb.func_227888_a_(matrix,  0.5f,  0.5f, 0.0f).func_227885_a_(1.0f, 1.0f, 1.0f, 1.0f).func_225583_a_(u2, v1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
		vb.func_227888_a_(matrix, -0.5f,  0.5f, 0.0f).func_227885_a_(1.0f, 1.0f, 1.0f, 1.0f).func_225583_a_(u1, v1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
		
		matrixStack.func_227865_b_();
		super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
	}

	@Override
	public ResourceLocation func_110775_a(EntityEldritchOrb entity)
	{
		return TEXTURE;
	}
}
