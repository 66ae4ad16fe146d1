// Stand-in for net.minecraft.client.renderer.entity.SlimeRenderer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.monster.SlimeEntity;
import net.minecraft.util.ResourceLocation;

/**
 * Unlike the game's renderer, it draws a partless model, with no gel layer and no size scaling.
 */
public class SlimeRenderer extends net.minecraft.client.renderer.entity.MobRenderer<net.minecraft.entity.monster.SlimeEntity, net.minecraft.client.renderer.entity.model.EntityModel<net.minecraft.entity.monster.SlimeEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/slime/slime.png");

    public SlimeRenderer(EntityRendererManager renderManager) {
        super(renderManager, EntityModel.blank(), 0.25F);
    }

    @Override
    public ResourceLocation func_110775_a(SlimeEntity entity) {
        return TEXTURE;
    }
}
