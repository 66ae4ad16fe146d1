/*
 * Shows infusion recipes on a 160x130 blank JEI page with the infusion matrix as its icon.
 * setIngredients flattens a recipe into one input list, with the center item first and then the
 * non-empty components, plus an output if there is one. setRecipe creates slots in that same
 * order: center at index 0, components on a circle from index 1, output last. It then fills them
 * by index. Both methods filter components through getValidComponents, which keeps slot indices in
 * line with list positions. draw adds an arrow, an instability rating, aspect amounts and a
 * research note, and every failure is logged with describeOutput.
 */
package dratabex.client.jei;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IGuiItemStackGroup;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.crafting.InfusionRecipe;
import dratabex.common.config.ConfigBlocks;

/**
 * JEI category for {@link InfusionRecipe}. Shows a center input slot,
 * a ring of infusion components, the result slot, plus aspect requirement
 * and instability text.
 *
 * <p>JEI COMPAT: the recipe-handling methods catch and log any failure so
 * that one malformed infusion recipe cannot break the JEI page.
 */
public class InfusionCategory implements IRecipeCategory<InfusionRecipe> {

    /**
     * The plugin uses this UID to attach recipes and the catalyst to this page.
     */
    public static final ResourceLocation UID = new ResourceLocation("dratabex", "infusion");
    public static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/gui/jei_infusion.png");

    private static final Logger LOGGER = LogManager.getLogger("dratabex.jei");

    private final IDrawable background;
    private final IDrawable icon;
    private final String title;

    public InfusionCategory(IGuiHelper guiHelper) {
        // Slot and text positions in setRecipe and draw are given in this 160x130 area's
        // coordinates.
        this.background = guiHelper.createBlankDrawable(160, 130);
        this.icon = guiHelper.createDrawableIngredient(new ItemStack(ConfigBlocks.blockInfusionMatrix.get()));
        this.title = "Infusion";
    }

    @Override
    public ResourceLocation getUid() {
        return UID;
    }

