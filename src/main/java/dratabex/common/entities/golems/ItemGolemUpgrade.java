package dratabex.common.entities.golems;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * A golem upgrade, type kept in the stack's tag. Air makes the golem faster, earth lets it carry
 * more, fire hits harder, water widens its work range, order unlocks the guard's target choice and
 * entropy the item matching options.
 */
public class ItemGolemUpgrade extends Item {

	/**
	 * Each name's index is the type kept under NBT_UPGRADE.
	 */
	public static final String[] UPGRADE_NAMES = { "air", "earth", "fire", "water", "order", "entropy" };

	public static final String NBT_UPGRADE = "UpgradeType";

	public ItemGolemUpgrade(Item.Properties properties) {
		super(properties);
	}

	public static ItemStack setUpgradeType(ItemStack stack, int type) {
		stack.func_196082_o().func_74768_a(NBT_UPGRADE, type);
		return stack;
	}

	public static int getUpgradeType(ItemStack stack) {
		int type = stack.func_77942_o() ? stack.func_77978_p().func_74762_e(NBT_UPGRADE) : 0;
		// A stack with no tag, or a type outside 0 to 5, reads as 0 (air). This keeps the name
		// lookup below in range.
		return type >= 0 && type < UPGRADE_NAMES.length ? type : 0;
	}

	@Override
	public ITextComponent func_200295_i(ItemStack stack) {
		return new TranslationTextComponent(this.func_77658_a() + "." + UPGRADE_NAMES[getUpgradeType(stack)]);
	}
}
