package dratabex.api;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

import dratabex.api.aspects.Aspect;

/**
 * Worn gear that lowers the mana a wand spends.
 */
public interface IManaDiscountGear {

    /** Discount in percent for the aspect. */
    int getManaDiscount(ItemStack stack, PlayerEntity player, Aspect aspect);
}
