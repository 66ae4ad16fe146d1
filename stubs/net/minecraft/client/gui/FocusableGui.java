// Stand-in for net.minecraft.client.gui.FocusableGui (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.gui;

/**
 * Empty here; the game's class tracks the focused child and dragging.
 */
public abstract class FocusableGui extends net.minecraft.client.gui.AbstractGui implements net.minecraft.client.gui.IGuiEventListener {
}
