/*
 * Draws corrupted creepers with the creeper renderer, which accepts any CreeperEntity; it returns
 * one fixed texture for all of them and adds the shared glow layer after the inherited layers.
 */
package dratabex.client.renderers.entity;

import net.minecraft.client.renderer.entity.CreeperRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.monster.CreeperEntity;
import net.minecraft.util.ResourceLocation;

/**
 * Uses the vanilla creeper model with a swapped texture.
 */
public class RenderCorruptionCreeper extends CreeperRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/models/creeper.png");

    public RenderCorruptionCreeper(EntityRendererManager manager) {
        super(manager);
        this.func_177094_a(new LayerDratabexGlow<>(this));
    }

    @Override
    public ResourceLocation func_110775_a(CreeperEntity entity) {
        return TEXTURE;
    }
}
