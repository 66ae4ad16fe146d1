// Stand-in for net.minecraftforge.event.entity.item.ItemTossEvent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.event.entity.item;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;

/** Posted when a player drops an item; canceling keeps the item entity out of the world. */
@net.minecraftforge.eventbus.api.Cancelable
public class ItemTossEvent extends net.minecraftforge.event.entity.item.ItemEvent {
    private final PlayerEntity player;

    public ItemTossEvent(ItemEntity entityItem, PlayerEntity player) {
        super(entityItem);
        this.player = player;
    }

    public PlayerEntity getPlayer() {
        return player;
    }
}
