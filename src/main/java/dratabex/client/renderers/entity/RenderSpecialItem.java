/*
 * Draws a floating item entity that bobs, spins about its vertical axis and sits inside a burst of
 * light spikes. The stack is lifted by the bob offset, and the spikes are drawn at that height
 * before the spin is applied. The item is then turned and drawn as a ground item, and the stack is
 * restored before the base renderer runs. Spike directions come from a generator reseeded from the
 * entity id each frame, so each entity keeps the same star shape.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.common.entities.EntitySpecialItem;

public class RenderSpecialItem extends EntityRenderer<EntitySpecialItem> {

	public RenderSpecialItem(EntityRendererManager manager) {
		super(manager);
		this.field_76989_e = 0.15F;

		this.field_76987_f = 0.75F;
	}

	@Override
	public void func_225623_a_(EntitySpecialItem entity, float entityYaw, float partialTicks,
			MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
		// Bob swings between 0 and 0.2 with the sine of age over ten ticks plus the entity's
		// offset; the 0.15 added below puts the item 0.15 to 0.35 above the origin.
		float bob = MathHelper.func_76126_a((entity.field_70173_aa + partialTicks) / 10.0F + entity.field_70290_d)
				* 0.1F + 0.1F;
		matrixStack.func_227860_a_();

		matrixStack.func_227861_a_(0, bob + 0.15F, 0);

		// Called before the spin rotation, so the spikes do not turn with the item.
		renderStarGlow(entity, partialTicks, matrixStack, buffer);

		// 57.295776 converts radians to degrees, so the item turns one radian every 20 ticks, a
		// full turn in about 126 ticks.
		float spin = ((entity.field_70173_aa + partialTicks) / 20.0F + entity.field_70290_d) * 57.295776F;
		matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(spin));

		ItemStack stack = entity.func_92059_d();
		// Empty stacks are skipped, so the glow can still show with no item.
		if (stack != null && !stack.func_190926_b()) {
			Minecraft.func_71410_x().func_175599_af().func_229110_a_(stack,
					ItemCameraTransforms.TransformType.GROUND, packedLight, OverlayTexture.field_229196_a_,
					matrixStack, buffer);
		}

		// Closes the entry opened above so the bob and spin do not reach the base renderer.
		matrixStack.func_227865_b_();

		super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
	}

	private void renderStarGlow(EntitySpecialItem entity, float partialTicks, MatrixStack matrixStack,
			IRenderTypeBuffer buffer) {
		// Ten spikes when the setting read here reports 1 or more, five otherwise.
		boolean highQuality = Minecraft.func_71410_x().field_71474_y.field_238330_f_.func_238162_a_() >= 1;
		int spikeCount = highQuality ? 10 : 5;
		float age = entity.field_70173_aa + partialTicks;
		float spinFraction = age / 500.0F;
		// Reseeding each frame replays the same sequence, so spike angles and sizes hold still;
		// for id 2 the seed is 2 * 31 + 245 = 307.
		Random random = new Random(entity.func_145782_y() * 31L + 245L);
		IVertexBuilder builder = buffer.getBuffer(RenderType.func_228657_l_());

		matrixStack.func_227860_a_();
		// Rotations pile up across iterations, since no entry is pushed per spike, so each spike
		// starts from the previous spike's orientation.
		for (int i = 0; i < spikeCount; i++) {
			matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(random.nextFloat() * 360.0F));
			matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(random.nextFloat() * 360.0F));
			matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(random.nextFloat() * 360.0F));
			matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(random.nextFloat() * 360.0F));
			matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(random.nextFloat() * 360.0F));
			// spinFraction adds one extra full turn about this axis every 500 ticks.
			matrixStack.func_227863_a_(Vector3f.field_229183_f_
					.func_229187_a_(random.nextFloat() * 360.0F + spinFraction * 360.0F));

			// Spikes grow in over ten ticks: at age 5 the scale is 0.5, and from age 10 it stays
			// 1.
			float ageScale = Math.min(age, 10.0F) / 10.0F;
			// At full scale, length runs from 5/30 ≈ 0.17 to 25/30 ≈ 0.83 and width from 1/30 ≈
			// 0.033 to 0.1.
			float spikeLength = (random.nextFloat() * 20.0F + 5.0F) * ageScale / 30.0F;
			float spikeWidth = (random.nextFloat() * 2.0F + 1.0F) * ageScale / 30.0F;

			float centerR = 1.0F;
			float centerG = 1.0F;
			float centerB = 1.0F;
			int centerAlpha = 255;
			float tipR = 0.0F;
			float tipG = 1.0F;
			float tipB = 0.0F;
			int tipAlpha = 0;

			Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
			// The three tips sit at height spikeLength, 120 degrees apart on a circle of radius
			// spikeWidth, with 0.866 the sine of 60 degrees, so each spike is a three-sided
			// pyramid.
			float hw = 0.5F * spikeWidth;
			float t1x = (float) (-0.866 * spikeWidth);
			float t1y = spikeLength;
			float t1z = -hw;
			float t2x = (float) (0.866 * spikeWidth);
			float t2y = spikeLength;
			float t2z = -hw;
			float t3x = 0.0F;
			float t3y = spikeLength;
			float t3z = spikeWidth;

			float cA = centerAlpha / 255.0F, tA = tipAlpha / 255.0F;

			// Each group of four vertices repeats its last tip, so it draws one triangle from the
			// opaque white center to two tips that fade to transparent green.
			builder.func_227888_a_(matrix, 0, 0, 0).func_227885_a_(centerR, centerG, centerB, cA).func_181675_d();
			builder.func_227888_a_(matrix, t1x, t1y, t1z).func_227885_a_(tipR, tipG, tipB, tA).func_181675_d();
			builder.func_227888_a_(matrix, t2x, t2y, t2z).func_227885_a_(tipR, tipG, tipB, tA).func_181675_d();
			builder.func_227888_a_(matrix, t2x, t2y, t2z).func_227885_a_(tipR, tipG, tipB, tA).func_181675_d();

			builder.func_227888_a_(matrix, 0, 0, 0).func_227885_a_(centerR, centerG, centerB, cA).func_181675_d();
			builder.func_227888_a_(matrix, t2x, t2y, t2z).func_227885_a_(tipR, tipG, tipB, tA).func_181675_d();
			builder.func_227888_a_(matrix, t3x, t3y, t3z).func_227885_a_(tipR, tipG, tipB, tA).func_181675_d();
			builder.func_227888_a_(matrix, t3x, t3y, t3z).func_227885_a_(tipR, tipG, tipB, tA).func_181675_d();

			builder.func_227888_a_(matrix, 0, 0, 0).func_227885_a_(centerR, centerG, centerB, cA).func_181675_d();
			builder.func_227888_a_(matrix, t3x, t3y, t3z).func_227885_a_(tipR, tipG, tipB, tA).func_181675_d();
			builder.func_227888_a_(matrix, t1x, t1y, t1z).func_227885_a_(tipR, tipG, tipB, tA).func_181675_d();
			builder.func_227888_a_(matrix, t1x, t1y, t1z).func_227885_a_(tipR, tipG, tipB, tA).func_181675_d();
		}
		matrixStack.func_227865_b_();
	}

	@Override
	public ResourceLocation func_110775_a(EntitySpecialItem entity) {
		return AtlasTexture.field_110575_b;
	}
}
