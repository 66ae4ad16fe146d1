/*
 * Right-click starts a 100-tick use, and when that use ends the server edits the player's
 * knowledge capability. It clears temporary warp, takes one point of sticky warp if there is any,
 * and syncs warp to the client. It then shows a message and uses up one soap unless the player is
 * in creative.
 */
package dratabex.common.items;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.UseAction;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

import dratabex.common.lib.events.CapabilityEventHandler;
import dratabex.common.lib.research.DratabexCapabilities;

/**
 * Sanity soap: held in use for five seconds it washes away all temporary warp and one point of
 * sticky warp, and is used up. Permanent warp stays.
 */
public class ItemSanitySoap extends Item {

    /**
     * 100 ticks is five seconds at 20 ticks a second.
     */
    private static final int USE_TICKS = 100;

    public ItemSanitySoap(Item.Properties props) {
        super(props);
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return USE_TICKS;
    }

    @Override
    public UseAction func_77661_b(ItemStack stack) {
        // No use animation is played while it is held.
        return UseAction.NONE;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        // Starting use makes the game call the finishing method once the use time runs out.
        player.func_184598_c(hand);
        return ActionResult.func_226249_b_(player.func_184586_b(hand));
    }

    @Override
    public ItemStack func_77654_b(ItemStack stack, World world, LivingEntity entity) {
        if (!world.field_72995_K && entity instanceof ServerPlayerEntity) {
            ServerPlayerEntity player = (ServerPlayerEntity) entity;
            // Without the capability no warp changes, but the message still shows and the soap is
            // still used up.
            player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge -> {
                knowledge.setWarpTemp(0);
                // The guard keeps sticky warp from going below zero; 0 stays 0.
                if (knowledge.getWarpSticky() > 0) {
                    knowledge.addWarpSticky(-1);
                }
                // Sync runs after both changes so the client sees the new values.
                CapabilityEventHandler.syncWarp(player, knowledge);
            });
            player.func_146105_b(new TranslationTextComponent("message.dratabex.sanity_soap"), true);
            if (!player.func_184812_l_()) {
                stack.func_190918_g(1);
            }
        }
        return stack;
    }
}
