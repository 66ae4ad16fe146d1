package dratabex.common.items.relics;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import dratabex.client.network.misc.OpenLexicaArcanaScreen;

/**
 * The research book. Right-clicked, it opens the research browser on the client; the server has
 * nothing to do, since the client already holds the player's synced knowledge.
 */
public class ItemLexicaArcana extends Item {

	public ItemLexicaArcana(Properties props) {
		super(props);
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
		ItemStack stack = player.func_184586_b(hand);
		// Only the client opens the screen; on both sides the stack comes back unchanged and
		// nothing is used up.
		if (world.field_72995_K) {
			// The screen class is only loaded on the client distribution.
			DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> OpenLexicaArcanaScreen.open());
		}
		return ActionResult.func_233538_a_(stack, world.field_72995_K);
	}
}
