// Stand-in for net.minecraftforge.client.model.ModelLoaderRegistry (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Keeps loader id -> model loader.
package net.minecraftforge.client.model;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.geometry.IModelGeometry;

public class ModelLoaderRegistry {
    private static final Map<ResourceLocation, IModelLoader<?>> LOADERS = new LinkedHashMap<>();

    public static void registerLoader(ResourceLocation id, IModelLoader<?> loader) {
        // Forge also adds the loader as a resource reload listener; this stub does not.
        LOADERS.put(id, loader);
    }

    // Host-internal.
    public static int loaderCount() {
        return LOADERS.size();
    }

    public static IModelLoader<?> getLoader(ResourceLocation id) {
        return LOADERS.get(id);
    }

    /** Reads model JSON through the loader registered under the id; null when there is none. */
    public static IModelGeometry<?> readModel(ResourceLocation loaderId, JsonObject modelContents) {
        IModelLoader<?> loader = LOADERS.get(loaderId);
        return loader == null ? null : loader.read(null, modelContents);
    }
}
