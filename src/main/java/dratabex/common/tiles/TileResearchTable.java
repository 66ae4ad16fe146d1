/*
 * Runs a two-slot research table: slot 0 accepts IScribeTools items and supplies ink, and slot 1
 * holds research notes whose parsed ResearchNoteData is cached in data. placeAspect writes or
 * clears hex entries in those notes, paying with ink and with aspects taken from the player's
 * knowledge capability or the table's bonusAspects. Once checkResearchCompletion succeeds it sets
 * the notes to 64 through func_196085_b, and duplicate only works on notes at exactly 64.
 * serverTickBody grows bonusAspects from the surroundings while a player is within range, and
 * scheduleNext queues a block tick CADENCE_TICKS ahead. Every func_70296_d call reruns
 * gatherResults, so data follows the stack in slot 1.
 */
package dratabex.common.tiles;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.TickPriority;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.IScribeTools;
import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.research.ResearchCategories;
import dratabex.api.research.ResearchItem;
import dratabex.common.Dratabex;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigItems;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.lib.research.ResearchManager;
import dratabex.common.lib.research.ResearchNoteData;
import dratabex.common.lib.research.DratabexCapabilities;
import dratabex.common.lib.utils.HexUtils;

public class TileResearchTable extends TileDratabex implements IInventory {
	private static final String NBT_INVENTORY = "Inventory";
	private static final String NBT_SLOT = "Slot";
	private static final String NBT_NEXT_RECALC = "nextRecalc";
	private static final String NBT_BONUS_ASPECTS = "bonusAspects";
	private static final String NBT_TAG = "tag";
	private static final String NBT_AMOUNT = "amount";

	/**
	 * Delay in ticks that scheduleNext passes to the tick scheduler.
	 */
	public static final int CADENCE_TICKS = 600;

	public ItemStack[] contents = new ItemStack[] { ItemStack.field_190927_a, ItemStack.field_190927_a };
	public AspectList bonusAspects = new AspectList();
	int nextRecalc = 0;
	/**
	 * Null unless slot 1 holds itemResearchNotes; gatherResults rebuilds it on every func_70296_d
	 * call.
	 */
	public ResearchNoteData data = null;

	/**
	 * Radius of the player search in serverTickBody, centred on the middle of the block.
	 */
	private static final double PROXIMITY_RANGE = 16.0D;
	/**
	 * Filled on the first getRenderBoundingBox call and reused after that.
	 */
	private AxisAlignedBB cachedRenderAABB = null;

	public TileResearchTable() {
		super(ConfigTileEntities.RESEARCH_TABLE.get());
	}

	@Override
	public void onLoad() {
		super.onLoad();
		// Scheduling runs only when field_72995_K is false, which is what makes the ServerWorld
		// cast below hold.
		if (field_145850_b != null && !field_145850_b.field_72995_K) {
			if (contents[0].func_190926_b() && contents[1].func_190926_b()) {
				return;
			}
			scheduleNext((ServerWorld) field_145850_b);
		}
	}

	/**
	 * Returns without scheduling when func_205359_a already reports a tick for this position and
	 * block. Otherwise it schedules one with func_205362_a, CADENCE_TICKS ahead at NORMAL
	 * priority, so the repeat calls from onLoad and func_70299_a do not schedule a second one.
	 */
	private void scheduleNext(ServerWorld world) {
		if (world == null) {
			return;
		}
		Block block = world.func_180495_p(field_174879_c).func_177230_c();
		if (world.func_205220_G_().func_205359_a(field_174879_c, block)) {
			return;
		}
		world.func_205220_G_().func_205362_a(field_174879_c, block, CADENCE_TICKS, TickPriority.NORMAL);
	}


