/*
 * Special crafting recipe that tints a void robe with dyes. matches and assemble run the same grid
 * scan; assemble then copies the robe to a single item and blends its current color with every dye
 * into a new one. The IInventory overloads at the end cast and delegate to these two, and
 * SERIALIZER rebuilds the recipe from its id alone.
 */
package dratabex.common.items.armor;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.DyeItem;
import net.minecraft.item.IDyeableArmorItem;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.SpecialRecipe;
import net.minecraft.item.crafting.SpecialRecipeSerializer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/**
 * Shapeless dye recipe: exactly one ItemVoidRobeArmor plus one or more DyeItem, with nothing else in
 * the grid.
 */
public class RecipesVoidRobeArmorDyes extends SpecialRecipe
{
	/**
	 * Takes nothing but the recipe id, as the constructor needs nothing else.
	 */
	public static final SpecialRecipeSerializer<RecipesVoidRobeArmorDyes> SERIALIZER = new SpecialRecipeSerializer<RecipesVoidRobeArmorDyes>(RecipesVoidRobeArmorDyes::new);

	public RecipesVoidRobeArmorDyes(ResourceLocation idIn) {
		super(idIn);
	}

	public boolean matches(CraftingInventory inv, World worldIn) {
		ItemStack armorStack = ItemStack.field_190927_a;
		List<DyeItem> dyes = Lists.<DyeItem>newArrayList();

		for (int i = 0; i < inv.func_70302_i_(); ++i) {
			ItemStack slotStack = inv.func_70301_a(i);
			if (!slotStack.func_190926_b()) {
				if (slotStack.func_77973_b() instanceof ItemVoidRobeArmor) {
					// A second void robe rejects the whole grid.
					if (!armorStack.func_190926_b()) return false;
					armorStack = slotStack;
				} else if (slotStack.func_77973_b() instanceof DyeItem) {
					dyes.add((DyeItem) slotStack.func_77973_b());
				} else {
					return false;
				}
			}
		}

		// An empty grid or dyes alone leave armorStack empty, and a lone robe leaves dyes empty;
		// both fail.
		return !armorStack.func_190926_b() && !dyes.isEmpty();
	}

	public ItemStack assemble(CraftingInventory inv) {
		List<DyeItem> dyes = Lists.<DyeItem>newArrayList();
		ItemStack armorStack = ItemStack.field_190927_a;

		for (int i = 0; i < inv.func_70302_i_(); ++i) {
			ItemStack slotStack = inv.func_70301_a(i);
			if (!slotStack.func_190926_b()) {
				if (slotStack.func_77973_b() instanceof ItemVoidRobeArmor) {
					if (!armorStack.func_190926_b()) return ItemStack.field_190927_a;

					// Copied and cut to one so the result never shares or changes the robe stack
					// sitting in the grid.
					armorStack = slotStack.func_77946_l();
					armorStack.func_190920_e(1);
				} else if (slotStack.func_77973_b() instanceof DyeItem) {
					dyes.add((DyeItem) slotStack.func_77973_b());
				} else {
					return ItemStack.field_190927_a;
				}
			}
		}

		// A robe item that is not dyeable falls through to the empty result even after matches
		// accepted it.
		if (!armorStack.func_190926_b() && !dyes.isEmpty() && armorStack.func_77973_b() instanceof IDyeableArmorItem) {
			IDyeableArmorItem dyeableArmor = (IDyeableArmorItem) armorStack.func_77973_b();
			// Average the existing color with the dye colors, scaled to the average brightest channel
			int[] rgb = new int[3];
			int totalMax = 0;
			int count = 0;

			// A robe that already has a color counts as one more entry in the average, weighted
			// like a single dye.
			if (dyeableArmor.func_200883_f_(armorStack)) {
				int existing = dyeableArmor.func_200886_f(armorStack);
				float r = (float) (existing >> 16 & 255) / 255.0F;
				float g = (float) (existing >> 8 & 255) / 255.0F;
				float b = (float) (existing & 255) / 255.0F;
				totalMax = (int) ((float) totalMax + Math.max(r, Math.max(g, b)) * 255.0F);
				rgb[0] = (int) ((float) rgb[0] + r * 255.0F);
				rgb[1] = (int) ((float) rgb[1] + g * 255.0F);
				rgb[2] = (int) ((float) rgb[2] + b * 255.0F);
				++count;
			}

			for (DyeItem dye : dyes) {
				float[] colors = dye.func_195962_g().func_193349_f();
				int dr = (int) (colors[0] * 255.0F);
				int dg = (int) (colors[1] * 255.0F);
				int db = (int) (colors[2] * 255.0F);
				totalMax += Math.max(dr, Math.max(dg, db));
				rgb[0] += dr;
				rgb[1] += dg;
				rgb[2] += db;
				++count;
			}

			// Example: red (255,0,0) and blue (0,0,255) on an uncolored robe give sums 255,0,255,
			// count 2 and totalMax 510, so the averages are 127,0,127 with avgMax 255.
			int avgR = rgb[0] / count;
			int avgG = rgb[1] / count;
			int avgB = rgb[2] / count;
			float avgMax = (float) totalMax / (float) count;
			float maxComp = (float) Math.max(avgR, Math.max(avgG, avgB));
			// Continuing, maxComp is 127, so each channel is multiplied by 255/127, giving
			// 255,0,255: averaging dims the mix and this step restores the average peak
			// brightness.
			avgR = (int) ((float) avgR * avgMax / maxComp);
			avgG = (int) ((float) avgG * avgMax / maxComp);
			avgB = (int) ((float) avgB * avgMax / maxComp);
			// The largest channel comes out equal to avgMax, at most 255, and the rest below it,
			// so the shifts cannot spill into a neighbour.
			int finalColor = (avgR << 16) + (avgG << 8) + avgB;
			dyeableArmor.func_200885_a(armorStack, finalColor);
			return armorStack;
		}

		return ItemStack.field_190927_a;
	}

	/**
	 * Used to determine if this recipe can fit in a grid of the given width/height
	 */
	@Override
	public boolean func_194133_a(int width, int height) {
		// Two cells are the least that can hold a robe and a dye.
		return width * height >= 2;
	}

	@Override
	public IRecipeSerializer<?> func_199559_b() {
		return SERIALIZER;
	}

	public ItemStack func_77572_b(IInventory inventory) {
		// The cast assumes the caller passes a crafting grid.
		return assemble((CraftingInventory) inventory);
	}

	public boolean func_77569_a(IInventory inventory, World world) {
		return matches((CraftingInventory) inventory, world);
	}
}
