/*
 * Holds a single aspect up to maxAmount and, on server-side ticks, draws it one unit at a time
 * from a TileCrucible found at one of two fixed offsets from its own position. Each tick passes
 * through gates in a fixed order: the LOW tick budget, the full check, a position-derived phase
 * every 5 game ticks, then findCrucibleBelow, which caches the crucible and rechecks it every 40
 * cache hits. The aspect to draw is chosen as the stored aspect, then aspectFilter, then the first
 * crucible aspect with a positive amount. Stored essence leaves only through takeEssence or
 * takeFromContainer on faces other than facing and DOWN, and addEssence never accepts any.
 */
package dratabex.common.tiles;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.state.Property;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;

import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IAspectContainer;
import dratabex.api.aspects.IEssenceTransport;
import dratabex.common.Dratabex;
import dratabex.common.blocks.BlockAlembic;
import dratabex.common.config.ConfigTileEntities;

public class TileAlembic extends TileDratabex implements ITickableTileEntity, IAspectContainer, IEssenceTransport {

	// Key for the low-priority tick budget, computed once.
	private static final String TICK_KEY = TileAlembic.class.getSimpleName();

	/**
	 * aspect and amount form the one stored stack; takeFromContainer resets aspect to null once
	 * amount reaches zero, so getAspects reports nothing for an empty alembic.
	 */
	public Aspect aspect = null;
	public int amount = 0;
	public int maxAmount = 32;
	public Aspect aspectFilter = null;
	/**
	 * The one horizontal face excluded from connections and output; readCustomNBT never leaves it
	 * vertical or null.
	 */
	public Direction facing = Direction.NORTH;
	int count = 0;

	/** Cached crucible reference to avoid getTileEntity every tick */
	private TileCrucible cachedCrucible = null;
	/**
	 * Counts cache hits in findCrucibleBelow; reaching CRUCIBLE_RESCAN (40) forces a recheck of
	 * the cached crucible's position.
	 */
	private int crucibleRescanCounter = 0;
	private static final int CRUCIBLE_RESCAN = 40;

	// Phase-stagger: spread the every-5-tick draw by position so alembics
	// don't all check the crucible on the same tick. -1 = not yet computed.
	private int phase = -1;
	private static final int CYCLE_PERIOD = 5;
	/**
	 * Remainder of func_82737_E() mod CYCLE_PERIOD on which this alembic draws, computed on the
	 * first tick that reaches the phase check.
	 */
	private int cyclePhase = -1;

	public TileAlembic() {
		super(ConfigTileEntities.ALEMBIC.get());
	}

	/**
	 * Pulls the facing direction out of the block state; does nothing while
	 * field_145850_b is null.
	 */
	public void syncFacingFromBlockState() {
		if (field_145850_b != null) {
			BlockState blockstate = field_145850_b.func_180495_p(field_174879_c);
			if (blockstate.func_235901_b_(BlockAlembic.FACING)) {
				facing = blockstate.func_177229_b(BlockAlembic.FACING);
			}
		}
	}

	@Override
	public void func_230337_a_(BlockState state, CompoundNBT tag) {
		// Facing from the state is applied after super, so it takes precedence over anything set
		// during super's read.
		super.func_230337_a_(state, tag);
		if (state.func_235901_b_(BlockAlembic.FACING)) {
			facing = state.func_177229_b(BlockAlembic.FACING);
		}
	}

	@Override
	public void func_145843_s() {
		// Clearing the cache first makes the next findCrucibleBelow do a fresh lookup instead of
		// reusing an old reference.
		cachedCrucible = null;
		super.func_145843_s();
	}

	@Override
	public void readCustomNBT(CompoundNBT nbt) {
		aspect = Aspect.getAspect(Dratabex.migrateLegacyAspect(nbt.func_74779_i("Aspect")));
		amount = nbt.func_74765_d("Amount");
		aspectFilter = Aspect.getAspect(Dratabex.migrateLegacyAspect(nbt.func_74779_i("AspectFilter")));
		try {
			// Any exception while decoding the byte falls back to NORTH, and the check below also
			// maps null, UP and DOWN to NORTH.
			facing = Direction.func_82600_a(nbt.func_74771_c("facing"));
		} catch (Throwable t) {
			facing = Direction.NORTH;
		}
		if (facing == null || facing == Direction.UP || facing == Direction.DOWN) {
			facing = Direction.NORTH;
		}
	}

