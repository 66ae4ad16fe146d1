/*
 * A client-only screen for the forge container that draws a scrollable recipe panel and a row of
 * stored essence, and turns clicks on it into recipe selections. All five methods derive the same
 * panel origin (k, l) from the 176x220 size and share the `scroll` offset, so row positions agree
 * between drawing, tooltips and hit tests. The background pass re-reads the container's recipe
 * list when the catalyst changes or every 40 passes, then clamps `scroll` to the new list length.
 * Clicks and the mouse wheel only move `scroll` within range, and a click on a recipe's output
 * icon sends that recipe's absolute index to the server. Tooltips are drawn after the superclass
 * render pass, and only the first aspect or essence icon under the mouse gets one.
 */
package dratabex.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.api.crafting.CrucibleRecipe;
import dratabex.client.lib.UtilsFX;
import dratabex.common.container.ContainerAlchemicalForge;
import dratabex.common.tiles.TileAlchemicalForge;

@OnlyIn(Dist.CLIENT)
public class GuiAlchemicalForge extends ContainerScreen<ContainerAlchemicalForge> {

    /**
     * Bound again after the row loop and after the essence row, because item and aspect-tag
     * drawing happen in between and later blits expect this texture.
     */
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("dratabex", "textures/gui/gui_alchemical_forge.png");

    /**
     * The recipe panel in GUI-local pixels: row i starts at y = 16 + i*20, so row 2 starts at l +
     * 56. The scroll arrows sit just right of it, at x = 96 + 72 + 2 = 170 to 178.
     */
    private static final int ROW_X   =  96;
    private static final int ROW_Y   =  16;
    private static final int ROW_H   =  20;
    private static final int ROW_W   =  72;
    /**
     * Caps the rows drawn and sets maxScroll = count - 4. The panel bottom, used for the down
     * arrow, is 16 + 20*4 = 96.
     */
    private static final int VISIBLE_ROWS = 4;

    /**
     * Destination of the progress arrow, copied from texture u=176, v=0 at up to 24 px wide.
     */
    private static final int ARROW_X = 80;
    private static final int ARROW_Y = 36;

    /**
     * Destination of the 14x14 flame, copied from texture u=176, v=17.
     */
    private static final int FLAME_X = 55;
    private static final int FLAME_Y = 53;
    /**
     * animTick advances once per background pass, so the cycle length follows the frame rate.
     * Width = animTick*24/20, so animTick 10 gives 12 px, and 0 draws nothing.
     */
    private static final int ARROW_CYCLE_TICKS = 20;

    /**
     * Taken from the container and possibly null. Every method checks it before touching forge
     * state.
     */
    private final TileAlchemicalForge forge;
    /**
     * Index of the first visible recipe, valid in [0, maxScroll]. Only the background pass clamps
     * it after the list changes; clicks and the wheel stay inside the range themselves.
     */
    private       int                 scroll   = 0;
    /**
     * Snapshot of the forge's input stack, compared on each background pass to detect a catalyst
     * change.
     */
    private       ItemStack           lastCatalyst = ItemStack.field_190927_a;
    private       int                 refreshTick  = 0;
    private       int                 animTick     = 0;

    public GuiAlchemicalForge(ContainerAlchemicalForge container,
                               PlayerInventory playerInv, ITextComponent title) {
        super(container, playerInv, title);
        this.forge     = container.getForge();
        // Width and height that every method uses to centre the panel and find k, l.
        this.field_146999_f = 176;
        this.field_147000_g = 220;
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        // Tooltips come after the superclass pass, so they are drawn over the slots and the panel.
        func_230446_a_(matrixStack);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        drawAspectTooltips(matrixStack, mouseX, mouseY);
        func_230459_a_(matrixStack, mouseX, mouseY);
    }

    @Override
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
        field_230712_o_.func_243248_b(matrixStack, field_230704_d_, 8, 6, 0x404040);
        field_230712_o_.func_243248_b(matrixStack, field_213127_e.func_200200_C_(), 8, 126, 0x404040);

        // Selected recipes are counted through recipeHash. With no forge the counter reads "0 /
        // 1".
        int used = (forge != null && forge.recipeHash != null) ? forge.recipeHash.size() : 0;
        int max  = (forge != null) ? forge.maxRecipes : 1;
        // Half-size "used / max" recipe counter
        matrixStack.func_227860_a_();
        // Translate, then scale by 0.5, so text drawn at (0,0) appears half size at (100,6) and
        // the pop restores the matrix.
        matrixStack.func_227861_a_(100, 6, 0);
        matrixStack.func_227862_a_(0.5F, 0.5F, 1F);
        String counter = used + " / " + max;
        field_230712_o_.func_238421_b_(matrixStack, counter, 0, 0, 0x404040);
        matrixStack.func_227865_b_();
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.color4f(1F, 1F, 1F, 1F);
        field_230706_i_.func_110434_K().func_110577_a(TEXTURE);