	@Override
	public void readCustomNBT(CompoundNBT nbt) {
		ListNBT invList = nbt.func_150295_c(NBT_INVENTORY, 10); // 10 = TAG_COMPOUND

		// Starts from a fresh array so that a slot missing from the tag does not keep a stack from
		// before the read.
		contents = new ItemStack[] { ItemStack.field_190927_a, ItemStack.field_190927_a };
		// Reads at most the first two list entries; any further ones are ignored.
		for (int i = 0; i < Math.min(2, invList.size()); ++i) {
			CompoundNBT stackTag = invList.func_150305_b(i);
			// The mask reads the byte as unsigned (0 to 255), and any index past the array is
			// skipped by the bounds test.
			int slot = stackTag.func_74771_c(NBT_SLOT) & 255;

			if (slot >= 0 && slot < contents.length) {
				contents[slot] = ItemStack.func_199557_a(stackTag);
			}
		}
		// A negative stored value is clamped to 0.
		nextRecalc = nbt.func_74762_e(NBT_NEXT_RECALC);
		if (nextRecalc < 0) {
			nextRecalc = 0;
		}

		bonusAspects = new AspectList();
		ListNBT bonusList = nbt.func_150295_c(NBT_BONUS_ASPECTS, 10);
		for (int i = 0; i < bonusList.size(); ++i) {
			CompoundNBT entry = bonusList.func_150305_b(i);
			String tag = entry.func_74779_i(NBT_TAG);
			// The stored tag goes through Dratabex.migrateLegacyAspect before the lookup, and
			// entries whose aspect is not found are dropped.
			Aspect aspect = Aspect.getAspect(Dratabex.migrateLegacyAspect(tag));
			if (aspect != null) {
				// A missing amount counts as 1, a non-positive one is skipped, and repeated tags
				// add up through merge.
				int amount = entry.func_74764_b(NBT_AMOUNT) ? entry.func_74765_d(NBT_AMOUNT) : 1;
				if (amount > 0) {
					bonusAspects.merge(aspect, amount);
				}
			}
		}
	}

	@Override
	public void writeCustomNBT(CompoundNBT nbt) {
		ListNBT invList = new ListNBT();
		// Only slots that fail func_190926_b are written, each tagged with its array index as a
		// byte.
		for (int i = 0; i < contents.length; ++i) {
			if (!contents[i].func_190926_b()) {
				CompoundNBT stackTag = new CompoundNBT();
				stackTag.func_74774_a(NBT_SLOT, (byte) i);
				contents[i].func_77955_b(stackTag);
				invList.add(stackTag);
			}
		}
		nbt.func_218657_a(NBT_INVENTORY, invList);
		nbt.func_74768_a(NBT_NEXT_RECALC, nextRecalc);

		ListNBT bonusList = new ListNBT();
		for (Aspect aspect : bonusAspects.getAspects()) {
			if (aspect != null) {
				int amount = bonusAspects.getAmount(aspect);
				if (amount > 0) {
					CompoundNBT entry = new CompoundNBT();
					entry.func_74778_a(NBT_TAG, aspect.getTag());
					entry.func_74777_a(NBT_AMOUNT, (short) amount);
					bonusList.add(entry);
				}
			}
		}
		nbt.func_218657_a(NBT_BONUS_ASPECTS, bonusList);
	}

	/**
	 * Returns false when there is no world or both slots pass func_190926_b. With no player found
	 * within PROXIMITY_RANGE it returns true and changes nothing. Otherwise it rolls for bonus
	 * aspects, then notifies the position with flag 3 and calls func_70296_d.
	 */
	public boolean serverTickBody(ServerWorld world) {
		if (world == null) {
			return false;
		}
		if (contents[0].func_190926_b() && contents[1].func_190926_b()) {
			return false;
		}
		if (world.func_217366_a(field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D,
				field_174879_c.func_177952_p() + 0.5D, PROXIMITY_RANGE, false) == null) {
			return true;
		}

		recalculateBonus();
		world.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
		func_70296_d();
		return true;
	}

	/**
	 * Also reruns gatherResults, so any change through this call refreshes the cached data from
	 * slot 1.
	 */
	@Override
	public void func_70296_d() {
		super.func_70296_d();
		gatherResults();
	}

	public void gatherResults() {
		data = null;
		if (!contents[1].func_190926_b() && contents[1].func_77973_b() == ConfigItems.itemResearchNotes.get()) {
			data = ResearchManager.getData(contents[1]);
		}
	}

