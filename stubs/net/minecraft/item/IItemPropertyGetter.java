// Stand-in for net.minecraft.item.IItemPropertyGetter (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

import javax.annotation.Nullable;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.LivingEntity;

/** A model property read from a stack (client models; kept, never drawn). */
@FunctionalInterface
public interface IItemPropertyGetter {
    float call(ItemStack stack, @Nullable ClientWorld world, @Nullable LivingEntity entity);
}
