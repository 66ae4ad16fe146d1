package dratabex.api.research;

import java.util.LinkedHashMap;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * One tab of the research browser: its entries by key, its icon (a texture or an item) and its
 * background texture.
 */
public class ResearchCategoryList {

    /**
     * Keyed by entry key. Putting a key again replaces the entry but keeps its place in the order.
     */
    public LinkedHashMap<String, ResearchItem> research = new LinkedHashMap<>();

    public ResourceLocation icon;

    public ItemStack iconItem;

    public ResourceLocation background;

    /**
     * Leaves iconItem null, and the other constructor leaves icon null, so exactly one icon is
     * set.
     */
    public ResearchCategoryList(ResourceLocation icon, ResourceLocation background) {
        this.icon = icon;
        this.background = background;
    }

    public ResearchCategoryList(ItemStack iconItem, ResourceLocation background) {
        this.iconItem = iconItem;
        this.background = background;
    }
}
