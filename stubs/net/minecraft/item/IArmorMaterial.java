// Stand-in for net.minecraft.item.IArmorMaterial (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

/** What an armour piece is made of. */
public interface IArmorMaterial {
    /** getDurability of the piece for the slot. */
    int func_200896_a(net.minecraft.inventory.EquipmentSlotType slot);

    /** getDamageReductionAmount: armour points of the piece for the slot. */
    int func_200902_b(net.minecraft.inventory.EquipmentSlotType slot);

    /** getEnchantability */
    int func_200900_a();

    /** getSoundEvent: the sound of putting the piece on. */
    net.minecraft.util.SoundEvent func_200899_b();

    /** getRepairMaterial */
    net.minecraft.item.crafting.Ingredient func_200898_c();

    /** getName: the name armour textures are found by. */
    String func_200897_d();

    /** getToughness */
    float func_200901_e();

    /** getKnockbackResistance */
    float func_230304_f_();
}
