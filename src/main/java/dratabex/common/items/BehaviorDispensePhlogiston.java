/*
 * Supplies what a dispenser fires for Phlogiston. The inherited dispense behavior asks
 * func_82499_a for the entity to launch and func_82485_a for the sound, which plays world event
 * 1002 at the dispenser's position.
 */
package dratabex.common.items;

import net.minecraft.dispenser.IBlockSource;
import net.minecraft.dispenser.IPosition;
import net.minecraft.dispenser.ProjectileDispenseBehavior;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import dratabex.common.entities.projectile.EntityPhlogiston;

/**
 * Dispenser behavior for firing Phlogiston projectiles.
 */
public class BehaviorDispensePhlogiston extends ProjectileDispenseBehavior {
    
    protected ProjectileEntity func_82499_a(World world, IPosition position, ItemStack stack) {
        // The projectile starts at the three coordinates of the dispense position; the stack
        // passed in is never read.
        return new EntityPhlogiston(world, position.func_82615_a(), position.func_82617_b(), position.func_82616_c());
    }

    protected void func_82485_a(IBlockSource source) {
        source.func_197524_h().func_217379_c(1002, source.func_180699_d(), 0);
    }
}