        int k = (field_230708_k_ - field_146999_f) / 2;
        int l = (field_230709_l_ - field_147000_g) / 2;

        RenderSystem.enableBlend();
        func_238474_b_(matrixStack, k, l, 0, 0, field_146999_f, field_147000_g);

        // Without a forge only the plain background is drawn, and blending is turned off before
        // returning to keep the enable/disable pair balanced.
        if (forge == null) {
            RenderSystem.disableBlend();
            return;
        }

        // The forge counts as working only with a non-negative currentCraft and at least one
        // selected recipe.
        boolean burning = forge.currentCraft >= 0 && forge.recipeHash != null && !forge.recipeHash.isEmpty();

        if (burning) {
            func_238474_b_(matrixStack, k + FLAME_X, l + FLAME_Y, 176, 17, 14, 14);
        }

        if (burning) {
            animTick++;
            if (animTick >= ARROW_CYCLE_TICKS) animTick = 0;
            int progressWidth = (animTick * 24) / ARROW_CYCLE_TICKS;
            if (progressWidth > 0) {
                func_238474_b_(matrixStack, k + ARROW_X, l + ARROW_Y, 176, 0, progressWidth, 17);
            }
        } else {
            // Resetting here makes the arrow start empty each time crafting resumes.
            animTick = 0;
        }
        RenderSystem.disableBlend();

        // Refresh the recipe list when the catalyst changes, or periodically
        ItemStack currentCatalyst = forge.inputStack;
        // A change of stack triggers an immediate refresh. Otherwise refreshTick forces one every
        // 40 passes to pick up changes the comparison misses.
        boolean catalystChanged = !ItemStack.func_77989_b(currentCatalyst, lastCatalyst);
        refreshTick++;
        if (catalystChanged || refreshTick >= 40) {
            field_147002_h.updateRecipes();
            // Stores a copy rather than the forge's own stack reference.
            lastCatalyst = currentCatalyst.func_77946_l();
            refreshTick  = 0;
        }

        List<CrucibleRecipe> recipes = field_147002_h.recipes;
        int count = recipes.size();
        // The list can shrink after a refresh. With 6 recipes and scroll 2, shrinking to 5 makes
        // maxScroll 1, so scroll drops to 1.
        int maxScroll = Math.max(0, count - VISIBLE_ROWS);
        if (scroll > maxScroll) scroll = maxScroll;
        if (scroll < 0) scroll = 0;

        if (count > VISIBLE_ROWS) {
            // Each arrow is white while it can still move and grey at its end. They are drawn only
            // when there are more than four recipes.
            int upColor = scroll > 0 ? 0xFFFFFFFF : 0xFF555555;
            func_238467_a_(matrixStack,
                    k + ROW_X + ROW_W + 2, l + ROW_Y,
                    k + ROW_X + ROW_W + 10, l + ROW_Y + 6, upColor);
            int downColor = scroll < maxScroll ? 0xFFFFFFFF : 0xFF555555;
            int panelBottom = l + ROW_Y + ROW_H * VISIBLE_ROWS;
            func_238467_a_(matrixStack,
                    k + ROW_X + ROW_W + 2, panelBottom - 6,
                    k + ROW_X + ROW_W + 10, panelBottom, downColor);
        }

