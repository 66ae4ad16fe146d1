// Stand-in for net.minecraftforge.fml.network.NetworkHooks (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fml.network;

import java.util.function.Consumer;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

public class NetworkHooks {
    public static void openGui(ServerPlayerEntity player, INamedContainerProvider containerSupplier) {
        openGui(player, containerSupplier, buf -> { });
    }

    public static void openGui(ServerPlayerEntity player, INamedContainerProvider containerSupplier, BlockPos pos) {
        openGui(player, containerSupplier, buf -> buf.func_179255_a(pos));
    }

    /**
     * Writes the extra data the client-side container is built from, then has the player open the container made by the
     * provider (the player keeps the buffer for the client-side copy).
     */
    public static void openGui(ServerPlayerEntity player, INamedContainerProvider containerSupplier, Consumer<PacketBuffer> extraDataWriter) {
        if (player == null || player instanceof FakePlayer) return;
        if (player.field_70170_p != null && player.field_70170_p.field_72995_K) return;
        PacketBuffer extraData = new PacketBuffer(io.netty.buffer.Unpooled.buffer());
        // Any amount of extra data is accepted here; Forge throws IllegalArgumentException when
        // the written data is too large for one packet.
        extraDataWriter.accept(extraData);
        player.openContainer(containerSupplier, extraData);
    }

    /**
     * The packet that would show the entity to clients. Client and server share the entity here, so it only carries the
     * entity and, for IEntityAdditionalSpawnData, the extra data the entity wrote.
     */
    public static IPacket<?> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntityPacket(entity);
    }

    /** Host-internal: the spawn packet of getEntitySpawningPacket. */
    @SuppressWarnings("rawtypes")
    public static class SpawnEntityPacket implements IPacket {
        private final Entity entity;
        private final PacketBuffer additionalData;

        public SpawnEntityPacket(Entity entity) {
            this.entity = entity;
            if (entity instanceof IEntityAdditionalSpawnData) {
                additionalData = new PacketBuffer(io.netty.buffer.Unpooled.buffer());
                ((IEntityAdditionalSpawnData) entity).writeSpawnData(additionalData);
            } else {
                additionalData = null;
            }
        }

        public Entity getEntity() {
            return entity;
        }

        /** The extra spawn data, or null when the entity writes none. */
        public PacketBuffer getAdditionalData() {
            return additionalData;
        }
    }
}