	/**
	 * The ink check first runs with false, and the matching call with true runs only after the hex
	 * is written, so a rejected placement spends no ink. Notes at 64 or more are refused here;
	 * checkResearchCompletion is what moves them to 64.
	 */
	public void placeAspect(int q, int r, Aspect aspect, PlayerEntity player) {
		if (data == null) {
			gatherResults();
		}

		if (!ResearchManager.consumeInkFromTable(contents[0], false)) {
			return;
		}

		if (!contents[1].func_190926_b() && contents[1].func_77973_b() == ConfigItems.itemResearchNotes.get()
				&& data != null && contents[1].func_77952_i() < 64) {
			boolean r1 = ResearchManager.isResearchComplete(player, "RESEARCHER1");
			boolean r2 = ResearchManager.isResearchComplete(player, "RESEARCHER2");
			ResearchManager.HexEntry he = null;
			HexUtils.Hex hex = new HexUtils.Hex(q, r);
			// A one-element array, because the capability lambdas below cannot assign to a plain
			// local variable.
			boolean[] consumed = { false };

			if (aspect != null) {
				// An aspect can only go on a hex already listed in data.hexes, and never on a type
				// 1 entry.
				if (!data.hexes.containsKey(hex.toString())) {
					return;
				}
				ResearchManager.HexEntry existing = data.hexEntries.get(hex.toString());
				if (existing != null && existing.type == 1) {
					return;
				}
				he = new ResearchManager.HexEntry(aspect, 2);
				// With RESEARCHER2 there is a one-in-ten chance the placement is free: consumed is
				// set and neither the knowledge pool nor bonusAspects loses anything.
				if (r2 && field_145850_b.field_73012_v.nextFloat() < 0.1F) {
					consumed[0] = true;
					field_145850_b.func_184133_a(player, field_174879_c, SoundEvents.field_187604_bf,
							SoundCategory.BLOCKS, 0.2F, 0.9F + field_145850_b.field_73012_v.nextFloat() * 0.2F);
				} else {
					// The player's discovered pool pays first; only when it has none of this
					// aspect does the table's bonusAspects give one unit. If neither has any, or
					// the capability is absent, consumed stays false and the method returns
					// unchanged.
					player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge -> {
						AspectList discovered = knowledge.getAspectsDiscovered();
						int pool = discovered.getAmount(aspect);
						if (pool <= 0) {
							if (bonusAspects.getAmount(aspect) > 0) {
								bonusAspects.remove(aspect, 1);
								consumed[0] = true;
								field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
								func_70296_d();
							}
						} else {
							discovered.remove(aspect, 1);
							knowledge.setAspectsDiscovered(discovered);
							consumed[0] = true;
						}
					});
				}
				if (!consumed[0]) {
					return;
				}
			} else {
				// A null aspect clears the hex; a type 1 entry is kept.
				ResearchManager.HexEntry existing = data.hexEntries.get(hex.toString());
				// Type 1 entries cannot be cleared either.
				if (existing != null && existing.type == 1) {
					return;
				}
				if (data.hexEntries.containsKey(hex.toString()) && data.hexEntries.get(hex.toString()).aspect != null) {
					float f = field_145850_b.field_73012_v.nextFloat();
					// The same roll f serves both checks: with f = 0.3 a RESEARCHER1-only player
					// gets nothing back, while a RESEARCHER2 player gets the aspect back because
					// 0.3 < 0.5.
					if ((r1 && f < 0.25F) || (r2 && f < 0.5F)) {
						final Aspect recoupAspect = data.hexEntries.get(hex.toString()).aspect;
						field_145850_b.func_184133_a(player, field_174879_c, SoundEvents.field_187604_bf,
								SoundCategory.BLOCKS, 0.2F, 0.9F + field_145850_b.field_73012_v.nextFloat() * 0.2F);
						player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge -> {
							AspectList discovered = knowledge.getAspectsDiscovered();
							discovered.merge(recoupAspect, 1);
							knowledge.setAspectsDiscovered(discovered);
						});
					}
				}
				// A cleared hex is stored as an entry with a null aspect and type 0.
				he = new ResearchManager.HexEntry(null, 0);
			}

