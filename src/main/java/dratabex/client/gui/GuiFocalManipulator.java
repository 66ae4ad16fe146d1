/*
 * Client-side container screen for a focal manipulator table. It reads the focus item in the
 * table's slot 0 and works out the next upgrade rank, the upgrades already applied and the
 * upgrades that may be applied next, then lets the player pick one and start it. State lives in
 * rank, selected, possibleUpgrades, upgrades and aspects. func_230450_a_ resets that state when
 * the slot empties or the table reports a reset, and calls gatherInfo while rank is 0, so the
 * text, tooltip and click code all read what that pass left behind. While the table is working
 * (size > 0), the bar shows the table's remaining aspects and a progress arrow in place of the
 * start button.
 */
package dratabex.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.wands.FocusUpgradeType;
import dratabex.api.wands.ItemFocusBasic;
import dratabex.common.container.ContainerFocalManipulator;
import dratabex.common.tiles.TileFocalManipulator;

@OnlyIn(Dist.CLIENT)
public class GuiFocalManipulator extends ContainerScreen<ContainerFocalManipulator> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/gui/gui_focalmanipulator.png");
    /**
     * U/V give each sprite's offset inside TEXTURE and W/H its size in pixels; the arrow is drawn
     * with only part of its width to show progress.
     */
    private static final int PROGRESS_ARROW_U = 176, PROGRESS_ARROW_V = 0, PROGRESS_ARROW_W = 24, PROGRESS_ARROW_H = 17;
    private static final int HIGHLIGHT_U = 176, HIGHLIGHT_V = 110, HIGHLIGHT_W = 18, HIGHLIGHT_H = 18;
    /**
     * The button sprite has two rows, CRAFT_BTN_V normally and CRAFT_BTN_HOVER_V (8 pixels lower)
     * while the pointer is over the bar.
     */
    private static final int CRAFT_BTN_U = 0, CRAFT_BTN_V = 166, CRAFT_BTN_HOVER_V = 174, CRAFT_BTN_W = 96, CRAFT_BTN_H = 8;
    /**
     * getUpgradeIconStack hands out this one shared stack for every upgrade tile.
     */
    private static final ItemStack UPGRADE_ICON_PLACEHOLDER = new ItemStack(Items.field_151122_aG);

    final private TileFocalManipulator table;
    /**
     * Amounts are kept in hundredths and printed with at most one decimal, e.g. 450 prints as 4.5
     * and 400 as 4.
     */
    final private DecimalFormat formatter = new DecimalFormat("#######.#");

    /**
     * Id of the chosen FocusUpgradeType, or -1 when none is chosen.
     */
    private int selected = -1;
    /**
     * Next upgrade rank (1 to 5) once gatherInfo has read a focus, 0 when nothing has been read,
     * -1 when all five rank slots are used.
     */
    private int rank = 0;
    /**
     * Tile order sets position: index a is drawn at x 48 + 16a, y 104 in the panel; the applied
     * list uses x 56 + 16a, y 32.
     */
    private final List<FocusUpgradeType> possibleUpgrades = new ArrayList<>();
    private final List<FocusUpgradeType> upgrades = new ArrayList<>();
    /**
     * Preview of the cost of the selected upgrade, shown while the table is idle.
     */
    private AspectList aspects = new AspectList();

    public GuiFocalManipulator(ContainerFocalManipulator container, PlayerInventory playerInv, ITextComponent title) {
        super(container, playerInv, title);
        this.table = container.getTable();
        // These sizes feed every panel-origin calculation (k, l) in this class.
        this.field_146999_f = 190;
        this.field_147000_g = 234;
        // A table that is mid-job keeps its upgrade id, so reopening the screen shows that upgrade
        // as selected.
        if (this.table != null && this.table.size > 0) {
            this.selected = this.table.upgrade;
        }
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(matrixStack);
        // Upgrade tooltips are drawn after the superclass pass so they are not covered by it.
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        this.drawUpgradeTooltips(matrixStack, mouseX, mouseY);
        this.func_230459_a_(matrixStack, mouseX, mouseY);
    }

    @Override
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
        this.field_230712_o_.func_243248_b(matrixStack, this.field_230704_d_, 8.0f, 6.0f, 0x404040);
        this.field_230712_o_.func_243248_b(matrixStack, this.field_213127_e.func_200200_C_(), 16.0f, 140.0f, 0x404040);

        if (this.table == null) {
            return;
        }
        if (this.rank > 0 && this.selected >= 0) {
            // Cost is rank × 8, e.g. rank 3 costs 24; it turns red when above the player's
            // field_71068_ca, the same comparison that gates the bar and the click.
            int xpCost = this.rank * 8;
            int color = xpCost > this.field_230706_i_.field_71439_g.field_71068_ca ? 0xF69998 : 0x99CC99;
            this.field_230712_o_.func_238421_b_(matrixStack, "" + xpCost, 125.0f, 64.0f, color);

            // While working, show what the table still needs; otherwise show the preview built on
            // click.
            AspectList al = this.table.size > 0 ? this.table.aspects : this.aspects;
            int q = 0;
            matrixStack.func_227860_a_();
            // Each row is 10 units at half scale, i.e. 5 pixels, so shifting up 2.5 pixels per
            // aspect centres the list on y 68; four aspects start at y 58.
            matrixStack.func_227861_a_(49.0, 68.0 - al.size() * 2.5, 0.0);
            // At half scale the amount column at 48 lands 24 pixels right of the names.
            matrixStack.func_227862_a_(0.5f, 0.5f, 1.0f);
            for (Aspect ax : al.getAspectsSortedAmount()) {
                if (ax == null) continue;
                this.field_230712_o_.func_238421_b_(matrixStack, ax.getName(), 0.0f, (float)(q * 10), ax.getColor());
                String s = this.formatter.format(al.getAmount(ax) / 100.0f);
                this.field_230712_o_.func_238421_b_(matrixStack, s, 48.0f, (float)(q * 10), ax.getColor());
                ++q;
            }
            matrixStack.func_227865_b_();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
        TextureManager tex = this.field_230706_i_.func_110434_K();
        tex.func_110577_a(TEXTURE);
        // k, l is the top-left of the centred panel; a 400-wide screen gives k = (400 − 190) / 2 =
        // 105.
        int k = (this.field_230708_k_ - this.field_146999_f) / 2;
        int l = (this.field_230709_l_ - this.field_147000_g) / 2;
        RenderSystem.enableBlend();
        this.func_238474_b_(matrixStack, k, l, 0, 0, this.field_146999_f, this.field_147000_g);

        if (this.table == null) {
            RenderSystem.disableBlend();
            return;
        }
        // Clearing rank to 0 here makes the next check call gatherInfo in the same frame.
        if (this.table.func_70301_a(0).func_190926_b() || this.table.rank < 0 || this.table.reset) {
            this.rank = 0;
            this.selected = -1;
            this.possibleUpgrades.clear();
            this.upgrades.clear();
            this.aspects = new AspectList();
        }
        // gatherInfo leaves rank at 0 for a stack that is not an ItemFocusBasic, so such a stack
        // is read again each frame.
        if (this.rank == 0 && !this.table.func_70301_a(0).func_190926_b()) {
            try {
                this.gatherInfo();
            } catch (Exception ex) {
                // errors while reading the focus are ignored
            }
        }

        // selection highlight around upgrade tiles
        if (this.rank > 0) {
            for (int a = 0; a < this.possibleUpgrades.size(); ++a) {
                FocusUpgradeType u = this.possibleUpgrades.get(a);
                if (this.selected == u.id) {
                    tex.func_110577_a(TEXTURE);
                    RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
                    // The 18-pixel highlight sits one pixel up and left of the 16-pixel icon so it
                    // frames it; a translucent fill covers the same area.
                    this.func_238474_b_(matrixStack, k + 48 + a * 16 - 1, l + 104 - 1, HIGHLIGHT_U, HIGHLIGHT_V, HIGHLIGHT_W, HIGHLIGHT_H);
                    func_238467_a_(matrixStack, k + 48 + a * 16 - 1, l + 104 - 1, k + 48 + a * 16 + 17, l + 104 + 17, 0x60FFFFAA);
                    RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
                }
            }
        }

        // upgrade button + per-aspect needed bar + craft progress
        if (this.rank > 0 && this.selected >= 0 && !this.table.func_70301_a(0).func_190926_b()) {
            int xpCost = this.rank * 8;
            // The bar works as a button only while the table is idle and the player can pay; the
            // click handler repeats these checks.
            if (this.table.size == 0 && this.field_230706_i_.field_71439_g != null && xpCost <= this.field_230706_i_.field_71439_g.field_71068_ca) {
                boolean hovered = mouseX >= k + 48 && mouseX < k + 144 && mouseY >= l + 88 && mouseY < l + 96;
                int barColor = hovered ? 0xFFFFFFAA : 0xFFAAAAAA;
                func_238467_a_(matrixStack, k + 48, l + 88, k + 144, l + 96, barColor);
                tex.func_110577_a(TEXTURE);
                RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
                this.func_238474_b_(matrixStack, k + 48, l + 88, CRAFT_BTN_U, hovered ? CRAFT_BTN_HOVER_V : CRAFT_BTN_V, CRAFT_BTN_W, CRAFT_BTN_H);
            }
            if (this.table.size > 0 && this.table.aspects.manaSize() > 0) {
                int start = 0;
                for (Aspect aspect : this.table.aspects.getAspectsSortedAmount()) {
                    if (aspect == null || this.table.aspects.getAmount(aspect) == 0) continue;
                    // Each aspect gets its share of table.size scaled to 96 pixels, laid end to
                    // end; with size 800, an aspect holding 400 gets 48 pixels. Truncation can
                    // leave the total a little short of 96.
                    int size = (int)(this.table.aspects.getAmount(aspect) / (float)this.table.size * 96.0f);
                    int rgba = 0xE5000000 | (aspect.getColor() & 0xFFFFFF);
                    func_238467_a_(matrixStack, k + 48 + start, l + 88, k + 48 + start + size, l + 96, rgba);
                    start += size;
                }
                // Fraction done is 1 − remaining / size, with Math.max keeping the divisor at
                // least 1; 200 of 800 remaining gives 0.75, an arrow 18 of 24 pixels wide.
                float fraction = 1.0f - this.table.aspects.manaSize() / (float) Math.max(1, this.table.size);
                int arrowW = (int)((float) PROGRESS_ARROW_W * Math.max(0.0f, Math.min(1.0f, fraction)));
                if (arrowW > 0) {
                    tex.func_110577_a(TEXTURE);
                    RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
                    this.func_238474_b_(matrixStack, k + 120, l + 70, PROGRESS_ARROW_U, PROGRESS_ARROW_V, arrowW, PROGRESS_ARROW_H);
                }
            }
            RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
        }

        // upgrade icons row
        if (this.rank > 0) {
            RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
            for (int a = 0; a < this.possibleUpgrades.size(); ++a) {
                FocusUpgradeType u = this.possibleUpgrades.get(a);
                ItemStack icon = this.getUpgradeIconStack(u);
                this.field_230707_j_.func_180450_b(icon, k + 48 + a * 16, l + 104);
            }
        }
        RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
        // Applied upgrades are drawn whatever the rank, including -1 when all slots are full.
        for (int ax = 0; ax < this.upgrades.size(); ++ax) {
            FocusUpgradeType u = this.upgrades.get(ax);
            ItemStack icon = this.getUpgradeIconStack(u);
            this.field_230707_j_.func_180450_b(icon, k + 56 + ax * 16, l + 32);
        }
        RenderSystem.disableBlend();
    }

    /**
     * Hit boxes repeat the tile geometry used for drawing; tiles in a row do not overlap, so at
     * most one tip per row matches.
     */
    private void drawUpgradeTooltips(MatrixStack matrixStack, int mouseX, int mouseY) {
        if (this.table == null) {
            return;
        }
        int k = (this.field_230708_k_ - this.field_146999_f) / 2;
        int l = (this.field_230709_l_ - this.field_147000_g) / 2;
        if (this.rank > 0) {
            for (int a = 0; a < this.possibleUpgrades.size(); ++a) {
                int bx = k + 48 + a * 16;
                int by = l + 104;
                if (mouseX >= bx && mouseY >= by && mouseX < bx + 16 && mouseY < by + 16) {
                    FocusUpgradeType u = this.possibleUpgrades.get(a);
                    this.drawUpgradeTip(matrixStack, u, mouseX, mouseY);
                }
            }
        }
        for (int ax = 0; ax < this.upgrades.size(); ++ax) {
            int bx = k + 56 + ax * 16;
            int by = l + 32;
            if (mouseX >= bx && mouseY >= by && mouseX < bx + 16 && mouseY < by + 16) {
                FocusUpgradeType u = this.upgrades.get(ax);
                this.drawUpgradeTip(matrixStack, u, mouseX, mouseY);
            }
        }
    }

    private void drawUpgradeTip(MatrixStack matrixStack, FocusUpgradeType u, int mx, int my) {
        List<ITextComponent> lines = new ArrayList<>();
        // Name key as an underlined dark purple header, then the text key in gray.
        IFormattableTextComponent header = new TranslationTextComponent(u.getNameKey())
                .func_240701_a_(new TextFormatting[]{ TextFormatting.DARK_PURPLE, TextFormatting.UNDERLINE });
        lines.add(header);
        lines.add(new TranslationTextComponent(u.getTextKey()).func_240699_a_(TextFormatting.GRAY));
        this.func_243308_b(matrixStack, lines, mx, my);
    }

    private ItemStack getUpgradeIconStack(FocusUpgradeType u) {
        return UPGRADE_ICON_PLACEHOLDER;
    }

    /**
     * Rebuilds all focus-derived state from scratch, then sets rank and, when the table is
     * working, selected.
     */
    private void gatherInfo() {
        this.possibleUpgrades.clear();
        this.upgrades.clear();
        this.aspects = new AspectList();
        ItemStack focusStack = this.table.func_70301_a(0);
        if (!focusStack.func_190926_b() && focusStack.func_77973_b() instanceof ItemFocusBasic) {
            ItemFocusBasic focus = (ItemFocusBasic)focusStack.func_77973_b();
            // One entry per rank slot holding the applied upgrade id, with -1 marking the first
            // free slot; the array must reach that -1 or hold five entries.
            short[] s = focus.getAppliedUpgrades(focusStack);
            this.rank = 1;
            int fu = 0;
            // For s = {3, 7, -1, ...} the loop adds two upgrades and ends with rank 3 and fu 2;
            // ids outside types or mapping to null are not listed but still use up a rank.
            while (this.rank <= 5 && s[this.rank - 1] != -1) {
                if (s[this.rank - 1] >= 0 && s[this.rank - 1] < FocusUpgradeType.types.length && FocusUpgradeType.types[s[this.rank - 1]] != null) {
                    this.upgrades.add(FocusUpgradeType.types[s[this.rank - 1]]);
                }
                ++fu;
                ++this.rank;
            }
            // All five slots used: rank -1 shows no choices and no cost.
            if (fu == 5) {
                this.rank = -1;
                return;
            }
            FocusUpgradeType[] ut = focus.getPossibleUpgradesByRank(focusStack, this.rank);
            if (ut == null) {
                return;
            }
            for (FocusUpgradeType upgradeType : ut) {
                // Candidates for this rank are kept only if canApplyUpgrade allows them for the
                // local player.
                if (upgradeType != null && focus.canApplyUpgrade(focusStack, Minecraft.func_71410_x().field_71439_g, upgradeType, this.rank)) {
                    this.possibleUpgrades.add(upgradeType);
                }
            }
            if (this.table.size > 0) {
                this.selected = this.table.upgrade;
            }
            return;
        }
        // Not a focus item: rank 0 hides the tiles, cost and bar.
        this.rank = 0;
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        if (this.table != null) {
            int k = (this.field_230708_k_ - this.field_146999_f) / 2;
            int l = (this.field_230709_l_ - this.field_147000_g) / 2;
            int mx = (int) mouseX;
            int my = (int) mouseY;

            // Idle table, an upgrade chosen and enough field_71068_ca: a click on the 96×8 bar
            // passes the container's field_75152_c and the selected id to func_78756_a.
            if (this.rank > 0 && this.selected >= 0 && this.table.size == 0) {
                int xpCost = this.rank * 8;
                if (xpCost <= this.field_230706_i_.field_71439_g.field_71068_ca) {
                    if (mx >= k + 48 && mx < k + 144 && my >= l + 88 && my < l + 96) {
                        this.field_230706_i_.field_71442_b.func_78756_a(
                            this.field_147002_h.field_75152_c, this.selected
                        );
                        return true;
                    }
                }
            }
            // Tiles respond only while the table is idle, so a running job's selection cannot
            // change.
            if (this.table.size == 0) {
                for (int a = 0; a < this.possibleUpgrades.size(); ++a) {
                    int bx = k + 48 + a * 16;
                    int by = l + 104;
                    if (mx >= bx && my >= by && mx < bx + 16 && my < by + 16) {
                        FocusUpgradeType u = this.possibleUpgrades.get(a);
                        // Clicking the selected tile again clears the choice and its preview.
                        if (this.selected == u.id) {
                            this.selected = -1;
                            this.aspects = new AspectList();
                        } else {
                            this.selected = u.id;
                            // Each aspect's amount doubles per rank above 1: 200, 400, 800, so
                            // rank 3 asks 800 hundredths, printed as 8.
                            int amt = 200;
                            for (int q = 1; q < this.rank; ++q) {
                                amt *= 2;
                            }
                            AspectList tal = new AspectList();
                            // Looks the upgrade up in types by its id, and gives every aspect
                            // listed there the same amount, amt, ignoring the amounts stored with
                            // it.
                            for (Aspect as : FocusUpgradeType.types[this.selected].aspects.getAspects()) {
                                tal.add(as, amt);
                            }
                            this.aspects = tal;
                        }
                        return true;
                    }
                }
            }
        }
        // Clicks outside the bar and tiles go to the superclass, for example on slots.
        return super.func_231044_a_(mouseX, mouseY, button);
    }
}
