// Stand-in for net.minecraft.client.renderer.IRenderTypeBuffer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.IVertexBuilder;

public interface IRenderTypeBuffer {
    IVertexBuilder getBuffer(RenderType type);

    /** Host-internal: a buffer source whose builders drop everything. */
    IRenderTypeBuffer NONE = type -> IVertexBuilder.NONE;
}
