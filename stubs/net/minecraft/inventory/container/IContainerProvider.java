// Stand-in for net.minecraft.inventory.container.IContainerProvider (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;

/** Makes the container a player opens: (windowId, player inventory, player) -> container. */
@FunctionalInterface
public interface IContainerProvider {
    Container createMenu(int windowId, PlayerInventory playerInventory, PlayerEntity player);
}
