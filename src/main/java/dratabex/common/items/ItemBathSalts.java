package dratabex.common.items;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Bath Salts - dropped item entities despawn after 200 ticks.
 */
public class ItemBathSalts extends Item {

    public ItemBathSalts(Item.Properties props) {
        super(props);
    }

    /**
     * A lifespan of 200 ticks, about ten seconds at 20 ticks per second, applies to this item when
     * dropped.
     */
    public int getEntityLifespan(ItemStack itemStack, World world) {
        return 200;
    }
}
