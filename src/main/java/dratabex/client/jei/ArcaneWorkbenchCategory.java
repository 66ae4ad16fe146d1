/*
 * JEI recipe category that shows IArcaneRecipe recipes on a 150x85 background: a 3x3 input grid,
 * one output slot, an arrow, a single line of the recipe's aspect amounts and an optional research
 * line. setIngredients turns each recipe input (stack, item, block, list or item tag) into a list
 * of candidate stacks. setRecipe lays out the slots and places those lists, mapping shaped recipes
 * from their compact width-by-height order onto the 3x3 grid. Each override catches any Throwable
 * and logs it, together with the recipe's output from describeOutput, instead of letting it reach
 * the caller.
 */
package dratabex.client.jei;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IGuiItemStackGroup;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tags.ITag;
import net.minecraft.util.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.crafting.IArcaneRecipe;
import dratabex.api.crafting.ShapedArcaneRecipe;
import dratabex.api.crafting.ShapelessArcaneRecipe;
import dratabex.common.config.ConfigBlocks;

public class ArcaneWorkbenchCategory implements IRecipeCategory<IArcaneRecipe> {

    public static final ResourceLocation UID = new ResourceLocation("dratabex", "arcane_workbench");
    public static final ResourceLocation TEXTURE = new ResourceLocation("dratabex",
            "textures/gui/gui_arcaneworkbench.png");

    private static final Logger LOGGER = LogManager.getLogger("dratabex.jei");

    private final IDrawable background;
    private final IDrawable icon;
    private final String title;

