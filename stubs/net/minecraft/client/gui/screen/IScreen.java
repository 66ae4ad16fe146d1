// Stand-in for net.minecraft.client.gui.screen.IScreen (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.gui.screen;

public interface IScreen {
    default void func_231023_e_() {
    }
}
