// Stand-in for net.minecraft.client.renderer.vertex.VertexFormat (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
    private final String name;

    /** Host-internal: a format known by name only. */
    public VertexFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
