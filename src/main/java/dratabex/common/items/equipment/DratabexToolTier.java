package dratabex.common.items.equipment;

import java.util.function.Supplier;

import net.minecraft.item.IItemTier;
import net.minecraft.item.crafting.Ingredient;

import dratabex.common.config.ConfigItems;

/**
 * The tool materials: harvest level, uses, dig speed, attack damage, enchantability and the ingot
 * that repairs them. The elemental tools are infused arcanium tools and mend with arcanium; the
 * primal crusher is void metal at its best.
 */
public enum DratabexToolTier implements IItemTier
{
    /**
     * The argument order is harvest level, uses, efficiency, attack damage, enchantability,
     * repair. It differs from the order of the getters below.
     */
    ARCANIUM(3, 400, 7.0F, 2.0F, 22, () -> Ingredient.func_199804_a(ConfigItems.itemIngotArcanium.get())),
    ELEMENTAL(3, 1500, 9.0F, 3.0F, 18, () -> Ingredient.func_199804_a(ConfigItems.itemIngotArcanium.get())),
    /**
     * VOID has only 150 uses. Void gear that mends itself, such as the crimson sword, regains one
     * use a second.
     */
    VOID(4, 150, 8.0F, 3.0F, 10, () -> Ingredient.func_199804_a(ConfigItems.itemIngotVoid.get())),
    /**
     * PRIMAL_VOID has the highest harvest level of these tiers, 5.
     */
    PRIMAL_VOID(5, 500, 8.0F, 4.0F, 20, () -> Ingredient.func_199804_a(ConfigItems.itemIngotVoid.get()));

    private final int harvestLevel;
    private final int maxUses;
    private final float efficiency;
    private final float attackDamage;
    private final int enchantability;
    // The ingots are registry objects, so the ingredient is built when asked for, not when the
    // enum loads.
    private final Supplier<Ingredient> repairMaterial;

    DratabexToolTier(int harvestLevel, int maxUses, float efficiency, float attackDamage, int enchantability, Supplier<Ingredient> repairMaterial)
    {
        this.harvestLevel = harvestLevel;
        this.maxUses = maxUses;
        this.efficiency = efficiency;
        this.attackDamage = attackDamage;
        this.enchantability = enchantability;
        this.repairMaterial = repairMaterial;
    }

    @Override
    public int func_200926_a() {
        return maxUses;
    }

    @Override
    public float func_200928_b() {
        return efficiency;
    }

    @Override
    public float func_200929_c() {
        return attackDamage;
    }

    @Override
    public int func_200925_d() {
        return harvestLevel;
    }

    @Override
    public int func_200927_e() {
        return enchantability;
    }

    @Override
    public Ingredient func_200924_f() {
        // A new Ingredient is built on every call.
        return repairMaterial.get();
    }
}
