// Stand-in for net.minecraft.enchantment.EnchantmentType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.enchantment;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.Item;

/** Which items an enchantment fits (this host has no tool classes: weapons, diggers and bows are damageable non-armour items). */
public enum EnchantmentType {
    ALL,
    ARMOR,
    ARMOR_FEET,
    ARMOR_LEGS,
    ARMOR_CHEST,
    ARMOR_HEAD,
    WEAPON,
    DIGGER,
    BOW,
    BREAKABLE,
    WEARABLE;

    /** Host-internal: true when an enchantment of this type may go on the item. */
    public boolean canEnchantItem(Item item) {
        if (item == null) return false;
        switch (this) {
            case ALL:
                return true;
            case ARMOR:
            case WEARABLE:
                return item instanceof ArmorItem;
            case ARMOR_FEET:
                return isArmor(item, EquipmentSlotType.FEET);
            case ARMOR_LEGS:
                return isArmor(item, EquipmentSlotType.LEGS);
            case ARMOR_CHEST:
                return isArmor(item, EquipmentSlotType.CHEST);
            case ARMOR_HEAD:
                return isArmor(item, EquipmentSlotType.HEAD);
            case BREAKABLE:
                return item.isDamageable();
            default:
                // Minecraft tests for SwordItem, ToolItem and BowItem here, so any damageable
                // non-armour item fits all three.
                return item.isDamageable() && !(item instanceof ArmorItem);
        }
    }

    private static boolean isArmor(Item item, EquipmentSlotType slot) {
        return item instanceof ArmorItem && ((ArmorItem) item).func_185083_B_() == slot;
    }
}
