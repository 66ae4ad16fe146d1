package dratabex.common.entities.golems;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * A golem decoration, type kept in the stack's tag. On the golem each one is a letter of its
 * decoration string, the letters LayerGolemDecorations draws.
 */
public class ItemGolemDecoration extends Item {

	/**
	 * A name's index is the type kept under NBT_DECORATION. DECORATION_LETTERS must keep the same
	 * order and length.
	 */
	public static final String[] DECORATION_NAMES = { "hat", "glasses", "bowtie", "fez", "dartgun", "visor", "plate", "mace" };
	/** The decoration-string letter of each type, in the order of DECORATION_NAMES. */
	public static final String DECORATION_LETTERS = "HGBFRVPM";

	public static final String NBT_DECORATION = "DecorationType";

	public ItemGolemDecoration(Item.Properties properties) {
		super(properties);
	}

	/**
	 * The type is stored as given, unchecked. Reads fall back to type 0 for anything out of range.
	 */
	public static ItemStack setDecorationType(ItemStack stack, int type) {
		stack.func_196082_o().func_74768_a(NBT_DECORATION, type);
		return stack;
	}

	public static int getDecorationType(ItemStack stack) {
		int type = stack.func_77942_o() ? stack.func_77978_p().func_74762_e(NBT_DECORATION) : 0;
		// A stack with no tag, or a type such as 8 or -1, reads as 0 (the hat). This keeps every
		// array and letter lookup in range.
		return type >= 0 && type < DECORATION_NAMES.length ? type : 0;
	}

	public static char getLetter(ItemStack stack) {
		return DECORATION_LETTERS.charAt(getDecorationType(stack));
	}

	@Override
	public ITextComponent func_200295_i(ItemStack stack) {
		return new TranslationTextComponent(this.func_77658_a() + "." + DECORATION_NAMES[getDecorationType(stack)]);
	}
}
