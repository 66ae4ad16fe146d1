/*
 * Heavy armour that is repairable and runic-capable but carries no charge, and whose one other
 * override maps the slot to a texture path.
 */
package dratabex.common.items.armor;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import dratabex.api.IRepairable;
import dratabex.api.IRunicArmor;

/**
 * Fortress plate: the heaviest arcanium armour (head, chest and legs only).
 */
public class ItemFortressArmor extends ArmorItem implements IRepairable, IRunicArmor
{
    public ItemFortressArmor(DratabexArmorMaterial material, EquipmentSlotType slot, Item.Properties props)
    {
        super(material, slot, props);
    }

    /**
     * Fixed at 0 for every stack.
     */
    @Override
    public int getRunicCharge(ItemStack itemstack) {
        return 0;
    }

    @Override
    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, @Nullable String type) {
        // Leggings use fortress_2, the second armour layer; the head and chest pieces use
        // fortress_1.
        return slot == EquipmentSlotType.LEGS
                ? "dratabex:textures/models/armor/fortress_2.png"
                : "dratabex:textures/models/armor/fortress_1.png";
    }
}
