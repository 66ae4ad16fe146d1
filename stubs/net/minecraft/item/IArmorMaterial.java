// Stand-in for net.minecraft.item.IArmorMaterial (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

/** What an armour piece is made of (the mod only passes materials around). */
public interface IArmorMaterial {
}
