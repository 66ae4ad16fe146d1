// Stand-in for net.minecraft.block.DispenserBlock: only the table of what a dispenser does with each item.
package net.minecraft.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.dispenser.DefaultDispenseItemBehavior;
import net.minecraft.dispenser.IDispenseItemBehavior;
import net.minecraft.item.Item;
import net.minecraft.util.IItemProvider;

public class DispenserBlock {
    private static final Map<Item, IDispenseItemBehavior> BEHAVIORS = new HashMap<>();

    public static void func_199774_a(IItemProvider item, IDispenseItemBehavior behavior) {
        BEHAVIORS.put(item.func_199767_j(), behavior);
    }

    /** Host-internal: the behaviour a dispenser uses for the item. */
    public static IDispenseItemBehavior getBehavior(Item item) {
        return BEHAVIORS.getOrDefault(item, new DefaultDispenseItemBehavior());
    }
}
