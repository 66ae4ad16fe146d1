// Stand-in for net.minecraft.client.renderer.entity.CreeperRenderer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.monster.CreeperEntity;
import net.minecraft.util.ResourceLocation;

/**
 * Unlike the game's renderer, this draws a partless model and adds no layers.
 */
public class CreeperRenderer extends net.minecraft.client.renderer.entity.MobRenderer<net.minecraft.entity.monster.CreeperEntity, net.minecraft.client.renderer.entity.model.EntityModel<net.minecraft.entity.monster.CreeperEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/creeper/creeper.png");

    public CreeperRenderer(EntityRendererManager renderManager) {
        super(renderManager, EntityModel.blank(), 0.5F);
    }

    @Override
    public ResourceLocation func_110775_a(CreeperEntity entity) {
        return TEXTURE;
    }
}
