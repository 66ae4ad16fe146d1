// Stand-in for net.minecraft.item.BucketItem (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.item;

import java.util.function.Supplier;

import net.minecraft.fluid.Fluid;

/** A bucket holding a fluid (kept as a supplier, read when needed). */
public class BucketItem extends net.minecraft.item.Item {
    private final Supplier<? extends Fluid> fluid;

    /**
     * Unlike vanilla, this bucket does no pouring or filling on right-click.
     */
    public BucketItem(Supplier<? extends Fluid> fluid, Item.Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    public BucketItem(Fluid fluid, Item.Properties properties) {
        this(() -> fluid, properties);
    }

    /** Host-internal: the fluid held. */
    public Fluid getFluid() {
        return fluid.get();
    }
}
