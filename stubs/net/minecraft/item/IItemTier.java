// Stand-in for net.minecraft.item.IItemTier (Minecraft 1.16.5 host API): the material of a tiered tool.
package net.minecraft.item;

import net.minecraft.item.crafting.Ingredient;

public interface IItemTier {
    /** getMaxUses: the tool's durability. */
    int func_200926_a();

    /** getEfficiency: dig speed on the blocks the tool is made for. */
    float func_200928_b();

    /** getAttackDamage: added to the tool's own attack damage. */
    float func_200929_c();

    /** getHarvestLevel */
    int func_200925_d();

    /** getEnchantability */
    int func_200927_e();

    /** getRepairMaterial */
    Ingredient func_200924_f();
}
