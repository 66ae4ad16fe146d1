package dratabex.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Map;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.client.lib.UtilsFX;
import dratabex.common.config.ConfigItems;
import dratabex.common.container.ContainerResearchTable;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.playerdata.PacketAspectCombinationToServer;
import dratabex.common.lib.network.playerdata.PacketAspectPlaceToServer;
import dratabex.common.lib.research.DratabexCapabilities;
import dratabex.common.lib.research.ResearchManager;
import dratabex.common.lib.research.ResearchNoteData;
import dratabex.common.lib.utils.HexUtils;
import dratabex.common.tiles.TileResearchTable;

/**
 * Client-only research table screen. On the left, the aspects the player can spend (their
 * discovered aspects plus the table's bonus aspects); on the right, the hex grid of the research
 * notes in the table.
 *
 * <ul>
 *   <li>Click an aspect to pick it, then click an empty hex of the note to place it there (the
 *       table pays for it from the player's aspects, or from its bonus aspects, and uses ink).</li>
 *   <li>Right-click a placed aspect on the note to clear it.</li>
 *   <li>Shift-click or right-click two aspects to put them in the two combination cells, then click
 *       the cell between them to combine them into their compound aspect.</li>
 * </ul>
 * Every change is made by the server, through PacketAspectPlaceToServer and
 * PacketAspectCombinationToServer; this screen only shows the result.
 */