    @Override
    public Class<? extends InfusionRecipe> getRecipeClass() {
        return InfusionRecipe.class;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public IDrawable getBackground() {
        return this.background;
    }

    @Override
    public IDrawable getIcon() {
        return this.icon;
    }

    /**
     * Keeps only non-null, non-empty components, in recipe order; a null array gives an empty
     * list. Both setIngredients and setRecipe call it, so they see the same component count and
     * the same order.
     */
    private List<ItemStack> getValidComponents(InfusionRecipe recipe) {
        List<ItemStack> valid = new ArrayList<>();
        ItemStack[] components = recipe.getComponents();
        if (components != null) {
            for (ItemStack comp : components) {
                if (comp != null && !comp.func_190926_b()) valid.add(comp);
            }
        }
        return valid;
    }

    // JEI COMPAT: setIngredients is wrapped in try/catch so a
    // misbehaving recipe cannot blow up the whole category.
    @Override
    public void setIngredients(InfusionRecipe recipe, IIngredients ingredients) {
        try {
            // Center slot: the recipe input item if present, otherwise an empty stack.
            List<ItemStack> inputs = new ArrayList<>();
            ItemStack recipeInput = recipe.getRecipeInput();
            // An empty stack stands in for a missing input, so index 0 always belongs to the
            // center and components always start at index 1.
            inputs.add((recipeInput != null && !recipeInput.func_190926_b()) ? recipeInput : ItemStack.field_190927_a);
            inputs.addAll(getValidComponents(recipe));
            ingredients.setInputs(VanillaTypes.ITEM, inputs);

            Object output = recipe.getRecipeOutput();
            // Only a non-empty ItemStack output is registered; any other output leaves the output
            // slot unfilled in setRecipe.
            if (output instanceof ItemStack && !((ItemStack) output).func_190926_b()) {
                ingredients.setOutput(VanillaTypes.ITEM, (ItemStack) output);
            }
        } catch (Throwable t) {
            // A failure partway leaves whatever was already set; for example, inputs may be
            // present with no output.
            LOGGER.error("JEI infusion-recipe setIngredients failed (output={})", describeOutput(recipe), t);
        }
    }

    // JEI COMPAT: setRecipe is wrapped in try/catch so a misbehaving
    // recipe cannot blow up the whole category.
    @Override
    public void setRecipe(IRecipeLayout recipeLayout, InfusionRecipe recipe, IIngredients ingredients) {
        try {
            IGuiItemStackGroup guiItemStacks = recipeLayout.getItemStacks();

            // Input slot at center (index 0)
            int centerX = 62;
            int centerY = 32;
            // Slot 0 is the center input, matching index 0 of the input list.
            guiItemStacks.init(0, true, centerX, centerY);

            List<ItemStack> validComponents = this.getValidComponents(recipe);
            int numComponents = validComponents.size();
            int radius = 35;

            // Components are placed on a circle, starting at the top
            for (int i = 0; i < numComponents; i++) {
                // Angles start at -pi/2, so the first component sits straight above the center,
                // and the cast truncates toward zero. With 4 components, slots land at (62,-3),
                // (97,32), (62,67) and (27,32).
                double angle = (2 * Math.PI * i / Math.max(numComponents, 1)) - (Math.PI / 2);
                int slotX = centerX + (int) (Math.cos(angle) * radius);
                int slotY = centerY + (int) (Math.sin(angle) * radius);
                guiItemStacks.init(i + 1, true, slotX, slotY);
            }

            // The output slot index follows the last component; with 4 components it is 5, placed
            // at (130,32).
            int outputSlot = numComponents + 1;
            guiItemStacks.init(outputSlot, false, 130, centerY);

            List<List<ItemStack>> inputs = ingredients.getInputs(VanillaTypes.ITEM);
            // Position i of the input list fills slot i because both follow the same
            // center-then-components order. Positions with no stacks are skipped, and a shorter
            // list leaves the remaining slots blank.
            for (int i = 0; i < inputs.size(); i++) {
                if (!inputs.get(i).isEmpty()) {
                    guiItemStacks.set(i, inputs.get(i));
                }
            }

            List<List<ItemStack>> outputs = ingredients.getOutputs(VanillaTypes.ITEM);
            // Only the first output entry is shown.
            if (!outputs.isEmpty() && !outputs.get(0).isEmpty()) {
                guiItemStacks.set(outputSlot, outputs.get(0));
            }
        } catch (Throwable t) {
            LOGGER.error("JEI infusion-recipe setRecipe failed (output={})", describeOutput(recipe), t);
        }
    }

    // JEI COMPAT: draw is wrapped in try/catch so a misbehaving
    // recipe cannot blow up the whole category.
    @Override
    public void draw(InfusionRecipe recipe, MatrixStack matrixStack, double mouseX, double mouseY) {
        try {
            Minecraft mc = Minecraft.func_71410_x();

            // Arrow between center slot and result slot
            mc.field_71466_p.func_238421_b_(matrixStack, "\u2192", 108, 36, 0xFF404040);

            // Instability info
            int instability = recipe.getInstability();
            String instText = "Instability: ";
            int instColor;
            // Bands: 2 or less (including zero and negatives) is Low, 3 to 4 Moderate, 5 to 6
            // High, 7 and up Very High. For example, 5 shows as "High" in orange.
            if (instability <= 2) {
                instText += "Low";
                instColor = 0xFF40A040;
            } else if (instability <= 4) {
                instText += "Moderate";
                instColor = 0xFFA0A040;
            } else if (instability <= 6) {
                instText += "High";
                instColor = 0xFFA06040;
            } else {
                instText += "Very High";
                instColor = 0xFFA04040;
            }
            mc.field_71466_p.func_238421_b_(matrixStack, instText, 4, 80, instColor);

            // Aspect requirements
            AspectList aspects = recipe.getAspects();
            // The header is drawn only when there is at least one aspect; amounts then start at x
            // 56 on the header's row.
            if (aspects != null && aspects.getAspects() != null && aspects.size() > 0) {
                int xPos = 4;
                int yPos = 92;
                mc.field_71466_p.func_238421_b_(matrixStack, "Essence:", xPos, yPos, 0xFF6040A0);
                xPos += 52;
                for (Aspect a : aspects.getAspects()) {
                    if (a == null) continue;
                    int amt = aspects.getAmount(a);
                    if (amt <= 0) continue;
                    String name = a.getName() == null ? "?" : a.getName();
                    // Setting the alpha byte makes the aspect's RGB colour draw fully opaque.
                    int color = 0xFF000000 | a.getColor();
                    mc.field_71466_p.func_238421_b_(matrixStack, name + " x" + amt, xPos, yPos, color);
                    // Each entry moves x by its text width plus a 6 px gap, and the wrap check
                    // runs after drawing, so an entry that starts before 140 can run past it. An
                    // entry at x 56 that is 90 px wide moves x to 152, so the next entry goes to x
                    // 56, 10 px lower.
                    xPos += mc.field_71466_p.func_78256_a(name + " x" + amt) + 6;
                    if (xPos > 140) {
                        xPos = 56;
                        yPos += 10;
                    }
                }
            }

            // Research requirement note (if applicable)
            String research = recipe.getResearch();
            if (research != null && !research.isEmpty()) {
                mc.field_71466_p.func_238421_b_(matrixStack, "\u00a77Research: " + research, 4, 118, 0xFF808080);
            }
        } catch (Throwable t) {
            LOGGER.error("JEI infusion-recipe draw failed (output={})", describeOutput(recipe), t);
        }
    }

    /**
     * Builds the recipe label used in log messages: registry name and count for an ItemStack,
     * otherwise String.valueOf, which prints "null" for a null output. Its own catch returns
     * "<unknown>", so logging inside the other catch blocks cannot throw again.
     */
    private static String describeOutput(InfusionRecipe recipe) {
        try {
            Object out = recipe.getRecipeOutput();
            if (out instanceof ItemStack) return ((ItemStack) out).func_77973_b().getRegistryName() + " x" + ((ItemStack) out).func_190916_E();
            return String.valueOf(out);
        } catch (Throwable t) {
            return "<unknown>";
        }
    }
}
