package dratabex.common.items.equipment;

import net.minecraft.item.BowItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;

/**
 * Bow of bone: a bow (its durability comes from the properties) that mends at an anvil with
 * bone. It fires whatever arrow items the player carries, primal arrows included.
 */
public class ItemBowBone extends BowItem
{
    public ItemBowBone(Item.Properties props)
    {
        super(props);
    }

    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair)
    {
        // Bone repairs it on top of whatever the base bow already accepts.
        return repair.func_77973_b() == Items.field_151103_aS || super.func_82789_a(toRepair, repair);
    }
}
