/*
 * Cloth armour that offers a flat mana discount and no runic charge, shows that discount in its
 * client-side tooltip, and chooses its texture by slot. All answers are constants, so the tooltip
 * line and getManaDiscount agree only as long as both are edited together.
 */
package dratabex.common.items.armor;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.IManaDiscountGear;
import dratabex.api.IRunicArmor;
import dratabex.api.aspects.Aspect;

/**
 * Scarlet robe of the crimson clerics: runic-capable cloth with a mana discount of 1.
 */
public class ItemCultistRobeArmor extends ArmorItem implements IManaDiscountGear, IRunicArmor
{
    public ItemCultistRobeArmor(DratabexArmorMaterial material, EquipmentSlotType slot, Item.Properties props)
    {
        super(material, slot, props);
    }

    /**
     * The stack, player and aspect are ignored; any aspect is discounted by the same 1.
     */
    @Override
    public int getManaDiscount(ItemStack itemstack, PlayerEntity player, Aspect aspect) {
        return 1;
    }

    /**
     * Zero charge for every stack.
     */
    @Override
    public int getRunicCharge(ItemStack itemstack) {
        return 0;
    }

    /**
     * Client-only: the vanilla lines come first, then the discount line is appended after them.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag)
    {
        super.func_77624_a(stack, world, tooltip, flag);
        tooltip.add(new StringTextComponent(TextFormatting.DARK_PURPLE + "Mana Discount: 1%"));
    }

    @Override
    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, @Nullable String type) {
        // LEGS selects cultist_robe_2, any other slot cultist_robe_1.
        return slot == EquipmentSlotType.LEGS
                ? "dratabex:textures/models/armor/cultist_robe_2.png"
                : "dratabex:textures/models/armor/cultist_robe_1.png";
    }
}
