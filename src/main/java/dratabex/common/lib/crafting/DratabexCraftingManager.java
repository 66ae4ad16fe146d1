package dratabex.common.lib.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import dratabex.api.DratabexApi;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IEssenceContainerItem;
import dratabex.api.crafting.CrucibleRecipe;
import dratabex.api.crafting.IArcaneRecipe;
import dratabex.api.crafting.InfusionEnchantmentRecipe;
import dratabex.api.crafting.InfusionRecipe;
import dratabex.api.crafting.ShapedArcaneRecipe;
import dratabex.api.crafting.ShapelessArcaneRecipe;
import dratabex.api.research.ResearchCategories;
import dratabex.api.research.ResearchCategoryList;
import dratabex.api.research.ResearchItem;
import dratabex.api.research.ResearchPage;
import dratabex.common.lib.research.ResearchManager;

/**
 * Recipe lookups over the registries of {@link DratabexApi}: arcane recipes against the 3x3 grid
 * of a workbench (slots 0-8, row by row), infusion recipes against the altar's central item and
 * pedestal items, and the aspects of an item (its registered object tags, or tags generated from
 * the recipes that make it).
 */
public class DratabexCraftingManager {

    /** Size of the workbench grid on each side. */
    private static final int GRID = 3;

    /** Deepest chain of recipes followed when tags are generated from ingredients. */
    private static final int MAX_GENERATION_DEPTH = 6;

    /** Tags generated once for items without registered tags. */
    private static final Map<Item, AspectList> generatedTags = new HashMap<>();

    // ---------- Arcane workbench ----------

    /**
     * The output of the first arcane recipe whose ingredients fill the grid and whose research the
     * player has completed, or null when none does.
     */
    public static ItemStack findMatchingArcaneRecipe(IInventory awb, PlayerEntity player) {
        // Both public arcane lookups run the same search, so a cost always belongs to the output
        // found for the same grid and player.
        IArcaneRecipe recipe = findArcaneRecipe(awb, player);
        return recipe == null ? null : recipe.getRecipeOutput().func_77946_l();
    }

    /** The mana cost of the recipe findMatchingArcaneRecipe finds; an empty list when none. */
    public static AspectList findMatchingArcaneRecipeAspects(IInventory awb, PlayerEntity player) {
        IArcaneRecipe recipe = findArcaneRecipe(awb, player);
        // A found recipe with no aspects costs nothing, the same as no recipe at all.
        if (recipe == null || recipe.getAspects() == null) return new AspectList();
        return recipe.getAspects().copy();
    }

    private static IArcaneRecipe findArcaneRecipe(IInventory awb, PlayerEntity player) {
        if (awb == null) return null;
        // Recipes are tried in registry order, and the first match wins. An earlier recipe hides
        // any later one that fits the same grid.
        for (Object o : DratabexApi.getCraftingRecipes()) {
            if (!(o instanceof IArcaneRecipe)) continue;
            IArcaneRecipe recipe = (IArcaneRecipe) o;
            boolean matches = false;
            if (recipe instanceof ShapedArcaneRecipe) {
                matches = matchesShaped((ShapedArcaneRecipe) recipe, awb);
            } else if (recipe instanceof ShapelessArcaneRecipe) {
                matches = matchesShapeless(((ShapelessArcaneRecipe) recipe).getInput(), awb);
            }
            // A grid match with incomplete research does not end the search, so a later recipe can
            // still be returned.
            if (matches && hasResearch(player, recipe.getResearch())) {
                return recipe;
            }
        }
        return null;
    }

    /** The stack in the grid cell; column x and row y both run 0-2. */
    private static ItemStack gridStack(IInventory awb, int x, int y) {
        // The grid is read row by row: x = 2, y = 1 is slot 5.
        ItemStack stack = awb.func_70301_a(x + y * GRID);
        // A null slot is treated as an empty stack.
        return stack == null ? ItemStack.field_190927_a : stack;
    }

