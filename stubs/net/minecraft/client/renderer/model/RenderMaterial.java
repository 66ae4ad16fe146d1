// Stand-in for net.minecraft.client.renderer.model.RenderMaterial (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// An atlas location plus a texture location.
package net.minecraft.client.renderer.model;

import net.minecraft.util.ResourceLocation;

public class RenderMaterial {
    private final ResourceLocation atlas;
    private final ResourceLocation texture;

    public RenderMaterial(ResourceLocation atlas, ResourceLocation texture) {
        this.atlas = atlas;
        this.texture = texture;
    }

    // Host-internal.
    public ResourceLocation getAtlas() {
        return atlas;
    }

    public ResourceLocation getTexture() {
        return texture;
    }

    @Override
    public String toString() {
        return atlas + "#" + texture;
    }
}