    public ArcaneWorkbenchCategory(IGuiHelper guiHelper) {
        IDrawable bg;
        // If the texture drawable cannot be created, a blank one of the same 150x85 size keeps the
        // layout unchanged.
        try {
            bg = guiHelper.createDrawable(TEXTURE, 0, 0, 150, 85);
        } catch (Throwable t) {
            bg = guiHelper.createBlankDrawable(150, 85);
        }
        this.background = bg;
        this.icon = guiHelper.createDrawableIngredient(new ItemStack(ConfigBlocks.blockArcaneWorkbench.get()));
        // Returned as-is by getTitle, with no translation.
        this.title = "Arcane Workbench";
    }

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public Class<? extends IArcaneRecipe> getRecipeClass() {
        return IArcaneRecipe.class;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setIngredients(IArcaneRecipe recipe, IIngredients ingredients) {
        try {
            List<List<ItemStack>> inputs = new ArrayList<>();

            if (recipe instanceof ShapedArcaneRecipe) {
                ShapedArcaneRecipe shaped = (ShapedArcaneRecipe) recipe;
                Object[] shapedInput = shaped.getInput();
                if (shapedInput != null) {
                    // One list is added per input, even when it is empty, so list positions stay
                    // aligned with the recipe's input order, which setRecipe indexes by.
                    for (Object input : shapedInput) {
                        inputs.add(getStacksFromInput(input));
                    }
                }
            } else if (recipe instanceof ShapelessArcaneRecipe) {
                ShapelessArcaneRecipe shapeless = (ShapelessArcaneRecipe) recipe;
                for (Object input : shapeless.getInput()) {
                    inputs.add(getStacksFromInput(input));
                }
            }

            // Recipes of any other IArcaneRecipe type reach this line with an empty input list.
            ingredients.setInputLists(VanillaTypes.ITEM, inputs);

            ItemStack out = recipe.getRecipeOutput();
            // A null or func_190926_b output is left unset rather than passed on.
            if (out != null && !out.func_190926_b()) {
                ingredients.setOutput(VanillaTypes.ITEM, out);
            }
        } catch (Throwable t) {
            // Whatever was set on ingredients before the failure stays there.
            LOGGER.error("JEI arcane-recipe setIngredients failed (output={})", describeOutput(recipe), t);
        }
    }

    /**
     * Converts one recipe input to its candidate stacks. Null, String keys, unrecognized types and
     * tags that fail or are empty all give an empty list, which shows as a blank slot.
     */
    private List<ItemStack> getStacksFromInput(Object input) {
        if (input == null) {
            return Collections.emptyList();
        }
        if (input instanceof ItemStack) {
            return Collections.singletonList((ItemStack) input);
        }
        if (input instanceof Item) {
            return Collections.singletonList(new ItemStack((Item) input));
        }
        if (input instanceof Block) {
            return Collections.singletonList(new ItemStack((Block) input));
        }
        if (input instanceof String) {
            LOGGER.warn("ArcaneWorkbenchCategory: unresolvable String ingredient key '{}' - use ItemStack/Item/ITag instead.",
                    input);
            return Collections.emptyList();
        }
        if (input instanceof List) {
            // Returned without checking element types, so the list is assumed to hold ItemStacks.
            return (List<ItemStack>) input;
        }

        if (input instanceof ITag) {
            try {
                ITag<Item> itemTag = (ITag<Item>) input;
                // Each value from func_230236_b_ becomes a one-item stack. Any Throwable from the
                // tag is swallowed and treated as no values.
                List<Item> values = itemTag.func_230236_b_();
                if (values != null && !values.isEmpty()) {
                    return values.stream().map(ItemStack::new).collect(Collectors.toList());
                }
            } catch (Throwable ignored) {
            }
            return Collections.emptyList();
        }
        return Collections.emptyList();
    }

    @Override
    public void setRecipe(IRecipeLayout recipeLayout, IArcaneRecipe recipe, IIngredients ingredients) {
        try {
            IGuiItemStackGroup guiItemStacks = recipeLayout.getItemStacks();

            // Slots 0 to 8 form the grid row by row, 18 pixels apart starting at (4, 4). Slot 9 is
            // the output.
            for (int y = 0; y < 3; y++) {
                for (int x = 0; x < 3; x++) {
                    int index = x + y * 3;
                    guiItemStacks.init(index, true, 4 + x * 18, 4 + y * 18);
                }
            }

            guiItemStacks.init(9, false, 110, 22);

            List<List<ItemStack>> inputs = ingredients.getInputs(VanillaTypes.ITEM);

            if (recipe instanceof ShapedArcaneRecipe) {
                ShapedArcaneRecipe shaped = (ShapedArcaneRecipe) recipe;
                // Width and height are clamped to 1..3, so the loops stay inside the grid even for
                // zero or oversized sizes.
                int width = Math.max(1, Math.min(3, shaped.width));
                int height = Math.max(1, Math.min(3, shaped.height));

                for (int row = 0; row < height; row++) {
                    for (int col = 0; col < width; col++) {
                        int compactIdx = col + row * width;
                        // For example, in a 2x2 recipe compact index 2 (row 1, col 0) goes to grid
                        // slot 3 and compact index 3 goes to slot 4, which leaves column 2 empty.
                        int gridIdx = col + row * 3;
                        // The size check covers input arrays shorter than width times height.
                        // Empty lists are skipped, so that slot stays blank.
                        if (compactIdx < inputs.size() && !inputs.get(compactIdx).isEmpty()) {
                            guiItemStacks.set(gridIdx, inputs.get(compactIdx));
                        }
                    }
                }
            } else {
                // Shapeless and other recipes fill the slots in input order, and any input past
                // the ninth is not shown.
                for (int i = 0; i < inputs.size() && i < 9; i++) {
                    if (!inputs.get(i).isEmpty()) {
                        guiItemStacks.set(i, inputs.get(i));
                    }
                }
            }

            List<List<ItemStack>> outputs = ingredients.getOutputs(VanillaTypes.ITEM);
            if (!outputs.isEmpty() && !outputs.get(0).isEmpty()) {
                guiItemStacks.set(9, outputs.get(0));
            }
        } catch (Throwable t) {
            LOGGER.error("JEI arcane-recipe setRecipe failed (output={})", describeOutput(recipe), t);
        }
    }

    @Override
    public void draw(IArcaneRecipe recipe, MatrixStack matrixStack, double mouseX, double mouseY) {
        try {
            AspectList aspects = recipe.getAspects();
            // A recipe without aspects draws nothing at all, not even the arrow.
            if (aspects == null || aspects.getAspects() == null || aspects.size() <= 0) {
                return;
            }

            Minecraft mc = Minecraft.func_71410_x();

            mc.field_71466_p.func_238421_b_(matrixStack, "\u2192", 74, 26, 0xFF404040);

            int xPos = 4;
            int yPos = 62;

            // Sorting a clone leaves the AspectList's own array order untouched. Nulls sort last,
            // and null names compare as empty strings.
            Aspect[] sortedAspects = aspects.getAspects().clone();
            Arrays.sort(sortedAspects, (a, b) -> {
                if (a == null) {
                    return (b == null) ? 0 : 1;
                }
                if (b == null) {
                    return -1;
                }
                String an = (a.getName() != null) ? a.getName() : "";
                String bn = (b.getName() != null) ? b.getName() : "";
                return an.compareToIgnoreCase(bn);
            });

            StringBuilder manaText = new StringBuilder("Mana: ");
            for (Aspect aspect : sortedAspects) {
                if (aspect != null) {
                    int amt = aspects.getAmount(aspect);
                    // Only aspects with a positive amount appear, each as name=amount followed by
                    // a space.
                    if (amt > 0) {
                        String name = (aspect.getName() != null) ? aspect.getName() : "?";
                        manaText.append(name).append("=").append(amt).append(" ");
                    }
                }
            }
            String line = manaText.toString();
            int maxTextWidth = 142;
            // Two characters are cut before the ellipsis until the text fits 142 pixels. The
            // length check stops the loop once the text can no longer shrink.
            while (mc.field_71466_p.func_78256_a(line) > maxTextWidth && line.length() > 6) {
                // For example, "Mana: abcdefg" becomes "Mana: abcde...". Because that now ends in
                // the ellipsis, the next pass drops five characters and re-adds "...", giving
                // "Mana: abc...".
                line = line.substring(0, line.length() - (line.endsWith("...") ? 5 : 2)) + "...";
            }

            mc.field_71466_p.func_238421_b_(matrixStack, line, xPos, yPos, 0xFF6040A0);

            String research = recipe.getResearch();
            if (research != null && !research.isEmpty()) {
                // Drawn 11 pixels under the aspect line, and only when research is non-empty.
                mc.field_71466_p.func_238421_b_(matrixStack, "\u00A77Research: " + research, xPos, yPos + 11, 0xFF808080);
            }
        } catch (Throwable t) {
            LOGGER.error("JEI arcane-recipe draw failed (output={})", describeOutput(recipe), t);
        }
    }

    /**
     * Builds a log label from the registry name plus " x" and the count. It falls back to
     * String.valueOf(out), which gives "null" for a null stack, and to "<unknown>" if anything
     * throws, so the catch blocks that call it do not fail a second time.
     */
    private static String describeOutput(IArcaneRecipe recipe) {
        try {
            ItemStack out = recipe.getRecipeOutput();
            if (out != null && out.func_77973_b().getRegistryName() != null) {
                return out.func_77973_b().getRegistryName() + " x" + out.func_190916_E();
            }
            return String.valueOf(out);
        } catch (Throwable t) {
            return "<unknown>";
        }
    }
}
