/*
 * A right-click on the server reads the player's knowledge capability, pushes its warp to the
 * client and posts the three warp values in chat, while the client only returns a result.
 */
package dratabex.common.items.relics;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

import dratabex.common.lib.events.CapabilityEventHandler;
import dratabex.common.lib.research.DratabexCapabilities;

/**
 * Sanity checker: right-clicked it tells the player their warp, permanent, sticky and temporary,
 * and brings the client's copy of it up to date.
 */
public class ItemSanityChecker extends Item {

    public ItemSanityChecker(Item.Properties props) {
        super(props);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // Only the server side of a server player does the work; the client call just returns the
        // result.
        if (!world.field_72995_K && player instanceof ServerPlayerEntity) {
            ServerPlayerEntity sp = (ServerPlayerEntity) player;
            // A player without the knowledge capability gets no sync and no message.
            sp.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge -> {
                CapabilityEventHandler.syncWarp(sp, knowledge);
                // The false flag sends the message to chat rather than the action bar.
                sp.func_146105_b(new TranslationTextComponent("message.dratabex.sanity_checker",
                        knowledge.getWarpPerm(), knowledge.getWarpSticky(), knowledge.getWarpTemp()), false);
            });
        }
        // The held stack is returned unchanged, with the success kind chosen by the client flag.
        return ActionResult.func_233538_a_(stack, world.field_72995_K);
    }
}
