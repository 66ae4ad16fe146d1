// Stand-in for net.minecraft.item.HoeItem (Minecraft 1.16.5 / Forge host API): the hoe tool.
package net.minecraft.item;

import java.util.Collections;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;

/** A hoe: tills grass blocks and dirt (with air above) into farmland, coarse dirt into dirt; fast on leaves. */
public class HoeItem extends ToolItem {
    public HoeItem(IItemTier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(attackDamage, attackSpeed, tier, Collections.emptySet(), properties.addToolType(ToolType.HOE, tier.func_200925_d()));
    }

    @Override
    public float func_150893_a(ItemStack stack, BlockState state) {
        // Only leaves count as fast here; Minecraft's hoe is also fast on blocks such as hay bales
        // and sponges.
        if (state.func_185904_a() == Material.field_151584_j) return field_77864_a;
        return super.func_150893_a(stack, state);
    }

    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        World world = context.func_195991_k();
        BlockPos pos = context.func_195995_a();
        if (context.func_196000_l() == Direction.DOWN || !world.func_175623_d(pos.func_177984_a())) return ActionResultType.PASS;
        Block block = world.func_180495_p(pos).func_177230_c();
        BlockState tilled;
        // Grass paths stay as they are here, though Minecraft also tills them into farmland; this
        // stub also plays no till sound.
        if (block == Blocks.field_196658_i || block == Blocks.field_150346_d) tilled = Blocks.field_150458_ak.func_176223_P();
        else if (block == Blocks.field_196660_k) tilled = Blocks.field_150346_d.func_176223_P();
        else return ActionResultType.PASS;
        if (!world.field_72995_K) {
            world.func_180501_a(pos, tilled, 11);
            PlayerEntity player = context.func_195999_j();
            if (player != null) context.func_195996_i().func_222118_a(1, player, p -> p.func_213361_c(context.func_221531_n() == Hand.OFF_HAND ? EquipmentSlotType.OFFHAND : EquipmentSlotType.MAINHAND));
        }
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }
}
