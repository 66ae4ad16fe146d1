// Stand-in for net.minecraft.inventory.IInventoryChangedListener (Minecraft 1.16.5), written from the mod's callers.
package net.minecraft.inventory;

/** Told when an Inventory it listens to changes. */
public interface IInventoryChangedListener {
    void func_76316_a(IInventory inventory);
}
