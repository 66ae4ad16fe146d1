// Stand-in for net.minecraftforge.client.model.IModelLoader (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.client.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import net.minecraft.resources.IResourceManager;

public interface IModelLoader<T extends net.minecraftforge.client.model.geometry.IModelGeometry<T>> {
    /** Resource reload hook (IResourceManagerReloadListener.onResourceManagerReload). */
    void func_195410_a(IResourceManager resourceManager);

    T read(JsonDeserializationContext deserializationContext, JsonObject modelContents);
}