        // Stops at four rows or at the end of the list, whichever comes first.
        for (int i = 0; i < VISIBLE_ROWS && i + scroll < count; i++) {
            int idx = i + scroll;
            CrucibleRecipe recipe = recipes.get(idx);

            int rx = k + ROW_X;
            int ry = l + ROW_Y + i * ROW_H;

            // If recipeHash is null nothing counts as selected and every row counts as addable. A
            // full forge greys out the unselected rows.
            boolean isAdded = forge.recipeHash != null
                    && forge.recipeHash.contains(recipe.hash);
            boolean canAdd  = forge.recipeHash == null
                    || forge.recipeHash.size() < forge.maxRecipes;

            int bgColor;
            if (isAdded)         bgColor = 0x80FFD040;
            else if (!canAdd)    bgColor = 0x40303030;
            else                 bgColor = 0x40606060;
            func_238467_a_(matrixStack, rx, ry, rx + ROW_W, ry + ROW_H - 2, bgColor);

            ItemStack out = recipe.getRecipeOutput();
            if (!out.func_190926_b()) {
                RenderSystem.enableDepthTest();
                field_230707_j_.func_180450_b(out,  rx + 1, ry + 1);
                field_230707_j_.func_175030_a(field_230712_o_, out,  rx + 1, ry + 1);
            }

            // Marker right of the output icon: red for selected, green for addable, grey when the
            // forge is full.
            int toggleColor = isAdded ? 0xFFCC3030
                           : canAdd   ? 0xFF30CC30
                                      : 0xFF606060;
            func_238467_a_(matrixStack, rx + 14, ry + 1, rx + 19, ry + 6, toggleColor);

            // Up to six non-null aspects, 9 px apart starting at rx + 22. The first one drawn also
            // sets the progress bar colour.
            Aspect[] aspects = recipe.aspects.getAspectsSorted();
            int iconX = rx + 22;
            int iconY = ry + 2;
            int    shown      = 0;
            Aspect firstAspect = null;
            for (Aspect asp : aspects) {
                if (shown >= 6) break;
                if (asp == null) continue;
                if (firstAspect == null) firstAspect = asp;
                int ax = iconX + shown * 9;
                RenderSystem.color4f(1F, 1F, 1F, 1F);
                UtilsFX.drawTag(ax, iconY, asp, 0.0F, 0, 0.0, 771, 1.0F, false);
                shown++;
            }

            field_230706_i_.func_110434_K().func_110577_a(TEXTURE);

            // Progress bar: how much of the recipe's essence is available
            int barX0 = rx, barX1 = rx + ROW_W;
            int barY0 = ry + ROW_H - 4, barY1 = barY0 + 2;
            func_238467_a_(matrixStack, barX0, barY0, barX1, barY1, 0xFF202020);

            // The bar fills only for selected rows and counts every aspect of the recipe, not just
            // the six shown. Each aspect counts at most its need, so with need 10/have 20 and need
            // 10/have 0 the total is 10/20 and the fill is 36 px.
            if (isAdded && firstAspect != null) {
                int totalNeed = 0, totalHave = 0;
                for (Aspect asp : aspects) {
                    if (asp == null) continue;
                    int need = recipe.aspects.getAmount(asp);
                    int have = forge.essence != null ? forge.essence.getAmount(asp) : 0;
                    totalNeed += need;
                    totalHave += Math.min(need, have);
                }
                if (totalNeed > 0) {
                    int fillWidth = Math.max(0, Math.min(ROW_W, (totalHave * ROW_W) / totalNeed));
                    // Forces full opacity onto the aspect's RGB colour.
                    int rgba = 0xFF000000 | (firstAspect.getColor() & 0x00FFFFFF);
                    func_238467_a_(matrixStack, barX0, barY0, barX0 + fillWidth, barY1, rgba);
                }
            }
        }

        // Draws up to eight stored aspects, 18 px apart along y = l + 106, each tag drawn with its
        // amount.
        if (forge.essence != null && forge.essence.size() > 0) {
            int ex = k + 8;
            int ey = l + 106;
            int col = 0;
            for (Aspect asp : forge.essence.getAspectsSorted()) {
                if (asp == null) continue;
                int ax = ex + col * 18;
                UtilsFX.drawTag(ax, ey, asp, forge.essence.getAmount(asp),
                        0, 0.0, 771, 1.0F, false);
                col++;
                if (col >= 8) break;
            }
            field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
        }

