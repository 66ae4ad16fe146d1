package dratabex.api.wands;

import java.util.LinkedHashMap;

import net.minecraft.item.ItemStack;

/**
 * A wand rod material. Every rod made is kept in {@link #rods} under its tag.
 */
public class WandRod {

    public static LinkedHashMap<String, WandRod> rods = new LinkedHashMap<>();

    private final String tag;

    /** Mana per aspect (in whole units) a wand of this rod holds. */
    private final int capacity;

    private final ItemStack item;

    private final int craftCost;

    /** Per-tick hook of wands with this rod, or null. */
    private final IWandRodOnUpdate onUpdate;

    /**
     * Not set by any constructor; it stays false until setGlowing is called.
     */
    private boolean glowing;

    public WandRod(String tag, int capacity, ItemStack item, int craftCost) {
        this(tag, capacity, item, craftCost, null);
    }

    public WandRod(String tag, int capacity, ItemStack item, int craftCost, IWandRodOnUpdate onUpdate) {
        this.tag = tag;
        this.capacity = capacity;
        this.item = item;
        this.craftCost = craftCost;
        this.onUpdate = onUpdate;
        // A rod made with a tag already in use replaces the earlier one in rods, keeping that
        // tag's first place in iteration order.
        rods.put(tag, this);
    }

    public String getTag() {
        return tag;
    }

    public int getCapacity() {
        return capacity;
    }

    /** Mana per aspect that crafting a wand with this rod costs. */
    public int getCraftCost() {
        return craftCost;
    }

    public IWandRodOnUpdate getOnUpdate() {
        return onUpdate;
    }

    /** Whether wands of this rod shine like enchanted items. */
    public boolean isGlowing() {
        return glowing;
    }

    public void setGlowing(boolean glowing) {
        this.glowing = glowing;
    }
}
