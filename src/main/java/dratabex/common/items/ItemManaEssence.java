/*
 * Provides an essence item whose aspects live in its stack NBT, stacking up to 64. The creative
 * tab shows one untagged stack followed by one stack per registered aspect holding 2 of it. The
 * tooltip lists each stored aspect with its amount, and getAspects and setAspects read and write
 * the list in the stack's root tag.
 */
package dratabex.common.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IEssenceContainerItem;

/**
 * Mana essence — item holding aspects.
 * Aspects stored as NBT on the item.
 */
public class ItemManaEssence extends Item implements IEssenceContainerItem {

    private static Aspect[] displayAspects = null;

    public ItemManaEssence(Item.Properties props) {
        // Sets the maximum stack size to 64 on the properties before they reach the base
        // constructor.
        super(props.func_200917_a(64));
    }

    private static Aspect[] getDisplayAspects() {
        if (displayAspects == null)
            displayAspects = Aspect.aspects.values().toArray(new Aspect[0]);
        return displayAspects;
    }

    @Override
    public void func_150895_a(ItemGroup group, NonNullList<ItemStack> items) {
        // Stacks are added only when the tab being filled is one this item belongs to.
        if (this.func_194125_a(group)) {
            items.add(new ItemStack(this));
            for (Aspect tag : Aspect.aspects.values()) {
                ItemStack stack = new ItemStack(this, 1);
                // Each of these entries shows a single tooltip line, such as the aspect's name
                // followed by x2.
                setAspects(stack, new AspectList().add(tag, 2));
                items.add(stack);
            }
        }
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
        AspectList aspects = getAspects(stack);
        if (aspects != null && aspects.size() > 0) {
            // Lines follow the sorted order. Each line joins the localized name and the amount, so
            // an aspect stored at 3 reads as its name followed by x3.
            for (Aspect tag : aspects.getAspectsSorted()) {
                tooltip.add(new StringTextComponent(tag.getLocalizedName() + " x" + aspects.getAmount(tag)));
            }
        }
        super.func_77624_a(stack, world, tooltip, flag);
    }

    @Override
    public AspectList getAspects(ItemStack itemstack) {
        // Returns null for an untagged stack and for a tag that yields no aspects.
        if (itemstack.func_77942_o()) {
            AspectList aspects = new AspectList();
            aspects.readFromNBT(itemstack.func_77978_p());
            return aspects.size() > 0 ? aspects : null;
        }
        return null;
    }

    @Override
    public void setAspects(ItemStack itemstack, AspectList aspectList) {
        // Adds an empty tag first so the aspect list always has a compound to write into.
        if (!itemstack.func_77942_o())
            itemstack.func_77982_d(new CompoundNBT());
        aspectList.writeToNBT(itemstack.func_77978_p());
    }
}
