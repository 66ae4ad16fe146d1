/*
 * Makes a charm that, while held in an inventory, occasionally spawns an aspect orb of one of six
 * primal aspects at its holder. Each server-side inventory tick first removes any blurb key from
 * the stack's tag, then rolls 20 in 20000. The tooltip picks one of five flavour lines from the
 * stack's hash code.
 */
package dratabex.common.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.common.config.ConfigEntities;
import dratabex.common.entities.EntityAspectOrb;

public class ItemPrimalCharm extends Item {

	public ItemPrimalCharm(Properties properties) {
		super(properties);
	}

	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int itemSlot, boolean isSelected)
	{
		if (world.field_72995_K) return;
		
		if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("blurb"))
		{
			stack.func_77978_p().func_82580_o("blurb");
		}
		
		// 20 of the 20000 possible values pass, so the chance is 0.1 percent per tick.
		int r = world.field_73012_v.nextInt(20000);
		
		//0.1% chance
		if (r < 20)
		{
			Aspect aspect = null;
			// Each of the six aspects is equally likely, one per possible result of nextInt(6).
			switch(world.field_73012_v.nextInt(6)){
				case 0:
					aspect = Aspect.AIR;
					break;
				case 1:
					aspect = Aspect.EARTH;
					break;
				case 2:
					aspect = Aspect.FIRE;
					break;
				case 3:
					aspect = Aspect.WATER;
					break;
				case 4:
					aspect = Aspect.ORDER;
					break;
				case 5:
					aspect = Aspect.ENTROPY;
					break;
			}
			
			if (aspect != null)
			{
				// The orb appears at the holding entity's position and carries an amount of 1.
				EntityAspectOrb orb = new EntityAspectOrb(ConfigEntities.ASPECT_ORB.get(), world, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), aspect, 1);
				world.func_217376_c(orb);
			}
		}
	}
	
	
	@Override
	@OnlyIn(Dist.CLIENT)
	public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag)
	{
		// An index from 0 to 4 picks the translation key suffix; no base tooltip lines are added.
		int blurb = Math.abs(stack.hashCode()) % 5;
		tooltip.add(new TranslationTextComponent("dratabex.primalcharm." + blurb).func_240701_a_(new TextFormatting[]{TextFormatting.DARK_PURPLE, TextFormatting.ITALIC}));
	}

}
