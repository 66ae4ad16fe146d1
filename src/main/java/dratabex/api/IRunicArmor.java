package dratabex.api;

import net.minecraft.item.ItemStack;

/**
 * Gear that adds to the wearer's runic shield.
 */
public interface IRunicArmor {

    /** Shield points this piece adds. */
    int getRunicCharge(ItemStack itemstack);
}
