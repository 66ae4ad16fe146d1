// Stand-in for net.minecraft.enchantment.Enchantments (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.enchantment;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only these 22 enchantments are registered here, unlike the game, which also registers others
 * such as mending and depth strider.
 */
public class Enchantments {
    private static final EquipmentSlotType[] ARMOR_SLOTS = { EquipmentSlotType.HEAD, EquipmentSlotType.CHEST, EquipmentSlotType.LEGS, EquipmentSlotType.FEET };
    private static final EquipmentSlotType[] MAIN_HAND = { EquipmentSlotType.MAINHAND };
    private static final EquipmentSlotType[] HANDS = { EquipmentSlotType.MAINHAND, EquipmentSlotType.OFFHAND };

    public static final Enchantment field_180310_c = register("protection", Enchantment.Rarity.COMMON, EnchantmentType.ARMOR, ARMOR_SLOTS, 4);
    public static final Enchantment field_77329_d = register("fire_protection", Enchantment.Rarity.UNCOMMON, EnchantmentType.ARMOR, ARMOR_SLOTS, 4);
    public static final Enchantment field_180309_e = register("feather_falling", Enchantment.Rarity.UNCOMMON, EnchantmentType.ARMOR_FEET, ARMOR_SLOTS, 4);
    public static final Enchantment field_185297_d = register("blast_protection", Enchantment.Rarity.RARE, EnchantmentType.ARMOR, ARMOR_SLOTS, 4);
    public static final Enchantment field_180308_g = register("projectile_protection", Enchantment.Rarity.UNCOMMON, EnchantmentType.ARMOR, ARMOR_SLOTS, 4);
    public static final Enchantment field_185298_f = register("respiration", Enchantment.Rarity.RARE, EnchantmentType.ARMOR_HEAD, ARMOR_SLOTS, 3);
    public static final Enchantment field_185299_g = register("aqua_affinity", Enchantment.Rarity.RARE, EnchantmentType.ARMOR_HEAD, ARMOR_SLOTS, 1);
    public static final Enchantment field_92091_k = register("thorns", Enchantment.Rarity.VERY_RARE, EnchantmentType.ARMOR_CHEST, ARMOR_SLOTS, 3);
    public static final Enchantment field_185302_k = register("sharpness", Enchantment.Rarity.COMMON, EnchantmentType.WEAPON, MAIN_HAND, 5);
    public static final Enchantment field_185303_l = register("smite", Enchantment.Rarity.UNCOMMON, EnchantmentType.WEAPON, MAIN_HAND, 5);
    public static final Enchantment field_180312_n = register("bane_of_arthropods", Enchantment.Rarity.UNCOMMON, EnchantmentType.WEAPON, MAIN_HAND, 5);
    public static final Enchantment field_180313_o = register("knockback", Enchantment.Rarity.UNCOMMON, EnchantmentType.WEAPON, MAIN_HAND, 2);
    public static final Enchantment field_77334_n = register("fire_aspect", Enchantment.Rarity.RARE, EnchantmentType.WEAPON, MAIN_HAND, 2);
    public static final Enchantment field_185304_p = register("looting", Enchantment.Rarity.RARE, EnchantmentType.WEAPON, MAIN_HAND, 3);
    public static final Enchantment field_185305_q = register("efficiency", Enchantment.Rarity.COMMON, EnchantmentType.DIGGER, MAIN_HAND, 5);
    public static final Enchantment field_185306_r = register("silk_touch", Enchantment.Rarity.VERY_RARE, EnchantmentType.DIGGER, MAIN_HAND, 1);
    public static final Enchantment field_185307_s = register("unbreaking", Enchantment.Rarity.UNCOMMON, EnchantmentType.BREAKABLE, HANDS, 3);
    public static final Enchantment field_185308_t = register("fortune", Enchantment.Rarity.RARE, EnchantmentType.DIGGER, MAIN_HAND, 3);
    public static final Enchantment field_185309_u = register("power", Enchantment.Rarity.COMMON, EnchantmentType.BOW, MAIN_HAND, 5);
    public static final Enchantment field_185310_v = register("punch", Enchantment.Rarity.RARE, EnchantmentType.BOW, MAIN_HAND, 2);
    public static final Enchantment field_185311_w = register("flame", Enchantment.Rarity.RARE, EnchantmentType.BOW, MAIN_HAND, 1);
    public static final Enchantment field_185312_x = register("infinity", Enchantment.Rarity.VERY_RARE, EnchantmentType.BOW, MAIN_HAND, 1);

    private static Enchantment register(String path, Enchantment.Rarity rarity, EnchantmentType type, EquipmentSlotType[] slots, int maxLevel) {
        Enchantment enchantment = new Vanilla(rarity, type, slots, maxLevel);
        enchantment.setRegistryName(new ResourceLocation("minecraft", path));
        ForgeRegistries.ENCHANTMENTS.register(enchantment);
        return enchantment;
    }

    /** A vanilla enchantment: only its level range differs. */
    private static final class Vanilla extends Enchantment {
        private final int maxLevel;

        Vanilla(Enchantment.Rarity rarity, EnchantmentType type, EquipmentSlotType[] slots, int maxLevel) {
            super(rarity, type, slots);
            this.maxLevel = maxLevel;
        }

        /**
         * Only the top level is overridden, so every kind keeps the base power range of 1 + level
         * * 10 up to that plus 5, and compatibility only excludes the same kind, unlike the game,
         * where each enchantment has its own ranges and, for example, silk touch and fortune
         * exclude each other.
         */
        @Override
        public int func_77325_b() {
            return maxLevel;
        }
    }
}
