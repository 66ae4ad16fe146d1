// Stand-in for net.minecraft.world.server.TicketType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.server;

/** A reason for keeping chunks loaded, with a lifespan in ticks. */
public class TicketType<T> {
    public static final TicketType<Integer> field_223185_g = new TicketType<>("post_teleport", 5);

    private final String name;
    private final long lifespan;

    public TicketType(String name, long lifespan) {
        this.name = name;
        this.lifespan = lifespan;
    }

    public long getLifespan() {
        return lifespan;
    }

    @Override
    public String toString() {
        return name;
    }
}
