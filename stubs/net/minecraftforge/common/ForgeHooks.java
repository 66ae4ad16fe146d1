// Stand-in for net.minecraftforge.common.ForgeHooks (Forge host API), written from the mod's callers: the fuel burn times.
package net.minecraftforge.common;

import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;

public class ForgeHooks {

    /** Ticks the stack burns for in a furnace, 0 for a stack that is not fuel (the vanilla fuel table). */
    public static int getBurnTime(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) return 0;
        Item item = stack.func_77973_b();
        if (item == Items.field_151129_at) return 20000;
        if (item == Items.field_151072_bj) return 2400;
        if (item == Items.field_151044_h || item == Items.field_196155_l) return 1600;
        if (item == Items.field_151055_y) return 100;
        if (item instanceof BlockItem && ((BlockItem) item).func_179223_d().func_176223_P().func_185904_a() == Material.field_151575_d) return 300;
        return 0;
    }
}
