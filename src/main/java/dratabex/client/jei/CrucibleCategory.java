/*
 * JEI recipe category for CrucibleRecipe on a blank 150x80 background: one catalyst input slot,
 * one output slot, an arrow, the recipe's aspects sorted by name and drawn one per line in each
 * aspect's color, and an optional research key. setIngredients expands the recipe's catalyst into
 * candidate stacks, and setRecipe places the first input list and the first output list into the
 * two slots. None of these methods catch exceptions.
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

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tags.ITag;
import net.minecraft.util.ResourceLocation;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.crafting.CrucibleRecipe;
import dratabex.common.config.ConfigBlocks;

public class CrucibleCategory implements IRecipeCategory<CrucibleRecipe> {

    public static final ResourceLocation UID = new ResourceLocation("dratabex", "crucible");
    public static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/gui/jei_crucible.png");

    private final IDrawable background;
    private final IDrawable icon;
    private final String title;

    public CrucibleCategory(IGuiHelper guiHelper) {
        IDrawable bg;
        try {
            // Both branches create the same blank 150x80 drawable.
            bg = guiHelper.createBlankDrawable(150, 80);
        } catch (Throwable t) {
            bg = guiHelper.createBlankDrawable(150, 80);
        }
        this.background = bg;
        this.icon = guiHelper.createDrawableIngredient(new ItemStack(ConfigBlocks.blockCrucible.get()));
        this.title = "Crucible";
    }

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public Class<? extends CrucibleRecipe> getRecipeClass() {
        return CrucibleRecipe.class;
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

    /**
     * Handles ItemStack, List and item-tag catalysts the same way as the arcane category's input
     * conversion. Null, plain items, blocks and any other type give an empty list.
     */
    private List<ItemStack> expandCatalyst(Object catalyst) {
        if (catalyst instanceof ItemStack) {
            return Collections.singletonList((ItemStack) catalyst);
        }
        if (catalyst instanceof List) {
            // Unchecked cast, so the elements are assumed to be ItemStacks.
            return (List<ItemStack>) catalyst;
        }
        if (catalyst instanceof ITag) {
            try {
                ITag<Item> itemTag = (ITag<Item>) catalyst;
                List<Item> values = itemTag.func_230236_b_();
                // A tag that throws or has no values counts as having no catalyst.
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
    public void setIngredients(CrucibleRecipe recipe, IIngredients ingredients) {
        List<List<ItemStack>> inputs = new ArrayList<>();
        List<ItemStack> catalystStacks = expandCatalyst(recipe.catalyst);
        // An empty catalyst list is not added, so inputs may be empty, and setRecipe then leaves
        // slot 0 blank.
        if (!catalystStacks.isEmpty()) {
            inputs.add(catalystStacks);
        }

        ingredients.setInputLists(VanillaTypes.ITEM, inputs);
        // The output is set unconditionally, whatever getRecipeOutput returns.
        ingredients.setOutput(VanillaTypes.ITEM, recipe.getRecipeOutput());
    }

    @Override
    public void setRecipe(IRecipeLayout recipeLayout, CrucibleRecipe recipe, IIngredients ingredients) {
        IGuiItemStackGroup guiItemStacks = recipeLayout.getItemStacks();

        // Slot 0 is the catalyst input and slot 1 the output, on the same row and 96 pixels apart.
        guiItemStacks.init(0, true, 14, 8);
        guiItemStacks.init(1, false, 110, 8);

        List<List<ItemStack>> inputs = ingredients.getInputs(VanillaTypes.ITEM);
        if (!inputs.isEmpty() && !inputs.get(0).isEmpty()) {
            guiItemStacks.set(0, inputs.get(0));
        }

        List<List<ItemStack>> outputs = ingredients.getOutputs(VanillaTypes.ITEM);
        if (!outputs.isEmpty() && !outputs.get(0).isEmpty()) {
            guiItemStacks.set(1, outputs.get(0));
        }
    }

    @Override
    public void draw(CrucibleRecipe recipe, MatrixStack matrixStack, double mouseX, double mouseY) {
        Minecraft mc = Minecraft.func_71410_x();

        mc.field_71466_p.func_238421_b_(matrixStack, "\u2192", 60, 12, 0xFF404040);

        AspectList aspects = recipe.aspects;
        // With no aspects, only the arrow and the research line can appear.
        if (aspects != null && aspects.size() > 0) {
            int xPos = 4;
            int yPos = 38;

            mc.field_71466_p.func_238421_b_(matrixStack, "Aspects:", xPos, yPos, 0xFF6040A0);
            yPos += 12;

            Aspect[] sortedAspects = aspects.getAspects().clone();
            // Sorting a clone keeps the AspectList's own order, with nulls placed last.
            Arrays.sort(sortedAspects, (a, b) -> {
                if (a == null) {
                    return (b == null) ? 0 : 1;
                }
                if (b == null) {
                    return -1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            });

            int maxTextWidth = 140;
            for (Aspect aspect : sortedAspects) {
                if (aspect != null) {
                    int amt = aspects.getAmount(aspect);
                    // Aspects with a zero or negative amount get no line and take no vertical
                    // space.
                    if (amt > 0) {
                        int color = aspect.getColor();
                        String text = aspect.getName() + " x" + amt;

                        // Trimmed to 140 pixels, two characters at a time before an ellipsis. The
                        // length check ends the loop on short text.
                        while (mc.field_71466_p.func_78256_a(text) > maxTextWidth && text.length() > 4) {
                            text = text.substring(0, text.length() - (text.endsWith("...") ? 5 : 2)) + "...";
                        }

                        mc.field_71466_p.func_238421_b_(matrixStack, text, xPos + 4, yPos, color);
                        // Lines start at y 50 and move down 10 pixels each, drawn 4 pixels in from
                        // the header.
                        yPos += 10;
                    }
                }
            }
        }

        // The research key is drawn at a fixed y of 68, however many aspect lines were drawn.
        if (recipe.key != null && !recipe.key.isEmpty()) {
            mc.field_71466_p.func_238421_b_(matrixStack, "\u00A77Research: " + recipe.key, 4, 68, 0xFF808080);
        }
    }
}
