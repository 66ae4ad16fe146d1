// Stand-in for net.minecraft.inventory.IClearable (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.inventory;

public interface IClearable {
    void func_174888_l();
}
