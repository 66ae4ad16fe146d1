// Stand-in for net.minecraft.client.renderer.entity.ArrowRenderer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.entity;

/**
 * Draws nothing in this stub; the game's arrow renderer draws the arrow.
 */
public abstract class ArrowRenderer<T extends net.minecraft.entity.projectile.AbstractArrowEntity> extends net.minecraft.client.renderer.entity.EntityRenderer<T> {
    public ArrowRenderer(EntityRendererManager renderManager) {
        super(renderManager);
    }
}
