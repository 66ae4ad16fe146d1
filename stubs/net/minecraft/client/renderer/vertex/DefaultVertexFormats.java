// Stand-in for net.minecraft.client.renderer.vertex.DefaultVertexFormats (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    public static final VertexFormat field_227849_i_ = new VertexFormat("entity");
    public static final VertexFormat field_181706_f = new VertexFormat("position_color");
    public static final VertexFormat field_181707_g = new VertexFormat("position_tex");
    public static final VertexFormat field_227852_q_ = new VertexFormat("position_color_tex_lightmap");
}
