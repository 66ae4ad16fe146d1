/*
 * Client screen for a golem's container that draws slot frames, page arrows and option checkboxes
 * chosen by the golem's core number and upgrades, and turns clicks on those same spots into
 * numeric button ids sent with the container's field_75152_c. The constructor decides once whether
 * a random threat line replaces the core description. Text is drawn by the half-scale method, and
 * sprites and option labels by the background method; both read golem state and the container's
 * currentScroll and maxScroll on every frame. Drawing and click handling hard-code the same
 * rectangles, so a layout change must be made in both places.
 */
package dratabex.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Random;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.container.ContainerGolem;
import dratabex.common.entities.golems.EntityGolemBase;
import dratabex.common.entities.golems.ItemGolemCore;

@OnlyIn(Dist.CLIENT)
public class GuiGolem extends ContainerScreen<ContainerGolem> {

    /**
     * Single sheet that holds the background at 0,0 plus the slot frame, arrow and checkbox
     * sprites addressed by the constants below.
     */
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("dratabex", "textures/gui/guigolem.png");

    /**
     * Slot frame sprites are stacked vertically from V 110, one 24-pixel row per golem type
     * ordinal; see the clamp further down.
     */
    private static final int SLOT_FRAME_U = 176, SLOT_FRAME_V = 110, SLOT_FRAME_SIZE = 24;

    private static final int ARROW_U_LEFT  = 0,  ARROW_U_RIGHT  = 24;
    /**
     * Each arrow has an enabled row at V 166 and a disabled row at V 174, chosen by whether the
     * page can move that way.
     */
    private static final int ARROW_V_ENABLED  = 166, ARROW_V_DISABLED = 174;
    private static final int ARROW_W = 24, ARROW_H = 8;

    private static final int CHECKBOX_U  = 48, CHECKBOX_V   = 166;
    /**
     * The ticked look is an overlay drawn on top of the empty box at 48,166, not a replacement for
     * it.
     */
    private static final int CHECKBOX_ON_U = 56, CHECKBOX_ON_V = 166;
    private static final int CHECKBOX_SIZE = 8;

    private final EntityGolemBase golem;
    /**
     * -1 means no threat line; otherwise it holds 0 to 8, picked once in the constructor and kept
     * for the life of the screen.
     */
    private int threat = -1;

    public GuiGolem(ContainerGolem container, PlayerInventory playerInv, ITextComponent title) {
        super(container, playerInv, title);

        golem = container.getGolem();

        // Only advanced golems roll: nextInt(4) == 0 gives a 1 in 4 chance, and then nextInt(9)
        // picks an index from 0 to 8, which becomes the key golemthreat.N.text.
        if (golem != null && golem.advanced) {
            final Random random = new Random();
            if (random.nextInt(4) == 0) {
                threat = random.nextInt(9);
            }
        }

    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        func_230446_a_(matrixStack);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        func_230459_a_(matrixStack, mouseX, mouseY);
    }

