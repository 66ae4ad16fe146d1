package dratabex.api.wands;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;

/**
 * An upgrade the focal manipulator can put on a focus. Each type has a numeric id (stored in the
 * focus NBT) and is kept in {@link #types} at that index.
 */
public class FocusUpgradeType {

    /**
     * Must stay above the static upgrades below. They register during class initialisation and
     * would otherwise find types still null.
     */
    public static FocusUpgradeType[] types = new FocusUpgradeType[6];

    public final short id;

    /** Name used in the translation keys. */
    public final String name;

    /** Aspects the upgrade costs, each at the manipulator's rank cost. */
    public final AspectList aspects;

    public FocusUpgradeType(int id, String name, AspectList aspects) {
        // The short is what is stored on the focus; the int id indexes types.
        this.id = (short) id;
        this.name = name;
        this.aspects = aspects;
        // Grows to exactly id + 1. At length 6, id 9 gives length 10, and slots 6 to 8 stay null.
        if (id >= types.length) {
            FocusUpgradeType[] grown = new FocusUpgradeType[id + 1];
            System.arraycopy(types, 0, grown, 0, types.length);
            types = grown;
        }
        // Ids are unique. Reusing one throws, and the earlier type stays in place.
        if (types[id] != null) {
            throw new IllegalArgumentException("Focus upgrade id " + id + " is already used by " + types[id].name);
        }
        types[id] = this;
    }

    /**
     * For potency this gives "dratabex.focus_upgrade.potency.name".
     */
    public String getNameKey() {
        return "dratabex.focus_upgrade." + name + ".name";
    }

    public String getTextKey() {
        return "dratabex.focus_upgrade." + name + ".text";
    }

    /** Stronger effect. */
    public static FocusUpgradeType potency = new FocusUpgradeType(0, "potency", new AspectList().add(Aspect.WEAPON, 1));

    /** Lower mana cost. */
    public static FocusUpgradeType frugal = new FocusUpgradeType(1, "frugal", new AspectList().add(Aspect.HUNGER, 1));

    /** Better drops. */
    public static FocusUpgradeType treasure = new FocusUpgradeType(2, "treasure", new AspectList().add(Aspect.GREED, 1));

    /** Larger area. */
    public static FocusUpgradeType enlarge = new FocusUpgradeType(3, "enlarge", new AspectList().add(Aspect.TRAVEL, 1));

    /** Longer range or duration. */
    public static FocusUpgradeType extend = new FocusUpgradeType(4, "extend", new AspectList().add(Aspect.EXCHANGE, 1));

    /** Shows the affected blocks before casting. */
    public static FocusUpgradeType architect = new FocusUpgradeType(5, "architect", new AspectList().add(Aspect.CRAFT, 1));
}
