package dratabex.common.items;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

import dratabex.common.entities.projectile.EntityBottledCorruption;

/**
 * Bottled corruption: right-clicked, it is thrown as an {@link EntityBottledCorruption}, which
 * bursts into corruption where it lands.
 */
public class ItemBottledCorruption extends Item {

    public ItemBottledCorruption(Item.Properties props) {
        super(props);
    }

    /**
     * Only the server spawns the flask, thrown from the player's current pitch and yaw with no
     * extra roll. The stack shrinks on both sides.
     */
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (!world.field_72995_K) {
            EntityBottledCorruption flask = new EntityBottledCorruption(world, player);
            // The flask's own velocity and spread decide how it flies.
            flask.func_234612_a_(player, player.field_70125_A, player.field_70177_z, 0.0F,
                    flask.getVelocity(), flask.getInaccuracy());
            world.func_217376_c(flask);
        }
        // This check runs on both sides, so the client's held count matches the server's at once.
        if (!player.field_71075_bZ.field_75098_d) {
            stack.func_190918_g(1);
        }
        return ActionResult.func_233538_a_(stack, world.field_72995_K);
    }
}
