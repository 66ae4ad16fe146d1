package dratabex.api.aspects;

import net.minecraft.item.ItemStack;

/**
 * An item that carries aspects in its stack NBT (phials, crystals, mana beans).
 */
public interface IEssenceContainerItem {

    /**
     * Reads from the stack's NBT; setAspects writes the list back to it.
     */
    AspectList getAspects(ItemStack itemstack);

    void setAspects(ItemStack itemstack, AspectList aspects);
}
