package dratabex.common.items.baubles;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * Girdle of hovering: carried in the hotbar (the mod has no bauble slots; the runic handler counts
 * baubles there too), it holds its bearer's fall to a slow sink of 0.15 a tick while they are in
 * the air, not flying and not sneaking, and they take no fall damage. Sneaking drops them normally.
 */
public class ItemGirdleHover extends Item
{
    private static final double SINK_SPEED = 0.15D;

    public ItemGirdleHover(Item.Properties props)
    {
        super(props);
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slotId, boolean isSelected)
    {
        super.func_77663_a(stack, world, entity, slotId, isSelected);
        if (!(entity instanceof PlayerEntity) || slotId >= 9) return;
        PlayerEntity player = (PlayerEntity) entity;
        // On the ground, flying or sneaking, nothing is changed. Fall distance keeps building, so
        // a sneaking drop still hurts.
        if (player.field_70122_E || player.field_71075_bZ.field_75100_b || player.func_225608_bj_()) return;
        Vector3d motion = player.func_213322_ci();
        // Caps only a fall faster than 0.15 a tick. Rising, slower sinking and horizontal motion
        // are kept as they are.
        if (motion.field_72448_b < -SINK_SPEED)
        {
            player.func_213293_j(motion.field_72450_a, -SINK_SPEED, motion.field_72449_c);
        }
        // Cleared on every airborne tick, so landing after a hover deals no fall damage.
        player.field_70143_R = 0.0F;
    }
}