        RenderSystem.color4f(1F, 1F, 1F, 1F);
    }

    /**
     * Repeats the draw layout for hit tests: 16x16 output icons, 8x8 recipe aspect icons and 16x16
     * essence icons. The output tooltip does not return, but the aspect and essence tooltips do.
     */
    private void drawAspectTooltips(MatrixStack matrixStack, int mouseX, int mouseY) {
        if (forge == null) return;
        int k = (field_230708_k_ - field_146999_f) / 2;
        int l = (field_230709_l_ - field_147000_g) / 2;

        List<CrucibleRecipe> recipes = field_147002_h.recipes;
        int count = recipes.size();

        for (int i = 0; i < VISIBLE_ROWS && i + scroll < count; i++) {
            int idx = i + scroll;
            CrucibleRecipe recipe = recipes.get(idx);
            int rx = k + ROW_X;
            int ry = l + ROW_Y + i * ROW_H;

            if (mouseX >= rx + 1 && mouseX < rx + 17 &&
                mouseY >= ry + 1 && mouseY < ry + 17) {
                ItemStack out = recipe.getRecipeOutput();
                if (!out.func_190926_b()) func_230457_a_(matrixStack, out, mouseX, mouseY);
            }

            Aspect[] aspects = recipe.aspects.getAspectsSorted();
            int shown = 0;
            for (Aspect asp : aspects) {
                if (shown >= 6) break;
                if (asp == null) continue;
                int ax = rx + 22 + shown * 9;
                int ay = ry + 2;
                if (mouseX >= ax && mouseX < ax + 8 &&
                    mouseY >= ay && mouseY < ay + 8) {
                    // Reads like "Name x5 (3)": the required amount, then the stored amount when
                    // essence exists.
                    String tip = asp.getName() + " x" + recipe.aspects.getAmount(asp);
                    if (forge.essence != null) {
                        int have = forge.essence.getAmount(asp);
                        tip += " (" + have + ")";
                    }
                    func_238652_a_(matrixStack,
                            new StringTextComponent(tip),
                            mouseX, mouseY);
                    return;
                }
                shown++;
            }
        }

        if (forge.essence != null) {
            int ex = k + 8;
            int ey = l + 106;
            int col = 0;
            for (Aspect asp : forge.essence.getAspectsSorted()) {
                if (asp == null) continue;
                int ax = ex + col * 18;
                if (mouseX >= ax && mouseX < ax + 16 &&
                    mouseY >= ey && mouseY < ey + 16) {
                    String tip = asp.getName() + ": " + forge.essence.getAmount(asp);
                    func_238652_a_(matrixStack,
                            new StringTextComponent(tip),
                            mouseX, mouseY);
                    return;
                }
                col++;
                if (col >= 8) break;
            }
        }
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // Only a left click with a forge present is handled here. Everything else goes straight to
        // the superclass.
        if (forge == null || button != 0) return super.func_231044_a_(mouseX, mouseY, button);

        int k = (field_230708_k_ - field_146999_f) / 2;
        int l = (field_230709_l_ - field_147000_g) / 2;
        int mx = (int) mouseX;
        int my = (int) mouseY;

        List<CrucibleRecipe> recipes = field_147002_h.recipes;
        int count = recipes.size();
        int maxScroll = Math.max(0, count - VISIBLE_ROWS);

        if (count > VISIBLE_ROWS) {
            int upX0 = k + ROW_X + ROW_W + 2, upY0 = l + ROW_Y;
            // Hit boxes match the drawn 8x6 arrows. A click is consumed even when the arrow cannot
            // move.
            if (mx >= upX0 && mx < upX0 + 8 && my >= upY0 && my < upY0 + 6) {
                if (scroll > 0) scroll--;
                return true;
            }
            int panelBottom = l + ROW_Y + ROW_H * VISIBLE_ROWS;
            if (mx >= upX0 && mx < upX0 + 8 && my >= panelBottom - 6 && my < panelBottom) {
                if (scroll < maxScroll) scroll++;
                return true;
            }
        }

        for (int i = 0; i < VISIBLE_ROWS && i + scroll < count; i++) {
            int idx = i + scroll;
            int rx = k + ROW_X;
            int ry = l + ROW_Y + i * ROW_H;
            // The index sent is absolute, so with scroll 2 a click on row 1 sends 3.
            if (mx >= rx + 1 && mx < rx + 17 && my >= ry + 1 && my < ry + 17) {
                // Send the clicked recipe index to the server as a container button click
                if (field_230706_i_ != null && field_230706_i_.field_71442_b != null) {
                    field_230706_i_.field_71442_b.func_78756_a(
                            field_147002_h.field_75152_c, idx);
                }
                // The click counts as handled even if no controller was available to send it.
                return true;
            }
        }

        return super.func_231044_a_(mouseX, mouseY, button);
    }

    @Override
    public boolean func_231043_a_(double mouseX, double mouseY, double delta) {
        if (field_147002_h != null) {
            int count = field_147002_h.recipes.size();
            int maxScroll = Math.max(0, count - VISIBLE_ROWS);
            // Each wheel event moves one row whatever the size of delta: positive moves up,
            // negative moves down. The event still reaches the superclass.
            if (delta > 0 && scroll > 0) scroll--;
            else if (delta < 0 && scroll < maxScroll) scroll++;
        }
        return super.func_231043_a_(mouseX, mouseY, delta);
    }
}
