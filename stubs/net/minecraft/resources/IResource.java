// Stand-in for net.minecraft.resources.IResource (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.resources;

import java.io.IOException;
import java.io.InputStream;

public interface IResource extends java.io.Closeable {
    InputStream func_199027_b();

    @Override
    default void close() throws IOException {
        func_199027_b().close();
    }
}
