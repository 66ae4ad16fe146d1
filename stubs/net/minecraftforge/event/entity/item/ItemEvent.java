// Stand-in for net.minecraftforge.event.entity.item.ItemEvent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.event.entity.item;

import net.minecraft.entity.item.ItemEntity;

public class ItemEvent extends net.minecraftforge.event.entity.EntityEvent {
    private final ItemEntity entityItem;

    public ItemEvent(ItemEntity itemEntity) {
        super(itemEntity);
        this.entityItem = itemEntity;
    }

    public ItemEntity getEntityItem() {
        return entityItem;
    }
}
