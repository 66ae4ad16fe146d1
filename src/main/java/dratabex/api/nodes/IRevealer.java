package dratabex.api.nodes;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;

/**
 * Worn gear that makes aura nodes visible.
 */
public interface IRevealer {

    /**
     * Asked with the worn stack and its wearer; true shows nodes to that entity.
     */
    boolean showNodes(ItemStack itemstack, LivingEntity player);
}
