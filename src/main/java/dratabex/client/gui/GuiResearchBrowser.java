/*
 * Draws research categories as tabs beside a centered 256x230 pane and shows a grid of research
 * nodes inside it that the user can pan, with scrolling eased over ticks and each node's look
 * taken from the player's knowledge capability. Clicking a completed node opens GuiResearchRecipe,
 * and clicking an available one sends a completion packet to the server. In edit mode the same
 * screen moves, links, adds, removes and restyles nodes, edits tab textures and icons, writes
 * display text into an override map, and reverses changes from an undo stack. Edits are tracked by
 * key in static collections that outlive the screen. They are saved to and loaded from a JSON file
 * in the config folder, or from a bundled resource when no such file exists, and can also be
 * exported as Java registration lines. Mouse, character and key input goes first to whichever
 * modal overlay is open, in a fixed priority order, and only then to edit-mode or normal handling.
 */
package dratabex.client.gui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.ResourceLocationException;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.research.ResearchCategories;
import dratabex.api.research.ResearchCategoryList;
import dratabex.api.research.ResearchItem;
import dratabex.api.research.ResearchPage;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.playerdata.PacketPlayerCompleteToServer;
import dratabex.common.lib.research.ScanManager;
import dratabex.common.lib.research.DratabexCapabilities;

/**
 * Research book GUI with tabbed categories, a pannable research node grid,
 * and an in-game edit mode.
 *
 * Edit Mode is a tool for adjusting research node positions, links, and
 * content. It is available to players in creative mode and toggled with
 * the [E] key.
 */
@OnlyIn(Dist.CLIENT)
public class GuiResearchBrowser extends Screen
{
    /**
     * Shared logger: the open diagnostics log at debug level, and save, load and export results
     * log at info or error level.
     */
    private static final Logger LOGGER = LogManager.getLogger("DRATABEX");

    // =====================================================================
    // Static state preserved across opens
    // =====================================================================

    public static final List<String> highlightedItem = new ArrayList<>();

    // =====================================================================
    // Textures
    // =====================================================================

    private static final ResourceLocation RESEARCH_GUI_TEX =
            new ResourceLocation("dratabex", "textures/gui/gui_research.png");
    /**
     * Probed together with RESEARCH_GUI_TEX when the screen is set up. The map background itself
     * comes from each category's own background location, not from this constant.
     */
    private static final ResourceLocation RESEARCH_BACKGROUND_TEX =
            new ResourceLocation("dratabex", "textures/gui/gui_researchback.png");

    // =====================================================================
    // Pane dimensions
    // =====================================================================

    /** Pane is 256x230 pixels, centered on screen */
    protected static final int PANE_WIDTH = 256;
    /**
     * These two sizes feed every hit test, the scissor rectangle, the tile and grid ranges and the
     * centering formulas, so the pane always covers paneLeft..paneLeft+256 by paneTop..paneTop+230
     * and must line up with the frame region copied from gui_research.png at (0,0).
     */
    protected static final int PANE_HEIGHT = 230;

    /** Size of each research grid cell in pixels */
    private static final int CELL_SIZE = 24;

    // =====================================================================
    // Pan state
    // =====================================================================

    /** Current map scroll position */
    protected double guiMapX;
    /**
     * guiMapX/Y is the scroll offset in pixels from the map origin (grid cell 0,0) to the pane
     * center. A node at column c sits c*CELL_SIZE pixels right of the origin, so scrolling to 48
     * centers column 2 in the pane.
     */
    protected double guiMapY;

    /** Target map scroll position (for smooth animation) */
    protected double targetX;
    /**
     * The tick update eases guiMapX/Y toward targetX/Y. Wheel scrolling moves only the target,
     * while mouse-drag panning moves both, so the easing never pulls a dragged map back.
     */
    protected double targetY;

    /** Previous frame map scroll position for interpolation */
    protected double prevMapX;
    /**
     * Copied from guiMapX/Y at the start of every tick update so rendering can blend between the
     * two by partialTicks instead of jumping once per tick.
     */
    protected double prevMapY;

    /** Whether we are currently dragging the map */
    private boolean isDragging = false;

    /** Pane position on screen */
    private int paneLeft;
    /**
     * Top-left corner of the pane in screen coordinates. It is recomputed in func_231160_c_ from
     * the screen bounds, so the pane is re-centered each time the screen is set up.
     */
    private int paneTop;

    // =====================================================================
    // State tracking
    // =====================================================================

    /** Last position stored for persistence across opens */
    public static int lastX = 0;
    /**
     * Saved in whole grid cells, not pixels. They are static, so the next screen built with the
     * no-argument constructor reopens near the same spot.
     */
    public static int lastY = 0;

    /** Currently selected category key */
    private static String selectedCategory = null;

    /** Currently hovered tab key (for tooltip rendering) */
    private String hoveredTabKey = null;

    /** Mouse position when tab was hovered (for tooltip) */
    private int hoveredTabMx;
    /**
     * Cursor position kept from the tab pass so the tab tooltip can be drawn after the pane frame
     * rather than underneath it.
     */
    private int hoveredTabMy;

    /** ResearchItem under the mouse cursor (for highlight glow) */
    private ResearchItem currentHighlight = null;

    /** The player this GUI is rendering research for */
    private PlayerEntity player;

    /** All visible research items for the currently selected category */
    private LinkedList<ResearchItem> visibleResearch = new LinkedList<>();

    /** All category keys available */
    private List<String> categoryKeys = new ArrayList<>();

    /** Research item under cursor for tooltip */
    private ResearchItem tooltipItem = null;

    /** Whether BG texture resources exist */
    private boolean hasGuiTexture = true;
    /**
     * Set by probeTextures. When hasGuiTexture is false, node frames, tabs and the pane border are
     * drawn as flat colored rectangles instead of texture regions.
     */
    private boolean hasBackgroundTexture = true;

    /** Animation timer for effects */
    private float pulseTimer = 0.0f;

    // =====================================================================
    // Edit Mode state — in-game research tree editor
    // =====================================================================

    /** Whether edit mode is currently active */
    private boolean editMode = false;

    /** Node being dragged in edit mode */
    private ResearchItem draggedNode = null;

    /** Source node while linking a parent */
    private ResearchItem linkSourceNode = null;

    /** Whether the edit toolbar overlay is visible */
    private boolean showEditToolbar = false;

    /** Export button bounding box (for click detection) */
    private int exportBtnX, exportBtnY, exportBtnW;

    /** Context menu state */
    private boolean contextMenuOpen = false;
    private int contextMenuX;
    private int contextMenuY;
    /**
     * contextMenuX/Y is the click point, which becomes the menu's top-left corner. contextMenuNode
     * is the node the chosen entry acts on and is cleared once an entry has run.
     */
    private ResearchItem contextMenuNode = null;

    /** Tab editor panel state */
    private boolean tabEditorOpen = false;
    private String tabEditorKey = null; // which tab is being edited
    private StringBuilder tabIconBuffer = new StringBuilder();
    private StringBuilder tabBgBuffer = new StringBuilder();
    /**
     * Decides which of the two buffers receives typed characters and Backspace. The Tab key flips
     * it with (focus + 1) % 2.
     */
    private int tabEditorFocus = 0; // 0 = icon field, 1 = bg field

    /** Item picker state */
    private boolean itemPickerOpen = false;
    private StringBuilder itemPickerSearch = new StringBuilder();
    private List<ItemStack> itemPickerResults = new ArrayList<>();
    /**
     * Filled the first time the picker opens with one stack for each registered item, then reused
     * for every search on this screen instance.
     */
    private List<ItemStack> itemPickerAllStacks = null; // lazy-loaded, starts null
    private int itemPickerScroll = 0;
    /**
     * The literal "tab" sends the picked item to the category named by tabEditorKey. Any other
     * non-null value is looked up as a research key.
     */
    private String itemPickerTarget = null; // node key or "tab" for which target we're picking for
    private static final int PICK_COLS = 9;
    private static final int PICK_ROWS = 6;
    /**
     * Nine columns by six rows of 18-pixel slots, so one view of results holds 54 stacks and each
     * scroll step moves by one row of 9.
     */
    private static final int PICK_SLOT = 18;

    /** Counter for new nodes */
    private static int newEntryCounter = 0;

    /** Modified items for save */
    private static final Set<String> modifiedItems = new HashSet<>();

    /** Text input state for inline editing */
    private boolean textInputActive = false;
    private StringBuilder textInputBuffer = new StringBuilder();
    /**
     * Single-line prompt overlay. finishTextInput always treats its buffer as the name of a new
     * tab.
     */
    private String textInputPrompt = "";

    /** Auto-load flag (load persisted edits once) */
    private static boolean autoLoaded = false;

    // =====================================================================
    // Detail editor panel state
    // =====================================================================

    private boolean detailEditorOpen = false;
    /**
     * The detail editor works on copies of the node's name and description in these buffers.
     * Neither customTranslations nor the node changes until applyDetailEditorChanges runs.
     */
    private ResearchItem detailEditorNode = null;
    private StringBuilder detailNameBuffer = new StringBuilder();
    private StringBuilder detailTextBuffer = new StringBuilder();
    private int detailEditorFocus = 0; // 0 = name field, 1 = text field, 2 = recipe type, 3 = recipe slot

    /** Recipe type selection */
    private int detailRecipeType = 0; // 0 = none, 1 = crafting, 2 = arcane crafting, 3 = crucible, 4 = infusion, 5 = smelting
    /**
     * Indexed by detailRecipeType, so the order must match the numeric codes above and the
     * page-type mapping in openDetailEditor. Its length also bounds the cycling done in
     * handleDetailEditorClick.
     */
    private static final String[] RECIPE_TYPE_NAMES = {"None", "Crafting", "Arcane", "Crucible", "Infusion", "Smelting"};

    /** Recipe item slots (9 slots for crafting grid) */
    private String[] detailRecipeItems = new String[9]; // item registry names or empty
    /**
     * -1 means no ingredient slot has focus. Typed characters then go to the name or description
     * buffer, depending on detailEditorFocus.
     */
    private int detailRecipeItemFocus = -1; // which recipe item slot is being edited

    /** Drag start grid position for undo tracking */
    private int dragStartCol;
    /**
     * Cell the dragged node occupied when the press began. On release a MOVE undo entry is
     * recorded only if the node ended up in a different cell.
     */
    private int dragStartRow;

    /** Undo stack */
    private Deque<UndoAction> undoStack = new ArrayDeque<>();

    /** Double-click detection */
    private long lastClickTime = 0;
    private ResearchItem lastClickedNode = null;
    /**
     * Two left clicks on the same node less than 300 ms apart open the detail editor. The first
     * click of the pair still starts a node drag.
     */
    private static final long DOUBLE_CLICK_MS = 300; // 300ms

    /** Custom translation overrides: key -> display text */
    static final Map<String, String> customTranslations = new LinkedHashMap<>();

    /** Get translation text: look up custom overrides first, fall back to Minecraft lang. */
    public static String getTranslation(String key)
    {
        // Overrides always win: with "dratabex.research_name.X" mapped to "Foo" in
        // customTranslations, "Foo" is returned whatever the language files contain.
        String custom = customTranslations.get(key);
        if (custom != null) return custom;
        // The tooltip and openDetailEditor compare this result with the key itself to tell whether
        // any translation exists at all.
        String mc = new TranslationTextComponent(key).getString();
        // Minecraft returns the key itself if no translation found
        return mc;
    }

    // =====================================================================
    // Constructor
    // =====================================================================

    public GuiResearchBrowser()
    {
        super(new TranslationTextComponent("dratabex.gui.lexica_arcana"));
        // Turns the saved cell position back into pixels, so lastX = 4 reopens at 96. The target
        // is set to the same point so the map does not ease in from somewhere else.
        this.guiMapX = lastX * CELL_SIZE;
        this.guiMapY = lastY * CELL_SIZE;
        this.targetX = this.guiMapX;
        this.targetY = this.guiMapY;
    }

    /**
     * Takes an exact pixel position instead of cells, the same form the node click passes to
     * GuiResearchRecipe.
     */
    public GuiResearchBrowser(double mapX, double mapY)
    {
        super(new TranslationTextComponent("dratabex.gui.lexica_arcana"));
        this.guiMapX = mapX;
        this.guiMapY = mapY;
        this.targetX = mapX;
        this.targetY = mapY;
    }

    // =====================================================================
    // Initialization
    // =====================================================================

    @Override
    protected void func_231160_c_()
    {
        // Per-open setup: takes the player from field_230706_i_, centers the pane, rebuilds the
        // category key list, makes sure selectedCategory names an existing category, probes
        // textures, loads saved edits once, and rebuilds visibleResearch. updateResearch has to
        // come last because it reads the settled selectedCategory and sees any nodes the load
        // added.
        super.func_231160_c_();
        this.player = field_230706_i_.field_71439_g;
        // Integer centering: with a bound of 427, (427 - 256) / 2 = 85, so the pane spans 85..341.
        this.paneLeft = (this.field_230708_k_ - PANE_WIDTH) / 2;
        this.paneTop = (this.field_230709_l_ - PANE_HEIGHT) / 2;

        // Load category keys
        this.categoryKeys.clear();
        // Tab i is drawn and hit-tested at list index i, so the tab order on screen follows the
        // iteration order of researchCategories.
        this.categoryKeys.addAll(ResearchCategories.researchCategories.keySet());

        // Default category selection
        if ((selectedCategory == null || ResearchCategories.getResearchList(selectedCategory) == null)
                && !categoryKeys.isEmpty())
        {
            // The static selection is kept across opens unless its category no longer exists. With
            // no categories at all, selectedCategory stays null and the map draws nothing.
            selectedCategory = categoryKeys.get(0);
        }

        // Probe for BG textures
        probeTextures();

        // Load persisted edits once per session
        if (!autoLoaded)
        {
            // The flag is set before loading, so a load that fails is not tried again on later
            // opens; the L key is the way to reload.
            autoLoaded = true;
            loadResearchEdits();
        }

        updateResearch();

        // Diagnostic: log research data availability for debugging
        LOGGER.debug("GuiResearchBrowser opened: {} categories loaded, {} research items visible in '{}'",
                categoryKeys.size(), visibleResearch.size(), selectedCategory);
        // Writes one debug line per category with its item count. A list whose research map is
        // null counts as 0.
        for (String catKey : categoryKeys)
        {
            ResearchCategoryList catList = ResearchCategories.getResearchList(catKey);
            int count = catList != null && catList.research != null ? catList.research.size() : 0;
            LOGGER.debug("  Category '{}': {} research items", catKey, count);
        }
    }

    /**
     * Stores the position in whole cells, truncating toward zero: guiMapX = 100 saves 4 (reopening
     * at 96), and -30 saves -1 (reopening at -24).
     */
    @Override
    public void func_231164_f_()
    {
        super.func_231164_f_();
        // Save current position for next open
        lastX = (int) (guiMapX / CELL_SIZE);
        lastY = (int) (guiMapY / CELL_SIZE);
    }

    @Override
    public boolean func_231177_au__()
    {
        return false;
    }

    // =====================================================================
    // Update / Animation
    // =====================================================================

    @Override
    public void func_231023_e_()
    {
        super.func_231023_e_();
        // The position is copied before it moves so the render pass can blend from where this tick
        // started.
        prevMapX = guiMapX;
        prevMapY = guiMapY;

        // Smooth pan interpolation, snapping once close enough
        double dx = targetX - guiMapX;
        double dy = targetY - guiMapY;
        // The map moves 30% of the remaining distance each tick: from 10 pixels away it moves 3,
        // then 2.1, then 1.47. It snaps to the target once both axes are within half a pixel, so
        // the easing stops.
        if (Math.abs(dx) < 0.5 && Math.abs(dy) < 0.5)
        {
            guiMapX = targetX;
            guiMapY = targetY;
        }
        else
        {
            guiMapX += dx * 0.3;
            guiMapY += dy * 0.3;
        }

        // Advances 0.05 per tick and wraps at 2π, about 126 ticks per cycle. The node pulse (times
        // 3) and the special-frame pulse (times 2) multiply it by whole numbers, so the wrap
        // causes no jump in them.
        pulseTimer += 0.05f;
        if (pulseTimer > (float) (Math.PI * 2))
            pulseTimer -= (float) (Math.PI * 2);
    }

