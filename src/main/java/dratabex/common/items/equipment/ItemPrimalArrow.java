package dratabex.common.items.equipment;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.ArrowItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import dratabex.common.config.ConfigEntities;
import dratabex.common.entities.projectile.EntityPrimalArrow;

/**
 * Primal arrow ammunition. The type (0 air, 1 fire, 2 water, 3 earth, 4 order, 5 entropy) passes
 * to the EntityPrimalArrow a bow fires, which picks its trail and on-hit effect by it.
 */
public class ItemPrimalArrow extends ArrowItem
{
    /**
     * Fixed when the item is made and handed to every arrow entity this item fires.
     */
    private final int arrowType;

    public ItemPrimalArrow(Item.Properties props, int arrowType)
    {
        super(props);
        this.arrowType = arrowType;
    }

    @Override
    public AbstractArrowEntity func_200887_a(World world, ItemStack stack, LivingEntity shooter)
    {
        // Replaces the base arrow with an EntityPrimalArrow so the type travels with the fired
        // entity.
        EntityPrimalArrow arrow = new EntityPrimalArrow(ConfigEntities.PRIMAL_ARROW.get(), shooter, world);
        arrow.setArrowType(arrowType);
        return arrow;
    }
}
