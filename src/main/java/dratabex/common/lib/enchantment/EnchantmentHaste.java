package dratabex.common.lib.enchantment;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentType;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;

import dratabex.common.items.wands.ItemWandCasting;

/**
 * Haste: each level takes a fifth off the wand's cast cooldown (WandManager.setCooldown).
 * Wands only; it comes from infusion, not from the enchanting table.
 */
public class EnchantmentHaste extends Enchantment {

    public EnchantmentHaste() {
        // Type ALL passes every item. The wand check below is what narrows it to wands.
        super(Rarity.RARE, EnchantmentType.ALL, new EquipmentSlotType[] { EquipmentSlotType.MAINHAND, EquipmentSlotType.OFFHAND });
    }

    @Override
    public int func_77325_b() {
        // Levels 1 to 3, so at most three fifths (60%) off the cooldown.
        return 3;
    }

    @Override
    public boolean func_92089_a(ItemStack stack) {
        // An empty stack or an item that is not an ItemWandCasting is refused.
        return !stack.func_190926_b() && stack.func_77973_b() instanceof ItemWandCasting;
    }

    @Override
    public boolean func_185261_e() {
        return true;
    }
}
