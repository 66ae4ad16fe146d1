// Stand-in for net.minecraft.client.renderer.entity.EntityRendererManager (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.util.math.vector.Quaternion;

public class EntityRendererManager {
    /** Host-internal: the one manager the renderers are built with. */
    public static final EntityRendererManager INSTANCE = new EntityRendererManager();

    private final ActiveRenderInfo info = new ActiveRenderInfo();

    public Quaternion func_229098_b_() {
        return info.func_227995_f_();
    }

    /** Host-internal: the camera the orientation comes from. */
    public ActiveRenderInfo getRenderInfo() {
        return info;
    }
}
