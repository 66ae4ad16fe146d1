/*
 * One class serves several resource items, and each override checks which registered item this
 * instance is. Lux aeterna used on a block places a flame in the empty space next to the clicked
 * face and uses one up. Phlogiston right-clicked throws a projectile. Any other resource passes
 * both actions by. The world is changed and items are used up only on the server.
 */
package dratabex.common.items;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigItems;
import dratabex.common.entities.projectile.EntityPhlogiston;

/**
 * Alchemical resources that do something in the hand. Lux aeterna used on a block sets an
 * everlasting flame in the space in front of the clicked face; phlogiston right-clicked is thrown
 * as a burning projectile.
 */
public class ItemResource extends Item {

    public ItemResource(Item.Properties props) {
        super(props);
    }

    @Override
    public ActionResultType func_195939_a(ItemUseContext context) {
        // Other items of this class pass, so right-clicking with them does nothing here.
        if (this != ConfigItems.itemLuxAeterna.get()) {
            return ActionResultType.PASS;
        }
        World world = context.func_195991_k();
        // The target is offset by the clicked face: clicking the top of (5, 64, 5) aims at (5, 65,
        // 5).
        BlockPos target = context.func_195995_a().func_177972_a(context.func_196000_l());
        // The flame only goes into an empty space.
        if (!world.func_175623_d(target)) {
            return ActionResultType.FAIL;
        }
        // The client skips placing and only returns a result. Flag 3 updates neighbours and sends
        // the block to clients.
        if (!world.field_72995_K) {
            BlockState flame = ConfigBlocks.blockLuxAeternaFlame.get().func_176223_P();
            world.func_180501_a(target, flame, 3);
            PlayerEntity player = context.func_195999_j();
            // A use without a player still consumes the item; only creative players keep it.
            if (player == null || !player.func_184812_l_()) {
                context.func_195996_i().func_190918_g(1);
            }
        }
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (this != ConfigItems.itemPhlogiston.get()) {
            return ActionResult.func_226250_c_(stack);
        }
        if (!world.field_72995_K) {
            EntityPhlogiston phlogiston = new EntityPhlogiston(world, player);
            // Launched from the player's pitch and yaw with no extra offset, at velocity 1.5 and
            // inaccuracy 1.0.
            phlogiston.func_234612_a_(player, player.field_70125_A, player.field_70177_z, 0.0F, 1.5F, 1.0F);
            world.func_217376_c(phlogiston);
            if (!player.func_184812_l_()) {
                stack.func_190918_g(1);
            }
        }
        // Succeeds on the client and consumes on the server, on both sides even if nothing was
        // thrown.
        return ActionResult.func_233538_a_(stack, world.field_72995_K);
    }
}