	@Override
	public void writeCustomNBT(CompoundNBT nbt) {
		if (aspect != null) nbt.func_74778_a("Aspect", aspect.getTag());
		nbt.func_74777_a("Amount", (short) amount);
		if (aspectFilter != null) nbt.func_74778_a("AspectFilter", aspectFilter.getTag());
		nbt.func_74774_a("facing", (byte) facing.func_176745_a());
	}

	@Override
	public CompoundNBT func_189517_E_() {
		// The update tag carries the full saved state, and handleUpdateTag reads it back through
		// func_230337_a_, so facing again comes from the block state there.
		return this.func_189515_b(new CompoundNBT());
	}

	@Override
	public void handleUpdateTag(BlockState state, CompoundNBT tag) {
		this.func_230337_a_(state, tag);
	}

	@Override
	public void func_73660_a() {
		if (field_145850_b == null || field_145850_b.field_72995_K) return;

		// LOW tick budget. The whole body runs inside one beginWork() bracket;
		// every early return is inside try{}, so endWork() always runs.
		if (!dratabex.common.lib.perf.TickBudget.shouldRun(dratabex.common.lib.perf.TickBudget.Priority.LOW)) {
			return; // budget exhausted -> skip body, beginWork never called
		}
		dratabex.common.lib.perf.TickBudget.beginWork(TICK_KEY);
		try {
			if (amount >= maxAmount) return; // already full

			// Draw once every 5 ticks, on a phase derived from the position.
			if (cyclePhase < 0) {
				// The 0x7F mask keeps the value non-negative even for a negative hash; for
				// example, low seven bits of 83 give 83 % 5 = 3, so this alembic draws only when
				// func_82737_E() % 5 is 3.
				cyclePhase = (field_174879_c.hashCode() & 0x7F) % CYCLE_PERIOD;
			}
			if ((int)(field_145850_b.func_82737_E() % CYCLE_PERIOD) != cyclePhase) return; // off-phase
			count += CYCLE_PERIOD;

			// Idle unless there is a crucible below or a player nearby
			TileCrucible crucible = findCrucibleBelow();
			// A draw happens only when a crucible was found and its manaSize() is positive; in
			// every other case the tick ends with nothing moved.
			if (crucible == null && !field_145850_b.func_217358_a(field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D, field_174879_c.func_177952_p() + 0.5D, 16)) return;
			else if (crucible != null && crucible.aspects.manaSize() > 0) {
				// A stored aspect takes priority over the filter, so the filter only matters while
				// the alembic is empty.
				Aspect target = aspect;
				if (target == null && aspectFilter != null) target = aspectFilter;

				if (target == null) {
					for (Aspect a : crucible.aspects.getAspects()) {
						if (a != null && crucible.aspects.getAmount(a) > 0) {
							crucible.aspects.remove(a, 1);
							aspect = a;
							amount++;
							crucible.func_70296_d();
							func_70296_d();
							// Both tiles are marked changed and a flag-3 block update is sent, and
							// the return limits the draw to one unit per cycle.
							field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
							return; // one essence drawn per cycle
						}
					}
				} else if (crucible.aspects.getAmount(target) > 0) {
					// If the crucible lacks the target aspect, nothing is drawn this cycle, even
					// when other aspects are present.
					crucible.aspects.remove(target, 1);
					aspect = target;
					amount++;
					crucible.func_70296_d();
					func_70296_d();
					field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
				}
			}
		} finally {
			dratabex.common.lib.perf.TickBudget.endWork();
		}
	}

