/*
 * Draws the traveling trunk entity with the trunk model and a single fixed texture, giving the mob
 * renderer a 0.4 shadow size.
 */
package dratabex.client.renderers.entity;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.util.ResourceLocation;

import dratabex.client.renderers.models.entities.ModelTrunk;
import dratabex.common.entities.golems.EntityTravelingTrunk;

public class RenderTravelingTrunk extends MobRenderer<EntityTravelingTrunk, ModelTrunk> {

	private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex",
			"textures/models/trunk.png");

	public RenderTravelingTrunk(EntityRendererManager manager) {
		super(manager, new ModelTrunk(), 0.4F);
	}

	@Override
	public ResourceLocation func_110775_a(EntityTravelingTrunk entity) {
		// Every trunk uses the same texture, whatever the entity's state.
		return TEXTURE;
	}
}
