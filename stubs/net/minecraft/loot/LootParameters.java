// Stand-in for net.minecraft.loot.LootParameters (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.loot;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class LootParameters {
    public static final LootParameter<TileEntity> field_216288_h = new LootParameter<>(new ResourceLocation("minecraft", "block_entity"));
    public static final LootParameter<ItemStack> field_216289_i = new LootParameter<>(new ResourceLocation("minecraft", "tool"));
}
