package dratabex.common.entities.golems;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemUseContext;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

import dratabex.common.config.ConfigEntities;

/**
 * A golem waiting to be placed. Its tag holds the golem's type ("GolemType") and, once the golem
 * has been packed up with a bell, its core, upgrades, decorations and advanced flag. Using it on a
 * block places the golem in front of that block, homed to the block that was clicked.
 */
public class ItemGolemPlacer extends Item {

	public ItemGolemPlacer(Item.Properties properties) {
		super(properties);
	}

	@Override
	public ActionResultType func_195939_a(ItemUseContext context) {
		World world = context.func_195991_k();
		// The client only reports success. The golem is built and spawned on the server alone.
		if (world.field_72995_K) return ActionResultType.SUCCESS;

		ItemStack stack = context.func_195996_i();
		BlockPos home = context.func_195995_a();
		// The golem stands in the block beside the clicked face, but its home stays the clicked
		// block.
		BlockPos spawn = home.func_177972_a(context.func_196000_l());
		EntityGolemBase golem = ConfigEntities.GOLEM.get().func_200721_a(world);
		if (golem == null) return ActionResultType.FAIL;

		golem.loadFromPlacer(stack.func_77978_p());
		// It is centred in x and z, with its feet at the block's bottom, and faces a random
		// direction.
		golem.func_70012_b(spawn.func_177958_n() + 0.5D, spawn.func_177956_o(), spawn.func_177952_p() + 0.5D, world.field_73012_v.nextFloat() * 360.0F, 0.0F);
		golem.setHomePos(home);
		PlayerEntity player = context.func_195999_j();
		// With no player, the golem is placed without an owner.
		if (player != null) golem.setOwner(player);
		world.func_217376_c(golem);

		// Creative players keep the placer. Without a player, one is always used up.
		if (player == null || !player.func_184812_l_()) stack.func_190918_g(1);
		return ActionResultType.CONSUME;
	}

	@Override
	public ITextComponent func_200295_i(ItemStack stack) {
		// A stack with no tag or no type key passes -1 to getById.
		int type = stack.func_77942_o() && stack.func_77978_p().func_74764_b(EntityGolemBase.NBT_TYPE)
				? stack.func_77978_p().func_74762_e(EntityGolemBase.NBT_TYPE) : -1;
		return new TranslationTextComponent(this.func_77658_a() + "." + EnumGolemType.getById(type).getName());
	}
}