	private TileCrucible findCrucibleBelow() {
		if (field_145850_b == null) return null;
		// Return cached reference if still valid and periodic rescan hasn't elapsed
		if (cachedCrucible != null && !cachedCrucible.func_145837_r()) {
			if (++crucibleRescanCounter < CRUCIBLE_RESCAN) return cachedCrucible;
			crucibleRescanCounter = 0;
			// Verify cached crucible is still the one directly below (or one block lower)
			BlockPos cachedPos = cachedCrucible.func_174877_v();
			// A crucible that now sits at neither offset is dropped and the full scan below runs.
			if (cachedPos.equals(field_174879_c.func_177977_b())
					|| cachedPos.equals(field_174879_c.func_177979_c(2))) {
				return cachedCrucible;
			}
			cachedCrucible = null;
		}
		// Cache invalid or periodic rescan due — do full scan
		crucibleRescanCounter = 0;
		// The first offset is checked before the second, so if both hold crucibles, the first is
		// cached.
		TileEntity te = field_145850_b.func_175625_s(field_174879_c.func_177977_b());
		if (te instanceof TileCrucible) {
			cachedCrucible = (TileCrucible) te;
			return cachedCrucible;
		}
		te = field_145850_b.func_175625_s(field_174879_c.func_177979_c(2));
		if (te instanceof TileCrucible) {
			cachedCrucible = (TileCrucible) te;
			return cachedCrucible;
		}
		return null;
	}

	@Override
	public AspectList getAspects() {
		// A fresh list is built on every call, so changes to it never affect the alembic.
		AspectList ot = new AspectList();
		if (aspect != null && amount > 0) {
			ot.add(aspect, amount);
		}
		return ot;
	}

	@Override
	public void setAspects(AspectList aspects) {
		// doesn't support setAspects all at once
		// Alembic only handles one aspect type at a time
	}

	@Override
	public boolean doesContainerAccept(Aspect tag) {
		// A null filter accepts every aspect; otherwise the match is by reference.
		return aspectFilter == null || tag == aspectFilter;
	}

	@Override
	public int addToContainer(Aspect tt, int am) {
		if (am == 0) return am;
		// Example: with maxAmount 32, amount 30, the same aspect and am 5, toAdd is 2 and 3 is
		// returned as leftover; when amount is 0, any aspect replaces the old one.
		if ((amount < maxAmount && tt == aspect) || amount == 0) {
			aspect = tt;
			int empty = maxAmount - amount;
			int toAdd = Math.min(am, empty);
			amount += toAdd;
			am -= toAdd;
		}
		func_70296_d();
		return am;
	}

	@Override
	public boolean takeFromContainer(Aspect tt, int am) {
		// All-or-nothing: the amount is removed only if the stored amount covers all of it.
		if (amount >= am && tt == aspect) {
			amount -= am;
			if (amount <= 0) {
				aspect = null;
				amount = 0;
			}
			func_70296_d();
			if (field_145850_b != null) field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
			return true;
		}
		return false;
	}

	@Override
	public boolean takeFromContainer(AspectList ot) {
		return false;
	}

	@Override
	public boolean doesContainerContainAmount(Aspect tag, int amt) {
		return amount >= amt && tag == aspect;
	}

	@Override
	public boolean doesContainerContain(AspectList ot) {
		return amount > 0 && aspect != null && ot.getAmount(aspect) > 0;
	}

	@Override
	public int containerContains(Aspect tag) {
		return tag == aspect ? amount : 0;
	}

	@Override
	public boolean isConnectable(Direction face) {
		// Shares its rule with canOutputTo; with facing NORTH, EAST, SOUTH, WEST and UP qualify.
		return face != facing && face != Direction.DOWN;
	}

	@Override
	public boolean canInputFrom(Direction face) {
		return false;
	}

	@Override
	public boolean canOutputTo(Direction face) {
		return face != facing && face != Direction.DOWN;
	}

	@Override
	public void setSuction(Aspect aspect, int amount) { }

	@Override
	public Aspect getSuctionType(Direction loc) {
		return null;
	}

	@Override
	public int getSuctionAmount(Direction loc) {
		return 0;
	}

	@Override
	public Aspect getEssenceType(Direction loc) {
		return aspect;
	}

	@Override
	public int getEssenceAmount(Direction loc) {
		return amount;
	}

	@Override
	public int takeEssence(Aspect aspect, int amount, Direction facing) {
		// Returns the full requested amount on success and 0 otherwise, never a partial amount.
		return canOutputTo(facing) && takeFromContainer(aspect, amount) ? amount : 0;
	}

	@Override
	public int addEssence(Aspect aspect, int amount, Direction facing) {
		// Pairs with canInputFrom returning false, so essence can only enter through draws in
		// func_73660_a or through addToContainer.
		return 0;
	}

	@Override
	public int getMinimumSuction() {
		return 0;
	}

	@Override
	public boolean renderExtendedTube() {
		return true;
	}
}
