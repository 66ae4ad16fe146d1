package dratabex.api.wands;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Blocks and tiles that react to a wand.
 */
public interface IWandable {

    /**
     * A wand used on the block.
     *
     * @return 0 or more when handled, -1 to let the wand go on
     */
    int onWandRightClick(World world, ItemStack wandstack, PlayerEntity player, BlockPos pos, Direction side);

    /**
     * A wand right-clicked in the air while aiming at the block.
     *
     * @return the wand stack when handled, null to let the wand go on
     */
    ItemStack onWandRightClick(World world, ItemStack wandstack, PlayerEntity player);

    /** Each tick while the wand is held in use on this object. */
    void onUsingWandTick(ItemStack wandstack, PlayerEntity player, int count);

    /** The wand was released. */
    void onWandStoppedUsing(ItemStack wandstack, World world, PlayerEntity player, int count);
}
