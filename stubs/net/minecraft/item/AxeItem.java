// Stand-in for net.minecraft.item.AxeItem (Minecraft 1.16.5 / Forge host API): the axe tool.
package net.minecraft.item;

import java.util.Collections;

import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraftforge.common.ToolType;

/** An axe: fast on wood and plants. */
public class AxeItem extends ToolItem {
    public AxeItem(IItemTier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(attackDamage, attackSpeed, tier, Collections.emptySet(), properties.addToolType(ToolType.AXE, tier.func_200925_d()));
    }

    @Override
    public float func_150893_a(ItemStack stack, BlockState state) {
        Material m = state.func_185904_a();
        // Vanilla also counts nether wood and bamboo.
        if (m == Material.field_151575_d || m == Material.field_151585_k || m == Material.TALL_PLANTS) return field_77864_a;
        return super.func_150893_a(stack, state);
    }
}
