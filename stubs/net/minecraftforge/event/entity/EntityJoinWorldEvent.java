// Stand-in for net.minecraftforge.event.entity.EntityJoinWorldEvent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/** Posted when an entity is added to a world; canceling keeps it out. */
@net.minecraftforge.eventbus.api.Cancelable
public class EntityJoinWorldEvent extends net.minecraftforge.event.entity.EntityEvent {
    private final World world;

    public EntityJoinWorldEvent(Entity entity, World world) {
        super(entity);
        this.world = world;
    }

    public World getWorld() {
        return world;
    }
}
