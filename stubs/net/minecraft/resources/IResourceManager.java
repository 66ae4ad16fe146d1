// Stand-in for net.minecraft.resources.IResourceManager (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

/** Resource lookup; by default from the class path, under assets/<namespace>/<path>. */
public interface IResourceManager {
    default IResource func_199002_a(ResourceLocation id) throws IOException {
        String path = "assets/" + id.func_110624_b() + "/" + id.func_110623_a();
        ClassLoader loader = IResourceManager.class.getClassLoader();
        InputStream in = loader == null ? null : loader.getResourceAsStream(path);
        if (in == null) throw new FileNotFoundException(id.toString());
        return () -> in;
    }
}
