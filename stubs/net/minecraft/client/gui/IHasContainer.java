// Stand-in for net.minecraft.client.gui.IHasContainer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.gui;

/**
 * Declares nothing here; the game's interface declares getContainer.
 */
public interface IHasContainer<T extends net.minecraft.inventory.container.Container> {
}
