/*
 * Models a special item whose lifespan is the largest int in both constructors, so its age never
 * reaches its despawn limit.
 */
package dratabex.common.entities;

import net.minecraft.entity.EntityType;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import dratabex.common.config.ConfigEntities;

/**
 * A special item that never despawns.
 */
public class EntityPermanentItem extends EntitySpecialItem {

    public EntityPermanentItem(EntityType<? extends EntityPermanentItem> type, World world) {
        super(type, world);
        this.lifespan = Integer.MAX_VALUE;
    }

    public EntityPermanentItem(World world, double x, double y, double z, ItemStack stack) {
        super(ConfigEntities.PERMANENT_ITEM.get(), world, x, y, z, stack);
        // Replaces the lifespan that the parent constructor took from the stack.
        this.lifespan = Integer.MAX_VALUE;
    }
}
