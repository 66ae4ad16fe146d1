package dratabex.api;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;

/**
 * Worn gear that shows aspect pop-ups in the world.
 */
public interface IGoggles {

    /**
     * Whether pop-ups show while this stack is worn by the entity.
     */
    boolean showIngamePopups(ItemStack itemstack, LivingEntity player);
}
