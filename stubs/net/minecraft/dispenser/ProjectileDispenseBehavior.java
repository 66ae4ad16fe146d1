// Stand-in for net.minecraft.dispenser.ProjectileDispenseBehavior (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.dispenser;

import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** Dispenses one item as the projectile getProjectileEntity makes, added to the world at the source. */
public abstract class ProjectileDispenseBehavior extends net.minecraft.dispenser.DefaultDispenseItemBehavior {
    @Override
    protected ItemStack dispenseStack(IBlockSource source, ItemStack stack) {
        // Unlike Minecraft, the projectile is never aimed or launched.
        ProjectileEntity projectile = func_82499_a(source.func_197524_h(), source, stack);
        if (projectile != null) {
            source.func_197524_h().func_217376_c(projectile);
            stack.func_190918_g(1);
        }
        return stack;
    }

    protected abstract ProjectileEntity func_82499_a(World world, IPosition position, ItemStack stack);
}
