// Stand-in for net.minecraft.dispenser.ILocatableSource (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.dispenser;

public interface ILocatableSource extends net.minecraft.dispenser.IPosition {
}
