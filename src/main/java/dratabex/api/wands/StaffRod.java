package dratabex.api.wands;

import net.minecraft.item.ItemStack;

/**
 * Rod of a staff. Its tag is the given one with "_staff" appended, so it sits next to the wand
 * rod of the same material in {@link WandRod#rods}.
 */
public class StaffRod extends WandRod {

    private boolean runes = false;

    /**
     * The tag passed in is the material name alone, so a staff rod and a wand rod of the same
     * material get separate keys and neither replaces the other.
     */
    public StaffRod(String tag, int capacity, ItemStack item, int craftCost) {
        super(tag + "_staff", capacity, item, craftCost);
    }

    public StaffRod(String tag, int capacity, ItemStack item, int craftCost, IWandRodOnUpdate onUpdate) {
        super(tag + "_staff", capacity, item, craftCost, onUpdate);
    }

    /** Whether the staff carries runes (adds one to focus potency). */
    public boolean hasRunes() {
        return runes;
    }

    public void setRunes(boolean hasRunes) {
        this.runes = hasRunes;
    }
}