    /**
     * Draw order is the stacking order: the clipped map first, then tabs and the pane frame over
     * it, the tab tooltip and position text, each open overlay, and the research tooltip last.
     */
    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks)
    {
        func_230446_a_(matrixStack);

        // Draw research map within the pane
        renderResearchMap(matrixStack, mouseX, mouseY, partialTicks);

        // Draw category tab icons on the left side
        hoveredTabKey = null;
        drawCategoryTabs(matrixStack, mouseX, mouseY);

        // Draw pane border/frame (always on top of research nodes)
        drawPaneBorder(matrixStack);

        // Tab tooltip
        if (hoveredTabKey != null)
        {
            String catName = new TranslationTextComponent(ResearchCategories.getCategoryName(hoveredTabKey)).getString();
            List<ITextComponent> tip = new ArrayList<>();
            tip.add(new StringTextComponent(TextFormatting.GOLD + catName));
            func_243308_b(matrixStack, tip, hoveredTabMx, hoveredTabMy);
        }

        // Position indicator at bottom-right of pane
        String posText = String.format("X:%.0f Y:%.0f", guiMapX, guiMapY);
        // Shows the raw pixel scroll, not grid cells. It is right-aligned by measuring its width
        // so the text ends 4 pixels inside the pane edge.
        int posTextWidth = field_230712_o_.func_78256_a(posText);
        field_230712_o_.func_238421_b_(matrixStack, posText, paneLeft + PANE_WIDTH - posTextWidth - 4, paneTop + PANE_HEIGHT - 10, 0x80FFFFFF);

        // Edit mode overlay
        if (editMode)
        {
            drawEditModeOverlay(matrixStack, mouseX, mouseY);
        }

        // Context menu (edit mode, right-click)
        if (contextMenuOpen)
        {
            drawContextMenu(matrixStack, mouseX, mouseY);
        }

        // Text input overlay (edit mode)
        if (textInputActive)
        {
            drawTextInputOverlay(matrixStack);
        }

        // Detail editor panel (edit mode)
        if (detailEditorOpen)
        {
            drawDetailEditor(matrixStack, mouseX, mouseY);
        }

        // Tab icon editor (edit mode)
        if (tabEditorOpen)
        {
            drawTabEditor(matrixStack, mouseX, mouseY);
        }

        // Item picker (edit mode)
        if (itemPickerOpen)
        {
            drawItemPicker(matrixStack, mouseX, mouseY);
        }

        // Tooltip for research items (drawn last so it's on top of everything)
        // Suppressed when any modal editor is open
        if (!contextMenuOpen && !textInputActive && !detailEditorOpen && !tabEditorOpen && !itemPickerOpen)
        {
            drawResearchTooltip(matrixStack, mouseX, mouseY);
        }
    }

    // =====================================================================
    // Research map rendering
    // =====================================================================

    /**
     * Renders the research map area within the pane.
     * Uses OpenGL scissor test to clip rendering to the pane bounds.
     */
    private void renderResearchMap(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks)
    {
        // When selectedCategory names no category, nothing is drawn in the pane, not even the
        // background.
        ResearchCategoryList cat = ResearchCategories.getResearchList(selectedCategory);
        if (cat == null) return;

        // Interpolated scroll position for smooth rendering
        double scrollX = MathHelper.func_219803_d(partialTicks, prevMapX, guiMapX);
        double scrollY = MathHelper.func_219803_d(partialTicks, prevMapY, guiMapY);

        // Enable scissor test for pane clipping
        double scaleFactor = this.field_230706_i_.func_228018_at_().func_198100_s();
        int scissorX = (int) (paneLeft * scaleFactor);
        int scissorY = (int) ((this.field_230709_l_ - paneTop - PANE_HEIGHT) * scaleFactor);
        int scissorW = (int) (PANE_WIDTH * scaleFactor);
        int scissorH = (int) (PANE_HEIGHT * scaleFactor);
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        // Everything drawn until the glDisable below is clipped to the pane, including nodes that
        // stick out past it. The tabs and frame drawn afterwards are not clipped.
        GL11.glScissor(scissorX, scissorY, scissorW, scissorH);

        // Draw the background
        drawTiledBackground(matrixStack, scrollX, scrollY, cat);

        // Map center within pane
        int offsetX = paneLeft + PANE_WIDTH / 2 - (int) scrollX;
        int offsetY = paneTop + PANE_HEIGHT / 2 - (int) scrollY;

        // Reset per-frame state for tooltip
        tooltipItem = null;

        // Draw connection lines first (behind nodes)
        drawConnectionLines(matrixStack, offsetX, offsetY, cat);

        // Draw research nodes
        drawResearchNodes(matrixStack, mouseX, mouseY, offsetX, offsetY, cat, partialTicks);

        // Edit Mode: grid, dragged node highlight and link preview
        if (editMode)
        {
            // The edit grid and highlights are drawn after the nodes, so they sit on top of them
            // while still inside the clipped area.
            drawEditGrid(matrixStack, scrollX, scrollY);

            // Yellow outline around the node being dragged
            if (draggedNode != null)
            {
                // The outline is the 26-pixel node square (cell point minus 13) grown by one pixel
                // on every side and drawn as four one-pixel bars.
                int dnx = offsetX + draggedNode.displayColumn * CELL_SIZE - 13;
                int dny = offsetY + draggedNode.displayRow * CELL_SIZE - 13;
                int yellow = 0xFFFFFF00;
                func_238467_a_(matrixStack, dnx - 1, dny - 1, dnx + 27, dny, yellow);
                func_238467_a_(matrixStack, dnx - 1, dny + 26, dnx + 27, dny + 27, yellow);
                func_238467_a_(matrixStack, dnx - 1, dny - 1, dnx, dny + 27, yellow);
                func_238467_a_(matrixStack, dnx + 26, dny - 1, dnx + 27, dny + 27, yellow);
            }

            // Link preview line from the source node to the cursor
            if (linkSourceNode != null)
            {
                // The preview runs from the source node's cell point to the cursor. Texture and
                // blend state are restored right afterwards so later textured drawing is not
                // affected.
                int srcX = offsetX + linkSourceNode.displayColumn * CELL_SIZE;
                int srcY = offsetY + linkSourceNode.displayRow * CELL_SIZE;
                RenderSystem.disableTexture();
                RenderSystem.enableBlend();
                drawLine(matrixStack, srcX, srcY, mouseX, mouseY, 0.0f, 1.0f, 0.0f, 0.8f);
                RenderSystem.enableTexture();
                RenderSystem.disableBlend();
            }
        }

        // Disable scissor test
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    // =====================================================================
    // Background rendering
    // =====================================================================

    /**
     * Draws the research pane background by repeatedly tiling the category's
     * background texture with offset based on scroll position.
     */
    private void drawTiledBackground(MatrixStack matrixStack, double scrollX, double scrollY, ResearchCategoryList cat)
    {
        // Try category-specific background first, then fallback to procedural
        RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
        // Falls back to the procedural gradient when the category has no background location or
        // when looking it up throws. The check runs on every frame this is drawn.
        RenderSystem.enableTexture();

        boolean useProcedural = true;
        if (cat.background != null)
        {
            // Check if the texture exists; if it fails, fall back to procedural
            try
            {
                // The lookup result is closed straight away; only whether it throws matters before
                // the texture is bound.
                this.field_230706_i_.func_195551_G().func_199002_a(cat.background).close();
                this.field_230706_i_.func_110434_K().func_110577_a(cat.background);
                useProcedural = false;
            }
            catch (Exception e)
            {
                useProcedural = true;
            }
        }

        if (useProcedural)
        {
            drawProceduralBackground(matrixStack, scrollX, scrollY);
            return;
        }

        // Tile the background texture (16px per tile)
        int tileSize = 16;
        // The tile range covers the pane plus a margin. PANE_WIDTH / 16 = 16 tiles across, so
        // scrollX = 40 gives start floor(2.5) - 8 - 1 = -7 and end -7 + 16 + 3 = 12, twenty
        // columns, and the scissor trims the excess.
        int startTileX = MathHelper.func_76128_c(scrollX / tileSize) - (PANE_WIDTH / tileSize) / 2 - 1;
        int startTileY = MathHelper.func_76128_c(scrollY / tileSize) - (PANE_HEIGHT / tileSize) / 2 - 1;
        int endTileX = startTileX + (PANE_WIDTH / tileSize) + 3;
        int endTileY = startTileY + (PANE_HEIGHT / tileSize) + 3;

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder builder = tessellator.func_178180_c();

        builder.func_181668_a(7, DefaultVertexFormats.field_181707_g);

        for (int tx = startTileX; tx <= endTileX; tx++)
        {
            for (int ty = startTileY; ty <= endTileY; ty++)
            {
                // Tile tx sits tx*16 pixels from the same origin the nodes use, so the texture
                // scrolls in step with the nodes.
                int drawX = paneLeft + PANE_WIDTH / 2 + tx * tileSize - (int) scrollX;
                int drawY = paneTop + PANE_HEIGHT / 2 + ty * tileSize - (int) scrollY;

                // Each tile maps the full texture onto a 16x16 quad
                builder.func_225582_a_(drawX, drawY + tileSize, 0.0).func_225583_a_(0.0f, 1.0f).func_181675_d();
                builder.func_225582_a_(drawX + tileSize, drawY + tileSize, 0.0).func_225583_a_(1.0f, 1.0f).func_181675_d();
                builder.func_225582_a_(drawX + tileSize, drawY, 0.0).func_225583_a_(1.0f, 0.0f).func_181675_d();
                builder.func_225582_a_(drawX, drawY, 0.0).func_225583_a_(0.0f, 0.0f).func_181675_d();
            }
        }

        tessellator.func_78381_a();
    }

    /**
     * Draws a procedural background when no texture is available:
     * a slowly animated dark purple/navy gradient with a faint grid.
     */
    private void drawProceduralBackground(MatrixStack matrixStack, double scrollX, double scrollY)
    {
        // t is player.field_70173_aa plus pulseTimer. Without a player it is 0, which freezes the
        // gradient.
        float t = player != null ? (player.field_70173_aa + pulseTimer) : 0.0f;

        // Base gradient colors — deep dark purple/navy palette
        float baseR = 0.10f + 0.05f * (float) Math.sin(t * 0.01);
        float baseG = 0.05f + 0.05f * (float) Math.sin(t * 0.013);
        float baseB = 0.15f + 0.10f * (float) Math.sin(t * 0.017);

        // Phase offsets so the corners animate out of step
        float phaseOffsetX = 0.4f;
        float phaseOffsetY = 0.6f;

        // Compute gradient corner colors
        float tlR = baseR;
        float tlG = baseG;
        float tlB = baseB;

        float trR = 0.10f + 0.05f * (float) Math.sin(t * 0.01 + phaseOffsetX);
        float trG = 0.05f + 0.05f * (float) Math.sin(t * 0.013 + phaseOffsetX);
        float trB = 0.15f + 0.10f * (float) Math.sin(t * 0.017 + phaseOffsetX);

        float blR = 0.10f + 0.05f * (float) Math.sin(t * 0.01 + phaseOffsetY);
        float blG = 0.05f + 0.05f * (float) Math.sin(t * 0.013 + phaseOffsetY);
        float blB = 0.15f + 0.10f * (float) Math.sin(t * 0.017 + phaseOffsetY);

        float brR = 0.10f + 0.05f * (float) Math.sin(t * 0.01 + phaseOffsetX + phaseOffsetY);
        float brG = 0.05f + 0.05f * (float) Math.sin(t * 0.013 + phaseOffsetX + phaseOffsetY);
        float brB = 0.15f + 0.10f * (float) Math.sin(t * 0.017 + phaseOffsetX + phaseOffsetY);

        RenderSystem.disableTexture();
        RenderSystem.enableBlend();
        // Blending is needed for the grid lines below, whose alpha is well under 1.
        RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder builder = tessellator.func_178180_c();
        builder.func_181668_a(7, DefaultVertexFormats.field_181706_f);

        int x0 = paneLeft;
        int y0 = paneTop;
        int x1 = paneLeft + PANE_WIDTH;
        int y1 = paneTop + PANE_HEIGHT;

        // Bottom-left -> bottom-right -> top-right -> top-left
        builder.func_225582_a_(x0, y1, 0.0).func_227885_a_(blR, blG, blB, 1.0f).func_181675_d();
        builder.func_225582_a_(x1, y1, 0.0).func_227885_a_(brR, brG, brB, 1.0f).func_181675_d();
        builder.func_225582_a_(x1, y0, 0.0).func_227885_a_(trR, trG, trB, 1.0f).func_181675_d();
        builder.func_225582_a_(x0, y0, 0.0).func_227885_a_(tlR, tlG, tlB, 1.0f).func_181675_d();
        tessellator.func_78381_a();

        // Draw a subtle grid pattern on top
        builder.func_181668_a(7, DefaultVertexFormats.field_181706_f);

        // Faint white lines every CELL_SIZE pixels, aligned to the node origin. The range is
        // PANE_WIDTH / 24 = 10 and PANE_HEIGHT / 24 = 9 cells plus a margin, and each line is a
        // one-pixel-wide quad.
        int gridSize = CELL_SIZE;
        int startX = MathHelper.func_76128_c(scrollX / gridSize) - (PANE_WIDTH / gridSize) / 2 - 1;
        int startY = MathHelper.func_76128_c(scrollY / gridSize) - (PANE_HEIGHT / gridSize) / 2 - 1;
        int endX = startX + (PANE_WIDTH / gridSize) + 3;
        int endY = startY + (PANE_HEIGHT / gridSize) + 3;

        // Much fainter than the edit grid's 0.15, so the two grids can be told apart when edit
        // mode draws its own grid over this one.
        float lineAlpha = 0.06f;
        for (int gx = startX; gx <= endX; gx++)
        {
            int drawX = paneLeft + PANE_WIDTH / 2 + gx * gridSize - (int) scrollX;
            builder.func_225582_a_(drawX, paneTop, 0.0).func_227885_a_(1.0f, 1.0f, 1.0f, lineAlpha).func_181675_d();
            builder.func_225582_a_(drawX + 1, paneTop, 0.0).func_227885_a_(1.0f, 1.0f, 1.0f, lineAlpha).func_181675_d();
            builder.func_225582_a_(drawX + 1, paneTop + PANE_HEIGHT, 0.0).func_227885_a_(1.0f, 1.0f, 1.0f, lineAlpha).func_181675_d();
            builder.func_225582_a_(drawX, paneTop + PANE_HEIGHT, 0.0).func_227885_a_(1.0f, 1.0f, 1.0f, lineAlpha).func_181675_d();
        }
        for (int gy = startY; gy <= endY; gy++)
        {
            int drawY = paneTop + PANE_HEIGHT / 2 + gy * gridSize - (int) scrollY;
            builder.func_225582_a_(paneLeft, drawY, 0.0).func_227885_a_(1.0f, 1.0f, 1.0f, lineAlpha).func_181675_d();
            builder.func_225582_a_(paneLeft, drawY + 1, 0.0).func_227885_a_(1.0f, 1.0f, 1.0f, lineAlpha).func_181675_d();
            builder.func_225582_a_(paneLeft + PANE_WIDTH, drawY + 1, 0.0).func_227885_a_(1.0f, 1.0f, 1.0f, lineAlpha).func_181675_d();
            builder.func_225582_a_(paneLeft + PANE_WIDTH, drawY, 0.0).func_227885_a_(1.0f, 1.0f, 1.0f, lineAlpha).func_181675_d();
        }
        tessellator.func_78381_a();

        RenderSystem.enableTexture();
        RenderSystem.disableBlend();
    }

    // =====================================================================
    // Connection line rendering
    // =====================================================================

    /**
     * Draws connection lines between parent and child research nodes.
     * Uses the Tessellator with proper OpenGL state management.
     */
    private void drawConnectionLines(MatrixStack matrixStack, int offsetX, int offsetY,
                                     ResearchCategoryList cat)
    {
        // Lines for all listed nodes are drawn before any frame, so the frames cover the line ends
        // at the node centers.
        RenderSystem.disableTexture();
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        for (ResearchItem ri : visibleResearch)
        {
            // Draw parent lines
            if (ri.parents == null) continue;
            // Lines join cell points (offset + cell*24, without the -13 frame shift), so each one
            // runs from the center of the parent to the center of the child.
            int childX = offsetX + ri.displayColumn * CELL_SIZE;
            int childY = offsetY + ri.displayRow * CELL_SIZE;

            for (String parentKey : ri.parents)
            {
                ResearchItem parent = ResearchCategories.getResearch(parentKey);
                // A parent missing from the registry, or sitting in another category, gets no line
                // because both ends have to lie on this map.
                if (parent == null || !parent.category.equals(ri.category)) continue;

                int parentX = offsetX + parent.displayColumn * CELL_SIZE;
                int parentY = offsetY + parent.displayRow * CELL_SIZE;

                boolean parentComplete = isResearchComplete(parentKey);
                boolean childComplete = isResearchComplete(ri.key);

                // Colors: gray at half alpha when both ends are complete, green when only the
                // parent is complete, faint purple when the parent is not complete.
                float r, g, b, a;
                if (parentComplete && childComplete)
                {
                    // Both complete - dim gray
                    r = 0.25f;
                    g = 0.25f;
                    b = 0.25f;
                    a = 0.5f;
                }
                else if (parentComplete)
                {
                    // Parent complete - green
                    r = 0.0f;
                    g = 0.8f;
                    b = 0.0f;
                    a = 0.7f;
                }
                else
                {
                    // Parent not complete - faint purple
                    r = 0.4f;
                    g = 0.2f;
                    b = 0.8f;
                    a = 0.4f;
                }

                drawLine(matrixStack, parentX, parentY, childX, childY, r, g, b, a);
            }

            // Draw hidden parent lines (dimly)
            if (ri.parentsHidden != null)
            {
                // Hidden parents get a dimmer pass at alpha 0.3: dark green when the parent is
                // complete, dark purple otherwise.
                int cX = offsetX + ri.displayColumn * CELL_SIZE;
                int cY = offsetY + ri.displayRow * CELL_SIZE;

                for (String parentKey : ri.parentsHidden)
                {
                    ResearchItem parent = ResearchCategories.getResearch(parentKey);
                    if (parent == null || !parent.category.equals(ri.category)) continue;

                    int pX = offsetX + parent.displayColumn * CELL_SIZE;
                    int pY = offsetY + parent.displayRow * CELL_SIZE;

                    boolean parentComplete = isResearchComplete(parentKey);
                    float r = parentComplete ? 0.0f : 0.3f;
                    float g = parentComplete ? 0.5f : 0.15f;
                    float b = parentComplete ? 0.0f : 0.5f;
                    drawLine(matrixStack, pX, pY, cX, cY, r, g, b, 0.3f);
                }
            }
        }

        // Texture and blend state go back to what the node frames and icons expect.
        RenderSystem.enableTexture();
        RenderSystem.disableBlend();
    }

    /**
     * Draws a single 2px wide line between two points as a solid-colored quad.
     */
    private void drawLine(MatrixStack matrixStack, int x1, int y1, int x2, int y2,
                          float r, float g, float b, float a)
    {
        // Builds a 2-pixel band as one quad by pushing the unit normal (-dy, dx)/len one pixel
        // each way at both ends. For (0,0) to (10,0) the normal is (0,1), which gives corners
        // (0,1), (10,1), (10,-1), (0,-1).
        RenderSystem.disableTexture();
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder builder = tessellator.func_178180_c();

        // Calculate line in screen coordinates
        float dx = x2 - x1;
        float dy = y2 - y1;
        float len = MathHelper.func_76129_c(dx * dx + dy * dy);
        // Coincident end points would divide by zero when the normal is computed, so those lines
        // are skipped. Texture stays disabled on this path, and both callers re-enable it
        // themselves afterwards.
        if (len < 0.001f) return;

        // Perpendicular offset for line width
        float nx = -dy / len;
        float ny = dx / len;
        float hw = 1.0f; // half-width = 1px, 2px total

        builder.func_181668_a(7, DefaultVertexFormats.field_181706_f);

        builder.func_225582_a_(x1 + nx * hw, y1 + ny * hw, 0.0).func_227885_a_(r, g, b, a).func_181675_d();
        builder.func_225582_a_(x2 + nx * hw, y2 + ny * hw, 0.0).func_227885_a_(r, g, b, a).func_181675_d();
        builder.func_225582_a_(x2 - nx * hw, y2 - ny * hw, 0.0).func_227885_a_(r, g, b, a).func_181675_d();
        builder.func_225582_a_(x1 - nx * hw, y1 - ny * hw, 0.0).func_227885_a_(r, g, b, a).func_181675_d();

        tessellator.func_78381_a();
        RenderSystem.enableTexture();
    }

    // =====================================================================
    // Research node rendering
    // =====================================================================

    /**
     * Draws all research nodes for the current category.
     */
    private void drawResearchNodes(MatrixStack matrixStack, int mouseX, int mouseY,
                                   int offsetX, int offsetY, ResearchCategoryList cat,
                                   float partialTicks)
    {
        tooltipItem = null;

        for (ResearchItem ri : visibleResearch)
        {
            // The node square is 26 pixels centered on the cell point: column 2 with offsetX 200
            // gives nodeX = 200 + 48 - 13 = 235.
            int nodeX = offsetX + ri.displayColumn * CELL_SIZE - 13;
            int nodeY = offsetY + ri.displayRow * CELL_SIZE - 13;
            int nodeSize = 26;

            // Skip nodes outside the visible pane
            if (nodeX + nodeSize < paneLeft || nodeX > paneLeft + PANE_WIDTH) continue;
            if (nodeY + nodeSize < paneTop || nodeY > paneTop + PANE_HEIGHT) continue;

            // Determine research state
            boolean complete = isResearchComplete(ri.key);
            // Partial discovery is read as completion of the key with an "@" prefix.
            boolean partiallyRevealed = isResearchComplete("@" + ri.key);
            boolean hasPrereqs = canUnlockResearch(ri);
            boolean available = !complete && hasPrereqs;

            // Skip hidden items unless discovered
            if (ri.isStub() || ri.isAutoUnlock())
            {
                // Always shown
            }
            else if (ri.isHidden() || ri.isLost())
            {
                if (!complete && !partiallyRevealed) continue;
            }
            else if (ri.isConcealed())
            {
                if (!complete && !hasPrereqs) continue;
            }

            // Calculate brightness based on research state
            float brightness;
            // Brightness tints both the frame and the icon: 1.0 when complete, pulsing 0.4..0.8 at
            // three times pulseTimer's rate when available, 0.5 when partly discovered, 0.3 when
            // locked.
            if (complete)
                brightness = 1.0f;
            else if (available)
                brightness = 0.6f + 0.2f * MathHelper.func_76126_a(pulseTimer * 3.0f);
            else if (partiallyRevealed)
                brightness = 0.5f;
            else
                brightness = 0.3f;

            // Draw the node frame background + border
            drawResearchFrame(matrixStack, nodeX, nodeY, ri, brightness, complete);

            // Draw the research icon inside the frame
            int iconX = nodeX + 5;
            int iconY = nodeY + 5;
            drawResearchIcon(matrixStack, iconX, iconY, ri, brightness);

            // Hover detection for tooltip
            if (mouseX >= nodeX && mouseX < nodeX + nodeSize &&
                mouseY >= nodeY && mouseY < nodeY + nodeSize &&
                mouseX >= paneLeft && mouseX < paneLeft + PANE_WIDTH &&
                mouseY >= paneTop && mouseY < paneTop + PANE_HEIGHT)
            {
                tooltipItem = ri;
            }
        }
    }

    /**
     * Draws the research node frame. Uses the gui_research.png texture if available.
     * Frame types: regular (0,230), hidden (86,230), round (54,230),
     * auto-unlock (110,230). Special nodes get a pulsing overlay from (26,230).
     */
    private void drawResearchFrame(MatrixStack matrixStack, int x, int y, ResearchItem ri,
                                   float brightness, boolean complete)
    {
        if (hasGuiTexture)
        {
            this.field_230706_i_.func_110434_K().func_110577_a(RESEARCH_GUI_TEX);
            // The brightness multiplies the texture's colors, darkening locked nodes without
            // separate textures.
            RenderSystem.color4f(brightness, brightness, brightness, 1.0f);

            // Texture layout in gui_research.png:
            //   x=0,   y=230: Regular frame
            //   x=54,  y=230: Round frame
            //   x=86,  y=230: Hidden frame
            //   x=110, y=230: Auto-unlock frame
            int u, v;
            // The round test comes first, so a node that is both round and hidden gets the round
            // frame.
            if (ri.isRound())
            {
                u = 54; v = 230;
            }
            else if (ri.isHidden() || ri.isLost())
            {
                u = 86; v = 230;
            }
            else if (ri.isAutoUnlock())
            {
                u = 110; v = 230;
            }
            else
            {
                u = 0; v = 230;
            }

            func_238474_b_(matrixStack, x, y, u, v, 26, 26);

            // Pulsing special overlay
            if (ri.isSpecial())
            {
                RenderSystem.enableBlend();
                RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                float pulse = 0.6f + 0.4f * MathHelper.func_76126_a(pulseTimer * 2.0f);
                RenderSystem.color4f(pulse, pulse, pulse, 0.8f);
                // Special overlay at (26, 230)
                func_238474_b_(matrixStack, x, y, 26, 230, 26, 26);
                RenderSystem.disableBlend();
            }

            // The color is reset so later textured draws are not tinted by the brightness.
            RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
        }
        else
        {
            // Fallback: draw a colored border/frame around the node
            int borderColor;
            // Fallback border color: complete gives a fixed purple; special gives a pulse of
            // 105..255 in red and blue with half of it in green (255 gives 0xFFFF7FFF); otherwise
            // gray at brightness*150 (0.3 gives 45, 0xFF2D2D2D).
            if (complete)
            {
                borderColor = 0xFF9966CC; // Purple for complete
            }
            else if (ri.isSpecial())
            {
                int pulse = (int) (180 + 75 * MathHelper.func_76126_a(pulseTimer * 2.0f));
                borderColor = 0xFF000000 | (pulse << 16) | ((pulse / 2) << 8) | pulse;
            }
            else
            {
                int br = (int) (brightness * 150);
                borderColor = 0xFF000000 | (br << 16) | (br << 8) | br;
            }

            // Draw the frame as a border
            func_238467_a_(matrixStack, x, y, x + 26, y + 1, borderColor); // top
            func_238467_a_(matrixStack, x, y + 25, x + 26, y + 26, borderColor); // bottom
            func_238467_a_(matrixStack, x, y, x + 1, y + 26, borderColor); // left
            func_238467_a_(matrixStack, x + 25, y, x + 26, y + 26, borderColor); // right

            // Fill inside with a translucent dark color
            int fillAlpha = (int) (brightness * 40);
            int fillColor = (fillAlpha << 24) | 0x302040;
            func_238467_a_(matrixStack, x + 1, y + 1, x + 25, y + 25, fillColor);
        }
    }

    /**
     * Draws the research icon on the node.
     * Uses icon_item if available, icon_resource otherwise,
     * or a placeholder "?" if neither exists.
     */
    private void drawResearchIcon(MatrixStack matrixStack, int x, int y, ResearchItem ri,
                                  float brightness)
    {
        // An item icon takes precedence over icon_resource, and the "?" appears only when neither
        // is set. The depth test is switched on only around the item render.
        if (ri.icon_item != null && !ri.icon_item.func_190926_b())
        {
            // Render item icon
            RenderSystem.color4f(brightness, brightness, brightness, 1.0f);
            ItemRenderer itemRenderer = this.field_230706_i_.func_175599_af();

            // Enable depth test for proper 3D item rendering
            RenderSystem.enableDepthTest();
            itemRenderer.func_180450_b(ri.icon_item, x, y);
            RenderSystem.disableDepthTest();

            RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
        }
        else if (ri.icon_resource != null)
        {
            // Render texture icon (16x16)
            RenderSystem.enableBlend();
            RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            this.field_230706_i_.func_110434_K().func_110577_a(ri.icon_resource);
            RenderSystem.color4f(brightness, brightness, brightness, 1.0f);

            // Draw the 16x16 icon texture using Tessellator
            Tessellator tessellator = Tessellator.func_178181_a();
            BufferBuilder builder = tessellator.func_178180_c();
            builder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
            // A resource icon is one 16x16 quad at depth func_230927_p_, mapping the whole texture
            // with the brightness as a tint.
            builder.func_225582_a_(x, y + 16, func_230927_p_()).func_225583_a_(0.0f, 1.0f).func_181675_d();
            builder.func_225582_a_(x + 16, y + 16, func_230927_p_()).func_225583_a_(1.0f, 1.0f).func_181675_d();
            builder.func_225582_a_(x + 16, y, func_230927_p_()).func_225583_a_(1.0f, 0.0f).func_181675_d();
            builder.func_225582_a_(x, y, func_230927_p_()).func_225583_a_(0.0f, 0.0f).func_181675_d();
            tessellator.func_78381_a();

            RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
            RenderSystem.disableBlend();
        }
        else
        {
            // Draw a "?" placeholder
            RenderSystem.color4f(brightness, brightness, brightness, 1.0f);
            field_230712_o_.func_238421_b_(matrixStack, "?", x + 5, y + 4, 0xFF9966CC);
        }
    }

    // =====================================================================
    // Category tabs rendering
    // =====================================================================

    /**
     * Draws the category tab icons on the left side of the pane.
     * Each tab is a 24x24 button positioned vertically.
     */
    private void drawCategoryTabs(MatrixStack matrixStack, int mx, int my)
    {
        // The tab geometry (24x24, 2-pixel gap, first tab at paneTop + 4, x at paneLeft - 20 so 4
        // pixels overlap the pane) is repeated in handleCategoryTabClick and getTabAtPosition, and
        // all three must change together. Tab i sits at paneTop + 4 + 26*i.
        if (categoryKeys.isEmpty()) return;

        int tabWidth = 24;
        int tabHeight = 24;
        int tabSpacing = 2;
        int startY = paneTop + 4;
        int tabX = paneLeft - tabWidth + 4;

        for (int i = 0; i < categoryKeys.size(); i++)
        {
            String catKey = categoryKeys.get(i);
            ResearchCategoryList catList = ResearchCategories.getResearchList(catKey);
            // A key with no list is skipped but keeps its slot, so later tabs stay where the click
            // tests expect them.
            if (catList == null) continue;

            int tabY = startY + i * (tabHeight + tabSpacing);
            boolean isSelected = catKey.equals(selectedCategory);
            boolean isHovered = mx >= tabX && mx < tabX + tabWidth &&
                                my >= tabY && my < tabY + tabHeight;

            if (hasGuiTexture)
            {
                this.field_230706_i_.func_110434_K().func_110577_a(RESEARCH_GUI_TEX);

                // Draw tab background (24x24 button)
                // Button texture is at (152, 232) in the GUI texture
                if (isSelected)
                {
                    // Tab brightness: 1.0 when selected, 0.8 when hovered, 0.6 otherwise.
                    RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
                }
                else if (isHovered)
                {
                    RenderSystem.color4f(0.8f, 0.8f, 0.8f, 1.0f);
                }
                else
                {
                    RenderSystem.color4f(0.6f, 0.6f, 0.6f, 1.0f);
                }
                func_238474_b_(matrixStack, tabX, tabY, 152, 232, 24, 24);

                RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
            }
            else
            {
                // Fallback tab drawing
                int bgColor;
                if (isSelected)
                    bgColor = 0xFF604080;
                else if (isHovered)
                    bgColor = 0xFF403060;
                else
                    bgColor = 0xFF302040;

                func_238467_a_(matrixStack, tabX, tabY, tabX + tabWidth, tabY + tabHeight, bgColor);

                // Border
                func_238467_a_(matrixStack, tabX, tabY, tabX + tabWidth, tabY + 1, 0xFF9966CC);
                func_238467_a_(matrixStack, tabX, tabY + tabHeight - 1, tabX + tabWidth, tabY + tabHeight, 0xFF9966CC);
                func_238467_a_(matrixStack, tabX, tabY, tabX + 1, tabY + tabHeight, 0xFF9966CC);
                func_238467_a_(matrixStack, tabX + tabWidth - 1, tabY, tabX + tabWidth, tabY + tabHeight, 0xFF9966CC);
            }

            // Draw the category icon (16x16, centered in the 24x24 tab)
            int iconSize = 16;
            int iconX = tabX + (tabWidth - iconSize) / 2;
            int iconY = tabY + (tabHeight - iconSize) / 2;

            // Use iconItem if available, otherwise fall back to a generic icon
            ItemStack iconItem = catList.iconItem;
            // A category without a usable iconItem shows FALLBACK_TAB_ICON, so every tab has some
            // item drawn in it.
            if (iconItem == null || iconItem.func_190926_b())
                iconItem = FALLBACK_TAB_ICON;

            // Transparent placeholder behind the category icon
            func_238467_a_(matrixStack, iconX, iconY, iconX + iconSize, iconY + iconSize, 0x00000000);

            // Render item icon with proper state management
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);
            RenderSystem.enableDepthTest();
            this.field_230706_i_.func_175599_af().func_180450_b(iconItem, iconX, iconY);
            RenderSystem.disableDepthTest();
            RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);

            // Track hovered tab for tooltip rendering (after all tabs drawn)
            if (isHovered)
            {
                hoveredTabKey = catKey;
                hoveredTabMx = mx;
                hoveredTabMy = my;
            }
        }
    }

    // =====================================================================
    // Pane border rendering
    // =====================================================================

    /**
     * Draws the pane border/frame around the research display area.
     */
    private void drawPaneBorder(MatrixStack matrixStack)
    {
        if (hasGuiTexture)
        {
            // The frame covers the map area with the region at (0,0) of the GUI texture, and it is
            // drawn after the map so node edges near the border are hidden under it.
            this.field_230706_i_.func_110434_K().func_110577_a(RESEARCH_GUI_TEX);
            RenderSystem.color4f(1.0f, 1.0f, 1.0f, 1.0f);

            // The frame sits at (0, 0) in the GUI texture with the pane dimensions
            func_238474_b_(matrixStack, paneLeft, paneTop, 0, 0, PANE_WIDTH, PANE_HEIGHT);
        }
        else
        {
            // Fallback: draw a visible border around the pane area
            int borderColor = 0xFF6633AA; // Purple border
            int borderWidth = 3;

            // Top border
            func_238467_a_(matrixStack, paneLeft, paneTop,
                 paneLeft + PANE_WIDTH, paneTop + borderWidth, borderColor);
            // Bottom border
            func_238467_a_(matrixStack, paneLeft, paneTop + PANE_HEIGHT - borderWidth,
                 paneLeft + PANE_WIDTH, paneTop + PANE_HEIGHT, borderColor);
            // Left border
            func_238467_a_(matrixStack, paneLeft, paneTop,
                 paneLeft + borderWidth, paneTop + PANE_HEIGHT, borderColor);
            // Right border
            func_238467_a_(matrixStack, paneLeft + PANE_WIDTH - borderWidth, paneTop,
                 paneLeft + PANE_WIDTH, paneTop + PANE_HEIGHT, borderColor);

            // Also draw the screen title at top of pane
            String title = new TranslationTextComponent("dratabex.gui.lexica_arcana").getString();
            // The fallback frame also centers the screen title 12 pixels above the pane.
            int titleWidth = field_230712_o_.func_78256_a(title);
            field_230712_o_.func_238405_a_(matrixStack, title,
                paneLeft + (PANE_WIDTH - titleWidth) / 2f, paneTop - 12, 0xFFCC99FF);
        }
    }

    // =====================================================================
    // Tooltip rendering
    // =====================================================================

    /**
     * Draws the research item tooltip.
     * Suppressed while the map is being panned.
     */
    private void drawResearchTooltip(MatrixStack matrixStack, int mx, int my)
    {
        // Reads the tooltipItem found by the node pass of the same frame, so it always describes
        // the node under the cursor as drawn.
        if (tooltipItem == null) return;

        // Suppress item tooltip while panning the map
        if (isDragging) return;

        ResearchItem ri = tooltipItem;
        boolean complete = isResearchComplete(ri.key);
        boolean partiallyRevealed = isResearchComplete("@" + ri.key);
        boolean hasPrereqs = canUnlockResearch(ri);

        List<ITextComponent> lines = new ArrayList<>();
        String name = getTranslation(ri.getName());

        // Name color: green when complete, yellow when all prerequisites are met, red otherwise.
        TextFormatting nameColor;
        if (complete)
            nameColor = TextFormatting.GREEN;
        else if (hasPrereqs)
            nameColor = TextFormatting.YELLOW;
        else
            nameColor = TextFormatting.RED;

        lines.add(new StringTextComponent(nameColor + name));

        // Status line
        if (complete)
            lines.add(new StringTextComponent(TextFormatting.GRAY + "(Completed)"));
        else if (partiallyRevealed)
            lines.add(new StringTextComponent(TextFormatting.DARK_PURPLE + "(Partially Discovered)"));
        else if (hasPrereqs)
            lines.add(new StringTextComponent(TextFormatting.GOLD + "(Available for Research)"));
        else
            lines.add(new StringTextComponent(TextFormatting.DARK_RED + "(Locked - Prerequisites not met)"));

        // Show brief text if discovered
        if (complete || partiallyRevealed)
        {
            // A description is shown only when a translation exists, meaning the result differs
            // from the raw text key. It is wrapped to 200 pixels, one tooltip line per wrapped
            // line.
            String desc = getTranslation(ri.getText());
            if (!desc.equals(ri.getText())) // Only show if a real description exists
            {
                // Wrap text into reasonable line lengths
                List<String> wrapped = wrapText(desc, 200);
                for (String line : wrapped)
                {
                    lines.add(new StringTextComponent(TextFormatting.GRAY + line));
                }
            }
        }

        // Aspect tags
        if (ri.tags != null && ri.tags.size() > 0 && (complete || hasPrereqs))
        {
            Aspect[] tagAspects = ri.tags.getAspects();
            if (tagAspects != null && tagAspects.length > 0)
            {
                StringBuilder aspects = new StringBuilder(TextFormatting.DARK_GRAY + "Aspects: ");
                for (Aspect a : tagAspects)
                {
                    if (a != null)
                    {
                        // The one-element array lets the lambda write the answer. Without a player
                        // or a knowledge capability it stays false, and the aspect is shown as
                        // "?".
                        boolean[] discovered = {false};
                        if (field_230706_i_ != null && field_230706_i_.field_71439_g != null) {field_230706_i_.field_71439_g.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge ->
                                discovered[0] = ScanManager.hasDiscoveredAspect(knowledge, a));}
                        if (discovered[0])
                            aspects.append(a.getLocalizedName()).append(" ");
                        else
                            aspects.append(TextFormatting.GRAY).append("? ").append(TextFormatting.DARK_GRAY);
                    }
                }
                // trim drops the space left after the last aspect.
                lines.add(new StringTextComponent(aspects.toString().trim()));
            }
        }

        // Special/flags
        if (ri.isSpecial())
            lines.add(new StringTextComponent(TextFormatting.LIGHT_PURPLE + "[Special Research]"));

        func_243308_b(matrixStack, lines, mx, my);
    }

    // =====================================================================
    // Mouse input
    // =====================================================================

    @Override
    public boolean func_231044_a_(double mx, double my, int button)
    {
        // Item picker takes absolute priority
        if (itemPickerOpen)
        {
            // Input order: item picker, tab editor, detail editor, text prompt, context menu, then
            // edit mode, then normal handling. Every open overlay consumes every click, so nothing
            // beneath it reacts.
            handleItemPickerClick(mx, my);
            return true;
        }

        // Tab editor panel takes priority
        if (tabEditorOpen)
        {
            handleTabEditorClick(mx, my);
            return true;
        }

        // Detail editor panel takes priority
        if (detailEditorOpen)
        {
            handleDetailEditorClick(mx, my, button);
            return true;
        }

        // Text input overlay intercepts clicks
        if (textInputActive)
        {
            // Clicks are swallowed while the prompt is up; only Enter or ESC close it.
            return true;
        }

        // Context menu intercepts all clicks when open
        if (contextMenuOpen)
        {
            // A click outside the menu closes it and is still consumed, so it does not also start
            // a drag or select a node.
            if (handleContextMenuClick(mx, my))
            {
                return true;
            }
            // Click outside context menu closes it
            contextMenuOpen = false;
            return true;
        }

        // Edit mode: intercept clicks for node manipulation
        if (editMode)
        {
            // Check Export Build button first
            if (button == 0 && showEditToolbar && mx >= exportBtnX && mx <= exportBtnX + exportBtnW && my >= exportBtnY && my <= exportBtnY + 14)
            {
                // The export button lies below the pane, and its bounds come from the last frame's
                // drawEditModeOverlay. It is tested first because handleEditModeClick treats
                // points outside the pane as tab clicks.
                exportForBuild();
                return true;
            }
            return handleEditModeClick(mx, my, button);
        }

        // Normal mode checks tabs first, then nodes; a press anywhere else in the pane starts
        // panning. Right clicks and clicks outside the pane go on to the superclass.
        if (button == 0) // Left click
        {
            // Check category tab click
            if (handleCategoryTabClick(mx, my))
            {
                return true;
            }

            // Check research node click
            if (handleResearchNodeClick(mx, my))
            {
                return true;
            }

            // Start dragging if clicking inside the research area
            if (isInPane(mx, my))
            {
                isDragging = true;
                return true;
            }
        }

        return super.func_231044_a_(mx, my, button);
    }

    /**
     * Ends both node drags and map panning. The MOVE entry stores the starting cell only when the
     * node ended somewhere else, so a plain click leaves the undo stack unchanged.
     */
    @Override
    public boolean func_231048_c_(double mx, double my, int button)
    {
        if (button == 0)
        {
            // Finish node drag — record undo if moved
            if (editMode && draggedNode != null)
            {
                if (draggedNode.displayColumn != dragStartCol ||
                    draggedNode.displayRow != dragStartRow)
                {
                    undoStack.push(UndoAction.move(draggedNode.key, draggedNode.category,
                        dragStartCol, dragStartRow));
                }
                draggedNode = null;
            }
            isDragging = false;
        }
        return super.func_231048_c_(mx, my, button);
    }

    /**
     * While a node is dragged, its cell is recomputed from the cursor on every event, rounding to
     * the nearest cell: 37 pixels right of the origin gives round(1.54) = 2. The un-interpolated
     * guiMapX/Y is used, the same as in the click hit tests.
     */
    @Override
    public boolean func_231045_a_(double mx, double my, int button, double dx, double dy)
    {
        // Dragging a research node in edit mode
        if (editMode && draggedNode != null && button == 0)
        {
            int offsetX = paneLeft + PANE_WIDTH / 2 - (int) guiMapX;
            int offsetY = paneTop + PANE_HEIGHT / 2 - (int) guiMapY;
            int gridCol = Math.round((float)(mx - offsetX) / CELL_SIZE);
            int gridRow = Math.round((float)(my - offsetY) / CELL_SIZE);
            draggedNode.setDisplayPosition(gridCol, gridRow);
            // The key is marked on every drag event; modifiedItems is a set, so repeats collapse.
            modifiedItems.add(draggedNode.key);
            return true;
        }
        if (isDragging && button == 0) // Left drag pans the map
        {
            // Panning subtracts the mouse delta from both the target and the current position, so
            // the map follows the cursor exactly with no easing lag.
            targetX -= dx;
            targetY -= dy;
            guiMapX -= dx;
            guiMapY -= dy;
            return true;
        }
        return super.func_231045_a_(mx, my, button, dx, dy);
    }

    @Override
    public boolean func_231042_a_(char ch, int modifiers)
    {
        // Typed characters go to the open overlays in the same priority order as clicks; when none
        // is open they reach the superclass.
        if (itemPickerOpen)
        {
            // Every keystroke re-filters the picker and scrolls it back to the top.
            itemPickerSearch.append(ch);
            refreshPickerResults();
            return true;
        }
        if (tabEditorOpen)
        {
            // Characters go to whichever of the two tab fields has focus.
            StringBuilder buf = tabEditorFocus == 0 ? tabIconBuffer : tabBgBuffer;
            buf.append(ch);
            return true;
        }
        if (detailEditorOpen)
        {
            return handleDetailEditorChar(ch);
        }
        if (textInputActive)
        {
            textInputBuffer.append(ch);
            return true;
        }
        return super.func_231042_a_(ch, modifiers);
    }

    @Override
    public boolean func_231043_a_(double mx, double my, double delta)
    {
        if (itemPickerOpen)
        {
            // Picker scrolling is clamped to 0..max(0, rows - 6): 100 results need 12 rows, so
            // scrolling stops at 6. One unit of delta moves one row, and the (int) cast turns
            // deltas below 1 into 0.
            int totalRows = (itemPickerResults.size() + PICK_COLS - 1) / PICK_COLS;
            int maxScroll = Math.max(0, totalRows - PICK_ROWS);
            itemPickerScroll -= (int) delta;
            if (itemPickerScroll < 0) itemPickerScroll = 0;
            if (itemPickerScroll > maxScroll) itemPickerScroll = maxScroll;
            return true;
        }
        if (isInPane(mx, my))
        {
            // Scroll the map vertically
            targetY -= delta * CELL_SIZE;
            return true;
        }
        return super.func_231043_a_(mx, my, delta);
    }

    @Override
    public boolean func_231046_a_(int keyCode, int scanCode, int modifiers)
    {
        // Item picker overlay keyboard
        if (itemPickerOpen)
        {
            // Each open overlay consumes every key, so shortcuts such as E, S or ESC for the
            // screen itself do nothing while one is up.
            if (keyCode == 256) // ESC
            {
                itemPickerOpen = false;
                return true;
            }
            if (keyCode == 259) // Backspace
            {
                if (itemPickerSearch.length() > 0)
                {
                    itemPickerSearch.deleteCharAt(itemPickerSearch.length() - 1);
                    refreshPickerResults();
                }
                return true;
            }
            return true; // Consume all keys while open
        }

        // Tab editor overlay keyboard
        if (tabEditorOpen)
        {
            if (keyCode == 256) // ESC
            {
                tabEditorOpen = false;
                return true;
            }
            if (keyCode == 258) // Tab
            {
                tabEditorFocus = (tabEditorFocus + 1) % 2;
                return true;
            }
            // Enter applies both tab fields and closes the editor; ESC closes it without applying.
            if (keyCode == 257) // Enter
            {
                applyTabEditorChanges();
                tabEditorOpen = false;
                return true;
            }
            if (keyCode == 259) // Backspace
            {
                StringBuilder buf = tabEditorFocus == 0 ? tabIconBuffer : tabBgBuffer;
                if (buf.length() > 0)
                    buf.deleteCharAt(buf.length() - 1);
                return true;
            }
            return true;
        }

        // Detail editor overlay keyboard
        if (detailEditorOpen)
        {
            return handleDetailEditorKey(keyCode, scanCode, modifiers);
        }

        // Text input overlay keyboard
        if (textInputActive)
        {
            // ESC cancels the prompt and empties its buffer. Either Enter code hands the buffer to
            // finishTextInput.
            if (keyCode == 256) // ESC
            {
                textInputActive = false;
                textInputBuffer.setLength(0);
                return true;
            }
            if (keyCode == 257 || keyCode == 335) // Enter
            {
                finishTextInput();
                return true;
            }
            if (keyCode == 259) // Backspace
            {
                if (textInputBuffer.length() > 0)
                {
                    textInputBuffer.deleteCharAt(textInputBuffer.length() - 1);
                }
                return true;
            }
            // charTyped handles character input
            return true;
        }

        // ESC key behavior
        if (keyCode == 256)
        {
            // ESC backs out one step at a time: the context menu, then link mode, then edit mode.
            // Only when none of these is active does it call func_231175_as__.
            if (contextMenuOpen)
            {
                contextMenuOpen = false;
                return true;
            }
            if (linkSourceNode != null)
            {
                linkSourceNode = null;
                return true;
            }
            if (editMode)
            {
                editMode = false;
                showEditToolbar = false;
                return true;
            }
            this.func_231175_as__();
            return true;
        }

        // Toggle Edit Mode with [E] key (entering requires creative mode)
        if (keyCode == 69) // E
        {
            // Leaving edit mode clears link, drag and menu state so none of it carries into normal
            // mode. When the player check fails, entering is refused silently but the key is still
            // consumed.
            if (editMode)
            {
                editMode = false;
                showEditToolbar = false;
                linkSourceNode = null;
                draggedNode = null;
                contextMenuOpen = false;
            }
            else if (field_230706_i_ != null && field_230706_i_.field_71439_g != null && field_230706_i_.field_71439_g.func_184812_l_())
            {
                editMode = true;
                showEditToolbar = true;
            }
            return true;
        }

        // Edit mode keyboard shortcuts
        if (editMode)
        {
            // [Ctrl+Z] Undo
            if (keyCode == 90 && (modifiers & 2) != 0) // Z with Ctrl
            {
                performUndo();
                return true;
            }
            // [S] Save
            if (keyCode == 83)
            {
                saveResearchEdits();
                return true;
            }
            // [L] Load
            if (keyCode == 76)
            {
                loadResearchEdits();
                updateResearch();
                return true;
            }
            // [N] New node
            if (keyCode == 78)
            {
                createNewNode();
                return true;
            }
            // [T] New tab
            if (keyCode == 84)
            {
                // T only opens the prompt; the tab is created when Enter reaches finishTextInput.
                textInputActive = true;
                textInputBuffer.setLength(0);
                textInputPrompt = "Enter new tab name:";
                return true;
            }
        }

        // Also close with the inventory key
        if (!editMode && field_230706_i_.field_71474_y.field_151445_Q.func_197976_a(keyCode, scanCode))
        {
            this.func_231175_as__();
            return true;
        }

        return super.func_231046_a_(keyCode, scanCode, modifiers);
    }

    // =====================================================================
    // Click handling helpers
    // =====================================================================

    private boolean handleCategoryTabClick(double mx, double my)
    {
        // Selecting another tab resets the map to the origin. Clicking the tab that is already
        // selected changes nothing but still consumes the click.
        int tabWidth = 24;
        int tabHeight = 24;
        int tabSpacing = 2;
        int startY = paneTop + 4;
        int tabX = paneLeft - tabWidth + 4;

        for (int i = 0; i < categoryKeys.size(); i++)
        {
            int tabY = startY + i * (tabHeight + tabSpacing);
            if (mx >= tabX && mx < tabX + tabWidth && my >= tabY && my < tabY + tabHeight)
            {
                String catKey = categoryKeys.get(i);
                if (!catKey.equals(selectedCategory))
                {
                    selectedCategory = catKey;
                    updateResearch();

                    // Reset pan to center of new category
                    ResearchCategoryList catList = ResearchCategories.getResearchList(catKey);
                    if (catList != null)
                    {
                        guiMapX = 0;
                        guiMapY = 0;
                        targetX = 0;
                        targetY = 0;
                    }
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Uses the same 26-pixel squares as drawing, built from guiMapX/Y. The first node in list
     * order under the cursor takes the click.
     */
    private boolean handleResearchNodeClick(double mx, double my)
    {
        if (!isInPane(mx, my)) return false;

        ResearchCategoryList cat = ResearchCategories.getResearchList(selectedCategory);
        if (cat == null) return false;

        int offsetX = paneLeft + PANE_WIDTH / 2 - (int) guiMapX;
        int offsetY = paneTop + PANE_HEIGHT / 2 - (int) guiMapY;

        for (ResearchItem ri : visibleResearch)
        {
            int nodeX = offsetX + ri.displayColumn * CELL_SIZE - 13;
            int nodeY = offsetY + ri.displayRow * CELL_SIZE - 13;
            int nodeSize = 26;

            if (mx >= nodeX && mx < nodeX + nodeSize &&
                my >= nodeY && my < nodeY + nodeSize)
            {
                // Node clicked
                boolean complete = isResearchComplete(ri.key);
                isResearchComplete("@" + ri.key);
                boolean hasPrereqs = canUnlockResearch(ri);

                // Three outcomes: a complete node opens GuiResearchRecipe at page 0 with the
                // current map position; a node whose prerequisites are met and that is not
                // auto-unlock sends PacketPlayerCompleteToServer with byte 1; anything else gets a
                // chat message. Since isResearchComplete reports true for every key in creative
                // mode, the first branch always runs there.
                if (complete)
                {
                    // Open recipe page GUI
                    field_230706_i_.func_147108_a(new GuiResearchRecipe(ri, 0, guiMapX, guiMapY));
                    return true;
                }
                else if (hasPrereqs && !ri.isAutoUnlock())
                {
                    // Ask the server to complete this research
                    PacketHandler.INSTANCE.sendToServer(
                        new PacketPlayerCompleteToServer(ri.key, (byte) 1));
                    return true;
                }
                else
                {
                    // Locked research
                    if (player != null)
                    {
                        player.func_146105_b(
                            new StringTextComponent(
                                TextFormatting.GOLD + "[Lexica Arcana] " +
                                TextFormatting.RED + "This research is not yet available."),
                            false
                        );
                    }
                    return true;
                }
            }
        }

        return false;
    }

    // =====================================================================
    // Helper methods
    // =====================================================================

    /**
     * Refreshes the list of visible research items for the current category.
     */
    private void updateResearch()
    {
        // Rebuilds the list from the selected category in its map's iteration order, leaving out
        // virtual nodes. The list is emptied first, so a null or unknown category leaves the map
        // empty. Every change that adds or removes nodes calls this so the screen shows it.
        visibleResearch.clear();
        if (selectedCategory == null) return;

        ResearchCategoryList cat = ResearchCategories.getResearchList(selectedCategory);
        if (cat == null) return;

        for (ResearchItem ri : cat.research.values())
        {
            // Skip virtual nodes
            if (ri.isVirtual()) continue;

            visibleResearch.add(ri);
        }
    }

    /**
     * Checks if the player can unlock this research (all required parents complete).
     */
    private boolean canUnlockResearch(ResearchItem ri)
    {
        // Without a player nothing is unlockable. Every visible and hidden parent must be
        // complete, including parents in other categories, and a node with no parents at all is
        // unlockable.
        if (player == null) return false;

        if (ri.parents != null)
        {
            for (String parentKey : ri.parents)
            {
                if (!isResearchComplete(parentKey))
                {
                    return false;
                }
            }
        }

        if (ri.parentsHidden != null)
        {
            for (String parentKey : ri.parentsHidden)
            {
                if (!isResearchComplete(parentKey))
                {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Checks if research is complete for the current player.
     */
    private boolean isResearchComplete(String key)
    {
        // Checks run in order: the registry's auto-unlock flag, then creative mode, then the
        // knowledge capability. When the capability is absent the answer is false.
        if (player == null || key == null) return false;

        // Auto-unlock items are always complete
        ResearchItem ri = ResearchCategories.getResearch(key);
        if (ri != null && ri.isAutoUnlock()) return true;

        // Creative mode shows everything as complete
        if (player.func_184812_l_()) return true;

        // Check player knowledge
        final boolean[] result = {false};
        player.getCapability(DratabexCapabilities.KNOWLEDGE)
                .ifPresent(knowledge -> result[0] = knowledge.isResearchComplete(key));
        return result[0];
    }

    // =====================================================================
    // Utility methods
    // =====================================================================

    /** Checks if a screen-coordinate point is within the pane area. */
    private boolean isInPane(double mx, double my)
    {
        // Half-open bounds: points on the right or bottom edge (paneLeft + 256, paneTop + 230)
        // count as outside.
        return mx >= paneLeft && mx < paneLeft + PANE_WIDTH &&
               my >= paneTop && my < paneTop + PANE_HEIGHT;
    }

    /** Word-wraps text to fit within a pixel width. */
    private List<String> wrapText(String text, int maxWidth)
    {
        // Greedy wrap measured with the font: words are joined while the line fits, and a word
        // that would overflow starts a new line. A single word wider than maxWidth stays whole on
        // its own line, and runs of whitespace, including line breaks, collapse to one space.
        List<String> result = new ArrayList<>();
        if (text == null || text.isEmpty()) return result;

        String[] words = text.split("\\s+");
        StringBuilder currentLine = new StringBuilder();

        for (String word : words)
        {
            if (currentLine.length() == 0)
            {
                currentLine.append(word);
            }
            else
            {
                String test = currentLine.toString() + " " + word;
                if (field_230712_o_.func_78256_a(test) <= maxWidth)
                {
                    currentLine.append(" ").append(word);
                }
                else
                {
                    result.add(currentLine.toString());
                    currentLine = new StringBuilder(word);
                }
            }
        }
        if (currentLine.length() > 0)
        {
            result.add(currentLine.toString());
        }

        return result;
    }

    /** Probes resource availability for BG textures (called once in init). */
    private void probeTextures()
    {
        // Each flag is true when its lookup does not throw and false when it does.
        try
        {
            // Probe for the research GUI texture
            this.field_230706_i_.func_195551_G().func_199002_a(RESEARCH_GUI_TEX);
            hasGuiTexture = true;
        }
        catch (Exception e)
        {
            hasGuiTexture = false;
        }

        try
        {
            // Probe for the research background texture
            this.field_230706_i_.func_195551_G().func_199002_a(RESEARCH_BACKGROUND_TEX);
            hasBackgroundTexture = true;
        }
        catch (Exception e)
        {
            hasBackgroundTexture = false;
        }
    }

    // =====================================================================
    // Edit Mode: Interaction
    // =====================================================================

    private boolean handleEditModeClick(double mx, double my, int button)
    {
        // Outside the pane, a left click can select a tab and a right click opens the tab editor
        // for the tab under it. Anything else outside returns false, and func_231044_a_ returns
        // that as its result.
        if (!isInPane(mx, my))
        {
            // Outside pane: check tab click (left) or tab editor (right)
            if (button == 0 && handleCategoryTabClick(mx, my)) return true;
            if (button == 1)
            {
                String clickedTab = getTabAtPosition(mx, my);
                if (clickedTab != null)
                {
                    openTabEditor(clickedTab);
                    return true;
                }
            }
            return false;
        }

        ResearchCategoryList cat = ResearchCategories.getResearchList(selectedCategory);
        if (cat == null) return false;

        int offsetX = paneLeft + PANE_WIDTH / 2 - (int) guiMapX;
        int offsetY = paneTop + PANE_HEIGHT / 2 - (int) guiMapY;

        // Find node under cursor
        ResearchItem hitNode = null;
        // The first node in list order under the cursor is the hit, the same rule the normal-mode
        // click uses.
        for (ResearchItem ri : visibleResearch)
        {
            int nodeX = offsetX + ri.displayColumn * CELL_SIZE - 13;
            int nodeY = offsetY + ri.displayRow * CELL_SIZE - 13;
            if (mx >= nodeX && mx < nodeX + 26 && my >= nodeY && my < nodeY + 26)
            {
                hitNode = ri;
                break;
            }
        }

        // Left-click order: finish a pending link, cancel a link on empty space, start a link with
        // Shift held, open the editor on a double click, drag a node, or pan on empty space.
        if (button == 0) // Left click
        {
            // If in link mode, link to the clicked node
            if (linkSourceNode != null && hitNode != null && hitNode != linkSourceNode)
            {
                // The clicked node becomes the child: the link source's key is added to hitNode's
                // parents, and the undo entry stores the pair so it can be removed again.
                undoStack.push(UndoAction.link(hitNode.key, hitNode.category, linkSourceNode.key));
                hitNode.addParent(linkSourceNode.key);
                modifiedItems.add(hitNode.key);
                linkSourceNode = null;
                notifyPlayer("Parent link created.");
                return true;
            }
            // Clicking empty space cancels link mode
            if (linkSourceNode != null && hitNode == null)
            {
                linkSourceNode = null;
                return true;
            }
            // If holding shift, start linking
            if (func_231173_s_() && hitNode != null)
            {
                if (linkSourceNode == null)
                {
                    linkSourceNode = hitNode;
                    notifyPlayer("Link mode: click target node to create parent link.");
                }
                else
                {
                    undoStack.push(UndoAction.link(hitNode.key, hitNode.category, linkSourceNode.key));
                    hitNode.addParent(linkSourceNode.key);
                    modifiedItems.add(hitNode.key);
                    linkSourceNode = null;
                    notifyPlayer("Parent link created.");
                }
                return true;
            }
            if (hitNode != null)
            {
                // Check for double-click on node — open detail editor
                long now = System.currentTimeMillis();
                // The time is measured from the previous click on the same node; a click on empty
                // space resets the pair so it cannot count as a first click.
                if (hitNode == lastClickedNode && (now - lastClickTime) < DOUBLE_CLICK_MS)
                {
                    openDetailEditor(hitNode);
                    lastClickedNode = null;
                    lastClickTime = 0;
                    return true;
                }
                lastClickedNode = hitNode;
                lastClickTime = now;
            }
            else
            {
                lastClickedNode = null;
                lastClickTime = 0;
            }
            // Start dragging node
            if (hitNode != null)
            {
                // The start cell is kept so the release can tell whether the node actually moved.
                draggedNode = hitNode;
                dragStartCol = hitNode.displayColumn;
                dragStartRow = hitNode.displayRow;
                return true;
            }
            // Click on empty grid - start drag panning
            isDragging = true;
            return true;
        }
        else if (button == 1) // Right click
        {
            // Open context menu for node or create new node on empty space
            if (hitNode != null)
            {
                contextMenuOpen = true;
                contextMenuX = (int) mx;
                contextMenuY = (int) my;
                contextMenuNode = hitNode;
            }
            else
            {
                // Right-click empty grid -> create new node at this position
                int gridCol = Math.round((float)(mx - offsetX) / CELL_SIZE);
                int gridRow = Math.round((float)(my - offsetY) / CELL_SIZE);
                createNewNodeAt(gridCol, gridRow);
            }
            return true;
        }

        return false;
    }

    /** Context menu entries for right-click on a research node. */
    private static final String[] CONTEXT_MENU_NODE = new String[] {
        "Link Parent", "Remove", "Toggle Round", "Toggle Special", "Set Icon"
    };

    /** Handle context menu click. Returns true if a menu action was handled. */
    private boolean handleContextMenuClick(double mx, double my)
    {
        // Rows are 14 pixels tall and 100 wide, starting at the click point. A row's index is the
        // case number in handleContextMenuAction, so CONTEXT_MENU_NODE and that switch must keep
        // the same order.
        if (contextMenuNode == null) return false;

        int itemHeight = 14;
        int menuWidth = 100;

        String[] items = CONTEXT_MENU_NODE;
        for (int i = 0; i < items.length; i++)
        {
            int itemY = contextMenuY + i * itemHeight;
            if (mx >= contextMenuX && mx < contextMenuX + menuWidth &&
                my >= itemY && my < itemY + itemHeight)
            {
                handleContextMenuAction(i);
                contextMenuOpen = false;
                return true;
            }
        }
        // Returning false lets func_231044_a_ close the menu and consume the click as well.
        contextMenuOpen = false;
        return false;
    }

    /** Handle a context menu action by index. */
    private void handleContextMenuAction(int index)
    {
        ResearchItem node = contextMenuNode;
        if (node == null) return;

        switch (index)
        {
            case 0: // Link Parent
                // This only arms link mode; the parent is chosen by the next left click on another
                // node.
                linkSourceNode = node;
                notifyPlayer("Link mode: click another node to set it as parent of " + node.key);
                break;
            case 1: // Remove
                ResearchCategoryList cat = ResearchCategories.getResearchList(node.category);
                if (cat != null)
                {
                    // The entry keeps the position, parents and round/special flags. The node is
                    // also dropped from modifiedItems, so the next save no longer lists it.
                    undoStack.push(UndoAction.remove(node.key, node.category,
                        node.displayColumn, node.displayRow, node.parents,
                        node.isRound(), node.isSpecial()));
                    cat.research.remove(node.key);
                    modifiedItems.remove(node.key);
                    updateResearch();
                    notifyPlayer("Removed research: " + node.key);
                }
                break;
            case 2: // Toggle Round
                // The toggle undo entry stores no value, because undoing simply toggles again.
                undoStack.push(UndoAction.toggleRound(node.key, node.category));
                node.toggleRound();
                modifiedItems.add(node.key);
                break;
            case 3: // Toggle Special
                undoStack.push(UndoAction.toggleSpecial(node.key, node.category));
                node.toggleSpecial();
                modifiedItems.add(node.key);
                break;
            case 4: // Set Icon
                // The node's key becomes the picker target, so applyPickedItem sets that node's
                // icon.
                openItemPicker(node.key);
                break;
        }
        contextMenuNode = null;
    }

    /** Draw the context menu overlay in edit mode. */
    private void drawContextMenu(MatrixStack matrixStack, int mx, int my)
    {
        // Same row geometry as handleContextMenuClick, with a one-pixel dark border and the
        // hovered row highlighted.
        String[] items = CONTEXT_MENU_NODE;
        int itemHeight = 14;
        int menuWidth = 100;
        int menuHeight = items.length * itemHeight;

        func_238467_a_(matrixStack, contextMenuX - 1, contextMenuY - 1,
             contextMenuX + menuWidth + 1, contextMenuY + menuHeight + 1,
             0xFF202020);
        func_238467_a_(matrixStack, contextMenuX, contextMenuY,
             contextMenuX + menuWidth, contextMenuY + menuHeight,
             0xFF404040);

        for (int i = 0; i < items.length; i++)
        {
            int itemY = contextMenuY + i * itemHeight;
            boolean hovered = mx >= contextMenuX && mx < contextMenuX + menuWidth &&
                              my >= itemY && my < itemY + itemHeight;
            if (hovered)
            {
                func_238467_a_(matrixStack, contextMenuX, itemY,
                     contextMenuX + menuWidth, itemY + itemHeight, 0xFF606080);
            }
            field_230712_o_.func_238421_b_(matrixStack, items[i], contextMenuX + 4, itemY + 3,
                hovered ? 0xFFFFFF00 : 0xFFCCCCCC);
        }
    }

    /** Draw the edit mode overlay with toolbar. */
    private void drawEditModeOverlay(MatrixStack matrixStack, int mx, int my)
    {
        // Edit mode indicator at top-left of pane
        String editText = "EDIT MODE";
        field_230712_o_.func_238405_a_(matrixStack, editText, paneLeft + 8, paneTop + 8, 0xFFFFFF00);

        // Link mode indicator
        if (linkSourceNode != null)
        {
            field_230712_o_.func_238405_a_(matrixStack, "LINKING: click target node",
                paneLeft + 8, paneTop + 20, 0xFF00FF00);
        }

        // Toolbar at bottom of pane
        if (showEditToolbar)
        {
            // The toolbar is centered along the bottom of the pane and drawn over the map.
            String toolbar = "[E] Exit | [N] New | [S] Save | [L] Load | [T] Tab | Ctrl+Z Undo";
            int tw = field_230712_o_.func_78256_a(toolbar);
            int toolbarX = paneLeft + (PANE_WIDTH - tw) / 2;
            int toolbarY = paneTop + PANE_HEIGHT - 14;
            func_238467_a_(matrixStack, toolbarX - 4, toolbarY - 2,
                 toolbarX + tw + 4, toolbarY + 12,
                 0xC0000000);
            field_230712_o_.func_238421_b_(matrixStack, toolbar, toolbarX, toolbarY, 0xFFCCCCCC);

            // Export Build button
            String btnText = "[ Export Build ]";
            int btnW = field_230712_o_.func_78256_a(btnText) + 8;
            // The button is right-aligned 4 pixels below the pane. It is drawn after
            // renderResearchMap has turned the scissor off, so it is not clipped.
            int btnX = paneLeft + PANE_WIDTH - btnW - 4;
            int btnY = paneTop + PANE_HEIGHT + 4;
            boolean btnHover = mx >= btnX && mx <= btnX + btnW && my >= btnY && my <= btnY + 14;
            func_238467_a_(matrixStack, btnX, btnY, btnX + btnW, btnY + 14, btnHover ? 0xFF444400 : 0xC0222200);
            // Border
            func_238467_a_(matrixStack, btnX, btnY, btnX + btnW, btnY + 1, 0xFFFFFF00);
            func_238467_a_(matrixStack, btnX, btnY + 13, btnX + btnW, btnY + 14, 0xFF888800);
            field_230712_o_.func_238421_b_(matrixStack, btnText, btnX + 4, btnY + 3, btnHover ? 0xFFFFFF00 : 0xFFCCCC00);

            // Store for click detection
            exportBtnX = btnX;
            exportBtnY = btnY;
            exportBtnW = btnW;
        }
    }

    /** Find which category tab is at the given screen position. */
    private String getTabAtPosition(double mx, double my)
    {
        // Same geometry as drawCategoryTabs. A key is returned even when its list is missing, and
        // openTabEditor then ignores it.
        int tabWidth = 24;
        int tabHeight = 24;
        int tabSpacing = 2;
        int startY = paneTop + 4;
        int tabX = paneLeft - tabWidth + 4;

        for (int i = 0; i < categoryKeys.size(); i++)
        {
            int tabY = startY + i * (tabHeight + tabSpacing);
            if (mx >= tabX && mx < tabX + tabWidth && my >= tabY && my < tabY + tabHeight)
            {
                return categoryKeys.get(i);
            }
        }
        return null;
    }

    // =====================================================================
    // Edit Mode: Tab Icon Editor
    // =====================================================================

    /** Open the tab editor panel for a category. */
    private void openTabEditor(String catKey)
    {
        // Both fields are filled from the current locations' text and left empty when a location
        // is null, and focus starts on the icon field.
        ResearchCategoryList cat = ResearchCategories.getResearchList(catKey);
        if (cat == null) return;
        tabEditorOpen = true;
        tabEditorKey = catKey;
        tabIconBuffer.setLength(0);
        tabBgBuffer.setLength(0);
        if (cat.icon != null)
            tabIconBuffer.append(cat.icon.toString());
        if (cat.background != null)
            tabBgBuffer.append(cat.background.toString());
        tabEditorFocus = 0;
    }

    /** Draw the tab editor panel. */
    private void drawTabEditor(MatrixStack matrixStack, int mx, int my)
    {
        // Panel dimensions
        int panelW = 220;
        // The panel is 220x140 and centered on screen. handleTabEditorClick repeats every y offset
        // below, so moving a row means changing both methods.
        int panelH = 140;
        int px = (this.field_230708_k_ - panelW) / 2;
        int py = (this.field_230709_l_ - panelH) / 2;

        // Background
        func_238467_a_(matrixStack, px - 2, py - 2, px + panelW + 2, py + panelH + 2, 0xFF202020);
        func_238467_a_(matrixStack, px, py, px + panelW, py + panelH, 0xFF303030);

        // Title
        String title = "Edit Tab: " + tabEditorKey;
        field_230712_o_.func_238405_a_(matrixStack, title, px + 4, py + 4, 0xFFFFFF00);

        // Close button
        String closeBtn = "[X]";
        int closeX = px + panelW - field_230712_o_.func_78256_a(closeBtn) - 4;
        boolean closeHover = mx >= closeX && mx < closeX + field_230712_o_.func_78256_a(closeBtn) && my >= py + 2 && my < py + 14;
        field_230712_o_.func_238405_a_(matrixStack, closeBtn, closeX, py + 4, closeHover ? 0xFFFF4444 : 0xFFCCCCCC);

        int fieldY = py + 22;

        // Icon field
        field_230712_o_.func_238421_b_(matrixStack, "Icon:", px + 4, fieldY, 0xFFAAAAAA);
        int iconFieldX = px + 40;
        int fieldW = panelW - 44;
        boolean iconFocus = tabEditorFocus == 0;
        func_238467_a_(matrixStack, iconFieldX, fieldY - 2, iconFieldX + fieldW, fieldY + 12,
             iconFocus ? 0xFF555570 : 0xFF404040);
        String iconText = tabIconBuffer.toString();
        if (iconFocus) iconText += "_";
        field_230712_o_.func_238421_b_(matrixStack, iconText, iconFieldX + 2, fieldY, 0xFFFFFFFF);

        fieldY += 20;

        // Background field
        field_230712_o_.func_238421_b_(matrixStack, "Background:", px + 4, fieldY, 0xFFAAAAAA);
        int bgFieldX = px + 76;
        fieldW = panelW - 80;
        boolean bgFocus = tabEditorFocus == 1;
        func_238467_a_(matrixStack, bgFieldX, fieldY - 2, bgFieldX + fieldW, fieldY + 12,
             bgFocus ? 0xFF555570 : 0xFF404040);
        String bgText = tabBgBuffer.toString();
        if (bgFocus) bgText += "_";
        field_230712_o_.func_238421_b_(matrixStack, bgText, bgFieldX + 2, fieldY, 0xFFFFFFFF);

        fieldY += 16;

        // Item picker button
        String pickBtn = "[ Pick Icon Item ]";
        int pickW = field_230712_o_.func_78256_a(pickBtn) + 8;
        int pickX = px + 4;
        boolean pickHover = mx >= pickX && mx < pickX + pickW && my >= fieldY && my < fieldY + 14;
        func_238467_a_(matrixStack, pickX, fieldY, pickX + pickW, fieldY + 14, pickHover ? 0xFF444400 : 0xFF333300);
        field_230712_o_.func_238421_b_(matrixStack, pickBtn, pickX + 4, fieldY + 3, pickHover ? 0xFFFFFF00 : 0xFFCCCC00);

        fieldY += 18;

        // Display name field
        field_230712_o_.func_238421_b_(matrixStack, "Display Name:", px + 4, fieldY, 0xFFAAAAAA);
        // Read-only: it shows the override for the category name key, or the raw key, and nothing
        // in this panel edits it.
        String nameKey = "dratabex.research_category." + tabEditorKey;
        String currentName = customTranslations.getOrDefault(nameKey, tabEditorKey);
        field_230712_o_.func_238421_b_(matrixStack, currentName, px + 90, fieldY, 0xFFCCCCCC);

        // Apply button
        int applyY = py + panelH - 20;
        String applyText = "[ Apply ]";
        int applyW = field_230712_o_.func_78256_a(applyText) + 8;
        int applyX = px + (panelW - applyW) / 2;
        boolean applyHover = mx >= applyX && mx < applyX + applyW && my >= applyY && my < applyY + 14;
        func_238467_a_(matrixStack, applyX, applyY, applyX + applyW, applyY + 14, applyHover ? 0xFF444400 : 0xFF333300);
        field_230712_o_.func_238421_b_(matrixStack, applyText, applyX + 4, applyY + 3, applyHover ? 0xFFFFFF00 : 0xFFCCCC00);
    }

    /** Handle click inside the tab editor panel. */
    private boolean handleTabEditorClick(double mx, double my)
    {
        // Every click is consumed, inside the panel or not. Only [X], Apply or the picker button
        // close the panel.
        int panelW = 220;
        int panelH = 140;
        int px = (this.field_230708_k_ - panelW) / 2;
        int py = (this.field_230709_l_ - panelH) / 2;

        // Close button
        String closeBtn = "[X]";
        int closeX = px + panelW - field_230712_o_.func_78256_a(closeBtn) - 4;
        if (mx >= closeX && mx < closeX + field_230712_o_.func_78256_a(closeBtn) &&
            my >= py + 2 && my < py + 14)
        {
            tabEditorOpen = false;
            return true;
        }

        int fieldY = py + 22;
        // Icon field focus
        int iconFieldX = px + 40;
        int fieldW = panelW - 44;
        if (mx >= iconFieldX && mx < iconFieldX + fieldW &&
            my >= fieldY - 2 && my < fieldY + 12)
        {
            tabEditorFocus = 0;
            return true;
        }
        fieldY += 20;
        // BG field focus
        int bgFieldX = px + 76;
        fieldW = panelW - 80;
        if (mx >= bgFieldX && mx < bgFieldX + fieldW &&
            my >= fieldY - 2 && my < fieldY + 12)
        {
            tabEditorFocus = 1;
            return true;
        }

        fieldY += 16;
        // Pick button
        String pickBtn = "[ Pick Icon Item ]";
        int pickW = field_230712_o_.func_78256_a(pickBtn) + 8;
        int pickX = px + 4;
        if (mx >= pickX && mx < pickX + pickW &&
            my >= fieldY && my < fieldY + 14)
        {
            // tabEditorKey is kept while the picker is open, so applyPickedItem can still find the
            // category for the "tab" target.
            tabEditorOpen = false;
            openItemPicker("tab");
            return true;
        }

        // Apply button
        int applyY = py + panelH - 20;
        String applyText = "[ Apply ]";
        int applyW = field_230712_o_.func_78256_a(applyText) + 8;
        int applyX = px + (panelW - applyW) / 2;
        if (mx >= applyX && mx < applyX + applyW &&
            my >= applyY && my < applyY + 14)
        {
            applyTabEditorChanges();
            tabEditorOpen = false;
            return true;
        }

        return true; // Consume clicks inside panel
    }

    /** Apply tab editor changes to the category. */
    private void applyTabEditorChanges()
    {
        // An empty field keeps the current location. An invalid string is reported and leaves only
        // that field unchanged. saveResearchEdits writes neither category icons nor backgrounds,
        // so these changes last only in memory.
        ResearchCategoryList cat = ResearchCategories.getResearchList(tabEditorKey);
        if (cat == null) return;

        String iconStr = tabIconBuffer.toString().trim();
        String bgStr = tabBgBuffer.toString().trim();

        if (!iconStr.isEmpty())
        {
            try
            {
                cat.icon = new ResourceLocation(iconStr);
            }
            catch (ResourceLocationException e)
            {
                notifyPlayer("Invalid icon location: " + iconStr);
            }
        }
        if (!bgStr.isEmpty())
        {
            try
            {
                cat.background = new ResourceLocation(bgStr);
            }
            catch (ResourceLocationException e)
            {
                notifyPlayer("Invalid background location: " + bgStr);
            }
        }
        notifyPlayer("Updated tab: " + tabEditorKey);
    }

    // =====================================================================
    // Edit Mode: Item Picker
    // =====================================================================

    /** Open the item picker popup for a specific target. */
    private void openItemPicker(String target)
    {
        // Search and scroll reset on each open. The stack list keeps every item in
        // ForgeRegistries.ITEMS whose stack has func_190926_b false.
        itemPickerOpen = true;
        itemPickerTarget = target;
        itemPickerSearch.setLength(0);
        itemPickerScroll = 0;
        if (itemPickerAllStacks == null)
        {
            // Lazy-load all item stacks on first picker open
            List<ItemStack> all = new ArrayList<>();
            for (Item it : ForgeRegistries.ITEMS)
            {
                ItemStack s = new ItemStack(it);
                if (!s.func_190926_b()) all.add(s);
            }
            itemPickerAllStacks = all;
        }
        refreshPickerResults();
    }

    /** Refresh the picker results based on current search text. */
    private void refreshPickerResults()
    {
        // Case-insensitive substring match against the display name or the registry name, so
        // "stone" finds minecraft:cobblestone. An empty search copies the full list. Scroll goes
        // back to the top so it never points past a shorter list.
        String search = itemPickerSearch.toString().toLowerCase();
        if (itemPickerAllStacks == null)
        {
            itemPickerResults = new ArrayList<>();
            itemPickerScroll = 0;
            return;
        }
        if (search.isEmpty())
        {
            itemPickerResults = new ArrayList<>(itemPickerAllStacks);
        }
        else
        {
            List<ItemStack> out = new ArrayList<>();
            for (ItemStack s : itemPickerAllStacks)
            {
                if (s.func_200301_q().getString().toLowerCase().contains(search) ||
                    s.func_77973_b().getRegistryName().toString().toLowerCase().contains(search))
                {
                    out.add(s);
                }
            }
            itemPickerResults = out;
        }
        itemPickerScroll = 0;
    }

    /** Draw the item picker overlay. */
    private void drawItemPicker(MatrixStack matrixStack, int mx, int my)
    {
        // The panel is 9*18 + 10 = 172 by 6*18 + 36 = 144. The grid starts 32 pixels below the
        // top, and handleItemPickerClick repeats that.
        int pickerW = PICK_COLS * PICK_SLOT + 10;
        int pickerH = PICK_ROWS * PICK_SLOT + 36;
        int px = (this.field_230708_k_ - pickerW) / 2;
        int py = (this.field_230709_l_ - pickerH) / 2;

        // Background
        func_238467_a_(matrixStack, px - 2, py - 2, px + pickerW + 2, py + pickerH + 2, 0xFF101010);
        func_238467_a_(matrixStack, px, py, px + pickerW, py + pickerH, 0xFF2A2A2A);

        // Title
        field_230712_o_.func_238405_a_(matrixStack, "Pick Icon Item", px + 4, py + 4, 0xFFFFFF00);

        // Close button
        String closeBtn = "[X]";
        int closeX = px + pickerW - field_230712_o_.func_78256_a(closeBtn) - 4;
        boolean closeHover = mx >= closeX && mx < closeX + 20 && my >= py + 2 && my < py + 14;
        field_230712_o_.func_238405_a_(matrixStack, closeBtn, closeX, py + 4, closeHover ? 0xFFFF4444 : 0xFFCCCCCC);

        // Search bar
        int searchY = py + 16;
        func_238467_a_(matrixStack, px + 4, searchY, px + pickerW - 4, searchY + 12, 0xFF404040);
        field_230712_o_.func_238421_b_(matrixStack, "Search: " + itemPickerSearch + "_", px + 6, searchY + 2, 0xFFFFFFFF);

        // Item grid
        int gridX = px + 5;
        int gridY = searchY + 16;
        int startIdx = itemPickerScroll * PICK_COLS;
        RenderSystem.enableDepthTest();
        ItemRenderer ir = field_230706_i_.func_175599_af();
        for (int row = 0; row < PICK_ROWS; row++)
        {
            for (int col = 0; col < PICK_COLS; col++)
            {
                int idx = startIdx + row * PICK_COLS + col;
                int sx = gridX + col * PICK_SLOT;
                int sy = gridY + row * PICK_SLOT;
                boolean hover = mx >= sx && mx < sx + PICK_SLOT && my >= sy && my < sy + PICK_SLOT;
                func_238467_a_(matrixStack, sx, sy, sx + PICK_SLOT, sy + PICK_SLOT, hover ? 0xFF555555 : 0xFF333333);
                // Slots past the end of the results are drawn empty and cannot be picked.
                if (idx < itemPickerResults.size())
                {
                    ir.func_180450_b(itemPickerResults.get(idx), sx + 1, sy + 1);
                    if (hover)
                    {
                        func_230457_a_(matrixStack, itemPickerResults.get(idx), mx, my);
                    }
                }
            }
        }

        // Scroll indicator
        int totalRows = (itemPickerResults.size() + PICK_COLS - 1) / PICK_COLS;
        String paginator;
        if (itemPickerResults.isEmpty()) paginator = "0/0";
        else paginator = (itemPickerScroll + 1) + "/" + Math.max(1, totalRows - PICK_ROWS + 1);
        field_230712_o_.func_238421_b_(matrixStack, paginator, px + pickerW - 40, py + pickerH - 12, 0xFFAAAAAA);
    }

    /** Handle click inside item picker. */
    private boolean handleItemPickerClick(double mx, double my)
    {
        // Same layout numbers as drawItemPicker. A click on an empty slot or outside the grid is
        // consumed and leaves the picker open.
        int pickerW = PICK_COLS * PICK_SLOT + 10;
        int pickerH = PICK_ROWS * PICK_SLOT + 36;
        int px = (this.field_230708_k_ - pickerW) / 2;
        int py = (this.field_230709_l_ - pickerH) / 2;

        // Close button
        String closeBtn = "[X]";
        int closeX = px + pickerW - field_230712_o_.func_78256_a(closeBtn) - 4;
        if (mx >= closeX && mx < closeX + 20 && my >= py + 2 && my < py + 14)
        {
            itemPickerOpen = false;
            return true;
        }

        // Item grid click
        int gridX = px + 5;
        int gridY = py + 16 + 16;
        int startIdx = itemPickerScroll * PICK_COLS;
        for (int row = 0; row < PICK_ROWS; row++)
        {
            for (int col = 0; col < PICK_COLS; col++)
            {
                int sx = gridX + col * PICK_SLOT;
                int sy = gridY + row * PICK_SLOT;
                if (mx >= sx && mx < sx + PICK_SLOT && my >= sy && my < sy + PICK_SLOT)
                {
                    int idx = startIdx + row * PICK_COLS + col;
                    if (idx < itemPickerResults.size())
                    {
                        applyPickedItem(itemPickerResults.get(idx));
                        return true;
                    }
                }
            }
        }
        return true;
    }

    /** Apply a clicked item from the picker. */
    private void applyPickedItem(ItemStack stack)
    {
        // The "tab" target sets the category's iconItem. Any other target sets that research
        // node's icon and marks the node modified, so a later save lists it.
        if ("tab".equals(itemPickerTarget))
        {
            ResearchCategoryList cat = ResearchCategories.getResearchList(tabEditorKey);
            if (cat != null)
            {
                cat.iconItem = stack.func_77946_l();
                notifyPlayer("Tab icon set to: " + stack.func_200301_q().getString());
            }
        }
        else if (itemPickerTarget != null)
        {
            ResearchItem ri = ResearchCategories.getResearch(itemPickerTarget);
            if (ri != null)
            {
                ri.setIconItem(stack.func_77946_l());
                modifiedItems.add(ri.key);
                notifyPlayer("Icon set to: " + stack.func_200301_q().getString());
            }
        }
        // The picker closes even when the target could not be found.
        itemPickerOpen = false;
    }

    /** Draw the grid background in edit mode. */
    private void drawEditGrid(MatrixStack matrixStack, double scrollX, double scrollY)
    {
        // Uses the same range math as the procedural grid, but yellowish at alpha 0.15 and drawn
        // over the nodes.
        RenderSystem.disableTexture();
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder builder = tessellator.func_178180_c();
        builder.func_181668_a(7, DefaultVertexFormats.field_181706_f);

        int gridSize = CELL_SIZE;
        int startX = MathHelper.func_76128_c(scrollX / gridSize) - (PANE_WIDTH / gridSize) / 2 - 1;
        int startY = MathHelper.func_76128_c(scrollY / gridSize) - (PANE_HEIGHT / gridSize) / 2 - 1;
        int endX = startX + (PANE_WIDTH / gridSize) + 3;
        int endY = startY + (PANE_HEIGHT / gridSize) + 3;

        float lineAlpha = 0.15f;
        for (int gx = startX; gx <= endX; gx++)
        {
            int drawX = paneLeft + PANE_WIDTH / 2 + gx * gridSize - (int) scrollX;
            builder.func_225582_a_(drawX, paneTop, 0.0).func_227885_a_(1.0f, 1.0f, 0.5f, lineAlpha).func_181675_d();
            builder.func_225582_a_(drawX + 1, paneTop, 0.0).func_227885_a_(1.0f, 1.0f, 0.5f, lineAlpha).func_181675_d();
            builder.func_225582_a_(drawX + 1, paneTop + PANE_HEIGHT, 0.0).func_227885_a_(1.0f, 1.0f, 0.5f, lineAlpha).func_181675_d();
            builder.func_225582_a_(drawX, paneTop + PANE_HEIGHT, 0.0).func_227885_a_(1.0f, 1.0f, 0.5f, lineAlpha).func_181675_d();
        }
        for (int gy = startY; gy <= endY; gy++)
        {
            int drawY = paneTop + PANE_HEIGHT / 2 + gy * gridSize - (int) scrollY;
            builder.func_225582_a_(paneLeft, drawY, 0.0).func_227885_a_(1.0f, 1.0f, 0.5f, lineAlpha).func_181675_d();
            builder.func_225582_a_(paneLeft, drawY + 1, 0.0).func_227885_a_(1.0f, 1.0f, 0.5f, lineAlpha).func_181675_d();
            builder.func_225582_a_(paneLeft + PANE_WIDTH, drawY + 1, 0.0).func_227885_a_(1.0f, 1.0f, 0.5f, lineAlpha).func_181675_d();
            builder.func_225582_a_(paneLeft + PANE_WIDTH, drawY, 0.0).func_227885_a_(1.0f, 1.0f, 0.5f, lineAlpha).func_181675_d();
        }

        tessellator.func_78381_a();
        RenderSystem.enableTexture();
        RenderSystem.disableBlend();
    }

    /** Draw a centered text input overlay. */
    private void drawTextInputOverlay(MatrixStack matrixStack)
    {
        // A 200x50 box centered on screen. Its buffer is shown with a trailing underscore as the
        // cursor.
        int boxWidth = 200;
        int boxHeight = 50;
        int bx = (this.field_230708_k_ - boxWidth) / 2;
        int by = (this.field_230709_l_ - boxHeight) / 2;

        // Panel border
        func_238467_a_(matrixStack, bx - 2, by - 2, bx + boxWidth + 2, by + boxHeight + 2, 0xFF202020);
        // Panel background
        func_238467_a_(matrixStack, bx, by, bx + boxWidth, by + boxHeight, 0xFF404060);
        // Prompt text
        field_230712_o_.func_238421_b_(matrixStack, textInputPrompt, bx + 8, by + 6, 0xFFCCCCCC);
        // Input field
        func_238467_a_(matrixStack, bx + 6, by + 20, bx + boxWidth - 6, by + 36, 0xFF000000);
        func_238467_a_(matrixStack, bx + 7, by + 21, bx + boxWidth - 7, by + 35, 0xFF303050);
        String inputText = textInputBuffer.toString();
        String displayText = inputText + "_";
        field_230712_o_.func_238421_b_(matrixStack, displayText, bx + 10, by + 24, 0xFFFFFFFF);
        // Instructions
        field_230712_o_.func_238421_b_(matrixStack, "Enter to confirm, ESC to cancel", bx + 8, by + 40, 0xFF888888);
    }

    /** Finish text input: create tab etc. */
    private void finishTextInput()
    {
        // The prompt state is cleared before validation, so the prompt closes in every case.
        String tabName = textInputBuffer.toString().trim();
        textInputActive = false;
        textInputBuffer.setLength(0);
        if (tabName.isEmpty())
        {
            notifyPlayer("Tab creation cancelled (empty name).");
            return;
        }
        // The name is uppercased and any character outside A-Z, 0-9 and underscore becomes an
        // underscore, so "my tab-2" becomes "MY_TAB_2". An existing key is rejected.
        String tabKey = tabName.toUpperCase().replaceAll("[^A-Z0-9_]", "_");
        // Check for duplicates
        if (ResearchCategories.getResearchList(tabKey) != null)
        {
            notifyPlayer("Tab '" + tabKey + "' already exists.");
            return;
        }
        // The new category has no icon or background, so it is drawn with the procedural gradient
        // and FALLBACK_TAB_ICON. The tab list is rebuilt and the new tab selected.
        ResearchCategories.registerCategory(tabKey, (ResourceLocation) null, null);
        // Refresh category list
        categoryKeys.clear();
        categoryKeys.addAll(ResearchCategories.researchCategories.keySet());
        selectedCategory = tabKey;
        updateResearch();
        notifyPlayer("Created new tab: " + tabKey);
    }

    /** Creates a new research node at the current pan position (keyboard shortcut). */
    private void createNewNode()
    {
        if (selectedCategory == null) return;
        // Uses the cell nearest the pane center: guiMapX = 50 gives round(2.08) = 2.
        int gridCol = Math.round((float) guiMapX / CELL_SIZE);
        int gridRow = Math.round((float) guiMapY / CELL_SIZE);
        createNewNodeAt(gridCol, gridRow);
    }

    /** Creates a new research node at the given grid coordinates. */
    private void createNewNodeAt(int col, int row)
    {
        if (selectedCategory == null) return;
        ResearchCategoryList cat = ResearchCategories.getResearchList(selectedCategory);
        if (cat == null) return;

        // Find nearest free grid space if the requested position is occupied
        int[] free = findFreeGridPosition(cat, col, row);
        // The requested cell may be replaced by the nearest free one, so the node can land away
        // from where the user clicked.
        col = free[0];
        row = free[1];

        // The counter is static and only grows, and keys already in use (for example from a
        // loaded file) are skipped, so a new node never replaces an existing one.
        String key;
        do
        {
            newEntryCounter++;
            key = "NEW_ENTRY_" + newEntryCounter;
        }
        while (ResearchCategories.getResearch(key) != null || cat.research.containsKey(key));
        // New nodes are auto-unlock with complexity 1, an empty aspect list and no icon, so they
        // always count as complete.
        ResearchItem newItem = new ResearchItem(key, selectedCategory, new AspectList(),
            col, row, 1, (ItemStack) null);
        newItem.setAutoUnlock();
        cat.research.put(key, newItem);
        modifiedItems.add(key);
        // The ADD entry is pushed after the node is inserted; undoing it removes the key from the
        // category.
        undoStack.push(UndoAction.add(key, selectedCategory));
        updateResearch();
        notifyPlayer("Created new node: " + key + " at (" + col + ", " + row + ")");
    }

    /** Checks if a grid cell is already occupied in the category. */
    private boolean isGridPositionOccupied(ResearchCategoryList cat, int col, int row)
    {
        // Every non-virtual node in the category counts, including hidden ones that are not drawn.
        for (ResearchItem ri : cat.research.values())
        {
            if (!ri.isVirtual() && ri.displayColumn == col && ri.displayRow == row)
                return true;
        }
        return false;
    }

    /** Finds the nearest free grid position starting from (col, row). */
    private int[] findFreeGridPosition(ResearchCategoryList cat, int col, int row)
    {
        // Searches square rings around the start. For radius 1 it tries the three cells above, the
        // three below, then the left and right middle cells. After 50 rings (a 101x101 square) it
        // returns the cell right of the start.
        if (!isGridPositionOccupied(cat, col, row))
            return new int[] { col, row };
        // Search outward in square rings around the origin
        for (int radius = 1; radius <= 50; radius++)
        {
            // Top row
            for (int dx = -radius; dx <= radius; dx++)
                if (!isGridPositionOccupied(cat, col + dx, row - radius))
                    return new int[] { col + dx, row - radius };
            // Bottom row
            for (int dx = -radius; dx <= radius; dx++)
                if (!isGridPositionOccupied(cat, col + dx, row + radius))
                    return new int[] { col + dx, row + radius };
            // Left and right columns
            for (int dy = -radius + 1; dy < radius; dy++)
            {
                if (!isGridPositionOccupied(cat, col - radius, row + dy))
                    return new int[] { col - radius, row + dy };
            }
            for (int dy = -radius + 1; dy < radius; dy++)
            {
                if (!isGridPositionOccupied(cat, col + radius, row + dy))
                    return new int[] { col + radius, row + dy };
            }
        }
        return new int[] { col + 1, row };
    }

    // =====================================================================
    // Edit Mode: Detail Editor Panel
    // =====================================================================

    /** Open the detail editor for a research node. */
    private void openDetailEditor(ResearchItem node)
    {
        // Fields come from the "dratabex.research_name." and "dratabex.research_text." keys, the
        // same keys that applyDetailEditorChanges writes and EDIT_TEXT undo restores. A field
        // stays empty when no translation exists.
        detailEditorOpen = true;
        detailEditorNode = node;
        detailEditorFocus = 0;
        detailRecipeItemFocus = -1;

        // Initialize fields with existing data
        String nameKey = "dratabex.research_name." + node.key;
        String currentName = getTranslation(nameKey);
        detailNameBuffer.setLength(0);
        if (!currentName.equals(nameKey)) // If translation exists, use it
            detailNameBuffer.append(currentName);

        String textKey = "dratabex.research_text." + node.key;
        String currentText = getTranslation(textKey);
        detailTextBuffer.setLength(0);
        if (!currentText.equals(textKey))
            detailTextBuffer.append(currentText);

        // Recipe type
        detailRecipeType = 0;
        // Ingredient slots always start empty; they are not read from the node's existing pages.
        detailRecipeItems = new String[9];

        // Check if the node has a recipe page
        if (node.getPages() != null && node.getPages().length > 0)
        {
            // Pages are scanned in order, so the last recognized recipe page sets the type.
            for (ResearchPage page : node.getPages())
            {
                if (page != null)
                {
                    if (page.type == ResearchPage.PageType.NORMAL_CRAFTING)
                    {
                        detailRecipeType = 1;
                    }
                    else if (page.type == ResearchPage.PageType.ARCANE_CRAFTING)
                    {
                        detailRecipeType = 2;
                    }
                    else if (page.type == ResearchPage.PageType.CRUCIBLE_CRAFTING)
                    {
                        detailRecipeType = 3;
                    }
                    else if (page.type == ResearchPage.PageType.INFUSION_CRAFTING)
                    {
                        detailRecipeType = 4;
                    }
                    else if (page.type == ResearchPage.PageType.SMELTING)
                    {
                        detailRecipeType = 5;
                    }
                }
            }
        }
    }

    /** Draw the detail editor panel. */
    private void drawDetailEditor(MatrixStack matrixStack, int mx, int my)
    {
        // The height is 260, plus 70 for 3x3 recipes or 24 for single-slot ones. The panel is
        // re-centered when the type changes, and handleDetailEditorClick repeats the same layout
        // walk.
        if (detailEditorNode == null) return;

        int panelW = 220;
        int panelH = 260;
        if (detailRecipeType > 0)
            panelH += (detailRecipeType == 1 || detailRecipeType == 2) ? 70 : 24;
        int px = (this.field_230708_k_ - panelW) / 2;
        int py = (this.field_230709_l_ - panelH) / 2;

        // Panel background
        func_238467_a_(matrixStack, px - 2, py - 2, px + panelW + 2, py + panelH + 2, 0xFF181828);
        func_238467_a_(matrixStack, px, py, px + panelW, py + panelH, 0xE0282848);

        // Title
        String titleText = "Edit: " + detailEditorNode.key;
        field_230712_o_.func_238405_a_(matrixStack, titleText, px + 6, py + 6, 0xFFFFFF00);

        // Close button
        String closeText = "[X]";
        int closeW = field_230712_o_.func_78256_a(closeText);
        int closeX = px + panelW - closeW - 6;
        int closeY = py + 6;
        boolean closeHover = mx >= closeX && mx < closeX + closeW && my >= closeY && my < closeY + 10;
        field_230712_o_.func_238405_a_(matrixStack, closeText, closeX, closeY, closeHover ? 0xFFFF4444 : 0xFFCC8888);

        int yOff = py + 22;

        // Name field
        field_230712_o_.func_238421_b_(matrixStack, "Display Name:", px + 6, yOff, 0xFFAAAAAA);
        yOff += 12;
        // A text field shows focus only while no ingredient slot has it.
        boolean nameFocused = detailEditorFocus == 0 && detailRecipeItemFocus < 0;
        drawTextField(matrixStack, px + 6, yOff, panelW - 12, detailNameBuffer.toString(), nameFocused);
        yOff += 18;

        // Text field
        field_230712_o_.func_238421_b_(matrixStack, "Description:", px + 6, yOff, 0xFFAAAAAA);
        yOff += 12;
        boolean textFocused = detailEditorFocus == 1 && detailRecipeItemFocus < 0;
        drawTextArea(matrixStack, px + 6, yOff, panelW - 12, 36, detailTextBuffer.toString(), textFocused);
        yOff += 42;

        // Recipe type selector
        field_230712_o_.func_238421_b_(matrixStack, "Recipe:", px + 6, yOff, 0xFFAAAAAA);
        // The label is also the control: clicking it cycles the type in handleDetailEditorClick.
        String recipeLabel = "< " + RECIPE_TYPE_NAMES[detailRecipeType] + " >";
        int rlx = px + 60;
        boolean recipeHover = mx >= rlx && mx < rlx + field_230712_o_.func_78256_a(recipeLabel) &&
                              my >= yOff && my < yOff + 10;
        field_230712_o_.func_238405_a_(matrixStack, recipeLabel, rlx, yOff, recipeHover ? 0xFFFFFF00 : 0xFF00CCCC);
        yOff += 16;

        // Recipe item slots (if recipe type > 0)
        if (detailRecipeType > 0)
        {
            int slotsToShow;
            int cols;
            if (detailRecipeType == 1 || detailRecipeType == 2) // crafting = 3x3
            {
                slotsToShow = 9;
                cols = 3;
            }
            else // single ingredient: smelting, crucible, infusion
            {
                slotsToShow = 1;
                cols = 1;
            }
            field_230712_o_.func_238421_b_(matrixStack, "Ingredients:", px + 6, yOff, 0xFFAAAAAA);
            yOff += 12;
            for (int i = 0; i < slotsToShow; i++)
            {
                int slotCol = i % cols;
                int slotRow = i / cols;
                // Slots are 68 pixels wide every 72 pixels and 16 pixels apart vertically. A 3x3
                // recipe advances yOff by 3*16 + 6 = 54, a single slot by 22.
                int sx = px + 6 + slotCol * 72;
                int sy = yOff + slotRow * 16;
                boolean slotFocused = detailRecipeItemFocus == i;
                String slotText = (detailRecipeItems[i] != null) ? detailRecipeItems[i] : "";
                drawTextField(matrixStack, sx, sy, 68, slotText, slotFocused);
            }
            yOff += ((slotsToShow + cols - 1) / cols) * 16 + 6;
        }

        // Apply button
        String applyText = "[ Apply ]";
        int applyW = field_230712_o_.func_78256_a(applyText) + 8;
        int applyX = px + (panelW - applyW) / 2;
        int applyY = yOff + 4;
        boolean applyHover = mx >= applyX && mx < applyX + applyW && my >= applyY && my < applyY + 14;
        func_238467_a_(matrixStack, applyX, applyY, applyX + applyW, applyY + 14,
             applyHover ? 0xFF335533 : 0xFF223322);
        // Border
        func_238467_a_(matrixStack, applyX, applyY, applyX + applyW, applyY + 1, 0xFF00CC00);
        func_238467_a_(matrixStack, applyX, applyY + 13, applyX + applyW, applyY + 14, 0xFF006600);
        field_230712_o_.func_238421_b_(matrixStack, applyText, applyX + 4, applyY + 3,
                     applyHover ? 0xFF00FF00 : 0xFF00CC00);
    }

    /** Draw a simple text field within the detail panel. */
    private void drawTextField(MatrixStack matrixStack, int x, int y, int w, String text, boolean focused)
    {
        // A 14-pixel-tall field with a one-pixel frame that turns blue while focused.
        func_238467_a_(matrixStack, x, y, x + w, y + 14, 0xFF000000);
        func_238467_a_(matrixStack, x + 1, y + 1, x + w - 1, y + 13, focused ? 0xFF303060 : 0xFF252540);
        if (focused)
        {
            func_238467_a_(matrixStack, x, y, x + w, y + 1, 0xFF6666CC);
            func_238467_a_(matrixStack, x, y + 13, x + w, y + 14, 0xFF6666CC);
            func_238467_a_(matrixStack, x, y, x + 1, y + 14, 0xFF6666CC);
            func_238467_a_(matrixStack, x + w - 1, y, x + w, y + 14, 0xFF6666CC);
        }
        // Truncate text to fit, keeping the end visible
        String display = text;
        // Leading characters are dropped until "..." plus the rest fits within w - 8, so the end
        // of the text, where typing happens, stays visible.
        if (field_230712_o_.func_78256_a(display) > w - 8)
        {
            while (field_230712_o_.func_78256_a("..." + display) > w - 8 && display.length() > 0)
                display = display.substring(1);
            display = "..." + display;
        }
        String cursor = focused ? "_" : "";
        field_230712_o_.func_238421_b_(matrixStack, display + cursor, x + 3, y + 3, 0xFFFFFFFF);
    }

    /** Draw a textarea within the detail panel (multi-line, shows first few lines). */
    private void drawTextArea(MatrixStack matrixStack, int x, int y, int w, int h, String text, boolean focused)
    {
        // Text is wrapped to w - 8, and at most three lines are drawn 10 pixels apart. The cursor
        // is added only when the last wrapped line is among those three, and a lone cursor marks
        // an empty focused area.
        func_238467_a_(matrixStack, x, y, x + w, y + h, 0xFF000000);
        func_238467_a_(matrixStack, x + 1, y + 1, x + w - 1, y + h - 1, focused ? 0xFF303060 : 0xFF252540);
        if (focused)
        {
            func_238467_a_(matrixStack, x, y, x + w, y + 1, 0xFF6666CC);
            func_238467_a_(matrixStack, x, y + h - 1, x + w, y + h, 0xFF6666CC);
            func_238467_a_(matrixStack, x, y, x + 1, y + h, 0xFF6666CC);
            func_238467_a_(matrixStack, x + w - 1, y, x + w, y + h, 0xFF6666CC);
        }
        // Simple line wrapping
        List<String> lines = wrapText(text, w - 8);
        String cursor = focused ? "_" : "";
        for (int i = 0; i < lines.size() && i < 3; i++)
        {
            String line = lines.get(i);
            if (i == lines.size() - 1)
                line += cursor;
            field_230712_o_.func_238421_b_(matrixStack, line, x + 3, y + 3 + i * 10, 0xFFFFFFFF);
        }
        if (lines.isEmpty() && focused)
            field_230712_o_.func_238421_b_(matrixStack, cursor, x + 3, y + 3, 0xFFFFFFFF);
    }

    /** Handle click inside the detail editor panel. */
    private void handleDetailEditorClick(double mx, double my, int button)
    {
        // Walks yOff the same way the draw does and checks each control in turn. Clicks that hit
        // no control change nothing.
        if (detailEditorNode == null) return;
        int panelW = 220;
        int panelH = 260;
        if (detailRecipeType > 0)
            panelH += (detailRecipeType == 1 || detailRecipeType == 2) ? 70 : 24;
        int px = (this.field_230708_k_ - panelW) / 2;
        int py = (this.field_230709_l_ - panelH) / 2;

        // Close button
        String closeText = "[X]";
        int closeW = field_230712_o_.func_78256_a(closeText);
        int closeX = px + panelW - closeW - 6;
        int closeY = py + 6;
        if (mx >= closeX && mx < closeX + closeW && my >= closeY && my < closeY + 10)
        {
            detailEditorOpen = false;
            detailEditorNode = null;
            return;
        }

        int yOff = py + 22;
        yOff += 12; // Name label

        // Name field
        if (mx >= px + 6 && mx < px + panelW - 6 && my >= yOff && my < yOff + 14)
        {
            detailEditorFocus = 0;
            detailRecipeItemFocus = -1;
            return;
        }
        yOff += 18 + 12; // Text label

        // Text field
        if (mx >= px + 6 && mx < px + panelW - 6 && my >= yOff && my < yOff + 36)
        {
            detailEditorFocus = 1;
            detailRecipeItemFocus = -1;
            return;
        }
        yOff += 42; // Recipe label

        // Recipe type selector
        int rlx = px + 60;
        String recipeLabel = "< " + RECIPE_TYPE_NAMES[detailRecipeType] + " >";
        if (mx >= rlx && mx < rlx + field_230712_o_.func_78256_a(recipeLabel) && my >= yOff && my < yOff + 10)
        {
            // Cycles None, Crafting, Arcane, Crucible, Infusion, Smelting, then back to None (5 +
            // 1 wraps to 0).
            detailRecipeType = (detailRecipeType + 1) % RECIPE_TYPE_NAMES.length;
            detailEditorFocus = 2;
            detailRecipeItemFocus = -1;
            return;
        }
        yOff += 16;

        // Recipe ingredient slots
        if (detailRecipeType > 0)
        {
            int slotsToShow;
            int cols;
            if (detailRecipeType == 1 || detailRecipeType == 2) // crafting = 3x3
            {
                slotsToShow = 9;
                cols = 3;
            }
            else // single ingredient: smelting, crucible, infusion
            {
                slotsToShow = 1;
                cols = 1;
            }
            yOff += 12;
            for (int i = 0; i < slotsToShow; i++)
            {
                int slotCol = i % cols;
                int slotRow = i / cols;
                int sx = px + 6 + slotCol * 72;
                int sy = yOff + slotRow * 16;
                if (mx >= sx && mx < sx + 68 && my >= sy && my < sy + 14)
                {
                    detailRecipeItemFocus = i;
                    detailEditorFocus = 3;
                    return;
                }
            }
            yOff += ((slotsToShow + cols - 1) / cols) * 16 + 6;
        }

        // Apply button
        String applyText = "[ Apply ]";
        int applyW = field_230712_o_.func_78256_a(applyText) + 8;
        int applyX = px + (panelW - applyW) / 2;
        int applyY = yOff + 4;
        if (mx >= applyX && mx < applyX + applyW && my >= applyY && my < applyY + 14)
        {
            applyDetailEditorChanges();
            return;
        }
    }

    /** Handle key input in the detail editor panel. */
    private boolean handleDetailEditorKey(int keyCode, int scanCode, int modifiers)
    {
        // Tab cycles focus through 0, 1 and 2 and clears slot focus, so ingredient slots are
        // reached only by clicking. Enter applies, and every key is consumed.
        if (keyCode == 256) // ESC
        {
            detailEditorOpen = false;
            detailEditorNode = null;
            return true;
        }
        if (keyCode == 258) // Tab - cycle focus
        {
            detailRecipeItemFocus = -1;
            detailEditorFocus = (detailEditorFocus + 1) % 3;
            return true;
        }
        if (keyCode == 257 || keyCode == 335) // Enter - apply
        {
            applyDetailEditorChanges();
            return true;
        }
        // Backspace acts on the focused ingredient slot first, then on the focused name or
        // description buffer. With focus 2 it edits nothing.
        if (keyCode == 259) // Backspace
        {
            if (detailRecipeItemFocus >= 0)
            {
                String s = detailRecipeItems[detailRecipeItemFocus];
                if (s != null && s.length() > 0)
                    detailRecipeItems[detailRecipeItemFocus] = s.substring(0, s.length() - 1);
            }
            else if (detailEditorFocus == 0 && detailNameBuffer.length() > 0)
            {
                detailNameBuffer.deleteCharAt(detailNameBuffer.length() - 1);
            }
            else if (detailEditorFocus == 1 && detailTextBuffer.length() > 0)
            {
                detailTextBuffer.deleteCharAt(detailTextBuffer.length() - 1);
            }
            return true;
        }
        return true;
    }

    /** Handle character input in the detail editor panel. */
    private boolean handleDetailEditorChar(char codePoint)
    {
        // Characters below 32 are dropped. Typing with focus 2 and no slot focused changes
        // nothing.
        if (codePoint < 32) return true;
        if (detailRecipeItemFocus >= 0)
        {
            String s = detailRecipeItems[detailRecipeItemFocus];
            if (s == null) s = "";
            detailRecipeItems[detailRecipeItemFocus] = s + codePoint;
        }
        else if (detailEditorFocus == 0)
        {
            detailNameBuffer.append(codePoint);
        }
        else if (detailEditorFocus == 1)
        {
            detailTextBuffer.append(codePoint);
        }
        return true;
    }

    /** Apply all changes from the detail editor to the research node. */
    private void applyDetailEditorChanges()
    {
        // Existing overrides are read before anything is written, so EDIT_TEXT undo can restore
        // them, or remove the keys when none existed.
        if (detailEditorNode == null) return;
        String key = detailEditorNode.key;

        // Save old translations for undo
        String oldName = customTranslations.get("dratabex.research_name." + key);
        String oldText = customTranslations.get("dratabex.research_text." + key);

        // Apply name
        String nameVal = detailNameBuffer.toString().trim();
        // Blank fields keep whatever text was there; the editor cannot clear a name or
        // description.
        if (!nameVal.isEmpty())
        {
            customTranslations.put("dratabex.research_name." + key, nameVal);
        }

        // Apply text
        String textVal = detailTextBuffer.toString().trim();
        if (!textVal.isEmpty())
        {
            customTranslations.put("dratabex.research_text." + key, textVal);
        }

        // Push undo for edit_text
        undoStack.push(UndoAction.editText(key, detailEditorNode.category, oldName, oldText));

        // Apply recipe data. Text pages stay; recipe pages give way to the recipe chosen, if any.
        List<ResearchPage> pages = new ArrayList<>();
        if (detailEditorNode.getPages() != null)
            for (ResearchPage page : detailEditorNode.getPages())
                if (page != null && page.type == ResearchPage.PageType.TEXT) pages.add(page);
        if (detailRecipeType == 0)
        {
            detailEditorNode.setPages(pages.toArray(new ResearchPage[0])); // Remove recipe pages
        }
        else
        {
            // Describe the recipe in a translation and add it as a text page
            StringBuilder recipeDesc = new StringBuilder();
            // Example: Crafting with "minecraft:stick" in slot 0 stores "Recipe type:
            // Crafting\nSlot 0: minecraft:stick" under "dratabex.research_page.<key>.recipe".
            recipeDesc.append("Recipe type: ").append(RECIPE_TYPE_NAMES[detailRecipeType]);
            int slotCount = (detailRecipeType == 1 || detailRecipeType == 2) ? 9 : 1;
            for (int i = 0; i < slotCount; i++)
            {
                if (detailRecipeItems[i] != null && !detailRecipeItems[i].trim().isEmpty())
                    recipeDesc.append("\nSlot ").append(i).append(": ").append(detailRecipeItems[i].trim());
            }
            String pageKey = "dratabex.research_page." + key + ".recipe";
            customTranslations.put(pageKey, recipeDesc.toString());
            ResearchPage textPage = new ResearchPage(pageKey);
            // A description written here before is replaced, not repeated.
            pages.removeIf(page -> pageKey.equals(page.text));
            pages.add(textPage);
            detailEditorNode.setPages(pages.toArray(new ResearchPage[0]));
        }

        // The node is marked modified so a save writes its entry, then the editor closes.
        modifiedItems.add(key);
        notifyPlayer("Applied changes to " + key);
        detailEditorOpen = false;
        detailEditorNode = null;
    }

    // =====================================================================
    // Edit Mode: File I/O (Save/Load/Export)
    // =====================================================================

    /** Gets the save file path: config/dratabex/research_edits.json */
    private static File getEditSaveFile()
    {
        // Creates the dratabex config folder as a side effect whenever it is missing. The export
        // is written into the same folder.
        File configDir = FMLPaths.CONFIGDIR.get().toFile();
        File tcDir = new File(configDir, "dratabex");
        if (!tcDir.exists()) tcDir.mkdirs();
        return new File(tcDir, "research_edits.json");
    }

    /** Saves all modified research nodes and translations to JSON. */
    private void saveResearchEdits()
    {
        // Writes only keys in modifiedItems that still resolve, each with key, category, column,
        // row, round and special, plus parents when there are any. Hidden parents, icons and pages
        // are not written. The whole customTranslations map goes under "translations".
        JsonArray array = new JsonArray();
        for (String key : modifiedItems)
        {
            ResearchItem ri = ResearchCategories.getResearch(key);
            if (ri == null) continue;
            JsonObject obj = new JsonObject();
            obj.addProperty("key", ri.key);
            obj.addProperty("category", ri.category);
            obj.addProperty("column", ri.displayColumn);
            obj.addProperty("row", ri.displayRow);
            obj.addProperty("round", ri.isRound());
            obj.addProperty("special", ri.isSpecial());
            if (ri.parents != null && ri.parents.length > 0)
            {
                JsonArray parents = new JsonArray();
                for (String p : ri.parents) parents.add(p);
                obj.add("parents", parents);
            }
            array.add(obj);
        }
        JsonObject root = new JsonObject();
        root.add("research", array);
        // Save custom translations
        if (!customTranslations.isEmpty())
        {
            JsonObject transObj = new JsonObject();
            for (Map.Entry<String, String> entry : customTranslations.entrySet())
                transObj.addProperty(entry.getKey(), entry.getValue());
            root.add("translations", transObj);
        }
        File saveFile = getEditSaveFile();
        // FileWriter replaces the file, so each save writes the complete current set rather than
        // appending to it.
        try (FileWriter writer = new FileWriter(saveFile))
        {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            gson.toJson(root, writer);
            notifyPlayer("Saved " + array.size() + " research edits + " +
                customTranslations.size() + " translations to " + saveFile.getName());
            LOGGER.info("Saved research edits to {}", saveFile.getAbsolutePath());
        }
        catch (IOException e)
        {
            notifyPlayer("Failed to save: " + e.getMessage());
            LOGGER.error("Failed to save research edits", e);
        }
    }

    /** Exports complete research tree to `config/dratabex/research_export.java`
     *  as Java registration calls. */
    private void exportForBuild()
    {
        // Covers every category and every item, not only modified ones. It writes one Java-syntax
        // line per item, chaining a setter for each flag that is set and listing parents and
        // hidden parents.
        StringBuilder sb = new StringBuilder();
        sb.append("// ============================================================\n");
        sb.append("// AUTO-GENERATED from in-game research editor\n");
        sb.append("// Paste this into ResearchRegistry.java registerResearch()\n");
        sb.append("// ============================================================\n\n");

        for (Map.Entry<String, ResearchCategoryList> entry : ResearchCategories.researchCategories.entrySet())
        {
            String catKey = entry.getKey();
            ResearchCategoryList catList = entry.getValue();

            sb.append("// === Category: ").append(catKey).append(" ===\n");

            for (Map.Entry<String, ResearchItem> riEntry : catList.research.entrySet())
            {
                ResearchItem ri = riEntry.getValue();

                sb.append("new ResearchItem(\"").append(ri.key).append("\", \"").append(ri.category).append("\", ");
                // Aspect list is always emitted empty
                sb.append("new AspectList(), ");
                sb.append(ri.displayColumn).append(", ").append(ri.displayRow).append(", ");
                sb.append(ri.getComplexity()).append(", ");

                // Icon resource
                if (ri.icon_resource != null)
                    sb.append("new ResourceLocation(\"").append(ri.icon_resource.toString()).append("\")");
                else
                    sb.append("(ResourceLocation) null");

                sb.append(")");

                // Add flags
                if (ri.isAutoUnlock()) sb.append(".setAutoUnlock()");
                if (ri.isRound()) sb.append(".setRound()");
                if (ri.isSpecial()) sb.append(".setSpecial()");
                if (ri.isStub()) sb.append(".setStub()");
                if (ri.isHidden()) sb.append(".setHidden()");
                if (ri.isConcealed()) sb.append(".setConcealed()");
                if (ri.isVirtual()) sb.append(".setVirtual()");
                if (ri.isLost()) sb.append(".setLost()");
                if (ri.isSecondary()) sb.append(".setSecondary()");

                // Parents
                if (ri.parents != null && ri.parents.length > 0)
                {
                    sb.append(".setParents(");
                    for (int i = 0; i < ri.parents.length; i++)
                    {
                        if (i > 0) sb.append(", ");
                        sb.append("\"").append(ri.parents[i]).append("\"");
                    }
                    sb.append(")");
                }

                // Hidden parents
                if (ri.parentsHidden != null && ri.parentsHidden.length > 0)
                {
                    sb.append(".setParentsHidden(");
                    for (int i = 0; i < ri.parentsHidden.length; i++)
                    {
                        if (i > 0) sb.append(", ");
                        sb.append("\"").append(ri.parentsHidden[i]).append("\"");
                    }
                    sb.append(")");
                }

                sb.append(".registerResearchItem();\n");
            }
            sb.append("\n");
        }
        // Written next to research_edits.json and replaced on each export.
        File configExport = new File(getEditSaveFile().getParentFile(), "research_export.java");
        try (FileWriter writer = new FileWriter(configExport))
        {
            writer.write(sb.toString());
            // The reported count is the total number of items across all categories, the same set
            // that was written.
            notifyPlayer("Exported " + ResearchCategories.researchCategories.values().stream()
                .mapToInt(c -> c.research.size()).sum() + " entries to " +
                configExport.getName());
            LOGGER.info("Exported research tree to {}", configExport.getAbsolutePath());
        }
        catch (IOException e)
        {
            notifyPlayer("Export failed: " + e.getMessage());
            LOGGER.error("Failed to export research tree", e);
        }
    }

    /** Loads research edits from JSON file. Checks config dir first, then bundled jar asset. */
    private void loadResearchEdits()
    {
        // The config file takes precedence, and the bundled resource is read only when that file
        // is absent. Failures are logged, and a failing config file is also reported in chat.
        File saveFile = getEditSaveFile();

        if (!saveFile.exists())
        {
            // Fall back to bundled research_edits.json in the jar
            try (InputStream is = GuiResearchBrowser.class.getResourceAsStream(
                    "/data/dratabex/research_edits.json"))
            {
                if (is != null)
                {
                    LOGGER.info("Loading bundled research_edits.json from jar");
                    applyResearchEditsFromStream(is);
                }
                else
                {
                    LOGGER.debug("No research edits file found at {}", saveFile.getAbsolutePath());
                }
            }
            catch (Exception e)
            {
                LOGGER.error("Failed to load bundled research_edits.json", e);
            }
            return;
        }

        try (FileReader reader = new FileReader(saveFile))
        {
            applyResearchEditsFromStream(reader);
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to load research edits", e);
            notifyPlayer("Failed to load research edits: " + e.getMessage());
        }
    }

    /** Applies research edits from a JSON reader (file or stream). */
    private void applyResearchEditsFromStream(Reader reader)
    {
        // Accepts either {"research": [...], "translations": {...}} or a bare array of entries.
        // Translations are merged into customTranslations, replacing same-named keys.
        Gson gson = new Gson();
        JsonArray array;
        JsonElement rootElem = gson.fromJson(reader, JsonElement.class);
        if (rootElem.isJsonObject())
        {
            JsonObject rootObj = rootElem.getAsJsonObject();
            array = rootObj.has("research") ? rootObj.getAsJsonArray("research") : new JsonArray();
            // Load custom translations
            if (rootObj.has("translations"))
            {
                JsonObject transObj = rootObj.getAsJsonObject("translations");
                for (Map.Entry<String, JsonElement> entry : transObj.entrySet())
                    customTranslations.put(entry.getKey(), entry.getValue().getAsString());
                LOGGER.info("Loaded {} custom translations", transObj.size());
            }
        }
        else
        {
            array = rootElem.getAsJsonArray(); // plain array form
        }
        int count = 0;
        for (JsonElement elem : array)
        {
            JsonObject obj = elem.getAsJsonObject();
            // Each entry needs key, category, column and row, or an exception is thrown. The
            // caller catches it, and entries applied before it stay applied.
            String key = obj.get("key").getAsString();
            String category = obj.get("category").getAsString();
            int col = obj.get("column").getAsInt();
            int row = obj.get("row").getAsInt();
            ResearchItem ri = ResearchCategories.getResearch(key);
            if (ri != null)
            {
                // For an existing node, round and special are toggled only when the stored value
                // differs, which leaves both matching the file. Parents are replaced as a whole
                // when present and kept when "parents" is absent.
                ri.setDisplayPosition(col, row);
                if (obj.has("round") && obj.get("round").getAsBoolean() != ri.isRound())
                    ri.toggleRound();
                if (obj.has("special") && obj.get("special").getAsBoolean() != ri.isSpecial())
                    ri.toggleSpecial();
                if (obj.has("parents"))
                {
                    JsonArray parents = obj.getAsJsonArray("parents");
                    String[] parentArr = new String[parents.size()];
                    for (int i = 0; i < parents.size(); i++)
                        parentArr[i] = parents.get(i).getAsString();
                    ri.setParents(parentArr);
                }
                // Each applied entry goes into modifiedItems, so the next save writes it again.
                modifiedItems.add(key);
                count++;
            }
            else
            {
                // An unknown key is created in its named category as auto-unlock with complexity
                // 1. When that category is not registered, the entry is skipped without a message.
                ResearchCategoryList catList = ResearchCategories.getResearchList(category);
                if (catList != null)
                {
                    ResearchItem newItem = new ResearchItem(key, category, new AspectList(),
                        col, row, 1, (ItemStack) null);
                    newItem.setAutoUnlock();
                    if (obj.has("round") && obj.get("round").getAsBoolean()) newItem.setRound();
                    if (obj.has("special") && obj.get("special").getAsBoolean()) newItem.setSpecial();
                    if (obj.has("parents"))
                    {
                        JsonArray parents = obj.getAsJsonArray("parents");
                        String[] parentArr = new String[parents.size()];
                        for (int i = 0; i < parents.size(); i++)
                            parentArr[i] = parents.get(i).getAsString();
                        newItem.setParents(parentArr);
                    }
                    catList.research.put(key, newItem);
                    modifiedItems.add(key);
                    count++;
                }
            }
        }
        if (count > 0)
            LOGGER.info("Applied {} research edits", count);
    }

    private void applyResearchEditsFromStream(InputStream is) throws Exception
    {
        // Bytes from the bundled resource are decoded as UTF-8 before parsing.
        applyResearchEditsFromStream(new InputStreamReader(is, StandardCharsets.UTF_8));
    }

    /** Sends a chat message to the player with edit mode prefix. */
    private void notifyPlayer(String message)
    {
        // Without a player the message is dropped.
        if (player != null)
        {
            player.func_146105_b(
                new StringTextComponent(TextFormatting.GOLD + "[Lexica Arcana] " +
                    TextFormatting.GRAY + message), false);
        }
    }

    // =====================================================================
    // Undo system
    // =====================================================================

    /** Undo action record. */
    private static class UndoAction
    {
        /**
         * Each record uses only the fields its factory sets; the rest keep their defaults. Nodes
         * are looked up again by key at undo time, so a record whose node has since disappeared
         * does nothing.
         */
        enum Type { MOVE, ADD, REMOVE, LINK, UNLINK, TOGGLE_ROUND, TOGGLE_SPECIAL, EDIT_TEXT }

        final Type type;
        final String nodeKey;
        final String category;
        // For MOVE: old position
        int oldCol, oldRow;
        // For REMOVE: old data to restore
        int col, row;
        String[] parents;
        boolean round, special;
        // For LINK/UNLINK: the parent key
        String parentKey;
        // For EDIT_TEXT: old translation values
        String oldName, oldText;

        /**
         * Only the old cell is stored; undoing moves the node back to it.
         */
        static UndoAction move(String nodeKey, String category, int oldCol, int oldRow)
        {
            UndoAction a = new UndoAction(Type.MOVE, nodeKey, category);
            a.oldCol = oldCol; a.oldRow = oldRow;
            return a;
        }

        static UndoAction add(String nodeKey, String category)
        {
            return new UndoAction(Type.ADD, nodeKey, category);
        }

        /**
         * Keeps the parents array as passed, along with the position and the round/special flags.
         */
        static UndoAction remove(String nodeKey, String category, int col, int row,
                                 String[] parents, boolean round, boolean special)
        {
            UndoAction a = new UndoAction(Type.REMOVE, nodeKey, category);
            a.col = col; a.row = row; a.parents = parents;
            a.round = round; a.special = special;
            return a;
        }

        /**
         * nodeKey is the child and parentKey the parent that was added, which undo removes again.
         */
        static UndoAction link(String nodeKey, String category, String parentKey)
        {
            UndoAction a = new UndoAction(Type.LINK, nodeKey, category);
            a.parentKey = parentKey;
            return a;
        }

        static UndoAction unlink(String nodeKey, String category, String parentKey)
        {
            UndoAction a = new UndoAction(Type.UNLINK, nodeKey, category);
            a.parentKey = parentKey;
            return a;
        }

        static UndoAction toggleRound(String nodeKey, String category)
        {
            return new UndoAction(Type.TOGGLE_ROUND, nodeKey, category);
        }

        static UndoAction toggleSpecial(String nodeKey, String category)
        {
            return new UndoAction(Type.TOGGLE_SPECIAL, nodeKey, category);
        }

        static UndoAction editText(String nodeKey, String category, String oldName, String oldText)
        {
            UndoAction a = new UndoAction(Type.EDIT_TEXT, nodeKey, category);
            a.oldName = oldName; a.oldText = oldText;
            return a;
        }

        private UndoAction(Type type, String nodeKey, String category)
        {
            this.type = type;
            this.nodeKey = nodeKey;
            this.category = category;
        }
    }

    /** Perform undo of the last action. */
    private void performUndo()
    {
        // Undo is last-in, first-out. Each case reverses one change and marks the key modified
        // again, except ADD, which removes the key from modifiedItems.
        if (undoStack.isEmpty())
        {
            notifyPlayer("Nothing to undo");
            return;
        }

        UndoAction action = undoStack.pop();
        switch (action.type)
        {
            case MOVE:
                ResearchItem ri = ResearchCategories.getResearch(action.nodeKey);
                if (ri != null)
                {
                    ri.setDisplayPosition(action.oldCol, action.oldRow);
                    modifiedItems.add(action.nodeKey);
                }
                break;
            case ADD:
                ResearchCategoryList cat = ResearchCategories.getResearchList(action.category);
                if (cat != null)
                {
                    cat.research.remove(action.nodeKey);
                    modifiedItems.remove(action.nodeKey);
                }
                break;
            case REMOVE:
                ResearchCategoryList restoreCat = ResearchCategories.getResearchList(action.category);
                if (restoreCat != null)
                {
                    // A removed node comes back as a new auto-unlock node with complexity 1 and an
                    // empty aspect list, carrying the saved position, parents and round/special
                    // flags.
                    ResearchItem newItem = new ResearchItem(action.nodeKey, action.category,
                        new AspectList(), action.col, action.row, 1, (ItemStack) null);
                    newItem.setAutoUnlock();
                    if (action.round) newItem.setRound();
                    if (action.special) newItem.setSpecial();
                    if (action.parents != null && action.parents.length > 0)
                        newItem.setParents(action.parents);
                    restoreCat.research.put(action.nodeKey, newItem);
                    modifiedItems.add(action.nodeKey);
                }
                break;
            case LINK:
                ResearchItem linkNode = ResearchCategories.getResearch(action.nodeKey);
                if (linkNode != null)
                {
                    linkNode.removeParent(action.parentKey);
                    modifiedItems.add(action.nodeKey);
                }
                break;
            case UNLINK:
                ResearchItem unlinkNode = ResearchCategories.getResearch(action.nodeKey);
                if (unlinkNode != null)
                {
                    unlinkNode.addParent(action.parentKey);
                    modifiedItems.add(action.nodeKey);
                }
                break;
            case TOGGLE_ROUND:
                ResearchItem roundNode = ResearchCategories.getResearch(action.nodeKey);
                if (roundNode != null)
                {
                    roundNode.toggleRound();
                    modifiedItems.add(action.nodeKey);
                }
                break;
            case TOGGLE_SPECIAL:
                ResearchItem specialNode = ResearchCategories.getResearch(action.nodeKey);
                if (specialNode != null)
                {
                    specialNode.toggleSpecial();
                    modifiedItems.add(action.nodeKey);
                }
                break;
            // Restores the previous override, or removes the key when there was none, so lookups
            // fall back to the language files.
            case EDIT_TEXT:
                String nameKey = "dratabex.research_name." + action.nodeKey;
                String textKey = "dratabex.research_text." + action.nodeKey;
                if (action.oldName != null)
                    customTranslations.put(nameKey, action.oldName);
                else
                    customTranslations.remove(nameKey);
                if (action.oldText != null)
                    customTranslations.put(textKey, action.oldText);
                else
                    customTranslations.remove(textKey);
                modifiedItems.add(action.nodeKey);
                break;
        }

        // The list is rebuilt after every undo. The message uses the type name in lowercase with
        // underscores turned into spaces, so TOGGLE_ROUND reads "toggle round".
        updateResearch();
        notifyPlayer("Undone: " + action.type.name().toLowerCase().replace('_', ' '));
    }

    // =====================================================================
    // Static constants
    // =====================================================================

    private static final ItemStack FALLBACK_TAB_ICON = new ItemStack(Items.field_151122_aG);
}
