/*
 * Draws the Hollow Crusader through the zombie renderer with its own skin and an added
 * LayerDratabexGlow. The texture method accepts any ZombieEntity and returns the same texture
 * whichever zombie it is given.
 */
package dratabex.client.renderers.entity;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.util.ResourceLocation;

/**
 * Custom renderer for Hollow Crusader – uses vanilla zombie model with custom skin.
 */
public class RenderHollowCrusader extends ZombieRenderer {

    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/models/hollow_crusader.png");

    public RenderHollowCrusader(EntityRendererManager manager) {
        super(manager);
        this.func_177094_a(new LayerDratabexGlow<>(this));
    }

    @Override
    public ResourceLocation func_110775_a(ZombieEntity entity) {
        return TEXTURE;
    }
}
