// Stand-in for net.minecraft.item.ToolItem (Minecraft 1.16.5 / Forge host API): a digging tool of a tier.
package net.minecraft.item;

import java.util.Set;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.block.BlockState;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;

/**
 * Digs the blocks it is made for (its effective blocks, or blocks whose harvest tool is one of its tool kinds) at
 * the tier's efficiency, 1 elsewhere; held in the main hand it adds its attack damage and speed. Hitting wears it
 * by 2, breaking a block that is not instant by 1.
 */
public class ToolItem extends TieredItem {
    private final Set<net.minecraft.block.Block> effectiveBlocks;
    /** efficiency */
    protected final float field_77864_a;
    private final float attackDamage;
    private final float attackSpeed;

    public ToolItem(float attackDamage, float attackSpeed, IItemTier tier, Set<net.minecraft.block.Block> effectiveBlocks, Item.Properties properties) {
        super(tier, properties);
        this.effectiveBlocks = effectiveBlocks;
        this.field_77864_a = tier.func_200928_b();
        this.attackDamage = attackDamage + tier.func_200929_c();
        this.attackSpeed = attackSpeed;
    }

    /** Host-internal: the attack damage the tool adds. */
    public float getAttackDamage() {
        return attackDamage;
    }

    @Override
    public float func_150893_a(ItemStack stack, BlockState state) {
        ToolType needed = state.func_177230_c().getHarvestTool(state);
        if (needed != null && getToolTypes(stack).contains(needed)) return field_77864_a;
        return effectiveBlocks.contains(state.func_177230_c()) ? field_77864_a : 1.0F;
    }

    @Override
    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.func_222118_a(2, attacker, e -> e.func_213361_c(EquipmentSlotType.MAINHAND));
        return true;
    }

    @Override
    public boolean func_179218_a(ItemStack stack, World world, BlockState state, BlockPos pos, LivingEntity entity) {
        if (!world.field_72995_K && state.func_185887_b(world, pos) != 0.0F) {
            stack.func_222118_a(1, entity, e -> e.func_213361_c(EquipmentSlotType.MAINHAND));
        }
        return true;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> func_111205_h(EquipmentSlotType slot) {
        if (slot != EquipmentSlotType.MAINHAND) return super.func_111205_h(slot);
        return ImmutableMultimap.of(
                Attributes.field_233823_f_, new AttributeModifier(ATTACK_DAMAGE_MODIFIER, "Tool modifier", attackDamage, AttributeModifier.Operation.ADDITION),
                Attributes.field_233825_h_, new AttributeModifier(ATTACK_SPEED_MODIFIER, "Tool modifier", attackSpeed, AttributeModifier.Operation.ADDITION));
    }
}
