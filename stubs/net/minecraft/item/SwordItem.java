// Stand-in for net.minecraft.item.SwordItem (Minecraft 1.16.5 host API): a weapon of a tier.
package net.minecraft.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Held in the main hand it adds its attack damage (its own plus the tier's) and speed; cuts cobweb fast and plants
 * a little faster. Hitting wears it by 1, breaking a block that is not instant by 2.
 */
public class SwordItem extends TieredItem {
    /**
     * Unlike Minecraft, nothing here stops creative players breaking blocks with a sword.
     */
    private final float attackDamage;
    private final float attackSpeed;

    public SwordItem(IItemTier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.func_200929_c();
        this.attackSpeed = attackSpeed;
    }

    /** getAttackDamage */
    public float func_200894_d() {
        return attackDamage;
    }

    @Override
    public float func_150893_a(ItemStack stack, BlockState state) {
        if (state.func_177230_c() == Blocks.field_196553_aF) return 15.0F;
        Material m = state.func_185904_a();
        // Minecraft also gives 1.5 on coral and gourd material.
        return m == Material.field_151585_k || m == Material.TALL_PLANTS || m == Material.field_151584_j ? 1.5F : 1.0F;
    }

    @Override
    public boolean func_150897_b(BlockState state) {
        return state.func_177230_c() == Blocks.field_196553_aF;
    }

    @Override
    public boolean func_77644_a(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.func_222118_a(1, attacker, e -> e.func_213361_c(EquipmentSlotType.MAINHAND));
        return true;
    }

    @Override
    public boolean func_179218_a(ItemStack stack, World world, BlockState state, BlockPos pos, LivingEntity entity) {
        if (!world.field_72995_K && state.func_185887_b(world, pos) != 0.0F) {
            stack.func_222118_a(2, entity, e -> e.func_213361_c(EquipmentSlotType.MAINHAND));
        }
        return true;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> func_111205_h(EquipmentSlotType slot) {
        if (slot != EquipmentSlotType.MAINHAND) return super.func_111205_h(slot);
        return ImmutableMultimap.of(
                Attributes.field_233823_f_, new AttributeModifier(ATTACK_DAMAGE_MODIFIER, "Weapon modifier", attackDamage, AttributeModifier.Operation.ADDITION),
                Attributes.field_233825_h_, new AttributeModifier(ATTACK_SPEED_MODIFIER, "Weapon modifier", attackSpeed, AttributeModifier.Operation.ADDITION));
    }
}
