// Stand-in for net.minecraft.item.ItemGroup (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A creative tab: a label and an icon stack (made once, on first request). */
public abstract class ItemGroup {
    private static final List<ItemGroup> GROUPS = new ArrayList<>();

    private final String label;
    private ItemStack icon = ItemStack.field_190927_a;

    public ItemGroup(String label) {
        this.label = label;
        GROUPS.add(this);
    }

    public abstract ItemStack func_78016_d();

    /** Host-internal: the icon, built by createIcon the first time. */
    public ItemStack getIcon() {
        if (icon.func_190926_b()) icon = func_78016_d();
        return icon;
    }

    /** Host-internal: the label given at construction. */
    public String getLabel() {
        return label;
    }

    /** Host-internal: all groups made so far. */
    public static List<ItemGroup> getGroups() {
        return Collections.unmodifiableList(GROUPS);
    }

    @Override
    public String toString() {
        return "ItemGroup[" + label + "]";
    }
}
