// Stand-in for net.minecraft.world.chunk.AbstractChunkProvider (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.chunk;

import net.minecraft.world.World;

/** Hands out the chunks of one world; a chunk is loaded when touched. */
public abstract class AbstractChunkProvider {
    protected final World world;

    protected AbstractChunkProvider(World world) {
        this.world = world;
    }

    /** Host-internal: the chunk, loading it when load is set (null if not loaded and load is false). */
    public Chunk getChunk(int chunkX, int chunkZ, boolean load) {
        if (!load && !world.func_217354_b(chunkX, chunkZ)) {
            return null;
        }
        return world.func_212866_a_(chunkX, chunkZ);
    }

    public World getWorld() {
        return world;
    }
}
