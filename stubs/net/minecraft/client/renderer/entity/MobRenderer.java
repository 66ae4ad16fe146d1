// Stand-in for net.minecraft.client.renderer.entity.MobRenderer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.entity;

/**
 * No leash is drawn here, unlike the game.
 */
public abstract class MobRenderer<T extends net.minecraft.entity.MobEntity, M extends net.minecraft.client.renderer.entity.model.EntityModel<T>> extends net.minecraft.client.renderer.entity.LivingRenderer<T, M> {
    public MobRenderer(EntityRendererManager renderManager, M model, float shadowSize) {
        super(renderManager, model, shadowSize);
    }
}
