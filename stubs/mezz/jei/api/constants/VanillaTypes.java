// Stand-in for mezz.jei.api.constants.VanillaTypes (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package mezz.jei.api.constants;

import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.item.ItemStack;

public final class VanillaTypes {
    public static final IIngredientType<ItemStack> ITEM = () -> ItemStack.class;

    private VanillaTypes() {
    }
}
