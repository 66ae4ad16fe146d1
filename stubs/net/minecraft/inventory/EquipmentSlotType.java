// Stand-in for net.minecraft.inventory.EquipmentSlotType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.inventory;

/** Hand and armour slots. Armour index: FEET 0, LEGS 1, CHEST 2, HEAD 3 (PlayerInventory.armorInventory). */
public enum EquipmentSlotType {
    MAINHAND(false, 0, "mainhand"),
    OFFHAND(false, 1, "offhand"),
    FEET(true, 0, "feet"),
    LEGS(true, 1, "legs"),
    CHEST(true, 2, "chest"),
    HEAD(true, 3, "head");

    private final boolean armor;
    private final int index;
    private final String name;

    EquipmentSlotType(boolean armor, int index, String name) {
        this.armor = armor;
        this.index = index;
        this.name = name;
    }

    /** Host-internal: true for the four armour slots. */
    public boolean isArmor() {
        return armor;
    }

    /** Host-internal: index within its group (hands 0..1, armour 0..3). */
    public int getSlotIndex() {
        return index;
    }

    /** getIndex: index within its group (hands 0..1, armour 0..3). */
    public int func_188454_b() {
        return index;
    }

    /** Host-internal: lower-case name. */
    public String getSlotName() {
        return name;
    }
}
