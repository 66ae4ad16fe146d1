// Stand-in for net.minecraft.item.DyeableArmorItem (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

import net.minecraft.inventory.EquipmentSlotType;

public class DyeableArmorItem extends net.minecraft.item.ArmorItem implements net.minecraft.item.IDyeableArmorItem {
    public DyeableArmorItem(IArmorMaterial material, EquipmentSlotType slot, Item.Properties properties) {
        super(material, slot, properties);
    }
}
