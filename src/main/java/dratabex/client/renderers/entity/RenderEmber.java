/*
 * Draws the ember projectile as one camera-facing sprite that grows during its first 20 ticks. It
 * cycles through eight frames of one row of the shared particle sheet. Scale, frame and UVs all
 * come from the tick counter plus partialTicks, with alpha 0.9.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.common.entities.projectile.EntityEmber;

public class RenderEmber extends EntityRenderer<EntityEmber>
{
	private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/misc/particles.png");
	private static final RenderType RENDER_TYPE = RenderType.func_228642_d_(TEXTURE);

	public RenderEmber(EntityRendererManager manager)
	{
		super(manager);
		this.field_76989_e = 0.0f;
	}

	@Override
	public void func_225623_a_(EntityEmber entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight)
	{
		matrixStack.func_227860_a_();
		matrixStack.func_227863_a_(this.field_76990_c.func_229098_b_());
		matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0f));
		float time = (float)entity.field_70173_aa + partialTicks;
		float fc = time / 20f;
		// Scale runs from 0.25 at time 0 to 1.25 from time 20 on; time 10 gives 0.25 + 0.5 = 0.75.
		float scale = 0.25f + Math.min(fc, 1.0f);
		matrixStack.func_227862_a_(scale, scale, scale);
		
		// Eight frames, one per whole tick, offset seven cells right: frame 0 starts at u 7/16 =
		// 0.4375 and frame 7 ends at 15/16 = 0.9375. v 0.5625 = 9/16 selects row index 9.
		int frame = (int)time % 8;
		float u1 = (7 + frame) / 16f;
		float u2 = u1 + 0.0625f;
		float v1 = 0.5625f;
		float v2 = v1 + 0.0625f;
		
		IVertexBuilder vb = buffer.getBuffer(RENDER_TYPE);
		Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
		Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();
		int light = 0xF000F0; // Full brightness (fullbright)
		vb.func_227888_a_(matrix, -0.5f, -0.5f, 0.0f).func_227885_a_(1.0f, 1.0f, 1.0f, 0.9f).func_225583_a_(u1, v2).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
		vb.func_227888_a_(matrix,  0.5f, -0.5f, 0.0f).func_227885_a_(1.0f, 1.0f, 1.0f, 0.9f).func_225583_a_(u2, v2).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
		vb.func_227888_a_(matrix,  0.5f,  0.5f, 0.0f).func_227885_a_(1.0f, 1.0f, 1.0f, 0.9f).func_225583_a_(u2, v1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
		vb.func_227888_a_(matrix, -0.5f,  0.5f, 0.0f).func_227885_a_(1.0f, 1.0f, 1.0f, 0.9f).func_225583_a_(u1, v1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
		
		// Closes the entry opened at the top, so the growth scale and rotations stay out of the
		// parent call.
		matrixStack.func_227865_b_();
		super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
	}

	@Override
	public ResourceLocation func_110775_a(EntityEmber entity)
	{
		return TEXTURE;
	}
}
