// Stand-in for net.minecraft.item.ArrowItem (Minecraft 1.16.5 host API): ammunition a bow fires.
package net.minecraft.item;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.world.World;

/** Arrow items; each kind makes its own arrow entity (the vanilla arrow entity is not stood in here). */
public abstract class ArrowItem extends Item {
    /**
     * Vanilla's ArrowItem is not abstract.
     */
    public ArrowItem(Item.Properties properties) {
        super(properties);
    }

    /** createArrow: the arrow entity the shooter fires for this stack. */
    public abstract AbstractArrowEntity func_200887_a(World world, ItemStack stack, LivingEntity shooter);
}