@OnlyIn(Dist.CLIENT)
public class GuiResearchTable extends ContainerScreen<ContainerResearchTable> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/gui/gui_researchtable.png");

    /** Aspect list: 5 columns by 7 rows of 18-pixel cells, below the two table slots. */
    private static final int LIST_X = 8;
    private static final int LIST_Y = 34;
    private static final int LIST_COLS = 5;
    private static final int LIST_ROWS = 7;
    private static final int CELL = 18;

    /** Page arrows under the list, 10 by 10. */
    private static final int PREV_X = 8;
    private static final int NEXT_X = 88;
    private static final int ARROW_Y = 161;

    /** Combination cells and the combine button between them, 16 by 16 each. */
    private static final int COMBO1_X = 104;
    private static final int COMBINE_X = 122;
    private static final int COMBO2_X = 140;
    private static final int COMBO_Y = 10;

    /** Centre of the note's hex grid and the hex size (centre to corner). */
    private static final int NOTE_X = 176;
    private static final int NOTE_Y = 98;
    private static final int HEX_SIZE = 9;

    private final TileResearchTable table;

    /**
     * Page of the aspect list, 35 aspects to a page.
     */
    private int page = 0;
    /** Aspect picked for placing on the note, or null. */
    private Aspect selected = null;
    private Aspect combine1 = null;
    private Aspect combine2 = null;
    /** Whether each combination aspect is paid from the table's bonus aspects. */
    private boolean bonus1 = false;
    private boolean bonus2 = false;

    public GuiResearchTable(ContainerResearchTable container, PlayerInventory playerInv, ITextComponent title) {
        super(container, playerInv, title);
        this.table = container.getTable();
        // The panel is 255 by 255; the player's inventory sits at the bottom from y 175.
        this.field_146999_f = 255;
        this.field_147000_g = 255;
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(matrixStack);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        this.func_230459_a_(matrixStack, mouseX, mouseY);
        drawAspectTooltip(matrixStack, mouseX, mouseY);
    }

    @Override
    protected void func_230451_b_(MatrixStack matrixStack, int mouseX, int mouseY) {
        ResearchNoteData data = getNoteData();
        String status = null;
        // Only the first message that applies is shown: no notes, then complete, then no ink.
        if (data == null) {
            status = new TranslationTextComponent("gui.dratabex.research_table.no_notes").getString();
        } else if (data.isComplete()) {
            status = new TranslationTextComponent("gui.dratabex.research_table.complete").getString();
        } else if (!ResearchManager.consumeInkFromTable(table.func_70301_a(0), false)) {
            status = new TranslationTextComponent("gui.dratabex.research_table.no_ink").getString();
        }
        if (status != null) {
            int w = this.field_230712_o_.func_78256_a(status);
            this.field_230712_o_.func_238421_b_(matrixStack, status, NOTE_X - w / 2.0F, NOTE_Y - 4, 0xFF404040);
        }
    }

    @Override
    protected void func_230450_a_(MatrixStack matrixStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
        int k = (this.field_230708_k_ - this.field_146999_f) / 2;
        int l = (this.field_230709_l_ - this.field_147000_g) / 2;

        RenderSystem.enableBlend();
        this.func_238474_b_(matrixStack, k, l, 0, 0, this.field_146999_f, this.field_147000_g);

        // Aspect list of the current page; the picked aspect gets a frame.
        ArrayList<Aspect> list = getListedAspects();
        int perPage = LIST_COLS * LIST_ROWS;
        // Stops at the end of the list, since the last page may be only partly filled.
        for (int i = 0; i < perPage && page * perPage + i < list.size(); i++) {
            Aspect aspect = list.get(page * perPage + i);
            int x = k + LIST_X + (i % LIST_COLS) * CELL;
            int y = l + LIST_Y + (i / LIST_COLS) * CELL;
            int own = getPlayerAspects().getAmount(aspect);
            int bonus = table.bonusAspects.getAmount(aspect);
            if (aspect == selected) {
                func_238467_a_(matrixStack, x - 1, y - 1, x + 17, y + 17, 0x80FFFFFF);
            }
            // Aspects with nothing left to spend are drawn faded.
            UtilsFX.drawTag(x, y, aspect, own + bonus, 0, 0.0D, 771, own + bonus > 0 ? 1.0F : 0.33F, false);
        }
        if (page > 0) {
            func_238467_a_(matrixStack, k + PREV_X, l + ARROW_Y, k + PREV_X + 10, l + ARROW_Y + 10, 0x80FFFFFF);
        }
        // The next arrow only appears while a later page has at least one aspect: 36 aspects give
        // pages 0 and 1, 35 give page 0 only.
        if ((page + 1) * perPage < list.size()) {
            func_238467_a_(matrixStack, k + NEXT_X, l + ARROW_Y, k + NEXT_X + 10, l + ARROW_Y + 10, 0x80FFFFFF);
        }

        // Combination cells, and the button between them once both are filled.
        if (combine1 != null) {
            UtilsFX.drawTag(k + COMBO1_X, l + COMBO_Y, combine1);
        }
        if (combine2 != null) {
            UtilsFX.drawTag(k + COMBO2_X, l + COMBO_Y, combine2);
        }
        if (combine1 != null && combine2 != null) {
            // Green when the pair has a combination result, red when it has none; the click
            // handler sends the request either way.
            Aspect result = ResearchManager.getCombinationResult(combine1, combine2);
            func_238467_a_(matrixStack, k + COMBINE_X, l + COMBO_Y, k + COMBINE_X + 16, l + COMBO_Y + 16,
                    result != null ? 0xA000C000 : 0xA0C00000);
        }

        // The note: every hex of the grid, then the aspects on it.
        ResearchNoteData data = getNoteData();
        if (data != null) {
            for (Map.Entry<String, HexUtils.Hex> e : data.hexes.entrySet()) {
                HexUtils.Hex hex = e.getValue();
                int cx = k + NOTE_X + hexToX(hex);
                int cy = l + NOTE_Y + hexToY(hex);
                ResearchManager.HexEntry he = data.hexEntries.get(e.getKey());
                // Type 1 hexes are tinted; clicks below can neither place on them nor clear them.
                int color = he != null && he.type == 1 ? 0x60FFD080 : 0x40FFFFFF;
                func_238467_a_(matrixStack, cx - 7, cy - 7, cx + 7, cy + 7, color);
                if (he != null && he.aspect != null) {
                    UtilsFX.drawTag(cx - 8, cy - 8, he.aspect, 0, 0, 0.0D, 771, 1.0F, false);
                }
            }
        }
        // drawTag binds its own texture; rebind the panel for anything drawn after.
        this.field_230706_i_.func_110434_K().func_110577_a(TEXTURE);
        RenderSystem.disableBlend();
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        int k = (this.field_230708_k_ - this.field_146999_f) / 2;
        int l = (this.field_230709_l_ - this.field_147000_g) / 2;
        // Mouse position relative to the panel, so every hit test uses the same constants as the
        // drawing code.
        int mx = (int) mouseX - k;
        int my = (int) mouseY - l;

        // Aspect list.
        ArrayList<Aspect> list = getListedAspects();
        int perPage = LIST_COLS * LIST_ROWS;
        if (mx >= LIST_X && my >= LIST_Y && mx < LIST_X + LIST_COLS * CELL && my < LIST_Y + LIST_ROWS * CELL) {
            // Page offset plus row and column: page 1, row 2, column 3 gives 35 + 10 + 3 = 48.
            int index = page * perPage + ((my - LIST_Y) / CELL) * LIST_COLS + (mx - LIST_X) / CELL;
            // An empty cell past the end of the list falls through to the remaining checks.
            if (index < list.size()) {
                Aspect aspect = list.get(index);
                // Right-click or Shift-click fills a combination cell; a plain click toggles the
                // picked aspect.
                if (button == 1 || Screen.func_231173_s_()) {
                    addToCombination(aspect);
                } else {
                    selected = aspect == selected ? null : aspect;
                }
                return true;
            }
        }

        // Page arrows.
        if (my >= ARROW_Y && my < ARROW_Y + 10) {
            if (mx >= PREV_X && mx < PREV_X + 10 && page > 0) {
                page--;
                return true;
            }
            if (mx >= NEXT_X && mx < NEXT_X + 10 && (page + 1) * perPage < list.size()) {
                page++;
                return true;
            }
        }

        // Combination cells and button.
        if (my >= COMBO_Y && my < COMBO_Y + 16) {
            // Emptying a combination cell is local to this screen; nothing is sent to the server.
            if (mx >= COMBO1_X && mx < COMBO1_X + 16 && combine1 != null) {
                combine1 = null;
                return true;
            }
            if (mx >= COMBO2_X && mx < COMBO2_X + 16 && combine2 != null) {
                combine2 = null;
                return true;
            }
            if (mx >= COMBINE_X && mx < COMBINE_X + 16 && combine1 != null && combine2 != null) {
                // Sent whether or not the pair has a result; both cells are cleared at once,
                // without waiting for a reply.
                PacketHandler.INSTANCE.sendToServer(new PacketAspectCombinationToServer(
                        table.func_174877_v(), combine1, combine2, bonus1, bonus2));
                combine1 = null;
                combine2 = null;
                return true;
            }
        }

        // The note.
        ResearchNoteData data = getNoteData();
        if (data != null && !data.isComplete()) {
            // Offset from the grid centre, converted to the nearest hex.
            HexUtils.Hex hex = pixelToHex(mx - NOTE_X, my - NOTE_Y);
            // Grid hexes are keyed by the hex's string form; a click outside the note's grid does
            // nothing here.
            if (data.hexes.containsKey(hex.toString())) {
                ResearchManager.HexEntry he = data.hexEntries.get(hex.toString());
                // A left click places the picked aspect on any hex that is not type 1, including
                // one that already holds an aspect.
                if (button == 0 && selected != null && (he == null || he.type != 1)) {
                    PacketHandler.INSTANCE.sendToServer(new PacketAspectPlaceToServer(
                            (byte) hex.q, (byte) hex.r, table.func_174877_v(), selected));
                    return true;
                }
                // A right click clears only type 2 hexes, sending null as the aspect.
                if (button == 1 && he != null && he.type == 2) {
                    PacketHandler.INSTANCE.sendToServer(new PacketAspectPlaceToServer(
                            (byte) hex.q, (byte) hex.r, table.func_174877_v(), null));
                    return true;
                }
            }
        }

        return super.func_231044_a_(mouseX, mouseY, button);
    }

    /**
     * Fills the first empty combination cell. An aspect the player has none of is paid from the
     * table's bonus aspects, which the server is told with the bonus flag.
     */
    private void addToCombination(Aspect aspect) {
        // Flagged as bonus only when the player has none and the table has some; with neither, the
        // flag is false.
        boolean bonus = getPlayerAspects().getAmount(aspect) <= 0 && table.bonusAspects.getAmount(aspect) > 0;
        if (combine1 == null) {
            combine1 = aspect;
            bonus1 = bonus;
        } else if (combine2 == null) {
            combine2 = aspect;
            bonus2 = bonus;
        }
    }

    private void drawAspectTooltip(MatrixStack matrixStack, int mouseX, int mouseY) {
        int k = (this.field_230708_k_ - this.field_146999_f) / 2;
        int l = (this.field_230709_l_ - this.field_147000_g) / 2;
        int mx = mouseX - k;
        int my = mouseY - l;
        ArrayList<Aspect> list = getListedAspects();
        if (mx >= LIST_X && my >= LIST_Y && mx < LIST_X + LIST_COLS * CELL && my < LIST_Y + LIST_ROWS * CELL) {
            // The same index calculation as in the click handler, so the tooltip names the aspect
            // a click would pick.
            int index = page * LIST_COLS * LIST_ROWS + ((my - LIST_Y) / CELL) * LIST_COLS + (mx - LIST_X) / CELL;
            if (index < list.size()) {
                Aspect aspect = list.get(index);
                int bonus = table.bonusAspects.getAmount(aspect);
                // The number shown is the player's own amount; the table's bonus follows in
                // brackets when there is any.
                String text = aspect.getLocalizedName() + " " + getPlayerAspects().getAmount(aspect)
                        + (bonus > 0 ? " (+" + bonus + ")" : "");
                this.func_238652_a_(matrixStack, new StringTextComponent(text), mouseX, mouseY);
            }
        }
    }

    /** The player's discovered aspects, sorted, then the table's bonus aspects they lack. */
    private ArrayList<Aspect> getListedAspects() {
        ArrayList<Aspect> out = new ArrayList<>();
        // Discovered aspects come first, so a newly discovered aspect shifts the bonus aspects
        // further along the pages.
        for (Aspect aspect : getPlayerAspects().getAspectsSorted()) {
            out.add(aspect);
        }
        for (Aspect aspect : table.bonusAspects.getAspectsSorted()) {
            // A bonus aspect the player has already discovered is not listed twice, and bonus
            // aspects with an amount of zero are left out.
            if (!out.contains(aspect) && table.bonusAspects.getAmount(aspect) > 0) {
                out.add(aspect);
            }
        }
        return out;
    }

    private AspectList getPlayerAspects() {
        // Without a player or the knowledge capability, an empty list is used, so no aspects of
        // the player's own are shown.
        if (this.field_230706_i_ == null || this.field_230706_i_.field_71439_g == null) return new AspectList();
        return this.field_230706_i_.field_71439_g.getCapability(DratabexCapabilities.KNOWLEDGE)
                .map(knowledge -> knowledge.getAspectsDiscovered())
                .orElse(new AspectList());
    }

    /** The puzzle of the notes in the table, or null without research notes. */
    private ResearchNoteData getNoteData() {
        ItemStack notes = table.func_70301_a(1);
        // Only the research notes item in slot 1 counts; anything else there shows the "no notes"
        // message.
        if (notes.func_190926_b() || notes.func_77973_b() != ConfigItems.itemResearchNotes.get()) return null;
        return ResearchManager.getData(notes);
    }

    /** Flat-topped hexes: each column is 1.5 sizes apart, each row sqrt(3) sizes. */
    private static int hexToX(HexUtils.Hex hex) {
        // For example, q = 2 gives round(9 * 1.5 * 2) = 27.
        return (int) Math.round(HEX_SIZE * 1.5D * hex.q);
    }

    private static int hexToY(HexUtils.Hex hex) {
        // Each column is shifted half a row further: q = 1, r = 0 gives round(9 * 1.732 * 0.5) =
        // 8.
        return (int) Math.round(HEX_SIZE * Math.sqrt(3.0D) * (hex.r + hex.q / 2.0D));
    }

    private static HexUtils.Hex pixelToHex(int x, int y) {
        // Inverse of hexToX and hexToY before rounding; e.g. pixel (27, 0) gives q = 2, r = -1,
        // which maps back to (27, 0).
        double q = (2.0D / 3.0D * x) / HEX_SIZE;
        double r = (-1.0D / 3.0D * x + Math.sqrt(3.0D) / 3.0D * y) / HEX_SIZE;
        return HexUtils.getRoundedHex(q, r);
    }
}
