// Stand-in for net.minecraft.dispenser.DefaultDispenseItemBehavior (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.dispenser;

import net.minecraft.item.ItemStack;

/** Dispenses (by default: nothing happens to the stack), then plays the dispense sound. */
public class DefaultDispenseItemBehavior implements net.minecraft.dispenser.IDispenseItemBehavior {
    @Override
    public final ItemStack dispense(IBlockSource source, ItemStack stack) {
        ItemStack rest = dispenseStack(source, stack);
        func_82485_a(source);
        return rest;
    }

    /** The dispensing itself. */
    protected ItemStack dispenseStack(IBlockSource source, ItemStack stack) {
        // Minecraft ejects one item here; this stub ejects nothing.
        return stack;
    }

    /** World event 1000 (dispense click) at the source. */
    protected void func_82485_a(IBlockSource source) {
        source.func_197524_h().func_217379_c(1000, source.func_180699_d(), 0);
    }
}
