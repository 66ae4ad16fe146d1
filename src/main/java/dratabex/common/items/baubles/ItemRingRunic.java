package dratabex.common.items.baubles;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.IRunicArmor;

/**
 * Runic ring: carried in the hotbar (the mod has no bauble slots), it adds its charge to its
 * bearer's runic shield, which EventHandlerRunic sums over the IRunicArmor gear worn. The int each
 * registration passes is that charge: ring_runic_lesser 1, ring_runic 5, ring_runic_charged and
 * ring_runic_regen 4.
 */
public class ItemRingRunic extends Item implements IRunicArmor
{
    /**
     * Fixed by each registration. No stack data changes it.
     */
    private final int charge;

    public ItemRingRunic(Item.Properties props, int charge)
    {
        super(props);
        this.charge = charge;
    }

    @Override
    public int getRunicCharge(ItemStack itemstack) {
        // Returns the constructor's charge whatever the stack, so every stack of one registration
        // gives the same shielding.
        return charge;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag)
    {
        super.func_77624_a(stack, world, tooltip, flag);
        // Reads the same field as getRunicCharge, so the tooltip always matches the charge given.
        tooltip.add(new StringTextComponent(TextFormatting.GOLD + "Runic Shielding: +" + charge));
    }
}
