/*
 * Goggles that answer yes to both reveal queries and report a mana discount of 5, a runic charge
 * of 0 and a single texture. Every answer is a constant that ignores the stack and wearer, so the
 * effect depends only on whether other code finds this item on the player; the tooltip repeats the
 * discount and the reveal in fixed text.
 */
package dratabex.common.items.armor;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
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
import dratabex.api.aspects.Aspect;
import dratabex.api.nodes.IRevealer;

/**
 * Goggles of revealing: worn, they show aura nodes and aspect pop-ups, and lower mana costs by 5%.
 * The eldritch altar asks for them before it takes a knowledge fragment.
 */
public class ItemGoggles extends ArmorItem implements IRepairable, IRunicArmor, IManaDiscountGear, IGoggles, IRevealer
{
    public ItemGoggles(IArmorMaterial material, EquipmentSlotType slot, Item.Properties props)
    {
        super(material, slot, props);
    }

    @Override
    public int getRunicCharge(ItemStack itemstack) {
        return 0;
    }

    /**
     * Flat 5 for every aspect; the tooltip's 5% line is written separately and must change along
     * with it.
     */
    @Override
    public int getManaDiscount(ItemStack itemstack, PlayerEntity player, Aspect aspect) {
        return 5;
    }

    /**
     * Returns true for any stack and any living entity, not only players.
     */
    @Override
    public boolean showNodes(ItemStack itemstack, LivingEntity player) {
        return true;
    }

    /**
     * Also unconditional; the pop-ups show whenever the caller consults these goggles.
     */
    @Override
    public boolean showIngamePopups(ItemStack itemstack, LivingEntity player) {
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag)
    {
        super.func_77624_a(stack, world, tooltip, flag);
        tooltip.add(new StringTextComponent(TextFormatting.DARK_PURPLE + "Mana Discount: 5%"));
        tooltip.add(new StringTextComponent(TextFormatting.GOLD + "Reveals aura nodes"));
    }

    @Override
    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, @Nullable String type) {
        // The same texture is returned for every slot, unlike the two-layer armour pieces.
        return "dratabex:textures/models/armor/goggles.png";
    }
}
