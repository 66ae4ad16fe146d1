/*
 * One tool counting as both pickaxe and shovel: dig speed and the harvest test come from the
 * overrides here, sharing one material check, and it mends one durability point a second on the
 * server while damaged and carried by a living entity.
 */
package dratabex.common.items.equipment;

import java.util.Collections;

import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ToolItem;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;

import dratabex.api.IRepairable;

/**
 * Pickaxe and shovel in one, of primal void metal: it digs stone, metal, earth and sand at full
 * speed, harvests pickaxe blocks up to its tier's level, and mends itself like the void tools.
 */
public class ItemPrimalCrusher extends ToolItem implements IRepairable
{
    public ItemPrimalCrusher(DratabexToolTier tier, float attackDamage, float attackSpeed, Item.Properties props)
    {
        // The set of effective blocks is empty, so speed rests on the override below; both tool
        // types get the tier's harvest level, 5 for PRIMAL_VOID.
        super(attackDamage, attackSpeed, tier, Collections.emptySet(),
                props.addToolType(ToolType.PICKAXE, tier.func_200925_d()).addToolType(ToolType.SHOVEL, tier.func_200925_d()));
    }

    private static boolean isCrushable(BlockState state)
    {
        Material m = state.func_185904_a();
        return m == Material.field_151576_e || m == Material.field_151573_f || m == Material.field_151574_g
                || m == Material.field_151578_c || m == Material.field_151577_b || m == Material.field_151595_p
                || m == Material.field_151571_B;
    }

    @Override
    public float func_150893_a(ItemStack stack, BlockState state)
    {
        // Blocks of the listed materials dig at the tool's own stored speed; anything else gets
        // the inherited value.
        return isCrushable(state) ? field_77864_a : super.func_150893_a(stack, state);
    }

    @Override
    public boolean func_150897_b(BlockState state)
    {
        ToolType needed = state.func_177230_c().getHarvestTool(state);
        if (needed == ToolType.PICKAXE || needed == ToolType.SHOVEL)
        {
            // A block needing level 3 is harvestable at tier level 4 or 5; blocks needing another
            // tool or none fall to the material check.
            return func_200891_d().func_200925_d() >= state.func_177230_c().getHarvestLevel(state);
        }
        return isCrushable(state);
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slotId, boolean isSelected)
    {
        super.func_77663_a(stack, world, entity, slotId, isSelected);
        if (!world.field_72995_K && stack.func_77951_h() && (entity.field_70173_aa % 20) == 0 && entity instanceof LivingEntity)
        {
            stack.func_196085_b(stack.func_77952_i() - 1);
        }
    }
}
