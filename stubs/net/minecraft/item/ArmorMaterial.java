// Stand-in for net.minecraft.item.ArmorMaterial (host-internal: materials of the vanilla armour in Items; Minecraft 1.16.5 host API).
package net.minecraft.item;

public enum ArmorMaterial implements IArmorMaterial {
    LEATHER,
    CHAIN,
    IRON,
    DIAMOND;

    /** Host-internal: durability per slot unit and armour points FEET, LEGS, CHEST, HEAD per material. */
    private static final int[] DURABILITY = {5, 15, 15, 33};
    private static final int[][] REDUCTION = {{1, 2, 3, 1}, {1, 4, 5, 2}, {2, 5, 6, 2}, {3, 6, 8, 3}};
    private static final int[] ENCHANTABILITY = {15, 12, 9, 10};
    private static final int[] SLOT_DURABILITY = {13, 15, 16, 11};

    @Override
    public int func_200896_a(net.minecraft.inventory.EquipmentSlotType slot) {
        return SLOT_DURABILITY[slot.getSlotIndex()] * DURABILITY[ordinal()];
    }

    @Override
    public int func_200902_b(net.minecraft.inventory.EquipmentSlotType slot) {
        return REDUCTION[ordinal()][slot.getSlotIndex()];
    }

    @Override
    public int func_200900_a() {
        return ENCHANTABILITY[ordinal()];
    }

    @Override
    public net.minecraft.util.SoundEvent func_200899_b() {
        // Every material gets the same equip sound here, unlike Minecraft, which plays each
        // material's own sound.
        return net.minecraft.util.SoundEvents.field_187719_p;
    }

    @Override
    public net.minecraft.item.crafting.Ingredient func_200898_c() {
        return net.minecraft.item.crafting.Ingredient.field_193370_a;
    }

    @Override
    public String func_200897_d() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public float func_200901_e() {
        // Toughness is 0 even for DIAMOND, unlike Minecraft's 2.
        return 0.0F;
    }

    @Override
    public float func_230304_f_() {
        return 0.0F;
    }
}
