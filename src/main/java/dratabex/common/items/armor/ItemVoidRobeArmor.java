/*
 * Dyeable robe armor with epic rarity and the func_77636_d flag always on. It gives a mana
 * discount of 5 and warp of 2 in any slot, and reveals nodes and in-game popups only as a HEAD
 * piece. While damaged it mends itself on the server, one point each time the holder's
 * field_70173_aa is a multiple of 20. Both func_77663_a and onArmorTick test the same conditions,
 * so when both run on such a tick each removes a point. The tooltip, textures and ModelRobe sizing
 * follow the slot from func_185083_B_.
 */
package dratabex.common.items.armor;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.DyeableArmorItem;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Rarity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.IGoggles;
import dratabex.api.IManaDiscountGear;
import dratabex.api.IRepairable;
import dratabex.api.IRunicArmor;
import dratabex.api.IWarpingGear;
import dratabex.api.aspects.Aspect;
import dratabex.api.nodes.IRevealer;
import dratabex.client.renderers.models.gear.ModelRobe;

public class ItemVoidRobeArmor extends DyeableArmorItem implements IRepairable, IRunicArmor, IManaDiscountGear, IGoggles, IRevealer, IWarpingGear
{
    public ItemVoidRobeArmor(IArmorMaterial material, EquipmentSlotType slot, Item.Properties props)
    {
        super(material, slot, props);
    }

    @Override
    public Rarity func_77613_e(ItemStack stack)
    {
        return Rarity.EPIC;
    }

    @Override
    public int func_200886_f(ItemStack stack) {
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
    public int getRunicCharge(ItemStack itemstack) {
        return 0;
    }

    @Override
    public int getManaDiscount(ItemStack itemstack, PlayerEntity player, Aspect aspect) {
        // Flat 5 for every aspect, matching the fixed tooltip line.
        return 5;
    }

    @Override
    public int getWarp(ItemStack itemstack)
    {
        return 2;
    }

    @Override
    public boolean showNodes(ItemStack itemstack, LivingEntity player) {
        // Only HEAD pieces answer true, here and in showIngamePopups; other slots answer false
        // even when worn.
        return func_185083_B_() == EquipmentSlotType.HEAD;
    }

    @Override
    public boolean showIngamePopups(ItemStack itemstack, LivingEntity player) {
        return func_185083_B_() == EquipmentSlotType.HEAD;
    }

    @Override
    public boolean func_77636_d(ItemStack stack)
    {
        return true;
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slotId, boolean isSelected)
    {
        super.func_77663_a(stack, world, entity, slotId, isSelected);
        // Server side only, on damaged stacks only, on ticks where the holder's field_70173_aa is
        // a multiple of 20. Repair sets func_77952_i one lower, e.g. 10 becomes 9.
        if (!world.field_72995_K && stack.func_77951_h() && (entity.field_70173_aa % 20) == 0)
        {
            // Only living holders mend the stack; other entities leave it unchanged.
            if (entity instanceof LivingEntity)
            {
                stack.func_196085_b(stack.func_77952_i() - 1);
            }
        }
    }

    @Override
    public void onArmorTick(ItemStack stack, World world, PlayerEntity player)
    {
        super.onArmorTick(stack, world, player);
        // Same rule as func_77663_a, applied while the piece is worn.
        if (!world.field_72995_K && stack.func_77951_h() && (player.field_70173_aa % 20) == 0)
        {
            stack.func_196085_b(stack.func_77952_i() - 1);
        }
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag)
    {
        // These lines go before super's lines, unlike ItemRobeArmor, which adds its line after.
        // The node line appears only for HEAD pieces, matching showNodes.
        tooltip.add(new StringTextComponent(TextFormatting.DARK_PURPLE + "Mana Discount: 5%"));
        if (func_185083_B_() == EquipmentSlotType.HEAD) {
            tooltip.add(new StringTextComponent(TextFormatting.GOLD + "Reveals aura nodes"));
        }
        super.func_77624_a(stack, world, tooltip, flag);
    }

    @Override
    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, @Nullable String type) {
        // Every slot shares one texture pair, and "overlay" selects the overlay file.
        if ("overlay".equals(type)) {
            return "dratabex:textures/models/armor/void_robe_armor_overlay.png";
        }
        return "dratabex:textures/models/armor/void_robe_armor.png";
    }

    @Nullable
    @OnlyIn(Dist.CLIENT)
    @Override
    public <A extends BipedModel<?>> A getArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlotType armorSlot, A _default) {

        // LEGS builds a ModelRobe with 0.5f and every other slot with 1f. A new model is built on
        // each call.
        ModelRobe leggings = new ModelRobe(armorSlot == EquipmentSlotType.LEGS ? 0.5f : 1f);
        return (A) leggings;
    }
}
