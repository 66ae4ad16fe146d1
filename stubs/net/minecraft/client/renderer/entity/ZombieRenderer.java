// Stand-in for net.minecraft.client.renderer.entity.ZombieRenderer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.util.ResourceLocation;

/**
 * Unlike the game's renderer, this draws nothing and adds no layers.
 */
public class ZombieRenderer extends MobRenderer<ZombieEntity, BipedModel<ZombieEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/zombie/zombie.png");

    public ZombieRenderer(EntityRendererManager renderManager) {
        super(renderManager, new BipedModel<>(0.0F), 0.5F);
    }

    @Override
    public ResourceLocation func_110775_a(ZombieEntity entity) {
        return TEXTURE;
    }
}
