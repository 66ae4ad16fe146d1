// Stand-in for net.minecraftforge.fml.network.PacketDistributor (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fml.network;

import java.util.function.Supplier;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.RegistryKey;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

/** Who a server-to-client message goes to; with(...) gives the target for a SimpleChannel.send. */
public class PacketDistributor<T> {
    /**
     * These constants only name a target and its direction. In this stub, SimpleChannel.send uses
     * that name to decide whether the one local client receives the message, while in Forge each
     * distributor carries the function that sends to its players.
     */
    public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<>("PLAYER", NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<RegistryKey<World>> DIMENSION = new PacketDistributor<>("DIMENSION", NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>("NEAR", NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>("ALL", NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>("SERVER", NetworkDirection.PLAY_TO_SERVER);
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>("TRACKING_ENTITY", NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>("TRACKING_ENTITY_AND_SELF", NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Chunk> TRACKING_CHUNK = new PacketDistributor<>("TRACKING_CHUNK", NetworkDirection.PLAY_TO_CLIENT);

    private final String name;
    private final NetworkDirection direction;

    private PacketDistributor(String name, NetworkDirection direction) {
        this.name = name;
        this.direction = direction;
    }

    /**
     * Calls the supplier now and keeps its value, whereas Forge keeps the supplier and calls it
     * only when the packet is sent.
     */
    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(this, input.get());
    }

    public PacketTarget noArg() {
        return new PacketTarget(this, null);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Object argument;

        PacketTarget(PacketDistributor<?> distributor, Object argument) {
            this.distributor = distributor;
            this.argument = argument;
        }

        public NetworkDirection getDirection() {
            return distributor.direction;
        }

        /** Host-internal: PLAYER, NEAR, ALL ... */
        public PacketDistributor<?> getDistributor() {
            return distributor;
        }

        /** Host-internal: the value given to with(...), or null for noArg(). */
        public Object getArgument() {
            return argument;
        }

        @Override
        public String toString() {
            return distributor.name + (argument == null ? "" : "(" + argument + ")");
        }
    }

    /** A point and radius in a dimension; NEAR reaches the players within r blocks of it, except {@code excluded}. */
    public static class TargetPoint {
        public final ServerPlayerEntity excluded;
        public final double x;
        public final double y;
        public final double z;
        public final double r2;
        public final RegistryKey<World> dim;

        public TargetPoint(ServerPlayerEntity excluded, double x, double y, double z, double r2, RegistryKey<World> dim) {
            this.excluded = excluded;
            this.x = x;
            this.y = y;
            this.z = z;
            this.r2 = r2;
            this.dim = dim;
        }

        public TargetPoint(double x, double y, double z, double r2, RegistryKey<World> dim) {
            this(null, x, y, z, r2, dim);
        }

        @Override
        public String toString() {
            return dim + "@" + x + "," + y + "," + z + " r=" + r2;
        }
    }
}
