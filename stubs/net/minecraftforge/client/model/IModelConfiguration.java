// Stand-in for net.minecraftforge.client.model.IModelConfiguration (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.client.model;

import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.model.RenderMaterial;

public interface IModelConfiguration {
    String getModelName();

    boolean isTexturePresent(String name);

    RenderMaterial resolveTexture(String name);

    ItemCameraTransforms getCameraTransforms();
}
