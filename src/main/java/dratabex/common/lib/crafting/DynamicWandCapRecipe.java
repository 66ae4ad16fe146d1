package dratabex.common.lib.crafting;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.SpecialRecipe;
import net.minecraft.item.crafting.SpecialRecipeSerializer;
import net.minecraft.tags.ITag;
import net.minecraft.tags.ITagCollection;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import dratabex.common.config.ConfigItems;
import dratabex.common.items.wands.ItemDynamicWandCap;
import dratabex.common.lib.wands.WandCapDynamicRegistry;

/**
 * Crafting of the dynamic metal wand caps: five ingots of one metal that has a dynamic cap
 * ({@link WandCapDynamicRegistry}), laid in the cap shape the other caps use ("NNN" over "N N"),
 * give that metal's cap. The metal of an ingot is the forge:ingots/&lt;metal&gt; tag holding it.
 */
public class DynamicWandCapRecipe extends SpecialRecipe {

    /**
     * The serializer reads only the recipe id. All matching and output logic lives in this class.
     */
    public static final SpecialRecipeSerializer<DynamicWandCapRecipe> SERIALIZER =
            new SpecialRecipeSerializer<DynamicWandCapRecipe>(DynamicWandCapRecipe::new);

    /** The cap shape: true where an ingot goes. */
    private static final boolean[][] SHAPE = {{true, true, true}, {true, false, true}};

    public DynamicWandCapRecipe(ResourceLocation idIn) {
        super(idIn);
    }

    /** The metal the grid makes a cap of, or null when it holds no cap pattern. */
    private static String findMetal(CraftingInventory inv) {
        int width = inv.func_174922_i();
        int height = inv.func_174923_h();
        // Tries every position of the 3x2 shape that fits the grid, and the first position that
        // matches wins. A 3x3 grid gives two positions, oy 0 and oy 1.
        for (int ox = 0; ox + 3 <= width; ox++) {
            for (int oy = 0; oy + 2 <= height; oy++) {
                String metal = metalAt(inv, width, height, ox, oy);
                if (metal != null) return metal;
            }
        }
        return null;
    }

    private static String metalAt(CraftingInventory inv, int width, int height, int ox, int oy) {
        String metal = null;
        // Walks the whole grid, not only the shape, so any item outside the shape rejects this
        // position.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                ItemStack stack = inv.func_70301_a(x + y * width);
                int sx = x - ox;
                int sy = y - oy;
                // Example: with ox 0 and oy 1, cell (1, 2) maps to SHAPE[1][1]. That is the gap,
                // so it must be empty.
                boolean ingot = sx >= 0 && sy >= 0 && sx < 3 && sy < 2 && SHAPE[sy][sx];
                if (!ingot) {
                    if (!stack.func_190926_b()) return null;
                    continue;
                }
                if (stack.func_190926_b()) return null;
                String m = metalOf(stack.func_77973_b());
                // All five ingots must resolve to the same metal. An item in no registered metal's
                // tag rejects the position.
                if (m == null || (metal != null && !metal.equals(m))) return null;
                metal = m;
            }
        }
        // Not null once the loops finish, since the five ingot cells all set metal.
        return metal;
    }

    /** The registered dynamic-cap metal whose ingot tag holds the item, or null. */
    private static String metalOf(Item item) {
        // With no tag collection, no item has a metal and nothing matches.
        ITagCollection<Item> tags = ItemTags.func_199903_a();
        if (tags == null) return null;
        // Registry order decides the metal when an item is in several metals' ingot tags.
        for (String metal : WandCapDynamicRegistry.getRegisteredMetals()) {
            ITag<Item> tag = tags.func_199910_a(new ResourceLocation("forge", "ingots/" + metal));
            if (tag != null && tag.func_230235_a_(item)) return metal;
        }
        return null;
    }

    public boolean matches(CraftingInventory inv, World worldIn) {
        return findMetal(inv) != null;
    }

    public ItemStack assemble(CraftingInventory inv) {
        String metal = findMetal(inv);
        // Checks again as matches does. A grid that no longer matches yields the empty stack.
        if (metal == null) return ItemStack.field_190927_a;
        return ItemDynamicWandCap.create(ConfigItems.itemDynamicWandCap.get(), metal);
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        // The grid must hold SHAPE, so it needs at least 3 columns and 2 rows.
        return width >= 3 && height >= 2;
    }

    @Override
    public IRecipeSerializer<?> func_199559_b() {
        return SERIALIZER;
    }

    @Override
    public ItemStack func_77572_b(IInventory inventory) {
        // Any inventory that is not a CraftingInventory throws ClassCastException here.
        return assemble((CraftingInventory) inventory);
    }

    @Override
    public boolean func_77569_a(IInventory inventory, World world) {
        return matches((CraftingInventory) inventory, world);
    }
}