			data.hexEntries.put(hex.toString(), he);
			// Also adds the hex to data.hexes, so a cleared hex stays listed and can take an
			// aspect later.
			data.hexes.put(hex.toString(), hex);
			ResearchManager.updateData(contents[1], data);

			ResearchManager.consumeInkFromTable(contents[0], true);

			// The completion check runs only where field_72995_K is false.
			if (!field_145850_b.field_72995_K) {
				if (ResearchManager.checkResearchCompletion(contents[1], data, player)) {
					contents[1].func_196085_b(64);
					field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
				}
			}

			field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
			func_70296_d();
		}
	}

	/**
	 * Runs only where field_72995_K is false. The entropy roll and the three AIR height rolls can
	 * all succeed in one call, but the block scan stops at its first grant. With buildHeight 256
	 * the limits are 128, 168.96 and 192, so a table at y = 200 makes three separate one-in-twenty
	 * AIR rolls.
	 */
	private void recalculateBonus() {
		if (field_145850_b == null || field_145850_b.field_72995_K) {
			return;
		}
		// Needs func_72935_r false, a func_201696_r value below 4 above the table and
		// func_226660_f_ false above it, then wins one time in 20.
		if (!field_145850_b.func_72935_r() && field_145850_b.func_201696_r(field_174879_c.func_177984_a()) < 4
				&& !field_145850_b.func_226660_f_(field_174879_c.func_177984_a())) {
			if (field_145850_b.field_73012_v.nextInt(20) == 0) {
				bonusAspects.merge(Aspect.ENTROPY, 1);
			}
		}
		int buildHeight = field_145850_b.func_217301_I();
		if (field_174879_c.func_177956_o() > buildHeight * 0.5F && field_145850_b.field_73012_v.nextInt(20) == 0) {
			bonusAspects.merge(Aspect.AIR, 1);
		}
		if (field_174879_c.func_177956_o() > buildHeight * 0.66F && field_145850_b.field_73012_v.nextInt(20) == 0) {
			bonusAspects.merge(Aspect.AIR, 1);
		}
		if (field_174879_c.func_177956_o() > buildHeight * 0.75F && field_145850_b.field_73012_v.nextInt(20) == 0) {
			bonusAspects.merge(Aspect.AIR, 1);
		}
		// Scans a 17 by 17 by 17 cube (4913 positions), skipping y at or below 0 and at or above
		// buildHeight.
		for (int x = -8; x <= 8; ++x) {
			for (int z = -8; z <= 8; ++z) {
				for (int y = -8; y <= 8; ++y) {
					BlockPos checkPos = field_174879_c.func_177982_a(x, y, z);
					if (checkPos.func_177956_o() > 0 && checkPos.func_177956_o() < buildHeight) {
						Block block = field_145850_b.func_180495_p(checkPos).func_177230_c();
						Material mat = field_145850_b.func_180495_p(checkPos).func_185904_a();
						// The ore, crystal and material gains only fire while that aspect's amount
						// is below 1, so each roll adds at most one unit.
						if (block == ConfigBlocks.blockCustomOre.get() && bonusAspects.getAmount(Aspect.AIR) < 1
								&& field_145850_b.field_73012_v.nextInt(20) == 0) {
							bonusAspects.merge(Aspect.AIR, 1);
							return;
						}
						// Crystal blocks roll one in ten, against one in twenty (one in fifteen
						// for water) for the ore and material checks.
						if (block == ConfigBlocks.blockCrystalAir.get()) {
							if (bonusAspects.getAmount(Aspect.AIR) < 1 && field_145850_b.field_73012_v.nextInt(10) == 0) {
								bonusAspects.merge(Aspect.AIR, 1);
								return;
							}
						} else if (block == ConfigBlocks.blockCrystalFire.get()) {
							if (bonusAspects.getAmount(Aspect.FIRE) < 1 && field_145850_b.field_73012_v.nextInt(10) == 0) {
								bonusAspects.merge(Aspect.FIRE, 1);
								return;
							}
						} else if (block == ConfigBlocks.blockCrystalWater.get()) {
							if (bonusAspects.getAmount(Aspect.WATER) < 1 && field_145850_b.field_73012_v.nextInt(10) == 0) {
								bonusAspects.merge(Aspect.WATER, 1);
								return;
							}
						} else if (block == ConfigBlocks.blockCrystalEarth.get()) {
							if (bonusAspects.getAmount(Aspect.EARTH) < 1 && field_145850_b.field_73012_v.nextInt(10) == 0) {
								bonusAspects.merge(Aspect.EARTH, 1);
								return;
							}
						} else if (block == ConfigBlocks.blockCrystalOrder.get()) {
							if (bonusAspects.getAmount(Aspect.ORDER) < 1 && field_145850_b.field_73012_v.nextInt(10) == 0) {
								bonusAspects.merge(Aspect.ORDER, 1);
								return;
							}
						} else if (block == ConfigBlocks.blockCrystalEntropy.get()) {
							if (bonusAspects.getAmount(Aspect.ENTROPY) < 1 && field_145850_b.field_73012_v.nextInt(10) == 0) {
								bonusAspects.merge(Aspect.ENTROPY, 1);
								return;
							}
						}
						if ((mat == Material.field_151587_i || mat == Material.field_151581_o)
								&& bonusAspects.getAmount(Aspect.FIRE) < 1
								&& field_145850_b.field_73012_v.nextInt(20) == 0) {
							bonusAspects.merge(Aspect.FIRE, 1);
							return;
						}
						if (mat == Material.field_151575_d && bonusAspects.getAmount(Aspect.EARTH) < 1
								&& field_145850_b.field_73012_v.nextInt(20) == 0) {
							bonusAspects.merge(Aspect.EARTH, 1);
							return;
						}
						if (mat == Material.field_151586_h && bonusAspects.getAmount(Aspect.WATER) < 1
								&& field_145850_b.field_73012_v.nextInt(15) == 0) {
							bonusAspects.merge(Aspect.WATER, 1);
							return;
						}
						if ((mat == Material.field_151574_g || mat == Material.field_151573_f)
								&& bonusAspects.getAmount(Aspect.ORDER) < 1
								&& field_145850_b.field_73012_v.nextInt(20) == 0) {
							bonusAspects.merge(Aspect.ORDER, 1);
							return;
						}
						// These three checks draw a random registered aspect with no cap on the
						// current amount, at one in 300, 300 and 200.
						if (block == Blocks.field_150381_bn && field_145850_b.field_73012_v.nextInt(300) == 0) {
							Aspect[] aspects = Aspect.aspects.values().toArray(new Aspect[0]);
							if (aspects.length > 0) {
								bonusAspects.merge(aspects[field_145850_b.field_73012_v.nextInt(aspects.length)], 1);
								return;
							}
						}
						if (block == Blocks.field_150342_X && field_145850_b.field_73012_v.nextInt(300) == 0) {
							Aspect[] aspects = Aspect.aspects.values().toArray(new Aspect[0]);
							if (aspects.length > 0) {
								bonusAspects.merge(aspects[field_145850_b.field_73012_v.nextInt(aspects.length)], 1);
								return;
							}
						}
						if (block == ConfigBlocks.blockJarBrain.get() && field_145850_b.field_73012_v.nextInt(200) == 0) {
							Aspect[] aspects = Aspect.aspects.values().toArray(new Aspect[0]);
							if (aspects.length > 0) {
								bonusAspects.merge(aspects[field_145850_b.field_73012_v.nextInt(aspects.length)], 1);
								return;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Acts only on notes whose func_77952_i is exactly 64, the value placeAspect sets on
	 * completion. Every aspect in the research tags is checked before any is removed, so a
	 * shortfall deducts nothing.
	 */
	public void duplicate(PlayerEntity player) {
		if (data == null) {
			gatherResults();
		}

		if (!contents[1].func_190926_b() && contents[1].func_77973_b() == ConfigItems.itemResearchNotes.get()
				&& data != null && contents[1].func_77952_i() == 64) {
			// Make sure they have paper somewhere in their own inventory, not counting
			// the notes on the table.
			if (findItemInInventory(player, Items.field_151121_aF) < 0) {
				return;
			}
			// Make sure they have ink somewhere in their own inventory, not counting
			// the scribing tools on the table.
			if (findItemInInventory(player, Items.field_196136_br) < 0) {
				return;
			}

			ResearchItem rr = ResearchCategories.getResearch(data.key);
			if (rr != null && rr.tags != null) {
				// Make sure the player has discovered enough aspects to create a duplicate...
				boolean hasEnough = player.getCapability(DratabexCapabilities.KNOWLEDGE).map(knowledge -> {
					AspectList discovered = knowledge.getAspectsDiscovered();
					for (Aspect aspect : rr.tags.getAspects()) {
						// The cost grows with each copy: a tag amount of 3 with 2 earlier copies
						// needs 5 of that aspect.
						int required = rr.tags.getAmount(aspect) + data.copies;
						if (discovered.getAmount(aspect) < required) {
							return false;
						}
					}
					return true;
				}).orElse(false);
				if (!hasEnough) {
					return;
				}

				// Deduct the cost from the player's discovered aspects.
				player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge -> {
					AspectList discovered = knowledge.getAspectsDiscovered();
					for (Aspect aspect : rr.tags.getAspects()) {
						int cost = rr.tags.getAmount(aspect) + data.copies;
						discovered.remove(aspect, cost);
					}
					knowledge.setAspectsDiscovered(discovered);
				});

				// Consume the paper and ink from the player's inventory, not the
				// table's inventory.
				consumeItemFromInventory(player, Items.field_151121_aF);
				consumeItemFromInventory(player, Items.field_196136_br);

				// Flag the notes as having a new copy.
				data.copies++;
				ResearchManager.updateData(contents[1], data);

				// Give the player a copy of the notes, dropping it if their inventory is full.
				ItemStack copy = contents[1].func_77946_l();
				copy.func_190920_e(1);
				if (!player.field_71071_by.func_70441_a(copy)) {
					player.func_71019_a(copy, false);
				}

				field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
				func_70296_d();
			}
		}
	}

	/**
	 * Returns the index of the first matching stack that fails func_190926_b, or -1 when there is
	 * none.
	 */
	private static int findItemInInventory(PlayerEntity player, Item target) {
		for (int i = 0; i < player.field_71071_by.func_70302_i_(); ++i) {
			ItemStack stack = player.field_71071_by.func_70301_a(i);
			if (!stack.func_190926_b() && stack.func_77973_b() == target) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Takes one item from the first matching stack only. The slot is reset to
	 * ItemStack.field_190927_a when that stack reaches the func_190926_b state, and nothing
	 * happens when no stack matches.
	 */
	private static void consumeItemFromInventory(PlayerEntity player, Item item) {
		for (int i = 0; i < player.field_71071_by.func_70302_i_(); ++i) {
			ItemStack stack = player.field_71071_by.func_70301_a(i);
			if (!stack.func_190926_b() && stack.func_77973_b() == item) {
				stack.func_190918_g(1);
				if (stack.func_190926_b()) {
					player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
				}
				return;
			}
		}
	}

	@Override
	public boolean func_145842_c(int id, int param) {
		// Event id 1 returns true on both sides but plays the sound only where field_72995_K is
		// true; other ids go to the superclass.
		if (id == 1) {
			if (field_145850_b != null && field_145850_b.field_72995_K) {
				field_145850_b.func_184134_a(field_174879_c.func_177958_n(), field_174879_c.func_177956_o(),
						field_174879_c.func_177952_p(), SoundEvents.field_187604_bf, SoundCategory.BLOCKS, 1.0F,
						1.0F, false);
			}
			return true;
		}
		return super.func_145842_c(id, param);
	}

	@Override
	public void onDataPacket(NetworkManager net1, SUpdateTileEntityPacket pkt) {
		super.onDataPacket(net1, pkt);
		// After the superclass has handled the packet, the client side notifies its own position
		// again with flag 3.
		if (field_145850_b != null && field_145850_b.field_72995_K) {
			field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
		}
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public AxisAlignedBB getRenderBoundingBox() {
		AxisAlignedBB cached = cachedRenderAABB;
		if (cached != null) {
			return cached;
		}
		// Spans x - 1 to x + 2, y to y + 2 and z - 1 to z + 2, a 3 by 2 by 3 box holding the table
		// and its neighbours.
		cached = new AxisAlignedBB(field_174879_c.func_177958_n() - 1, field_174879_c.func_177956_o(),
				field_174879_c.func_177952_p() - 1, field_174879_c.func_177958_n() + 2,
				field_174879_c.func_177956_o() + 2, field_174879_c.func_177952_p() + 2);
		cachedRenderAABB = cached;
		return cached;
	}

	@Override
	public boolean func_94041_b(int index, ItemStack stack) {
		if (stack.func_190926_b()) {
			return false;
		}
		switch (index) {
		case 0:
			return stack.func_77973_b() instanceof IScribeTools;
		case 1:
			// Slot 1 accepts only research notes below 64, so finished notes cannot be inserted
			// through this check.
			return stack.func_77973_b() == ConfigItems.itemResearchNotes.get() && stack.func_77952_i() < 64;
		default:
			return false;
		}
	}

	@Override
	public int func_70302_i_() {
		return 2;
	}

	@Override
	public boolean func_191420_l() {
		return contents[0].func_190926_b() && contents[1].func_190926_b();
	}

	@Override
	public ItemStack func_70301_a(int index) {
		// An index out of range gives ItemStack.field_190927_a instead of throwing.
		return index >= 0 && index < contents.length ? contents[index] : ItemStack.field_190927_a;
	}

	@Override
	public ItemStack func_70298_a(int index, int count) {
		if (index >= 0 && index < contents.length && !contents[index].func_190926_b()) {
			ItemStack result;
			// With a stack of 5, a count of 8 takes the whole stack and resets the slot, while a
			// count of 2 splits off 2 through func_77979_a.
			if (contents[index].func_190916_E() <= count) {
				result = contents[index];
				contents[index] = ItemStack.field_190927_a;
			} else {
				result = contents[index].func_77979_a(count);
			}
			func_70296_d();
			return result;
		}
		return ItemStack.field_190927_a;
	}

	@Override
	public ItemStack func_70304_b(int index) {
		if (index >= 0 && index < contents.length) {
			// Takes the stack out without calling func_70296_d, so data stays as it was until the
			// next func_70296_d call.
			ItemStack stack = contents[index];
			contents[index] = ItemStack.field_190927_a;
			return stack;
		}
		return ItemStack.field_190927_a;
	}

	@Override
	public void func_70299_a(int index, ItemStack stack) {
		if (index >= 0 && index < contents.length) {
			contents[index] = stack;
			// Clamps the count to func_70297_j_, then func_70296_d refreshes data, and server-side
			// scheduling resumes once any slot is filled.
			if (!contents[index].func_190926_b() && contents[index].func_190916_E() > func_70297_j_()) {
				contents[index].func_190920_e(func_70297_j_());
			}
			func_70296_d();
			if (field_145850_b != null && !field_145850_b.field_72995_K
					&& !(contents[0].func_190926_b() && contents[1].func_190926_b())) {
				scheduleNext((ServerWorld) field_145850_b);
			}
		}
	}

	@Override
	public boolean func_70300_a(PlayerEntity player) {
		if (field_145850_b == null) {
			return false;
		}
		// Refuses use once the tile entity at this position is no longer this instance.
		if (field_145850_b.func_175625_s(field_174879_c) != this) {
			return false;
		}
		return player.func_70092_e(field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D,
				field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
	}

	/**
	 * Clears both slots without func_70296_d, so data still holds the old notes until the next
	 * func_70296_d or gatherResults call.
	 */
	@Override
	public void func_174888_l() {
		contents[0] = ItemStack.field_190927_a;
		contents[1] = ItemStack.field_190927_a;
	}
}
