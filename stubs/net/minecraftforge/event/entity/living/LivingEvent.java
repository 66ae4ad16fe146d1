// Stand-in for net.minecraftforge.event.entity.living.LivingEvent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.LivingEntity;

public class LivingEvent extends net.minecraftforge.event.entity.EntityEvent {
    private final LivingEntity entityLiving;

    public LivingEvent(LivingEntity entity) {
        super(entity);
        this.entityLiving = entity;
    }

    public LivingEntity getEntityLiving() {
        return entityLiving;
    }

    /** Posted at the start of each living entity's tick; cancelling it skips the tick. */
    @net.minecraftforge.eventbus.api.Cancelable
    public static class LivingUpdateEvent extends LivingEvent {
        public LivingUpdateEvent(LivingEntity entity) {
            super(entity);
        }
    }
}
