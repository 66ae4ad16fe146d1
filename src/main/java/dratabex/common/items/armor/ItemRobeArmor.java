/*
 * Dyeable cloth armor whose mana discount depends only on its slot, with runic charge 0, a default
 * color for undyed stacks and textures picked by slot and layer type.
 */
package dratabex.common.items.armor;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.DyeableArmorItem;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.IManaDiscountGear;
import dratabex.api.IRunicArmor;
import dratabex.api.aspects.Aspect;

public class ItemRobeArmor extends DyeableArmorItem implements IManaDiscountGear, IRunicArmor
{
    public ItemRobeArmor(IArmorMaterial material, EquipmentSlotType slot, Item.Properties props)
    {
        super(material, slot, props);
    }

    @Override
    public int func_200886_f(ItemStack stack)
    {
        CompoundNBT tag = stack.func_77978_p();
        if (tag != null && tag.func_150297_b("display", 10)) {
            CompoundNBT display = tag.func_74775_l("display");
            if (display.func_150297_b("color", 3)) {
                return display.func_74762_e("color");
            }
        }
        return 6961280;
    }

    @Override
    public int getManaDiscount(ItemStack itemstack, PlayerEntity player, Aspect aspect) {
        // The stack and aspect are ignored: FEET gives 1 and every other slot 2.
        if (func_185083_B_() == EquipmentSlotType.FEET) return 1;
        return 2;
    }

    @Override
    public int getRunicCharge(ItemStack itemstack) {
        return 0;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag)
    {
        super.func_77624_a(stack, world, tooltip, flag);
        // Repeats the rule in getManaDiscount, so the two must change together.
        int discount = func_185083_B_() == EquipmentSlotType.FEET ? 1 : 2;
        tooltip.add(new StringTextComponent(TextFormatting.DARK_PURPLE + "Mana Discount: " + discount + "%"));
    }

    @Override
    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, @Nullable String type) {
        // LEGS uses the layer 2 files and every other slot layer 1. A type of "overlay" picks the
        // overlay file, and null or any other type gets the base file.
        if (slot == EquipmentSlotType.LEGS) {
            return "overlay".equals(type)
                    ? "dratabex:textures/models/armor/cloth_layer_2_overlay.png"
                    : "dratabex:textures/models/armor/cloth_layer_2.png";
        }
        return "overlay".equals(type)
                ? "dratabex:textures/models/armor/cloth_layer_1_overlay.png"
                : "dratabex:textures/models/armor/cloth_layer_1.png";
    }
}
