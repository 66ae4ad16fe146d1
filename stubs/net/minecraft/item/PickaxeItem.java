// Stand-in for net.minecraft.item.PickaxeItem (Minecraft 1.16.5 / Forge host API): the pickaxe tool.
package net.minecraft.item;

import java.util.Collections;

import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraftforge.common.ToolType;

/** A pickaxe: fast on stone and metal, and harvests pickaxe blocks up to its tier's level. */
public class PickaxeItem extends ToolItem {
    public PickaxeItem(IItemTier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        // Minecraft passes a set of blocks this mines fast. This stub passes an empty set.
        super(attackDamage, attackSpeed, tier, Collections.emptySet(), properties.addToolType(ToolType.PICKAXE, tier.func_200925_d()));
    }

    @Override
    public boolean func_150897_b(BlockState state) {
        if (state.func_177230_c().getHarvestTool(state) == ToolType.PICKAXE) {
            return func_200891_d().func_200925_d() >= state.func_177230_c().getHarvestLevel(state);
        }
        Material m = state.func_185904_a();
        return m == Material.field_151576_e || m == Material.field_151573_f || m == Material.field_151574_g;
    }

    @Override
    public float func_150893_a(ItemStack stack, BlockState state) {
        Material m = state.func_185904_a();
        if (m == Material.field_151576_e || m == Material.field_151573_f || m == Material.field_151574_g) return field_77864_a;
        return super.func_150893_a(stack, state);
    }
}
