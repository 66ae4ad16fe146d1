/*
 * Draws the explosive orb as a fixed-size camera-facing sprite from a second particle sheet,
 * stepping through four frames. Unlike the other sprite renderers here, nothing uses partialTicks:
 * scale is a constant 0.7 and the frame comes from the whole tick counter.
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

import dratabex.common.entities.projectile.EntityExplosiveOrb;

public class RenderExplosiveOrb extends EntityRenderer<EntityExplosiveOrb>
{
	/**
	 * Both the render type and func_110775_a use this second sheet, not particles.png.
	 */
	private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/misc/particles2.png");
	private static final RenderType RENDER_TYPE = RenderType.func_228642_d_(TEXTURE);

	public RenderExplosiveOrb(EntityRendererManager manager)
	{
		super(manager);
		this.field_76989_e = 0.0f;
	}

	@Override
	public void func_225623_a_(EntityExplosiveOrb entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight)
	{
		matrixStack.func_227860_a_();
		matrixStack.func_227863_a_(this.field_76990_c.func_229098_b_());
		matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0f));
		matrixStack.func_227862_a_(0.7f, 0.7f, 0.7f);
		
		// Integer ticks only, so the frame changes once per tick whatever the frame rate: tick 6
		// gives frame 2, u 0.125 to 0.1875.
		int frame = entity.field_70173_aa % 4;
		float u1 = frame / 16f;
		float u2 = u1 + 0.0625f;
		// 0.8125 = 13/16 picks row index 13 of the 16-cell grid.
		float v1 = 0.8125f;
		float v2 = v1 + 0.0625f;
		
		IVertexBuilder vb = buffer.getBuffer(RENDER_TYPE);
		Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
		Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();
		int light = 0xF000F0; // Full brightness (fullbright)
		// All corners share alpha 0.8 and the bottom-v2, top-v1 mapping used by the other sprites.
		vb.func_227888_a_(matrix, -0.5f, -0.5f, 0.0f).func_227885_a_(1.0f, 1.0f, 1.0f, 0.8f).func_225583_a_(u1, v2).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
		vb.func_227888_a_(matrix,  0.5f, -0.5f, 0.0f).func_227885_a_(1.0f, 1.0f, 1.0f, 0.8f).func_225583_a_(u2, v2).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
		vb.func_227888_a_(matrix,  0.5f,  0.5f, 0.0f).func_227885_a_(1.0f, 1.0f, 1.0f, 0.8f).func_225583_a_(u2, v1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
		vb.func_227888_a_(matrix, -0.5f,  0.5f, 0.0f).func_227885_a_(1.0f, 1.0f, 1.0f, 0.8f).func_225583_a_(u1, v1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
		
		matrixStack.func_227865_b_();
		super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
	}

	@Override
	public ResourceLocation func_110775_a(EntityExplosiveOrb entity)
	{
		return TEXTURE;
	}
}
