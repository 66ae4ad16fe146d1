// Stand-in for com.mojang.blaze3d.vertex.IVertexBuilder (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Chained no-ops: every builder call returns this.
package com.mojang.blaze3d.vertex;

import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;

public interface IVertexBuilder {
    default IVertexBuilder func_225582_a_(double x, double y, double z) { return this; }
    default IVertexBuilder func_227888_a_(Matrix4f m, float x, float y, float z) { return this; }
    default IVertexBuilder func_225586_a_(int r, int g, int b, int a) { return this; }
    default IVertexBuilder func_227885_a_(float r, float g, float b, float a) { return this; }
    default IVertexBuilder func_225583_a_(float u, float v) { return this; }
    default IVertexBuilder func_225587_b_(int u, int v) { return this; }
    default IVertexBuilder func_227886_a_(int packed) { return this; }
    default IVertexBuilder func_227891_b_(int packed) { return this; }
    default IVertexBuilder func_225584_a_(float x, float y, float z) { return this; }
    default IVertexBuilder func_227887_a_(Matrix3f m, float x, float y, float z) { return this; }
    default void func_181675_d() {}

    /** Host-internal: a builder that drops everything. */
    IVertexBuilder NONE = new IVertexBuilder() {};
}
