package dratabex.api.wands;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

/**
 * Called every server tick for a wand in a player's inventory whose rod has it.
 */
public interface IWandRodOnUpdate {

    /**
     * Runs every server tick for every such wand, so its cost adds up quickly.
     */
    void onUpdate(ItemStack itemstack, PlayerEntity player);
}
