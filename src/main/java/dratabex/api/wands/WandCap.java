package dratabex.api.wands;

import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.item.ItemStack;

import dratabex.api.aspects.Aspect;

/**
 * A wand cap material. Every cap made is kept in {@link #caps} under its tag.
 */
public class WandCap {

    public static LinkedHashMap<String, WandCap> caps = new LinkedHashMap<>();

    private final String tag;

    /** Cost multiplier for all aspects, e.g. 0.9 = 10% cheaper. */
    private final float baseCostModifier;

    /** Aspects that get {@link #specialCostModifier} instead; null for none. */
    private final List<Aspect> specialCostModifierAspects;

    private final float specialCostModifier;

    private final ItemStack item;

    private final int craftCost;

    /**
     * Without special aspects, the special modifier is given the same value as the base one, so it
     * makes no difference which of the two applies.
     */
    public WandCap(String tag, float discount, ItemStack item, int craftCost) {
        this(tag, discount, null, discount, item, craftCost);
    }

    public WandCap(String tag, float discount, List<Aspect> specialAspects, float discountSpecial, ItemStack item, int craftCost) {
        this.tag = tag;
        this.baseCostModifier = discount;
        this.specialCostModifierAspects = specialAspects;
        this.specialCostModifier = discountSpecial;
        this.item = item;
        this.craftCost = craftCost;
        // Registering here means a cap made with a tag already in use replaces the earlier one in
        // caps but keeps that tag's place in iteration order.
        caps.put(tag, this);
    }

    public String getTag() {
        return tag;
    }

    public float getBaseCostModifier() {
        return baseCostModifier;
    }

    public List<Aspect> getSpecialCostModifierAspects() {
        return specialCostModifierAspects;
    }

    public float getSpecialCostModifier() {
        return specialCostModifier;
    }

    /** Mana per aspect that crafting a wand with this cap costs. */
    public int getCraftCost() {
        return craftCost;
    }
}
