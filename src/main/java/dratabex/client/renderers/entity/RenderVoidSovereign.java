/*
 * Draws the void sovereign boss with the outer guardian model and adds a glow layer on top of the
 * base pass. The model is drawn at one and a half times its size in every axis.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.util.ResourceLocation;

import dratabex.client.renderers.models.entities.ModelOuterGuardian;
import dratabex.common.entities.monster.boss.EntityVoidSovereign;

public class RenderVoidSovereign extends MobRenderer<EntityVoidSovereign, ModelOuterGuardian<EntityVoidSovereign>> {

	private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex",
			"textures/models/void_sovereign.png");

	public RenderVoidSovereign(EntityRendererManager manager) {
		super(manager, new ModelOuterGuardian<>(), 0.9F);

		// The glow layer receives this renderer, so it draws over the same model after the base
		// texture pass.
		func_177094_a(new LayerDratabexGlow<EntityVoidSovereign, ModelOuterGuardian<EntityVoidSovereign>>(this));
	}

	@Override
	public ResourceLocation func_110775_a(EntityVoidSovereign entity) {
		return TEXTURE;
	}

	@Override
	protected void func_225620_a_(EntityVoidSovereign entity, MatrixStack matrixStack, float partialTicks) {
		// Uniform 1.5 scale, so a one-block model part appears 1.5 blocks tall.
		matrixStack.func_227862_a_(1.5F, 1.5F, 1.5F);
	}
}
