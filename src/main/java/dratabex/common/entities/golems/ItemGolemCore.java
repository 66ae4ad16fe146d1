package dratabex.common.entities.golems;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * A golem core: the golem's job. The core type is kept in the stack's tag; a stack without it is
 * core 0. Using a core on a golem without one sets it (see EntityGolemBase).
 */
public class ItemGolemCore extends Item {

	/** Indexed by core type, which is also the golem's core byte. */
	public static final String[] CORE_NAMES = {
		"fill", "empty", "gather", "harvest", "guard",
		"liquid", "alchemy", "lumber", "use", "butcher",
		"sort", "fish", "essence"
	};

	public static final String NBT_CORE = "CoreType";

	public ItemGolemCore(Item.Properties properties) {
		super(properties);
	}

	public static ItemStack setCoreType(ItemStack stack, int type) {
		// Creates the tag if absent and stores the type unchecked. Reading clamps it.
		stack.func_196082_o().func_74768_a(NBT_CORE, type);
		return stack;
	}

	public static int getCoreType(ItemStack stack) {
		// An absent key reads as 0. Out-of-range values also become 0, so the CORE_NAMES lookup
		// below stays in bounds.
		int type = stack.func_77942_o() ? stack.func_77978_p().func_74762_e(NBT_CORE) : 0;
		return type >= 0 && type < CORE_NAMES.length ? type : 0;
	}

	/** Cores whose work reads the golem's core inventory (item filters, or items to use). */
	public static boolean hasInventory(byte core) {
		// Core 8 reads items to use rather than filters, which is why canSort leaves it out.
		return core == 0 || core == 1 || core == 2 || core == 8 || core == 10;
	}

	/** Cores that match items, so the entropy upgrade's matching options apply to them. */
	public static boolean canSort(byte core) {
		return core == 0 || core == 1 || core == 2 || core == 10;
	}

	@Override
	public ITextComponent func_200295_i(ItemStack stack) {
		// Yields a key such as the item's translation key followed by ".fish".
		return new TranslationTextComponent(this.func_77658_a() + "." + CORE_NAMES[getCoreType(stack)]);
	}
}
