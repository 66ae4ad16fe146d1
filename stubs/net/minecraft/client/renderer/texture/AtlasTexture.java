// Stand-in for net.minecraft.client.renderer.texture.AtlasTexture (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class AtlasTexture {
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");
}
