// Stand-in for net.minecraft.world.IEntityReader (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.AxisAlignedBB;

public interface IEntityReader {
    /** Entities of the class whose box meets aabb and that pass the filter (null = all). */
    <T extends Entity> List<T> func_175647_a(Class<? extends T> clazz, AxisAlignedBB aabb, Predicate<? super T> filter);

    /** Host-internal: the players of this reader. */
    List<? extends PlayerEntity> getPlayers();

    default <T extends Entity> List<T> func_217357_a(Class<? extends T> clazz, AxisAlignedBB aabb) {
        return func_175647_a(clazz, aabb, null);
    }

    default List<Entity> func_72839_b(Entity except, AxisAlignedBB aabb) {
        return func_175647_a(Entity.class, aabb, e -> e != except);
    }

    /** True when a non-spectator player is within distance (negative = any distance). */
    default boolean func_217358_a(double x, double y, double z, double distance) {
        for (PlayerEntity player : getPlayers()) {
            if (player.func_175149_v()) continue;
            double d = player.func_70092_e(x, y, z);
            if (distance < 0.0D || d < distance * distance) {
                return true;
            }
        }
        return false;
    }

    default PlayerEntity func_217362_a(Entity entity, double distance) {
        return func_217366_a(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), distance, false);
    }

    /** Nearest non-spectator player; with targetableOnly set, creative players are skipped too. */
    default PlayerEntity func_217366_a(double x, double y, double z, double distance, boolean targetableOnly) {
        PlayerEntity best = null;
        double bestDist = -1.0D;
        for (PlayerEntity player : getPlayers()) {
            if (player.func_175149_v()) continue;
            if (targetableOnly && player.func_184812_l_()) continue;
            double d = player.func_70092_e(x, y, z);
            if ((distance < 0.0D || d < distance * distance) && (bestDist == -1.0D || d < bestDist)) {
                bestDist = d;
                best = player;
            }
        }
        return best;
    }

    default PlayerEntity func_217371_b(UUID uuid) {
        for (PlayerEntity player : getPlayers()) {
            if (uuid.equals(player.func_110124_au())) {
                return player;
            }
        }
        return null;
    }
}
