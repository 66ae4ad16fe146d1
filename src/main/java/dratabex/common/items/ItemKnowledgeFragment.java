package dratabex.common.items;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;

import dratabex.api.aspects.Aspect;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.playerdata.PacketAspectPool;
import dratabex.common.lib.research.DratabexCapabilities;

/**
 * A scrap of knowledge, left over when research notes are salvaged. Read (right-clicked), it is
 * used up and adds 1 or 2 points of every primal aspect to the reader's aspect pool. The eldritch
 * altar also takes it.
 */
public class ItemKnowledgeFragment extends Item {

	public ItemKnowledgeFragment(Properties props) {
		super(props);
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
		ItemStack stack = player.func_184586_b(hand);

		// The pool lives on the server; the client only plays the hand animation.
		if (!world.field_72995_K && player instanceof ServerPlayerEntity) {
			ServerPlayerEntity sp = (ServerPlayerEntity) player;
			sp.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge -> {
				if (!sp.func_184812_l_()) {
					stack.func_190918_g(1);
				}
				for (Aspect aspect : Aspect.getPrimalAspects()) {
					short amount = (short) (1 + world.field_73012_v.nextInt(2));
					knowledge.addAspectPool(aspect.getTag(), amount);
					PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> sp),
							new PacketAspectPool(aspect.getTag(), amount, knowledge.getAspectPoolFor(aspect.getTag())));
				}
			});
		}
		return ActionResult.func_233538_a_(stack, world.field_72995_K);
	}
}
