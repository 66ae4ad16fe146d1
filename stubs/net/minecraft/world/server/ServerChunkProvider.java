// Stand-in for net.minecraft.world.server.ServerChunkProvider (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.gen.ChunkGenerator;

public class ServerChunkProvider extends net.minecraft.world.chunk.AbstractChunkProvider {
    private final ChunkGenerator generator;
    private final List<Object[]> tickets = new ArrayList<>();

    public ServerChunkProvider(ServerWorld world, ChunkGenerator generator) {
        super(world);
        this.generator = generator;
    }

    public ChunkGenerator func_201711_g() {
        return generator;
    }

    /** Loads the ticket's chunk at once and remembers the ticket (tickets never unload anything here). */
    public <T> void func_217228_a(TicketType<T> type, ChunkPos pos, int distance, T value) {
        tickets.add(new Object[] {type, pos, distance, value});
        // Minecraft loads ticketed chunks on a later chunk tick and drops the ticket after its
        // lifespan. Here the chunk loads at once.
        world.func_212866_a_(pos.field_77276_a, pos.field_77275_b);
    }

    /** Host-internal: how many tickets were registered. */
    public int getTicketCount() {
        return tickets.size();
    }
}