    @Override
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {

        // Title
        field_230712_o_.func_243248_b(matrixStack, field_230704_d_, 8f, 6f, 4210752);
        field_230712_o_.func_243248_b(matrixStack,
                field_213127_e.func_200200_C_(), 8f, field_147000_g - 94, 4210752);

        // Without a golem only the two headings are drawn, since everything below reads golem
        // state.
        if (golem == null) return;

        // Threat or core description
        matrixStack.func_227860_a_();
        // At half scale the coordinates below are in doubled units, so the text block at 80,22
        // with width 110 lands at 40,11 with 55 pixels of width on screen.
        matrixStack.func_227862_a_(0.5f, 0.5f, 0.5f);

        // A rolled threat replaces the core blurb; otherwise the key is built from the core
        // number, e.g. core 4 gives golemblurb.4.text.
        if (threat >= 0) {
            drawWrapped(matrixStack, new TranslationTextComponent("golemthreat." + threat + ".text"),
                    80, 22, 110, 14540253);
        } else {
            drawWrapped(matrixStack, new TranslationTextComponent("golemblurb." + golem.getCore() + ".text"),
                    80, 22, 110, 14540253);
        }

        // Page
        if (field_147002_h.maxScroll > 0) {
            // Pages are shown one-based: currentScroll 0 with maxScroll 2 reads 1/3. The label is
            // only drawn when there is more than one page.
            final String scrollText = (field_147002_h.currentScroll + 1)  + "/" + (field_147002_h.maxScroll + 1);
            // Subtracting w / 2 centres the label on x 246, which is 123 on screen at half scale.
            final int w = field_230712_o_.func_78256_a(scrollText);
            field_230712_o_.func_238421_b_(matrixStack,
                    scrollText, 246 - w / 2, 148, 14540253);
        }

        // Restores the unscaled stack that was pushed before the half scale.
        matrixStack.func_227865_b_();

    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        // Without a golem nothing is drawn here, not even the background texture.
        if (golem == null) return;

        final int baseX = field_147003_i, baseY = field_147009_r;

        matrixStack.func_227860_a_();
        RenderSystem.enableBlend();
        field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
        RenderSystem.color4f(1f, 1f, 1f, 1f);
        // Full background blit at the panel's base; every later sprite is placed relative to the
        // same base.
        func_238474_b_(matrixStack, baseX, baseY, 0, 0, field_146999_f, field_147000_g);

        final int slots = golem.inventory.func_70302_i_();
        // Worked example: ordinal 2 gives 110 + 48 = 158.
        int typeLoc = SLOT_FRAME_V + golem.getGolemType().ordinal() * SLOT_FRAME_SIZE;
        final int GOLEM_TEX_SIZE = 256;
        // Ordinal 6 would give 254, and 254 + 24 = 278 runs past the 256 sheet, so the row is
        // clamped to 232, the last one that fits.
        if (typeLoc + SLOT_FRAME_SIZE > GOLEM_TEX_SIZE) typeLoc = GOLEM_TEX_SIZE - SLOT_FRAME_SIZE;

        // Frames appear only for cores with an inventory, and at most six per page; a core of -1
        // draws none.
        if (golem.getCore() > -1 && ItemGolemCore.hasInventory(golem.getCore())) {
            for (int i = 0; i < Math.min(6, slots); i++) {
                // Three columns of two: i / 2 picks a column 28 pixels apart and i % 2 a row 31
                // apart, so i = 0 is at 96,12, i = 1 at 96,43 and i = 5 at 152,43.
                func_238474_b_(matrixStack,
                        baseX + 96 + i / 2 * 28, baseY + 12 + i % 2 * 31, SLOT_FRAME_U, typeLoc, SLOT_FRAME_SIZE, SLOT_FRAME_SIZE);
            }

            // Arrows only appear with more than six slots; the click handler tests the same 24x8
            // rectangles at 111,68 and 135,68.
            if (slots > 6) {
                final int leftV = field_147002_h.currentScroll > 0 ? ARROW_V_ENABLED : ARROW_V_DISABLED;
                func_238474_b_(matrixStack, baseX + 111, baseY + 68, ARROW_U_LEFT, leftV, ARROW_W, ARROW_H);
                final int rightV = field_147002_h.currentScroll < field_147002_h.maxScroll ? ARROW_V_ENABLED : ARROW_V_DISABLED;
                func_238474_b_(matrixStack, baseX + 135, baseY + 68, ARROW_U_RIGHT, rightV, ARROW_W, ARROW_H);
            }
        }

        // Combat core checkboxes
        if (golem.getCore() == 4 && golem.getUpgradeAmount(4) > 0) {

            // Core 4 with upgrade 4 shows four target boxes 16 pixels apart, in the same order as
            // ids 101 to 104 in the click handler.
            drawCheckbox(matrixStack, baseX + 104, baseY + 5, golem.canAttackHostiles());
            drawCheckbox(matrixStack, baseX + 104, baseY + 21, golem.canAttackAnimals());
            drawCheckbox(matrixStack, baseX + 104, baseY + 37, golem.canAttackPlayers());
            drawCheckbox(matrixStack, baseX + 104, baseY + 53, golem.canAttackCreepers());

            // Labels sit 18 pixels to the right of the boxes, each in its own colour.
            field_230712_o_.func_238421_b_(matrixStack,
                    new TranslationTextComponent("gui.golem.monsters").getString(),
                    baseX + 122, baseY + 6, 16764108);
            field_230712_o_.func_238421_b_(matrixStack,
                    new TranslationTextComponent("gui.golem.animals").getString(),
                    baseX + 122, baseY + 22, 16777164);
            field_230712_o_.func_238421_b_(matrixStack,
                    new TranslationTextComponent("gui.golem.players").getString(),
                    baseX + 122, baseY + 38, 13421823);
            field_230712_o_.func_238421_b_(matrixStack,
                    new TranslationTextComponent("gui.golem.creepers").getString(),
                    baseX + 122, baseY + 54, 13434828);
        }

        if (golem.getCore() == 0) {

            // The box is ticked when toggle 0 is false, which is also when the precise-amount
            // label shows; toggle 0 true reads any amount.
            drawCheckbox(matrixStack, baseX + 62, baseY + 54, !golem.getToggles()[0]);
            final String text = golem.getToggles()[0] ?
                    new TranslationTextComponent("gui.golem.any_amount").getString() :
                    new TranslationTextComponent("gui.golem.precise_amount").getString();

            matrixStack.func_227860_a_();
            // Translating before scaling keeps the label's anchor at 66,48 in screen units while
            // the glyphs shrink to half; -size / 2 in scaled space centres the label on that
            // point.
            matrixStack.func_227861_a_(baseX + 66, baseY + 48, 0);
            matrixStack.func_227862_a_(0.5f, 0.5f, 1f);

            final int size = field_230712_o_.func_78256_a(text);
            field_230712_o_.func_238421_b_(matrixStack,
                    text, -size / 2f, 0, 16645629);

            matrixStack.func_227865_b_();
        }

        if (golem.getCore() == 8) {

            final boolean[] toggles = golem.getToggles();

            // Each box is ticked when its toggle is false. Rows are 10 pixels apart, matching the
            // labels at 0, 20 and 40 half-scale units below.
            drawCheckbox(matrixStack, baseX + 42, baseY + 40, !toggles[0]);
            drawCheckbox(matrixStack, baseX + 42, baseY + 50, !toggles[1]);
            drawCheckbox(matrixStack, baseX + 42, baseY + 60, !toggles[2]);

            final String text1 = toggles[0] ?
                    new TranslationTextComponent("gui.golem.empty_space").getString() :
                    new TranslationTextComponent("gui.golem.block").getString();

            final String text2 = toggles[1] ?
                    new TranslationTextComponent("gui.golem.left_click").getString() :
                    new TranslationTextComponent("gui.golem.right_click").getString();

            final String text3 = toggles[2] ?
                    new TranslationTextComponent("gui.golem.sneaking").getString() :
                    new TranslationTextComponent("gui.golem.not_sneaking").getString();

            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(baseX + 53, baseY + 42, 0);
            matrixStack.func_227862_a_(0.5f, 0.5f, 1f);

            field_230712_o_.func_238421_b_(matrixStack,
                    text1, 0, 0, 16645629);
            field_230712_o_.func_238421_b_(matrixStack,
                    text2, 0, 20, 16645629);
            field_230712_o_.func_238421_b_(matrixStack,
                    text3, 0, 40, 16645629);

            matrixStack.func_227865_b_();
        }

        if (golem.getUpgradeAmount(5) > 0 && ItemGolemCore.canSort(golem.getCore())) {

            // Core 10 moves the three sort options to x 66 and 12 pixels lower, so the rows sit at
            // 36, 46 and 56; every other sorting core puts them at x 180, rows 24, 34 and 44. The
            // click handler repeats the same shift.
            final int shiftx = golem.getCore() == 10 ? 66 : 180;
            final int shifty = golem.getCore() == 10 ? 12 : 0;
            drawCheckbox(matrixStack, baseX + shiftx, baseY + 24 + shifty, golem.checkOreDict());
            drawCheckbox(matrixStack, baseX + shiftx, baseY + 34 + shifty, golem.ignoreDamage());
            drawCheckbox(matrixStack, baseX + shiftx, baseY + 44 + shifty, golem.ignoreNBT());

            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(baseX + shiftx + 10, baseY + 26 + shifty, 0);
            matrixStack.func_227862_a_(0.5f, 0.5f, 1f);

            // Each label dims to 6710886 when its option is off and stays light when it is on.
            field_230712_o_.func_238421_b_(matrixStack,
                    new TranslationTextComponent("gui.golem.use_ore_dict").getString(), 0, 0, golem.checkOreDict() ? 16645629 : 6710886);
            field_230712_o_.func_238421_b_(matrixStack,
                    new TranslationTextComponent("gui.golem.ignore_damage").getString(), 0, 20, golem.ignoreDamage() ? 16645629 : 6710886);
            field_230712_o_.func_238421_b_(matrixStack,
                    new TranslationTextComponent("gui.golem.ignore_nbt").getString(), 0, 40, golem.ignoreNBT() ? 16645629 : 6710886);

            matrixStack.func_227865_b_();
        }

        // Resets blend and colour for whatever draws next, then pops the push made at the start of
        // this method.
        RenderSystem.disableBlend();
        RenderSystem.color4f(1f, 1f, 1f, 1f);
        matrixStack.func_227865_b_();
    }

