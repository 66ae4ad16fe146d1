// Stand-in for net.minecraft.client.renderer.entity.ItemRenderer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// The renderer of dropped item entities; draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.util.ResourceLocation;

public class ItemRenderer extends net.minecraft.client.renderer.entity.EntityRenderer<net.minecraft.entity.item.ItemEntity> {
    private final net.minecraft.client.renderer.ItemRenderer itemRenderer;

    public ItemRenderer(EntityRendererManager renderManager, net.minecraft.client.renderer.ItemRenderer itemRenderer) {
        super(renderManager);
        this.itemRenderer = itemRenderer;
        this.field_76989_e = 0.15F;
        this.field_76987_f = 0.75F;
    }

    @Override
    public ResourceLocation func_110775_a(ItemEntity entity) {
        return AtlasTexture.field_110575_b;
    }
}
