/*
 * Server-side placement of a traveling trunk: the spawn block is the neighbour of the clicked
 * block on the clicked face. The trunk is given the placing player's name and UUID, and the item
 * is used up except in creative mode.
 */
package dratabex.common.entities.golems;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dratabex.common.config.ConfigEntities;

/**
 * Places a traveling trunk in front of the clicked block, bound to the player who placed it.
 */
public class ItemTrunkSpawner extends Item {

	public ItemTrunkSpawner(Item.Properties properties) {
		super(properties);
	}

	@Override
	public ActionResultType func_195939_a(ItemUseContext context) {
		World world = context.func_195991_k();
		// The client reports success so the hand swings, while the server does the spawning.
		if (world.field_72995_K) return ActionResultType.SUCCESS;

		BlockPos spawn = context.func_195995_a().func_177972_a(context.func_196000_l());
		EntityTravelingTrunk trunk = ConfigEntities.PACK_MIMIC.get().func_200721_a(world);
		if (trunk == null) return ActionResultType.FAIL;

		PlayerEntity player = context.func_195999_j();
		// Adding 180 degrees to the player's yaw turns the trunk to face its owner; with no player
		// it faces yaw 0.
		trunk.func_70012_b(spawn.func_177958_n() + 0.5D, spawn.func_177956_o(), spawn.func_177952_p() + 0.5D,
				player != null ? player.field_70177_z + 180.0F : 0.0F, 0.0F);
		if (player != null) {
			trunk.setOwnerName(player.func_200200_C_().getString());
			trunk.setOwnerUUID(player.func_110124_au());
		}
		world.func_217376_c(trunk);

		ItemStack stack = context.func_195996_i();
		// With no player, such as a machine using the item, one item is always consumed.
		if (player == null || !player.func_184812_l_()) stack.func_190918_g(1);
		return ActionResultType.CONSUME;
	}
}
