// Stand-in for net.minecraft.client.renderer.BufferBuilder (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Remembers whether a batch was begun; vertices are dropped.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder implements com.mojang.blaze3d.vertex.IVertexBuilder {
    private boolean building;
    private int drawMode;
    private VertexFormat format;

    /**
     * Lacks the real check that throws when already building.
     */
    public void func_181668_a(int drawMode, VertexFormat format) {
        this.building = true;
        this.drawMode = drawMode;
        this.format = format;
    }

    // Host-internal.
    void finish() {
        this.building = false;
    }

    public boolean isBuilding() {
        return building;
    }

    public int getDrawMode() {
        return drawMode;
    }

    public VertexFormat getFormat() {
        return format;
    }
}
