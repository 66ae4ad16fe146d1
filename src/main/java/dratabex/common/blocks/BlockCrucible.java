/*
 * Runs a hollow cauldron block whose data lives in a TileCrucible found at the same position. Each
 * handler looks that tile up and does nothing if it is missing. Clicking with the block moves
 * aspects between the tile and phials, or adds water to its tank. Contact with the block smelts
 * loose items or damages living entities, and the random tick plays a sound. Both need the tile's
 * heat above 150 and fluid in its tank. When the block is replaced by another block, stored
 * aspects become flux, and their total also sets a 0–15 signal strength.
 */
package dratabex.common.blocks;

import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidStack;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.common.config.ConfigItems;
import dratabex.common.entities.EntitySpecialItem;
import dratabex.common.items.ItemEssence;
import dratabex.common.lib.world.AuraManager;
import dratabex.common.tiles.TileCrucible;

/**
 * Cauldron - smelts entity items and hurts living entities, holds aspects,
 * fills empty phials from its aspects and takes aspects from filled phials.
 */
public class BlockCrucible extends Block {

	/**
	 * Read only in createTileEntity, so the tile type is looked up when a tile is made rather than
	 * when the block is built.
	 */
	private final java.util.function.Supplier<TileEntityType<?>> tileTypeSupplier;

	/**
	 * Five boxes in sixteenths of a block: a 3-high base and four 2-thick walls rising to full
	 * height, leaving a 12x12 hollow inside.
	 */
	private static final VoxelShape SHAPE = VoxelShapes.func_216384_a(
		Block.func_208617_a(0, 0, 0, 16, 3, 16),
		Block.func_208617_a(0, 3, 0, 2, 16, 16),
		Block.func_208617_a(14, 3, 0, 16, 16, 16),
		Block.func_208617_a(2, 3, 0, 14, 16, 2),
		Block.func_208617_a(2, 3, 14, 14, 16, 16)
	);

	public BlockCrucible(java.util.function.Supplier<TileEntityType<?>> tileType, AbstractBlock.Properties properties) {
		super(properties);
		this.tileTypeSupplier = tileType;
	}

	@Override public boolean hasTileEntity(BlockState state) { return true; }

	@Override public TileEntity createTileEntity(BlockState state, IBlockReader world) {
		return tileTypeSupplier.get().func_200968_a();
	}

