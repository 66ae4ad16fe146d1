// Stand-in for net.minecraft.inventory.InventoryHelper (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.inventory;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class InventoryHelper {
    /** Spawns every non-empty stack of the inventory as an item entity at the block's centre. */
    public static void func_180175_a(World world, BlockPos pos, IInventory inventory) {
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            ItemStack stack = inventory.func_70301_a(i);
            if (stack == null || stack.func_190926_b()) continue;
            // Drops the whole stack at the centre; the game splits it and scatters it.
            spawnItemStack(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, stack.func_77946_l());
        }
    }

    /** Host-internal: spawns one stack as an item entity. */
    public static void spawnItemStack(World world, double x, double y, double z, ItemStack stack) {
        if (world == null || stack.func_190926_b()) return;
        world.func_217376_c(new ItemEntity(world, x, y, z, stack));
    }
}
