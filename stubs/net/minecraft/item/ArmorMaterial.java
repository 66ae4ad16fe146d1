// Stand-in for net.minecraft.item.ArmorMaterial (host-internal: materials of the vanilla armour in Items; Minecraft 1.16.5 host API).
package net.minecraft.item;

public enum ArmorMaterial implements IArmorMaterial {
    LEATHER,
    CHAIN,
    IRON,
    DIAMOND;
}
