package dratabex.common.items.armor;

import java.util.function.Supplier;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;

import dratabex.common.config.ConfigItems;

/**
 * The armour materials: durability factor, armour points (feet, legs, chest, head), enchantability
 * and what repairs them. CLOTH is the robes', SPECIAL the crafted gear's (goggles, traveller's
 * boots, hover harness); the plate materials mend with their ingot. All go on with the generic
 * sound and give no toughness or knockback resistance.
 */
public enum DratabexArmorMaterial implements IArmorMaterial
{
    CLOTH("cloth", 25, new int[]{1, 2, 3, 1}, 25, () -> Ingredient.func_199804_a(ConfigItems.itemFabric.get())),
    SPECIAL("special", 25, new int[]{1, 2, 3, 1}, 25, () -> Ingredient.func_199804_a(ConfigItems.itemFabric.get())),
    VOID("void", 10, new int[]{3, 5, 7, 3}, 10, () -> Ingredient.func_199804_a(ConfigItems.itemIngotVoid.get())),
    ARCANIUM("arcanium", 25, new int[]{2, 5, 6, 2}, 25, () -> Ingredient.func_199804_a(ConfigItems.itemIngotArcanium.get())),
    CULTIST("cultist", 17, new int[]{2, 5, 6, 2}, 13, () -> Ingredient.func_199804_a(Items.field_151042_j)),
    FORTRESS("fortress", 40, new int[]{3, 6, 7, 3}, 25, () -> Ingredient.func_199804_a(ConfigItems.itemIngotArcanium.get()));

    /** Durability of each slot per point of factor: feet, legs, chest, head. */
    private static final int[] SLOT_DURABILITY = {13, 15, 16, 11};

    private final String name;
    private final int durabilityFactor;
    private final int[] reduction;
    private final int enchantability;
    private final Supplier<Ingredient> repairMaterial;

    DratabexArmorMaterial(String name, int durabilityFactor, int[] reduction, int enchantability, Supplier<Ingredient> repairMaterial)
    {
        this.name = name;
        this.durabilityFactor = durabilityFactor;
        this.reduction = reduction;
        this.enchantability = enchantability;
        this.repairMaterial = repairMaterial;
    }

    @Override
    public int func_200896_a(EquipmentSlotType slot) {
        return SLOT_DURABILITY[slot.func_188454_b()] * durabilityFactor;
    }

    @Override
    public int func_200902_b(EquipmentSlotType slot) {
        return reduction[slot.func_188454_b()];
    }

    @Override
    public int func_200900_a() {
        return enchantability;
    }

    @Override
    public SoundEvent func_200899_b() {
        return SoundEvents.field_187719_p;
    }

    @Override
    public Ingredient func_200898_c() {
        return repairMaterial.get();
    }

    @Override
    public String func_200897_d() {
        return "dratabex:" + name;
    }

    @Override
    public float func_200901_e() {
        return 0.0F;
    }

    @Override
    public float func_230304_f_() {
        return 0.0F;
    }
}
