// Stand-in for net.minecraft.item.ShovelItem (Minecraft 1.16.5 / Forge host API): the shovel tool.
package net.minecraft.item;

import java.util.Collections;

import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraftforge.common.ToolType;

/** A shovel: fast on earth, grass blocks, sand and clay. */
public class ShovelItem extends ToolItem {
    public ShovelItem(IItemTier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(attackDamage, attackSpeed, tier, Collections.emptySet(), properties.addToolType(ToolType.SHOVEL, tier.func_200925_d()));
    }

    /**
     * Unlike Minecraft, no snow harvesting or grass-path making here.
     */
    @Override
    public float func_150893_a(ItemStack stack, BlockState state) {
        Material m = state.func_185904_a();
        if (m == Material.field_151578_c || m == Material.field_151577_b || m == Material.field_151595_p || m == Material.field_151571_B) {
            return field_77864_a;
        }
        return super.func_150893_a(stack, state);
    }
}
