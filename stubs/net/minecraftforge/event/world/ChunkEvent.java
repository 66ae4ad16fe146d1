// Stand-in for net.minecraftforge.event.world.ChunkEvent (Forge host API): posted when a chunk is loaded into or unloaded from a world.
package net.minecraftforge.event.world;

import net.minecraft.world.IWorld;
import net.minecraft.world.chunk.IChunk;

public class ChunkEvent extends WorldEvent {
    private final IChunk chunk;

    public ChunkEvent(IWorld world, IChunk chunk) {
        super(world);
        this.chunk = chunk;
    }

    public IChunk getChunk() {
        return chunk;
    }

    public static class Load extends ChunkEvent {
        public Load(IWorld world, IChunk chunk) {
            super(world, chunk);
        }
    }

    public static class Unload extends ChunkEvent {
        public Unload(IWorld world, IChunk chunk) {
            super(world, chunk);
        }
    }
}
