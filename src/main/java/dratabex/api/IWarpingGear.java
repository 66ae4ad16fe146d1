package dratabex.api;

import net.minecraft.item.ItemStack;

/**
 * Gear that gives its wearer warp.
 */
public interface IWarpingGear {

    /**
     * Warp this stack gives whoever wears it.
     */
    int getWarp(ItemStack itemstack);
}
