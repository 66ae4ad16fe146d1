/*
 * Client screen that pages through a research entry. The constructor rounds the requested page
 * down to an even left-page index. On each init the book is centred and a stale index is clamped.
 * Rendering draws the book, then each side through drawPage, which uses wrap for text and
 * isDiscovered for aspect labels. Clicks on the arrows and the Left and Right keys change the
 * index by 2, under the same bounds the render uses to show the arrows. Escape and Backspace call
 * the close method, which opens the browser again at the saved map position.
 */
package dratabex.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.crafting.CrucibleRecipe;
import dratabex.api.crafting.IArcaneRecipe;
import dratabex.api.crafting.InfusionRecipe;
import dratabex.api.research.ResearchItem;
import dratabex.api.research.ResearchPage;
import dratabex.common.lib.research.DratabexCapabilities;
import dratabex.common.lib.research.ScanManager;

/**
 * The pages of one completed research entry, shown as an open book: two pages side by side, the
 * entry's name over the first. Text pages show their translated text; recipe pages show the
 * recipe's output and the aspects it needs (undiscovered aspects as "?"). The arrows, or the
 * left and right keys, turn two pages at a time; Escape or Backspace goes back to the research
 * browser at the map position it was opened from.
 */
@OnlyIn(Dist.CLIENT)
public class GuiResearchRecipe extends Screen {

    private static final ResourceLocation BOOK_TEX = new ResourceLocation("dratabex", "textures/gui/gui_researchbook.png");

    /** The book is 256 by 181; each page is 116 wide, the right one starting 134 in. */
    private static final int BOOK_WIDTH = 256;
    /**
     * All these offsets are relative to bookLeft and bookTop, which the init method computes.
     */
    private static final int BOOK_HEIGHT = 181;
    private static final int PAGE_WIDTH = 116;
    private static final int LEFT_PAGE_X = 8;
    private static final int RIGHT_PAGE_X = 134;
    private static final int PAGE_Y = 10;

    /** Page-turn arrows, 12 by 8, under each page. */
    private static final int PREV_X = 14;
    private static final int NEXT_X = 230;
    private static final int ARROW_Y = 168;

    private final ResearchItem research;
    private final ResearchPage[] pages;
    /** Index of the left page; always even. */
    private int page;
    private final double mapX;
    private final double mapY;

    private int bookLeft;
    private int bookTop;

    public GuiResearchRecipe(ResearchItem research, int page, double mapX, double mapY) {
        super(new TranslationTextComponent(research.getName()));
        this.research = research;
        // A null page array becomes an empty one so the length checks below never meet null; the
        // book then shows only the title and no arrows.
        this.pages = research.getPages() != null ? research.getPages() : new ResearchPage[0];
        // Rounds down to an even index: 5 becomes 4 and 3 becomes 2; a negative page such as -3
        // yields -2, which the max raises to 0.
        this.page = Math.max(0, page - page % 2);
        this.mapX = mapX;
        this.mapY = mapY;
    }

    @Override
    protected void func_231160_c_() {
        super.func_231160_c_();
        // Recomputed on each init, for example after a resize; the mouse handler subtracts this
        // same origin.
        this.bookLeft = (this.field_230708_k_ - BOOK_WIDTH) / 2;
        this.bookTop = (this.field_230709_l_ - BOOK_HEIGHT) / 2;
        // A page index past the end (e.g. the entry's pages changed) falls back to the last spread.
        if (page >= pages.length) {
            // Example: with 5 pages and page 8, this gives 4 - 0 = 4; with 0 pages it gives -1 -
            // (-1) = 0, since Java's remainder keeps the sign.
            page = Math.max(0, (pages.length - 1) - (pages.length - 1) % 2);
        }
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }

    /** Closing the book returns to the browser where it was left. */
    @Override
    public void func_231175_as__() {
        // Replaces this screen with a new browser at the stored map position; the key handler
        // routes Escape and Backspace here too.
        this.field_230706_i_.func_147108_a(new GuiResearchBrowser(mapX, mapY));
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(matrixStack);

        RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.field_230706_i_.func_110434_K().func_110577_a(BOOK_TEX);
        RenderSystem.enableBlend();
        this.func_238474_b_(matrixStack, bookLeft, bookTop, 0, 0, BOOK_WIDTH, BOOK_HEIGHT);
        RenderSystem.disableBlend();

        int y = bookTop + PAGE_Y;
        // Only the first spread has a title; it pushes the left page down 14 pixels, while the
        // right page still starts at PAGE_Y.
        if (page == 0) {
            // The entry's name heads the first spread, over the left page.
            String title = GuiResearchBrowser.getTranslation(research.getName());
            // Centred by halving the page width left over after the text width.
            this.field_230712_o_.func_238421_b_(matrixStack, TextFormatting.BOLD + title,
                    bookLeft + LEFT_PAGE_X + (PAGE_WIDTH - this.field_230712_o_.func_78256_a(title)) / 2.0F, y, 0xFF505050);
            y += 14;
        }
        if (page < pages.length) {
            drawPage(matrixStack, pages[page], bookLeft + LEFT_PAGE_X, y);
        }
        if (page + 1 < pages.length) {
            drawPage(matrixStack, pages[page + 1], bookLeft + RIGHT_PAGE_X, bookTop + PAGE_Y);
        }

        // Arrows are drawn under the same conditions the click and key handlers test, so a hidden
        // arrow never turns the page.
        if (page > 0) {
            func_238467_a_(matrixStack, bookLeft + PREV_X, bookTop + ARROW_Y, bookLeft + PREV_X + 12, bookTop + ARROW_Y + 8, 0xA0505050);
        }
        // Example: with 5 pages the spreads start at 0, 2 and 4; at 4, 6 < 5 fails, so no next
        // arrow shows and only the left page is drawn.
        if (page + 2 < pages.length) {
            func_238467_a_(matrixStack, bookLeft + NEXT_X, bookTop + ARROW_Y, bookLeft + NEXT_X + 12, bookTop + ARROW_Y + 8, 0xA0505050);
        }

        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    private void drawPage(MatrixStack matrixStack, ResearchPage rp, int x, int y) {
        // A null entry in the page array leaves that side blank.
        if (rp == null) return;
        if (rp.type == ResearchPage.PageType.TEXT) {
            for (String line : wrap(GuiResearchBrowser.getTranslation(rp.text), PAGE_WIDTH)) {
                this.field_230712_o_.func_238421_b_(matrixStack, line, x, y, 0xFF303030);
                y += 10;
            }
            return;
        }

        // Recipe pages: the kind of recipe, its output, then the aspects it needs.
        String heading = new TranslationTextComponent("dratabex.research_page.type." + rp.type.name().toLowerCase()).getString();
        this.field_230712_o_.func_238421_b_(matrixStack, TextFormatting.UNDERLINE + heading,
                x + (PAGE_WIDTH - this.field_230712_o_.func_78256_a(heading)) / 2.0F, y, 0xFF505050);
        y += 14;

        ItemStack output = ItemStack.field_190927_a;
        AspectList aspects = null;
        // A recipe of another type, or none, leaves the output empty and the aspects null, so only
        // the heading is drawn.
        if (rp.recipe instanceof IArcaneRecipe) {
            output = ((IArcaneRecipe) rp.recipe).getRecipeOutput();
            aspects = ((IArcaneRecipe) rp.recipe).getAspects();
        } else if (rp.recipe instanceof CrucibleRecipe) {
            output = ((CrucibleRecipe) rp.recipe).getRecipeOutput();
            aspects = ((CrucibleRecipe) rp.recipe).aspects;
        } else if (rp.recipe instanceof InfusionRecipe) {
            Object out = ((InfusionRecipe) rp.recipe).getRecipeOutput();
            // An infusion output that is not an ItemStack leaves the output empty, but its aspects
            // are still listed.
            if (out instanceof ItemStack) output = (ItemStack) out;
            aspects = ((InfusionRecipe) rp.recipe).getAspects();
        }

        if (output != null && !output.func_190926_b()) {
            // Centres the 16-pixel item: (116 - 16) / 2 puts it 50 pixels into the page.
            int ix = x + (PAGE_WIDTH - 16) / 2;
            this.field_230706_i_.func_175599_af().func_180450_b(output, ix, y);
            this.field_230706_i_.func_175599_af().func_175030_a(this.field_230712_o_, output, ix, y);
            y += 20;
            String name = output.func_200301_q().getString();
            for (String line : wrap(name, PAGE_WIDTH)) {
                this.field_230712_o_.func_238421_b_(matrixStack, line,
                        x + (PAGE_WIDTH - this.field_230712_o_.func_78256_a(line)) / 2.0F, y, 0xFF303030);
                y += 10;
            }
            y += 4;
        }

        if (aspects != null) {
            for (Aspect aspect : aspects.getAspectsSorted()) {
                // An undiscovered aspect hides only its name; its amount is still shown.
                String label = isDiscovered(aspect) ? aspect.getLocalizedName() : "?";
                this.field_230712_o_.func_238421_b_(matrixStack, label + " x" + aspects.getAmount(aspect), x + 4, y, 0xFF303030);
                y += 10;
            }
        }
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // Mouse coordinates are turned into book coordinates; the hit boxes below are the same 12
        // by 8 rectangles that the render draws.
        int mx = (int) mouseX - bookLeft;
        int my = (int) mouseY - bookTop;
        if (my >= ARROW_Y && my < ARROW_Y + 8) {
            if (mx >= PREV_X && mx < PREV_X + 12 && page > 0) {
                page -= 2;
                return true;
            }
            if (mx >= NEXT_X && mx < NEXT_X + 12 && page + 2 < pages.length) {
                page += 2;
                return true;
            }
        }
        return super.func_231044_a_(mouseX, mouseY, button);
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers) {
        // GLFW key codes: 256 Escape, 259 Backspace, 262 Right, 263 Left.
        if (keyCode == 256 || keyCode == 259) {
            this.func_231175_as__();
            return true;
        }
        // Left and Right turn the page by 2 under the same bounds as the arrows.
        if (keyCode == 263 && page > 0) {
            page -= 2;
            return true;
        }
        if (keyCode == 262 && page + 2 < pages.length) {
            page += 2;
            return true;
        }
        return super.func_231046_a_(keyCode, scanCode, modifiers);
    }

    private boolean isDiscovered(Aspect aspect) {
        // Without a client or a player, or when the player lacks the knowledge capability, every
        // aspect counts as undiscovered.
        if (this.field_230706_i_ == null || this.field_230706_i_.field_71439_g == null) return false;
        return this.field_230706_i_.field_71439_g.getCapability(DratabexCapabilities.KNOWLEDGE)
                .map(knowledge -> ScanManager.hasDiscoveredAspect(knowledge, aspect))
                .orElse(false);
    }

    /** Splits the text into lines no wider than {@code width}; line breaks in the text are kept. */
    private List<String> wrap(String text, int width) {
        List<String> lines = new ArrayList<>();
        // Null or empty text yields no lines, so nothing is drawn.
        if (text == null || text.isEmpty()) return lines;
        for (String paragraph : text.split("\n")) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                // Splitting on single spaces yields empty strings for runs of spaces; skipping
                // them collapses each run to one space.
                if (word.isEmpty()) continue;
                String candidate = line.length() == 0 ? word : line + " " + word;
                // A line is only broken when it already has a word, so a single word wider than
                // the page stays on its own line at full width.
                if (line.length() > 0 && this.field_230712_o_.func_78256_a(candidate) > width) {
                    lines.add(line.toString());
                    line = new StringBuilder(word);
                } else {
                    line = new StringBuilder(candidate);
                }
            }
            // Each paragraph adds its last line even when empty, so a blank line between two line
            // breaks survives as an empty line.
            lines.add(line.toString());
        }
        return lines;
    }
}