	@Override public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext ctx) { return SHAPE; }
	/**
	 * This second shape query returns the empty shape, not the hollow SHAPE above.
	 */
	@Override public VoxelShape func_196247_c(BlockState state, IBlockReader world, BlockPos pos) { return VoxelShapes.func_197880_a(); }

	@Override
	public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
		// Every branch below reads or changes this tile, so a missing or foreign tile passes the
		// click on untouched.
		TileEntity te = world.func_175625_s(pos);
		if (!(te instanceof TileCrucible)) {
			return ActionResultType.PASS;
		}
		TileCrucible crucible = (TileCrucible) te;

		ItemStack held = player.func_184586_b(hand);

		// Empty phial / phial: drain essence into an aspect phial
		if (held.func_77973_b() instanceof ItemEssence && !((ItemEssence) held.func_77973_b()).isFilled()) {
			// Changes happen only when field_72995_K is false; the other side just returns the
			// result below.
			if (!world.field_72995_K) {
				// Find an aspect with enough essence
				AspectList aspects = crucible.aspects;
				if (aspects != null && aspects.size() > 0) {
					Aspect toExtract = null;
					for (Aspect aspect : aspects.getAspects()) {
						// Takes the first aspect from getAspects() holding at least 10. For
						// example, {A:8, B:25} skips A and leaves B at 15 after the removal.
						if (aspect != null && aspects.getAmount(aspect) >= 10) {
							toExtract = aspect;
							break;
						}
					}
					if (toExtract != null) {
						aspects.remove(toExtract, 10);
						held.func_190918_g(1);
						// The new phial carries exactly 10 of that single aspect in its stack tag.
						// One empty phial is used up for each filled one.
						ItemStack filledPhial = new ItemStack(ConfigItems.itemEssenceFilled.get());
						AspectList phialAspects = new AspectList().add(toExtract, 10);
						phialAspects.writeToNBT(filledPhial.func_196082_o());
						// If the inventory cannot take the phial, it drops just above the block's
						// centre instead.
						if (!player.field_71071_by.func_70441_a(filledPhial)) {
							world.func_217376_c(new ItemEntity(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 1.0, pos.func_177952_p() + 0.5, filledPhial));
						}
						world.func_184133_a(null, pos, SoundEvents.field_204326_e, SoundCategory.PLAYERS, 0.25F, 1.0F);
						// Marks the tile changed and sends a block update so the new aspect totals
						// are saved and seen by clients. The last line resyncs the player's open
						// container after the stack edit.
						crucible.func_70296_d();
						world.func_184138_a(pos, state, state, 3);
						player.field_71069_bz.func_75142_b();
					}
				}
			}
			// The result depends only on the side, so the click is used up even when no aspect had
			// 10 or more.
			return ActionResultType.func_233537_a_(world.field_72995_K);
		}

		// Filled phial: deposit its aspects into crucible
		if (held.func_77973_b() instanceof ItemEssence && ((ItemEssence) held.func_77973_b()).isFilled()) {
			if (!world.field_72995_K) {
				AspectList phialAspects = ((ItemEssence) held.func_77973_b()).getAspects(held);
				if (phialAspects != null && phialAspects.size() > 0) {
					// Every aspect in the phial is added in full, and the phial is replaced by one
					// empty phial.
					for (Aspect aspect : phialAspects.getAspects()) {
						if (aspect != null) {
							crucible.aspects.add(aspect, phialAspects.getAmount(aspect));
						}
					}
					held.func_190918_g(1);
					ItemStack emptyPhial = new ItemStack(ConfigItems.itemEssence.get());
					if (!player.field_71071_by.func_70441_a(emptyPhial)) {
						world.func_217376_c(new ItemEntity(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 1.0, pos.func_177952_p() + 0.5, emptyPhial));
					}
					world.func_184133_a(null, pos, SoundEvents.field_204326_e, SoundCategory.PLAYERS, 0.25F, 1.0F);
					crucible.func_70296_d();
					world.func_184138_a(pos, state, state, 3);
					player.field_71069_bz.func_75142_b();
				}
			}
			return ActionResultType.func_233537_a_(world.field_72995_K);
		}

		// Fill crucible with a bucket of water; only if the tank can take
		// the full 1000 mB.
		if (held.func_77973_b() == Items.field_151131_as) {
			if (!world.field_72995_K) {
				// A simulated fill first checks that all 1000 mB fit. A part-full tank that could
				// take only 400 passes, so the bucket is never partly drained.
				int filled = crucible.tank.fill(new FluidStack(net.minecraft.fluid.Fluids.field_204546_a,
					1000), net.minecraftforge.fluids.capability.IFluidHandler.FluidAction.SIMULATE);
				if (filled < 1000) {
					return ActionResultType.PASS;
				}
				crucible.tank.fill(new FluidStack(net.minecraft.fluid.Fluids.field_204546_a,
					1000), net.minecraftforge.fluids.capability.IFluidHandler.FluidAction.EXECUTE);
				// The held stack becomes Items.field_151133_ar unless field_75098_d is set on the
				// player's abilities.
				if (!player.field_71075_bZ.field_75098_d) {
					player.func_184611_a(hand, new ItemStack(Items.field_151133_ar));
				}
				world.func_184133_a(null, pos, SoundEvents.field_187624_K, SoundCategory.BLOCKS, 1.0F, 1.0F);
				crucible.func_70296_d();
				world.func_184138_a(pos, state, state, 3);
			}
			return ActionResultType.func_233537_a_(world.field_72995_K);
		}

		// Empty-handed / unhandled: no-op
		if (held.func_190926_b()) {
			if (!world.field_72995_K) {
				AspectList aspects = crucible.aspects;
				if (aspects != null && aspects.size() == 0) {
					return ActionResultType.PASS;
				}
			}
			return ActionResultType.PASS;
		}

		// Any other held item passes so normal item handling can proceed.
		return ActionResultType.PASS;
	}

	@Override
	public void func_196262_a(BlockState state, World world, BlockPos pos, net.minecraft.entity.Entity entity) {
		if (world.field_72995_K) {
			return;
		}
		// Items of type EntitySpecialItem are left alone. Every other item entity is handed to the
		// tile to smelt.
		boolean isSmeltableItem = entity instanceof ItemEntity
			&& !(entity instanceof EntitySpecialItem);
		boolean isLiving = !(entity instanceof ItemEntity)
			&& entity instanceof net.minecraft.entity.LivingEntity;

		if (!isSmeltableItem && !isLiving) {
			return;
		}
		TileEntity te = world.func_175625_s(pos);
		if (!(te instanceof TileCrucible)) {
			return;
		}
		TileCrucible tile = (TileCrucible) te;
		// Heat must be strictly above 150 and the tank non-empty. A heat of exactly 150 does
		// nothing.
		if (tile.heat <= 150 || tile.tank.getFluidAmount() <= 0) {
			return;
		}

		if (isSmeltableItem) {
			tile.attemptSmelt((ItemEntity) entity);
		} else {
			net.minecraft.entity.LivingEntity living = (net.minecraft.entity.LivingEntity) entity;
			// Damage is dealt only while field_70737_aN is zero or less. This limits hits to one
			// per cooldown instead of one per contact call, with 1 point each and a pitch from 2.0
			// to 2.4.
			if (living.field_70737_aN <= 0) {
				living.func_70097_a(net.minecraft.util.DamageSource.field_76372_a, 1f);
				world.func_184133_a(null, pos, SoundEvents.field_187659_cY,
					SoundCategory.BLOCKS, 0.4f, 2f + world.field_73012_v.nextFloat() * 0.4f);
			}
		}
	}

	public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
		// Only about one call in ten goes on. That one plays a local sound with volume 0.1–0.2 and
		// pitch 1.2–1.4, under the same heat and fluid rule as contact.
		if (rand.nextInt(10) != 0) {
			return;
		}
		TileEntity te = world.func_175625_s(pos);
		if (!(te instanceof TileCrucible)) {
			return;
		}
		TileCrucible crucible = (TileCrucible) te;
		if (crucible.tank.getFluidAmount() > 0 && crucible.heat > 150) {
			world.func_184134_a(
				pos.func_177958_n(),
				pos.func_177956_o(),
				pos.func_177952_p(),
				net.minecraft.util.SoundEvents.field_187662_cZ,
				net.minecraft.util.SoundCategory.BLOCKS,
				0.1F + rand.nextFloat() * 0.1F,
				1.2F + rand.nextFloat() * 0.2F,
				false
			);
		}
	}

	@Override
	public void func_196243_a(BlockState state, World world, BlockPos pos,
			BlockState newState, boolean isMoving) {
		// Skipped when the new state is still this block. When it is another block, the stored
		// aspects become flux: a manaSize of 40 gives 4.0.
		if (!state.func_203425_a(newState.func_177230_c())) {
			TileEntity te = world.func_175625_s(pos);
			if (te instanceof TileCrucible) {
				TileCrucible crucible = (TileCrucible) te;
				if (!world.field_72995_K && crucible.aspects != null && crucible.aspects.size() > 0) {
					float fluxAmount = crucible.aspects.manaSize() * 0.1f;
					AuraManager.addFlux(world, pos, fluxAmount);
				}
			}
		}
		super.func_196243_a(state, world, pos, newState, isMoving);
	}

	@Override
	public boolean func_149740_M(BlockState state) {
		// Returns true for every state; the signal strength itself comes from the next method.
		return true;
	}

	@Override
	public int func_180641_l(BlockState state, World world, BlockPos pos) {
		TileEntity te = world.func_175625_s(pos);
		if (te instanceof TileCrucible) {
			TileCrucible crucible = (TileCrucible) te;
			int tagCount = crucible.aspects != null ? crucible.aspects.manaSize() : 0;
			if (tagCount <= 0) {
				return 0;
			}
			// Scale: 10/100 -> 2, 50/100 -> 8, 100/100 -> 15
			float ratio = tagCount / 100.0F;
			// Any positive total gives at least 1, and totals over 100 clamp to 15. For example, 5
			// gives 0.7 → 0 + 1 = 1, and 150 gives 21 + 1 = 22 → 15.
			return Math.min(15, Math.max(1, (int)(ratio * 14) + 1));
		}
		return 0;
	}
}
