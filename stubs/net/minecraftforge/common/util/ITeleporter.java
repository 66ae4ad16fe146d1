// Stand-in for net.minecraftforge.common.util.ITeleporter (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.common.util;

import java.util.function.Function;

import net.minecraft.block.PortalInfo;
import net.minecraft.entity.Entity;
import net.minecraft.world.server.ServerWorld;

/** How Entity.changeDimension places the entity in the destination world. */
public interface ITeleporter {
    /** Moves the entity; repositionEntity(true/false) does the default move (with/without searching a portal) and returns the moved entity. */
    default Entity placeEntity(Entity entity, ServerWorld currentWorld, ServerWorld destWorld, float yaw, Function<Boolean, Entity> repositionEntity) {
        return repositionEntity.apply(true);
    }

    /** Where the entity arrives; the default is what the dimension change would pick itself. */
    default PortalInfo getPortalInfo(Entity entity, ServerWorld destWorld, Function<ServerWorld, PortalInfo> defaultPortalInfo) {
        // Forge applies the default only for vanilla teleporters and otherwise keeps the entity's
        // position.
        return defaultPortalInfo.apply(destWorld);
    }

    default boolean isVanilla() {
        return false;
    }
}
