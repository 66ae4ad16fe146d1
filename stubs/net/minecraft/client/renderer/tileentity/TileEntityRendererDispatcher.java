// Stand-in for net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.renderer.ActiveRenderInfo;

public class TileEntityRendererDispatcher {
    /** Host-internal: the one dispatcher the renderers are built with. */
    public static final TileEntityRendererDispatcher INSTANCE = new TileEntityRendererDispatcher();

    public ActiveRenderInfo field_217666_g = new ActiveRenderInfo();
}
