/*
 * Defines a wand cap item whose metal lives in a string NBT tag instead of in separate items. The
 * static helpers read and write that tag, and the display name, tooltip and creative listing are
 * all derived from it. The name puts a capitalized metal into a translation, and the creative tab
 * gets one stack per metal known to WandCapDynamicRegistry.
 */
package dratabex.common.items.wands;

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
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.lib.wands.WandCapDynamicRegistry;

public class ItemDynamicWandCap extends Item {

    /**
     * NBT key for the metal; getMetal, withMetal and create all use it.
     */
    public static final String NBT_METAL = "metal";

    public ItemDynamicWandCap(Item.Properties props) {
        super(props);
    }

    /**
     * Get the metal from an ItemStack. Returns null if none.
     */
    @Nullable
    public static String getMetal(ItemStack stack) {
        CompoundNBT nbt = stack.func_77978_p();
        // A stack with no tag, no key, or an empty string counts as having no metal.
        if (nbt == null || !nbt.func_74764_b(NBT_METAL)) return null;
        String metal = nbt.func_74779_i(NBT_METAL);
        return metal.isEmpty() ? null : metal;
    }

    /**
     * Set the metal on an ItemStack. Returns the stack (mutated in-place).
     */
    public static ItemStack withMetal(ItemStack stack, String metal) {
        // The tag is created if absent, and an existing metal is overwritten.
        stack.func_196082_o().func_74778_a(NBT_METAL, metal);
        return stack;
    }

    /**
     * Create a new stack with the given metal.
     */
    public static ItemStack create(Item item, String metal) {
        ItemStack stack = new ItemStack(item);
        stack.func_196082_o().func_74778_a(NBT_METAL, metal);
        return stack;
    }

    @Override
    public ITextComponent func_200295_i(ItemStack stack) {
        String metal = getMetal(stack);
        if (metal == null || metal.isEmpty()) {
            // Stacks without a metal fall back to a fixed default name.
            return new TranslationTextComponent("item.dratabex.dynamic_wand_cap.default");
        }
        String perMetalKey = "item.dratabex.dynamic_wand_cap." + metal;
        new TranslationTextComponent(perMetalKey);
        // The name is built from the capitalized metal name.
        String capitalized = capitalize(metal);
        // The capitalized metal is passed as the translation argument, so "cold_iron" appears as
        // "Cold Iron".
        return new TranslationTextComponent("item.dratabex.dynamic_wand_cap", capitalized);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip,
                             ITooltipFlag flag) {
        String metal = getMetal(stack);
        // Only stacks with a metal, and only when the flag check passes (advanced tooltips), show
        // the ingot tag path such as forge:ingots/copper.
        if (metal != null && flag.func_194127_a()) {
            tooltip.add(new StringTextComponent("forge:ingots/" + metal)
                    .func_240699_a_(TextFormatting.DARK_GRAY));
        }
    }

    @Override
    public void func_150895_a(ItemGroup tab, NonNullList<ItemStack> items) {
        if (!this.func_194125_a(tab)) return;
        // One stack per registered metal, so the list follows whatever the registry holds when the
        // tab is filled.
        for (String metal : WandCapDynamicRegistry.getRegisteredMetals()) {
            items.add(create(this, metal));
        }
        // If nothing is registered yet, still show the base item.
        if (WandCapDynamicRegistry.getRegisteredMetals().isEmpty()) {
            items.add(new ItemStack(this));
        }
    }

    /**
     * The separators '_', '-' and ' ' each become one space and force the next letter to upper
     * case; other letters are kept as given, so "cold_iron" becomes "Cold Iron" and "iRON" becomes
     * "IRON".
     */
    private static String capitalize(String s) {
        // Null or empty input is returned unchanged.
        if (s == null || s.isEmpty()) return s;
        // "copper" -> "Copper", "tin" -> "Tin", "thaumium" -> "Thaumium"
        StringBuilder out = new StringBuilder(s.length());
        boolean upper = true;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '_' || c == '-' || c == ' ') {
                out.append(' ');
                upper = true;
                continue;
            }
            if (upper) {
                out.append(Character.toUpperCase(c));
                upper = false;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
