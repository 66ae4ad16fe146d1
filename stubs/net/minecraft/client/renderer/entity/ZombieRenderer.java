// Stand-in for net.minecraft.client.renderer.entity.ZombieRenderer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Typed on LivingEntity (not MobRenderer<ZombieEntity, ...>): the mod's subclasses override preRenderCallback
// with a LivingEntity parameter, which only overrides when the renderer's entity type is LivingEntity itself.
// getEntityTexture(ZombieEntity) is the hook subclasses override; the LivingEntity one forwards to it.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.util.ResourceLocation;

public class ZombieRenderer extends net.minecraft.client.renderer.entity.LivingRenderer<net.minecraft.entity.LivingEntity, net.minecraft.client.renderer.entity.model.BipedModel<net.minecraft.entity.LivingEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/zombie/zombie.png");

    public ZombieRenderer(EntityRendererManager renderManager) {
        super(renderManager, new BipedModel<>(0.0F), 0.5F);
    }

    public ResourceLocation func_110775_a(ZombieEntity entity) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation func_110775_a(LivingEntity entity) {
        return entity instanceof ZombieEntity ? this.func_110775_a((ZombieEntity) entity) : TEXTURE;
    }
}
