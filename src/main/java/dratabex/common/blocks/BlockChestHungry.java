/*
 * Defines a chest that, on the server, eats dropped items touching it. It fills its
 * TileHungryChest through a local slot-by-slot insert and leaves whatever does not fit on the item
 * entity. An aggressive chest instead hurts living entities touching it, except players in
 * creative mode. Eating plays a sound only while the chest's eatOpenTicks is not above zero, then
 * resets that counter, and replacing the chest with a different block spills its contents.
 */
package dratabex.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.ChestBlock;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

import dratabex.common.config.ConfigTileEntities;
import dratabex.common.tiles.TileHungryChest;

public class BlockChestHungry extends ChestBlock
{
	public BlockChestHungry(AbstractBlock.Properties props)
	{
		super(props, () -> (TileEntityType) ConfigTileEntities.HUNGRY_CHEST.get());
	}

	@Override
	public TileEntity func_196283_a_(IBlockReader world)
	{
		return new TileHungryChest();
	}

	@Override
	public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity)
	{
		if (world.field_72995_K) return;

		// Dead or removed entities are skipped, which keeps an item already removed here from
		// being inserted again.
		if (!entity.func_70089_S())
		{
			return;
		}

		boolean isItem = entity instanceof ItemEntity;
		boolean isLiving = !isItem && entity instanceof LivingEntity;
		if (!isItem && !isLiving) return;

		TileEntity te = world.func_175625_s(pos);
		if (!(te instanceof TileHungryChest)) return;
		TileHungryChest chest = (TileHungryChest) te;

		// In aggressive mode creatures take 1 damage per collision and the call ends; items still
		// get eaten because they never enter this branch.
		if (chest.aggressive && isLiving)
		{
			LivingEntity le = (LivingEntity) entity;
			if (!(le instanceof PlayerEntity && ((PlayerEntity) le).func_184812_l_()))
			{
				le.func_70097_a(DamageSource.field_76376_m, 1.0F);
			}
			return;
		}

		// A chest that is not aggressive ignores creatures.
		if (!isItem) return;

		ItemEntity itemEntity = (ItemEntity) entity;
		ItemStack stack = itemEntity.func_92059_d();

		// Inserting a copy keeps the original count for comparison; for example, 10 items with 4
		// accepted leave a remainder of 6, which differs from 10, so the stack counts as consumed.
		ItemStack remainder = insertItem(stack.func_77946_l(), chest);

		boolean consumed = remainder.func_190926_b() || remainder.func_190916_E() != stack.func_190916_E();
		if (consumed)
		{
			if (chest.eatOpenTicks <= 0)
			{
				// The pitch is 1 plus 0.2 times the difference of two random floats, so it falls
				// between 0.8 and 1.2.
				world.func_184133_a(null, pos, SoundEvents.field_187537_bA,
						SoundCategory.BLOCKS, 0.25F,
						(world.field_73012_v.nextFloat() - world.field_73012_v.nextFloat()) * 0.2F
								+ 1.0F);
			}
			// The counter is reset to 10 on every bite, so the sound is held back until the
			// counter falls to zero again.
			chest.eatOpenTicks = 10;
		}

		// Fully absorbed items vanish; otherwise the entity keeps only the remainder.
		if (remainder.func_190926_b())
		{
			entity.func_70106_y();
		}
		else
		{
			itemEntity.func_92058_a(remainder);
		}
		chest.func_70296_d();
	}

	private ItemStack insertItem(ItemStack stack, TileHungryChest chest)
	{
		// Slots are scanned in order, and the first empty slot takes the whole remaining stack at
		// once, so matching stacks in later slots are not topped up.
		for (int i = 0; i < chest.func_70302_i_(); i++)
		{
			ItemStack slotStack = chest.func_70301_a(i);
			if (slotStack.func_190926_b())
			{
				chest.func_70299_a(i, stack);
				return ItemStack.field_190927_a;
			}
			if (ItemStack.func_179545_c(slotStack, stack) && ItemStack.func_77970_a(slotStack, stack))
			{
				// Only stacks with the same item and tag are merged, up to the slot's maximum
				// size; for example, a slot holding 60 of 64 takes 4.
				int space = slotStack.func_77976_d() - slotStack.func_190916_E();
				if (space > 0)
				{
					int transfer = Math.min(space, stack.func_190916_E());
					slotStack.func_190917_f(transfer);
					stack.func_190918_g(transfer);
					if (stack.func_190926_b())
					{
						return ItemStack.field_190927_a;
					}
				}
			}
		}
		return stack;
	}

	@Override
	public void func_196243_a(BlockState state, World world, BlockPos pos,
			BlockState newState, boolean isMoving)
	{
		// Contents spill only when the block changes to a different one, and super runs afterwards
		// in every case.
		if (!state.func_203425_a(newState.func_177230_c()))
		{
			TileEntity te = world.func_175625_s(pos);
			if (te instanceof IInventory)
			{
				InventoryHelper.func_180175_a(world, pos, (IInventory) te);
			}
		}
		super.func_196243_a(state, world, pos, newState, isMoving);
	}
}
