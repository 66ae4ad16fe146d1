// Stand-in for net.minecraft.client.renderer.texture.TextureManager (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Remembers the last bound texture and how many binds happened.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private ResourceLocation bound;
    private int binds;

    public void func_110577_a(ResourceLocation texture) {
        // Only records the bind; Minecraft also loads and binds it.
        this.bound = texture;
        this.binds++;
    }

    // Host-internal.
    public ResourceLocation getBoundTexture() {
        return bound;
    }

    public int getBindCount() {
        return binds;
    }
}