    /**
     * The shape may sit anywhere in the grid and may be mirrored left to right; every cell outside
     * it must be empty.
     */
    private static boolean matchesShaped(ShapedArcaneRecipe recipe, IInventory awb) {
        // A 2-wide, 1-high shape is tried at 2 x 3 = 6 offsets, each plain and mirrored. A shape
        // wider or taller than 3 has no offsets and never matches.
        for (int x = 0; x <= GRID - recipe.width; x++) {
            for (int y = 0; y <= GRID - recipe.height; y++) {
                if (matchesShapedAt(recipe, awb, x, y, false) || matchesShapedAt(recipe, awb, x, y, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean matchesShapedAt(ShapedArcaneRecipe recipe, IInventory awb, int startX, int startY, boolean mirror) {
        Object[] input = recipe.getInput();
        for (int x = 0; x < GRID; x++) {
            for (int y = 0; y < GRID; y++) {
                // These are the cell's coordinates within the shape. They are negative or past the
                // size when the cell lies outside it.
                int sx = x - startX;
                int sy = y - startY;
                Object target = null;
                if (sx >= 0 && sy >= 0 && sx < recipe.width && sy < recipe.height) {
                    // When mirrored, a 3-wide shape's column 0 reads input column 2.
                    int col = mirror ? recipe.width - sx - 1 : sx;
                    // The input is stored row by row, recipe.width entries per row.
                    target = input[col + sy * recipe.width];
                }
                ItemStack slot = gridStack(awb, x, y);
                // A cell whose ingredient is null or not an ItemStack must be empty.
                if (target instanceof ItemStack) {
                    if (!itemMatches(slot, (ItemStack) target)) return false;
                } else if (!slot.func_190926_b()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Each ingredient takes one filled cell; no cell may be left over. */
    private static boolean matchesShapeless(List<Object> input, IInventory awb) {
        // Ingredients are removed from this copy, so the recipe's own list is untouched.
        ArrayList<Object> required = new ArrayList<>(input);
        // Only slots 0-8 are read. Any later slots of the inventory are ignored.
        for (int i = 0; i < GRID * GRID; i++) {
            ItemStack slot = awb.func_70301_a(i);
            if (slot == null || slot.func_190926_b()) continue;
            boolean found = false;
            for (int r = 0; r < required.size(); r++) {
                Object target = required.get(r);
                // Each filled cell uses up the first ingredient it matches.
                if (target instanceof ItemStack && itemMatches(slot, (ItemStack) target)) {
                    required.remove(r);
                    found = true;
                    break;
                }
            }
            if (!found) return false;
        }
        // A leftover ingredient means the grid held too few items. Ingredients that are not
        // ItemStacks are never taken, so they are always left over.
        return required.isEmpty();
    }

    // ---------- Infusion ----------

    /**
     * The first infusion recipe whose input is the central item and whose components are exactly
     * the pedestal items (each used once, in any order), with its research complete.
     */
    public static InfusionRecipe findMatchingInfusionRecipe(ArrayList<ItemStack> items, ItemStack input, PlayerEntity player) {
        if (input == null || input.func_190926_b()) return null;
        for (Object o : DratabexApi.getCraftingRecipes()) {
            if (!(o instanceof InfusionRecipe)) continue;
            InfusionRecipe recipe = (InfusionRecipe) o;
            // Recipes with a null input are skipped rather than matched.
            if (recipe.getRecipeInput() == null || !itemMatches(input, recipe.getRecipeInput())) continue;
            if (!componentsMatch(items, recipe.getComponents())) continue;
            if (!hasResearch(player, recipe.getResearch())) continue;
            return recipe;
        }
        return null;
    }

    /**
     * The first enchantment infusion that can add a level of its enchantment to the central item:
     * the enchantment applies to the item, is below its top level there and goes with the item's
     * other enchantments, and the pedestal items are exactly the components.
     */
    public static InfusionEnchantmentRecipe findMatchingInfusionEnchantmentRecipe(ArrayList<ItemStack> items, ItemStack input, PlayerEntity player) {
        if (input == null || input.func_190926_b()) return null;
        for (Object o : DratabexApi.getCraftingRecipes()) {
            if (!(o instanceof InfusionEnchantmentRecipe)) continue;
            InfusionEnchantmentRecipe recipe = (InfusionEnchantmentRecipe) o;
            if (recipe.enchantment == null || !recipe.enchantment.func_92089_a(input)) continue;
            if (EnchantmentHelper.func_77506_a(recipe.enchantment, input) >= recipe.enchantment.func_77325_b()) continue;
            boolean compatible = true;
            for (Enchantment other : EnchantmentHelper.func_82781_a(input).keySet()) {
                // The recipe's own enchantment is skipped here, so an item already holding it at a
                // lower level can take another level.
                if (other != recipe.enchantment && !recipe.enchantment.func_191560_c(other)) {
                    compatible = false;
                    break;
                }
            }
            if (!compatible) continue;
            if (!componentsMatch(items, recipe.components)) continue;
            if (!hasResearch(player, recipe.research)) continue;
            return recipe;
        }
        return null;
    }

    private static boolean componentsMatch(List<ItemStack> items, ItemStack[] components) {
        // A recipe with no components matches only when there are no pedestal items.
        if (components == null) return items == null || items.isEmpty();
        ArrayList<ItemStack> left = new ArrayList<>();
        // Items are removed from this copy, so the caller's list is left as it was.
        if (items != null) left.addAll(items);
        for (ItemStack component : components) {
            // Null or empty components need no pedestal item.
            if (component == null || component.func_190926_b()) continue;
            boolean found = false;
            for (int i = 0; i < left.size(); i++) {
                if (itemMatches(left.get(i), component)) {
                    left.remove(i);
                    found = true;
                    break;
                }
            }
            if (!found) return false;
        }
        // Any pedestal item left unused makes the match fail.
        return left.isEmpty();
    }

    /**
     * True when the stack is of the target's item; a target that carries NBT also needs the same
     * NBT on the stack.
     */
    public static boolean itemMatches(ItemStack stack, ItemStack target) {
        // A null or empty stack on either side never matches.
        if (stack == null || target == null || stack.func_190926_b() || target.func_190926_b()) return false;
        if (stack.func_77973_b() != target.func_77973_b()) return false;
        return !target.func_77942_o() || ItemStack.func_77970_a(stack, target);
    }

    /**
     * A recipe's key unlocks it when the key is a research entry. A key that names no entry is
     * learnt from the entries whose pages show a recipe of that key, and is open to all when no
     * page shows one.
     */
    public static boolean hasResearch(PlayerEntity player, String research) {
        // A null or empty key is open to every player.
        if (research == null || research.isEmpty() || ResearchManager.isResearchComplete(player, research)) return true;
        // A key that is itself an entry stays locked until that entry is complete, which was
        // checked just above.
        if (ResearchCategories.getResearch(research) != null) return false;
        boolean shown = false;
        for (ResearchCategoryList cat : ResearchCategories.researchCategories.values()) {
            for (ResearchItem ri : cat.research.values()) {
                if (ri.getPages() == null) continue;
                for (ResearchPage page : ri.getPages()) {
                    // A page with no recipe of these types gives a null key and never matches.
                    if (!research.equals(recipeKey(page.recipe))) continue;
                    // One complete entry showing the recipe is enough, even when other entries
                    // also show it.
                    if (ResearchManager.isResearchComplete(player, ri.key)) return true;
                    shown = true;
                }
            }
        }
        return !shown;
    }

    private static String recipeKey(Object recipe) {
        if (recipe instanceof IArcaneRecipe) return ((IArcaneRecipe) recipe).getResearch();
        if (recipe instanceof CrucibleRecipe) return ((CrucibleRecipe) recipe).key;
        return recipe instanceof InfusionRecipe ? ((InfusionRecipe) recipe).getResearch() : null;
    }

    // ---------- Object tags ----------

    /**
     * The aspects of the stack: the tags registered for its item or, when none are, tags generated
     * from the recipes that make it, plus the aspects an essence container holds. A copy, or null
     * when the item has no aspects at all.
     */
    public static AspectList getObjectTags(ItemStack itemstack) {
        if (itemstack == null || itemstack.func_190926_b()) return null;
        Item item = itemstack.func_77973_b();
        // Registered tags are copied, so changes by the caller never reach the registry.
        AspectList tags = DratabexApi.objectTags.get(item);
        if (tags != null) {
            tags = tags.copy();
        } else {
            tags = generateTags(item, 0);
        }
        // Held aspects are added on top of registered tags as well as generated ones.
        if (item instanceof IEssenceContainerItem) {
            AspectList held = ((IEssenceContainerItem) item).getAspects(itemstack);
            if (held != null && held.size() > 0) {
                if (tags == null) tags = new AspectList();
                tags.add(held);
            }
        }
        // An empty result is returned as null, never as an empty list.
        return tags == null || tags.size() == 0 ? null : tags;
    }

    /**
     * The source tags plus what the stack carries beyond its item: one magic per level of each
     * enchantment on it.
     */
    public static AspectList getBonusTags(ItemStack itemstack, AspectList sourcetags) {
        AspectList tags = sourcetags == null ? new AspectList() : sourcetags.copy();
        if (itemstack == null || itemstack.func_190926_b()) return tags;
        int levels = 0;
        // Two enchantments at levels 3 and 2 add 5 magic.
        for (int level : EnchantmentHelper.func_82781_a(itemstack).values()) {
            levels += level;
        }
        if (levels > 0) tags.merge(Aspect.MAGIC, levels);
        return tags;
    }

    /**
     * Tags for an item that has none registered, generated from the cheapest recipe that makes it
     * (arcane, crucible or infusion): three quarters of what goes in, shared over the output count,
     * at least 1 of each aspect. Null when no recipe gives any aspects. The metadata is unused.
     */
    public static AspectList generateTags(Item item, int meta) {
        if (item == null) return null;
        AspectList registered = DratabexApi.objectTags.get(item);
        if (registered != null) return registered.copy();
        // Only the map access is locked. Generation runs outside the lock, so two threads may both
        // work out the same item, and the later put wins.
        synchronized (generatedTags) {
            AspectList cached = generatedTags.get(item);
            if (cached != null) return cached.copy();
        }
        // Each public call starts a fresh history. The item is added to it inside.
        AspectList tags = generateTags(item, new ArrayList<>());
        // Only found tags are remembered, so a recipe added later can still give an item tags.
        if (tags != null) {
            synchronized (generatedTags) {
                generatedTags.put(item, tags.copy());
            }
        }
        return tags;
    }

    private static AspectList generateTags(Item item, List<Item> history) {
        AspectList registered = DratabexApi.objectTags.get(item);
        if (registered != null) return registered.copy();
        synchronized (generatedTags) {
            AspectList cached = generatedTags.get(item);
            if (cached != null) return cached.copy();
        }
        // An item already on the current chain gives null, which stops loops between recipes. So
        // does a chain already MAX_GENERATION_DEPTH items long, which caps nesting at 6 levels.
        // Such an ingredient then adds nothing to its recipe.
        if (history.contains(item) || history.size() >= MAX_GENERATION_DEPTH) return null;
        history.add(item);
        try {
            AspectList best = null;
            for (Object o : DratabexApi.getCraftingRecipes()) {
                AspectList in = null;
                ItemStack out = null;
                if (o instanceof ShapedArcaneRecipe) {
                    ShapedArcaneRecipe r = (ShapedArcaneRecipe) o;
                    out = r.getRecipeOutput();
                    if (out == null || out.func_77973_b() != item) continue;
                    in = sumIngredients(java.util.Arrays.asList(r.getInput()), history);
                    // The recipe's mana cost counts as input along with its ingredients.
                    if (in != null) in.add(r.getAspects());
                } else if (o instanceof ShapelessArcaneRecipe) {
                    ShapelessArcaneRecipe r = (ShapelessArcaneRecipe) o;
                    out = r.getRecipeOutput();
                    if (out == null || out.func_77973_b() != item) continue;
                    in = sumIngredients(r.getInput(), history);
                    if (in != null) in.add(r.getAspects());
                } else if (o instanceof CrucibleRecipe) {
                    CrucibleRecipe r = (CrucibleRecipe) o;
                    out = r.getRecipeOutput();
                    if (out == null || out.func_77973_b() != item) continue;
                    in = sumIngredients(java.util.Collections.singletonList(r.catalyst), history);
                    if (in != null) in.add(r.aspects);
                } else if (o instanceof InfusionRecipe) {
                    InfusionRecipe r = (InfusionRecipe) o;
                    // An infusion recipe whose output is not an ItemStack gives no tags.
                    if (!(r.getRecipeOutput() instanceof ItemStack)) continue;
                    out = (ItemStack) r.getRecipeOutput();
                    if (out.func_77973_b() != item) continue;
                    ArrayList<Object> ingredients = new ArrayList<>();
                    ingredients.add(r.getRecipeInput());
                    if (r.getComponents() != null) ingredients.addAll(java.util.Arrays.asList(r.getComponents()));
                    in = sumIngredients(ingredients, history);
                    if (in != null) in.add(r.getAspects());
                }
                // A recipe whose inputs give no aspects is skipped and cannot be chosen.
                if (in == null || in.size() == 0) continue;
                AspectList tags = new AspectList();
                // The count is kept at least 1, so an output count of 0 never divides by zero.
                int count = Math.max(1, out.func_190916_E());
                for (Aspect aspect : in.getAspects()) {
                    // For example, 10 of an aspect making 2 items gives 10 * 0.75 / 2 = 3.75,
                    // truncated to 3. 1 of an aspect making 4 items gives 0, which is raised to 1.
                    int amount = (int) (in.getAmount(aspect) * 0.75F / count);
                    tags.add(aspect, Math.max(1, amount));
                }
                // The smallest manaSize wins. On a tie, the earlier recipe is kept.
                if (best == null || tags.manaSize() < best.manaSize()) best = tags;
            }
            // Tags of ingredients found on the way are remembered too, so a shared ingredient is
            // worked out once.
            if (best != null && history.size() > 1) {
                synchronized (generatedTags) {
                    generatedTags.put(item, best.copy());
                }
            }
            return best;
        } finally {
            // The item leaves the chain on every exit path, so sibling ingredients never see each
            // other as loops.
            history.remove(history.size() - 1);
        }
    }

    /** The summed tags of the ingredients; ingredients without any tags add nothing. */
    private static AspectList sumIngredients(List<Object> ingredients, List<Item> history) {
        AspectList sum = new AspectList();
        for (Object ingredient : ingredients) {
            // Ingredients that are not ItemStacks add nothing.
            if (!(ingredient instanceof ItemStack)) continue;
            ItemStack stack = (ItemStack) ingredient;
            if (stack.func_190926_b()) continue;
            AspectList tags = generateTags(stack.func_77973_b(), history);
            if (tags == null) continue;
            for (Aspect aspect : tags.getAspects()) {
                // Tags are multiplied by the stack count, taken as at least 1: 4 of an aspect on a
                // stack of 3 adds 12.
                sum.add(aspect, tags.getAmount(aspect) * Math.max(1, stack.func_190916_E()));
            }
        }
        return sum;
    }
}
