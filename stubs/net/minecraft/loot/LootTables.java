// Stand-in for net.minecraft.loot.LootTables (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.loot;

import net.minecraft.util.ResourceLocation;

/** Names of vanilla loot tables. */
public class LootTables {
    public static final ResourceLocation field_186422_d = new ResourceLocation("minecraft", "chests/simple_dungeon");
}
