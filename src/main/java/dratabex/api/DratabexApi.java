package dratabex.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import dratabex.api.aspects.AspectList;
import dratabex.api.crafting.CrucibleRecipe;
import dratabex.api.crafting.InfusionEnchantmentRecipe;
import dratabex.api.crafting.InfusionRecipe;
import dratabex.api.crafting.ShapedArcaneRecipe;
import dratabex.api.crafting.ShapelessArcaneRecipe;
import dratabex.api.internal.IInternalMethodHandler;

/**
 * Static registries of the mod: recipes, smelting bonuses, object aspect tags, warp and the
 * portable hole blacklist.
 */
public class DratabexApi {

    /**
     * The mod's internals as the API sees them; the mod installs its handler at start-up, and it
     * is null until then.
     */
    public static IInternalMethodHandler internalMethods;

    /** Blocks the portable hole focus does not open. */
    public static ArrayList<Block> portableHoleBlackList = new ArrayList<>();

    /**
     * Aspects of each item, as registered. Items are the key: stacks of one item share its
     * tags.
     */
    public static ConcurrentHashMap<Item, AspectList> objectTags = new ConcurrentHashMap<>();

    /**
     * Holds recipes of every kind in the order they were added; getCraftingRecipes hands out this
     * list itself.
     */
    private static final ArrayList<Object> craftingRecipes = new ArrayList<>();
    /**
     * Keyed by item, so the input stack's count and NBT play no part in the lookup.
     */
    private static final HashMap<Item, ItemStack> smeltingBonus = new HashMap<>();
    /**
     * Keys are items and research strings, kept together in one map.
     */
    private static final HashMap<Object, Integer> warpMap = new HashMap<>();

    // ---------- Smelting bonus ----------

    /** An arcane furnace smelting the input may also give the bonus stack. */
    public static void addSmeltingBonus(ItemStack in, ItemStack out) {
        // The bonus is stored as a copy. A later bonus for the same item replaces the earlier one.
        smeltingBonus.put(in.func_77973_b(), out.func_77946_l());
    }

    /** A copy of the bonus for the input's item, or EMPTY when it has none. */
    public static ItemStack getSmeltingBonus(ItemStack in) {
        // A null or empty input never reaches the map.
        if (in == null || in.func_190926_b()) return ItemStack.field_190927_a;
        ItemStack out = smeltingBonus.get(in.func_77973_b());
        // A fresh copy on each call, so a caller changing it leaves the registered bonus as it
        // was.
        return out == null ? ItemStack.field_190927_a : out.func_77946_l();
    }

    // ---------- Recipes ----------

    /** Every recipe added, of all kinds, in the order added. */
    public static List<Object> getCraftingRecipes() {
        // Not a copy: adding to or removing from the returned list changes the registry.
        return craftingRecipes;
    }

    /**
     * Shaped arcane recipe. The recipe arguments are the shape rows (strings, at most three of at
     * most three characters, a space for an empty cell), then pairs of a character and its
     * ingredient (ItemStack, Item or Block).
     */
    public static ShapedArcaneRecipe addArcaneCraftingRecipe(String research, ItemStack result, AspectList aspects, Object... recipe) {
        ShapedArcaneRecipe r = new ShapedArcaneRecipe(research, result, aspects, recipe);
        craftingRecipes.add(r);
        return r;
    }

    /** Shapeless arcane recipe: the ingredients (ItemStack, Item or Block) in any cells. */
    public static ShapelessArcaneRecipe addShapelessArcaneCraftingRecipe(String research, ItemStack result, AspectList aspects, Object... recipe) {
        ShapelessArcaneRecipe r = new ShapelessArcaneRecipe(research, result, aspects, recipe);
        craftingRecipes.add(r);
        return r;
    }

    /** Crucible recipe: the catalyst thrown into a crucible holding the aspects gives the result. */
    public static CrucibleRecipe addCrucibleRecipe(String key, ItemStack result, Object catalyst, AspectList tags) {
        CrucibleRecipe r = new CrucibleRecipe(key, result, catalyst, tags);
        craftingRecipes.add(r);
        return r;
    }

    /** The crucible recipe with this hash, or null. */
    public static CrucibleRecipe getCrucibleRecipeFromHash(int hash) {
        // A linear scan over every recipe. When two crucible recipes share a hash, the one added
        // first wins.
        for (Object r : craftingRecipes) {
            if (r instanceof CrucibleRecipe && ((CrucibleRecipe) r).hash == hash) {
                return (CrucibleRecipe) r;
            }
        }
        return null;
    }

    /** Infusion recipe: the input on the central pedestal, the components around it. */
    public static InfusionRecipe addInfusionCraftingRecipe(String research, Object result, int instability, AspectList aspects, ItemStack input, ItemStack[] recipe) {
        InfusionRecipe r = new InfusionRecipe(research, result, instability, aspects, input, recipe);
        craftingRecipes.add(r);
        return r;
    }

    /** Infusion that adds the enchantment to the central item. */
    public static InfusionEnchantmentRecipe addInfusionEnchantmentRecipe(String research, Enchantment enchantment, int instability, AspectList aspects, ItemStack[] recipe) {
        InfusionEnchantmentRecipe r = new InfusionEnchantmentRecipe(research, enchantment, instability, aspects, recipe);
        craftingRecipes.add(r);
        return r;
    }

    // ---------- Object tags ----------

    /** Sets the aspects of the stack's item, replacing any registered before. */
    public static void registerObjectTag(ItemStack item, AspectList aspects) {
        if (item == null || item.func_190926_b() || aspects == null) return;
        // The list is stored as given, not copied, so later changes to it change the tag. A null
        // or empty stack, or null aspects, is ignored without a word.
        objectTags.put(item.func_77973_b(), aspects);
    }

    // ---------- Warp ----------

    /** Warp a player gains when crafting the item. */
    public static void addWarpToItem(ItemStack craftresult, int amount) {
        // Keyed by the stack's item; a second call for the same item replaces the amount.
        warpMap.put(craftresult.func_77973_b(), amount);
    }

    /** Warp a player gains when completing the research. */
    public static void addWarpToResearch(String research, int amount) {
        warpMap.put(research, amount);
    }

    /**
     * Warp of a research key (String) or of a stack's item (ItemStack); 0 when none is set.
     */
    public static int getWarp(Object in) {
        if (in == null) return 0;
        // A stack maps to its item, the same key addWarpToItem stores. Any other object, such as a
        // research string, is looked up as it is.
        Object key = in instanceof ItemStack ? ((ItemStack) in).func_77973_b() : in;
        Integer warp = warpMap.get(key);
        return warp == null ? 0 : warp;
    }
}
