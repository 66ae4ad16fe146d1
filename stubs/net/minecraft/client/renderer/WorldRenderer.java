// Stand-in for net.minecraft.client.renderer.WorldRenderer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Counts re-render requests.
package net.minecraft.client.renderer;

public class WorldRenderer {
    private int rerenderRequests;

    /**
     * Only counts the request; the game marks that section for rebuild.
     */
    public void func_215328_b(int sectionX, int sectionY, int sectionZ) {
        rerenderRequests++;
    }

    /** Host-internal. */
    public int getRerenderRequests() {
        return rerenderRequests;
    }
}
