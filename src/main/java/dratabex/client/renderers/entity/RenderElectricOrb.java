/*
 * Draws any entity as one camera-facing, pulsing, animated sprite from the shared particle sheet
 * at alpha 0.8. Only the tick counter is read from the entity, which is why the type parameter can
 * accept any Entity subclass; time drives both scale and frame.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

public class RenderElectricOrb<T extends Entity> extends EntityRenderer<T>
{
	private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/misc/particles.png");
	private static final RenderType RENDER_TYPE = RenderType.func_228642_d_(TEXTURE);

	public RenderElectricOrb(EntityRendererManager manager)
	{
		super(manager);
		this.field_76989_e = 0.0f;
	}

	@Override
	public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight)
	{
		matrixStack.func_227860_a_();
		matrixStack.func_227863_a_(this.field_76990_c.func_229098_b_());
		matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0f));
		float time = (float)entity.field_70173_aa + partialTicks;
		// Scale is 1.2 plus 0.2 times MathHelper.func_76126_a(time / 5). For a result in [-1, 1]
		// it stays between 1.0 and 1.4.
		float scale = 1f + (MathHelper.func_76126_a(time / 5.0f) * 0.2f + 0.2f);
		matrixStack.func_227862_a_(scale, scale, scale);
		
		// Frames 1 to 6 in eighths of the sheet: time 9.5 gives 9 % 6 + 1 = 4, so u runs 0.5 to
		// 0.625. Columns 0 and 7 are never chosen, and v 0.875 picks the last of eight rows.
		int frame = (int)time % 6 + 1;
		float u1 = frame / 8f;
		float u2 = u1 + 0.125f;
		float v1 = 0.875f;
		float v2 = v1 + 0.125f;
		
		IVertexBuilder vb = buffer.getBuffer(RENDER_TYPE);
		Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
		Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();
		int light = 0xF000F0; // Full brightness (fullbright)
		// Bottom corners take v2 and top ones v1, so the cell maps upright onto the one-unit quad
		// centred on the origin.
		vb.func_227888_a_(matrix, -0.5f, -0.5f, 0.0f).func_227885_a_(1.0f, 1.0f, 1.0f, 0.8f).func_225583_a_(u1, v2).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
		vb.func_227888_a_(matrix,  0.5f, -0.5f, 0.0f).func_227885_a_(1.0f, 1.0f, 1.0f, 0.8f).func_225583_a_(u2, v2).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
		vb.func_227888_a_(matrix,  0.5f,  0.5f, 0.0f).func_227885_a_(1.0f, 1.0f, 1.0f, 0.8f).func_225583_a_(u2, v1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
		vb.func_227888_a_(matrix, -0.5f,  0.5f, 0.0f).func_227885_a_(1.0f, 1.0f, 1.0f, 0.8f).func_225583_a_(u1, v1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(light).func_227887_a_(normal, 0.0f, 1.0f, 0.0f).func_181675_d();
		
		matrixStack.func_227865_b_();
		super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
	}

	@Override
	public ResourceLocation func_110775_a(T entity)
	{
		return TEXTURE;
	}
}