    /** Draws the text wrapped to the width, line under line, through the matrix stack. */
    private void drawWrapped(MatrixStack ms, ITextComponent text, int x, int y, int width, int color) {
        for (IReorderingProcessor line : field_230712_o_.func_238425_b_(text, width)) {
            field_230712_o_.func_238422_b_(ms, line, x, y, color);
            y += field_230712_o_.field_78288_b;
        }
    }

    private void drawCheckbox(MatrixStack ms, int x, int y, boolean checked) {
        // Rebinds TEXTURE on every call, since text drawn earlier in the same pass may leave
        // another texture bound.
        field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
        func_238474_b_(ms, x, y, CHECKBOX_U, CHECKBOX_V, CHECKBOX_SIZE, CHECKBOX_SIZE);
        if (checked) {
            func_238474_b_(ms, x, y, CHECKBOX_ON_U, CHECKBOX_ON_V, CHECKBOX_SIZE, CHECKBOX_SIZE);
        }
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // With no golem there are no custom areas, so every click goes to the inherited handler.
        if (golem == null) return super.func_231044_a_(mouseX, mouseY, button);

        // Centres the GUI by taking half of the spare width and height.
        final int baseX = (field_230708_k_ - field_146999_f) / 2;
        final int baseY = (field_230709_l_ - field_147000_g) / 2;
        final int slots = golem.inventory.func_70302_i_();

        // pagination arrows (> 6 slot cores only)
        if (golem.getCore() > -1 && ItemGolemCore.hasInventory(golem.getCore()) && slots > 6) {
            // The left arrow only reacts when a previous page exists and sends id 200; the right
            // arrow sends 201 while currentScroll < maxScroll. Returning true keeps the click from
            // reaching the slots.
            if (isInBounds(mouseX, mouseY, baseX + 111, baseY + 68, ARROW_W, ARROW_H)
                    && field_147002_h.currentScroll > 0) {
                field_230706_i_.field_71442_b.func_78756_a(field_147002_h.field_75152_c, 200);
                return true;
            }
            if (isInBounds(mouseX, mouseY, baseX + 135, baseY + 68, ARROW_W, ARROW_H)
                    && field_147002_h.currentScroll < field_147002_h.maxScroll) {
                field_230706_i_.field_71442_b.func_78756_a(field_147002_h.field_75152_c, 201);
                return true;
            }
        }

        // combat core checkboxes
        if (golem.getCore() == 4) {
            // Box i sits at y 5 + 16i and sends 101 + i: 0 monsters, 1 animals, 2 players, 3
            // creepers, the same order as the drawing.
            for (int i = 0; i < 4; i++) {
                if (isInBounds(mouseX, mouseY, baseX + 104, baseY + 5 + 16 * i, CHECKBOX_SIZE, CHECKBOX_SIZE)) {
                    field_230706_i_.field_71442_b.func_78756_a(field_147002_h.field_75152_c, 101 + i);
                    return true;
                }
            }
        }

        // amount toggle
        if (golem.getCore() == 0 && isInBounds(mouseX, mouseY, baseX + 62, baseY + 54, CHECKBOX_SIZE, CHECKBOX_SIZE)) {
            field_230706_i_.field_71442_b.func_78756_a(field_147002_h.field_75152_c, 100);
            return true;
        }

        // core 8 toggles
        if (golem.getCore() == 8) {
            for (int i = 0; i < 3; i++) {
                if (isInBounds(mouseX, mouseY, baseX + 42, baseY + 40 + i * 10, CHECKBOX_SIZE, CHECKBOX_SIZE)) {
                    // Core 8 boxes send 100, 101 and 102; core 0's single box also sends 100, so
                    // the id alone does not tell the cores apart.
                    field_230706_i_.field_71442_b.func_78756_a(field_147002_h.field_75152_c, 100 + i);
                    return true;
                }
            }
        }

        // sorting upgrade options
        if (golem.getUpgradeAmount(5) > 0 && ItemGolemCore.canSort(golem.getCore())) {
            final int shiftx = golem.getCore() == 10 ? 66 : 180;
            final int shifty = golem.getCore() == 10 ? 12 : 0;
            for (int i = 0; i < 3; i++) {
                // The hit area is 64 wide, so a click on the label to the right of a box also
                // counts. Ids 105 to 107 cover ore dictionary, damage and NBT in that order.
                if (isInBounds(mouseX, mouseY, baseX + shiftx, baseY + 24 + i * 10 + shifty, 64, 8)) {
                    field_230706_i_.field_71442_b.func_78756_a(field_147002_h.field_75152_c, 105 + i);
                    return true;
                }
            }
        }

        // Anything not claimed above falls through to the inherited handling, such as slot clicks.
        return super.func_231044_a_(mouseX, mouseY, button);
    }

    private boolean isInBounds(double mx, double my, int x, int y, int w, int h) {
        // Half-open box: the left and top edges count but the right and bottom do not, so an
        // 8-pixel box at x 104 accepts 104 up to just below 112.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }
}
