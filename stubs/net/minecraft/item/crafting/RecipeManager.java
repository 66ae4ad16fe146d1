// Stand-in for net.minecraft.item.crafting.RecipeManager (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.block.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/** Recipes filed by type, in the order added; lookups give the first that matches. */
public class RecipeManager {
    private final Map<IRecipeType<?>, List<IRecipe<?>>> recipes = new HashMap<>();

    /** A manager holding a few vanilla smelting recipes. */
    public RecipeManager() {
        // Unlike the game, whose RecipeManager starts empty and is filled from data-pack recipe
        // files on reload, this stub builds a fixed list of smelting recipes in code, so any
        // recipe not listed here never matches.
        smelt("iron_ingot", Item.byBlock(Blocks.field_150366_p), Items.field_151042_j, 0.7F);
        smelt("gold_ingot", Item.byBlock(Blocks.field_150352_o), Items.field_151043_k, 1.0F);
        smelt("diamond", Item.byBlock(Blocks.field_150482_ag), Items.field_151045_i, 1.0F);
        smelt("coal", Item.byBlock(Blocks.field_150365_q), Items.field_151044_h, 0.1F);
        smelt("lapis_lazuli", Item.byBlock(Blocks.field_150369_x), Items.field_196128_bn, 0.2F);
        smelt("redstone", Item.byBlock(Blocks.field_150450_ax), Items.field_151137_ax, 0.7F);
        smelt("emerald", Item.byBlock(Blocks.field_150412_bA), Items.field_151166_bC, 1.0F);
        smelt("quartz", Item.byBlock(Blocks.field_196766_fg), Items.field_151128_bU, 0.2F);
        smelt("netherite_scrap", Item.byBlock(Blocks.field_235398_nh_), Items.field_234760_kn_, 2.0F);
        smelt("stone", Item.byBlock(Blocks.field_150347_e), Item.byBlock(Blocks.field_150348_b), 0.1F);
        smelt("glass", Item.byBlock(Blocks.field_150354_m), Items.field_221650_am, 0.1F);
        smelt("charcoal", Item.byBlock(Blocks.field_196617_K), Items.field_196155_l, 0.15F);
        smelt("brick", Items.field_151119_aD, Items.field_151118_aC, 0.3F);
        smelt("nether_brick", Item.byBlock(Blocks.field_150424_aL), Items.field_196154_dH, 0.1F);
        smelt("cooked_beef", Items.field_151082_bd, Items.field_151083_be, 0.35F);
        smelt("cooked_porkchop", Items.field_151147_al, Items.field_151157_am, 0.35F);
        smelt("cooked_chicken", Items.field_151076_bf, Items.field_151077_bg, 0.35F);
        smelt("cooked_mutton", Items.field_179561_bm, Items.field_179557_bn, 0.35F);
        smelt("cooked_rabbit", Items.field_179558_bo, Items.field_179559_bp, 0.35F);
        smelt("cooked_cod", Items.field_196086_aW, Items.field_196102_ba, 0.35F);
        smelt("green_dye", Items.field_221774_cw, Items.field_222079_lj, 1.0F);
    }

    private void smelt(String name, IItemProvider input, IItemProvider output, float experience) {
        // Stub-only guard: a pair whose input or output resolves to air is skipped, so that recipe
        // is simply absent rather than registered.
        if (input.func_199767_j() == Items.AIR || output.func_199767_j() == Items.AIR) return;
        addRecipe(IRecipeType.field_222150_b, new FurnaceRecipe(new ResourceLocation("minecraft", name), input, new ItemStack(output), experience, 200));
    }

    /** Host-internal: files a recipe under a type. */
    public <T extends IRecipe<?>> void addRecipe(IRecipeType<T> type, T recipe) {
        recipes.computeIfAbsent(type, k -> new ArrayList<>()).add(recipe);
    }

    /** Host-internal: the recipes of a type, in order. */
    @SuppressWarnings("unchecked")
    public <T extends IRecipe<?>> List<T> getRecipes(IRecipeType<T> type) {
        List<IRecipe<?>> list = recipes.get(type);
        return list == null ? Collections.emptyList() : Collections.unmodifiableList((List<T>) (List<?>) list);
    }

    /** The first recipe of the type that matches the inventory. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <C extends IInventory, T extends IRecipe<C>> Optional<T> func_215371_a(IRecipeType<T> type, C inventory, World world) {
        List<IRecipe<?>> list = recipes.get(type);
        if (list == null) return Optional.empty();
        for (IRecipe<?> recipe : list) {
            if (((IRecipe) recipe).func_77569_a(inventory, world)) return Optional.of((T) recipe);
        }
        return Optional.empty();
    }
}
