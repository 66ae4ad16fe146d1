/*
 * Renders the flux slime with the vanilla slime renderer, swapping in its own texture and adding a
 * glow layer. The render override passes every argument unchanged to SlimeRenderer, so drawing
 * comes from the parent plus that layer.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.SlimeRenderer;
import net.minecraft.entity.monster.SlimeEntity;
import net.minecraft.util.ResourceLocation;

public class RenderFluxSlime extends SlimeRenderer
{
	private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/models/flux_slime.png");
	
	public RenderFluxSlime(EntityRendererManager manager)
	{
		super(manager);
		// The glow layer is built around this renderer instance and added once, at construction.
		this.func_177094_a(new LayerDratabexGlow<>(this));
	}

	@Override
	public ResourceLocation func_110775_a(SlimeEntity entity)
	{
		return TEXTURE;
	}

	@Override
	public void func_225623_a_(SlimeEntity entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight)
	{
		super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
	}
}
