package dratabex.api.research;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import dratabex.api.aspects.AspectList;

/**
 * One research entry. Built with chained setters and added to its category with
 * {@link #registerResearchItem()}.
 */
public class ResearchItem {

    /** Unique key, e.g. "FIRSTRESEARCH". */
    public final String key;

    /** Key of the category the entry sits in. */
    public final String category;

    /** Aspects the entry's research needs. */
    public final AspectList tags;

    /** Entries that must be complete before this one shows as available. */
    public String[] parents = null;

    /** Like parents, but no line is drawn to them. */
    public String[] parentsHidden = null;

    /** Entries unlocked together with this one. */
    public String[] siblings = null;

    public int displayColumn;

    public int displayRow;

    public ItemStack icon_item;

    public ResourceLocation icon_resource;

    /**
     * No range check is made on complexity here.
     */
    private int complexity;
    private boolean isSpecial;
    private boolean isSecondary;
    private boolean isRound;
    private boolean isStub;
    private boolean isVirtual;
    private boolean isConcealed;
    private boolean isHidden;
    private boolean isLost;
    private boolean isAutoUnlock;
    private ResearchPage[] pages = null;

    /**
     * Sets icon_item and leaves icon_resource null; the other constructor does the reverse. The
     * tags are kept as passed.
     */
    public ResearchItem(String key, String category, AspectList tags, int col, int row, int complex, ItemStack icon) {
        this.key = key;
        this.category = category;
        this.tags = tags;
        this.displayColumn = col;
        this.displayRow = row;
        this.icon_item = icon;
        this.complexity = complex;
    }

    public ResearchItem(String key, String category, AspectList tags, int col, int row, int complex, ResourceLocation icon) {
        this.key = key;
        this.category = category;
        this.tags = tags;
        this.displayColumn = col;
        this.displayRow = row;
        this.icon_resource = icon;
        this.complexity = complex;
    }

    // ---------- Chained setters ----------

    /** Shown with a special frame. */
    public ResearchItem setSpecial() {
        this.isSpecial = true;
        return this;
    }

    /** A placeholder node with no pages of its own. */
    public ResearchItem setStub() {
        this.isStub = true;
        return this;
    }

    /** Not drawn in the browser. */
    public ResearchItem setVirtual() {
        this.isVirtual = true;
        return this;
    }

    /** Only shown once its parents are complete. */
    public ResearchItem setConcealed() {
        this.isConcealed = true;
        return this;
    }

    /** Must be found (e.g. by research notes) before it shows. */
    public ResearchItem setHidden() {
        this.isHidden = true;
        return this;
    }

    /** Must be found through an event in the world before it shows. */
    public ResearchItem setLost() {
        this.isLost = true;
        return this;
    }

    /**
     * Stores the passed array itself, duplicates included. addParent and removeParent replace the
     * array rather than write into it.
     */
    public ResearchItem setParents(String... par) {
        this.parents = par;
        return this;
    }

    /**
     * No duplicate or self check is made here, unlike addParent.
     */
    public ResearchItem setParentsHidden(String... par) {
        this.parentsHidden = par;
        return this;
    }

    public ResearchItem setPages(ResearchPage... par) {
        this.pages = par;
        return this;
    }

    /** Complete from the start, without research. */
    public ResearchItem setAutoUnlock() {
        this.isAutoUnlock = true;
        return this;
    }

    /** Drawn with a round frame. */
    public ResearchItem setRound() {
        this.isRound = true;
        return this;
    }

    /** Optional research, not needed for progress. */
    public ResearchItem setSecondary() {
        this.isSecondary = true;
        return this;
    }

    /**
     * icon_resource is left as it is, so both icons can end up set.
     */
    public ResearchItem setIconItem(ItemStack icon) {
        this.icon_item = icon;
        return this;
    }

    /** Adds this entry to its category; the category must be registered first. */
    public ResearchItem registerResearchItem() {
        // Categories must be registered before their entries. The key is not checked against other
        // categories.
        ResearchCategoryList list = ResearchCategories.getResearchList(category);
        if (list == null) {
            throw new IllegalStateException("Research category " + category + " of " + key + " is not registered");
        }
        // A later entry with the same key replaces this one and keeps its place in the category's
        // order.
        list.research.put(key, this);
        return this;
    }

    // ---------- Getters ----------

    public ResearchPage[] getPages() {
        return pages;
    }

    /** Translation key of the entry's name. */
    public String getName() {
        // Built from the key alone, whether or not a translation exists.
        return "dratabex.research_name." + key;
    }

    /** Translation key of the entry's short text. */
    public String getText() {
        return "dratabex.research_text." + key;
    }

    public int getComplexity() {
        return complexity;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public boolean isStub() {
        return isStub;
    }

    public boolean isVirtual() {
        return isVirtual;
    }

    public boolean isConcealed() {
        return isConcealed;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public boolean isLost() {
        return isLost;
    }

    public boolean isAutoUnlock() {
        return isAutoUnlock;
    }

    public boolean isRound() {
        return isRound;
    }

    public boolean isSecondary() {
        return isSecondary;
    }

    // ---------- Editing (research browser editor) ----------

    /** Adds a parent key unless it is already one. */
    public void addParent(String parent) {
        // Null and the entry's own key are ignored, so this never makes an entry its own parent.
        if (parent == null || parent.equals(key)) return;
        if (parents == null) {
            parents = new String[] { parent };
            return;
        }
        if (Arrays.asList(parents).contains(parent)) return;
        // A new array one longer, so an array handed to setParents is not changed.
        String[] out = Arrays.copyOf(parents, parents.length + 1);
        out[parents.length] = parent;
        parents = out;
    }

    /** Removes a parent key; no parents left gives null. */
    public void removeParent(String parent) {
        if (parents == null || parent == null) return;
        ArrayList<String> out = new ArrayList<>(Arrays.asList(parents));
        // Removes the first match only. A key given twice through setParents remains once.
        out.remove(parent);
        // Null rather than an empty array, so having no parents reads the same as never having set
        // them.
        parents = out.isEmpty() ? null : out.toArray(new String[0]);
    }

    public void setDisplayPosition(int col, int row) {
        this.displayColumn = col;
        this.displayRow = row;
    }

    public void toggleRound() {
        this.isRound = !this.isRound;
    }

    public void toggleSpecial() {
        this.isSpecial = !this.isSpecial;
    }
}
