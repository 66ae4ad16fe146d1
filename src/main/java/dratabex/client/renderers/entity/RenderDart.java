/*
 * Draws darts through the stock arrow renderer, which builds and orients the geometry; this class
 * only supplies the texture, the same one for every dart.
 */
package dratabex.client.renderers.entity;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;

import dratabex.common.entities.projectile.EntityDart;

public class RenderDart extends ArrowRenderer<EntityDart> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/entity/dart.png");

    public RenderDart(EntityRendererManager renderManagerIn) {
        super(renderManagerIn);
    }

    @Override
    public ResourceLocation func_110775_a(EntityDart entity) {
        return TEXTURE;
    }
}
