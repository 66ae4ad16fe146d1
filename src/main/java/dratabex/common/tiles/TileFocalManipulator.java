/*
 * Runs a one-slot station that applies an upgrade to a focus item over time. The upgrade is paid
 * for in aspects pulled from nearby node tiles. startCraft checks the held focus, the next free
 * upgrade rank and the player's cost, then loads the primal aspect cost into aspects and size and
 * wakes the tile. Every fifth active server tick, the tick method drains up to 100 of each owed
 * aspect from one cached TileNode. Once nothing is owed, it applies the upgrade to the stack and
 * clears the job. Setting the slot abandons a running job, and the sleep flag parks ticking while
 * size is zero.
 */
package dratabex.common.tiles;

import java.util.Iterator;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.wands.FocusUpgradeType;
import dratabex.api.wands.ItemFocusBasic;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.lib.perf.TickBudget;
import dratabex.common.lib.utils.TileSleeper;

public class TileFocalManipulator extends TileDratabex
        implements ITickableTileEntity, IInventory, TileSleeper.SleepFlagHolder {
    /**
     * Key under which this tile's tick work is reported to TickBudget.
     */
    private static final String TICK_KEY = TileFocalManipulator.class.getSimpleName();

    private static final String K_SIZE = "size";
    private static final String K_UPGRADE = "upgrade";
    private static final String K_RANK = "rank";
    private static final String K_ITEMS = "Items";
    private static final String K_SLOT = "Slot";

    /**
     * Single slot; only index 0 is ever read or written, and an empty stack rather than null marks
     * it free.
     */
    private ItemStack[] inventory = {ItemStack.field_190927_a};
    /**
     * Aspects still owed for the current job; reduced as drains succeed and replaced with a fresh
     * list when a job ends or the slot changes.
     */
    public AspectList aspects = new AspectList();
    /**
     * Remaining cost while a job runs; zero or less means idle, which puts the tile to sleep on
     * its next tick.
     */
    public int size = 0;
    /**
     * Index into FocusUpgradeType.types chosen by startCraft; the tick checks its bounds again
     * before applying it.
     */
    public int upgrade = -1;
    /**
     * Rank picked by startCraft, from 1 to 5; set back to -1 when a job completes.
     */
    public int rank = -1;
    /**
     * Counts active ticks only, so both the five-tick drain cadence and the node cache age pause
     * while the tile sleeps or is idle.
     */
    int ticks = 0;
    /**
     * Raised instead of clearing the job when the slot is set in a world whose field_72995_K flag
     * is true.
     */
    public boolean reset = false;

    /**
     * Positions of TileNode tiles found by the last scan; null until the first scan.
     */
    private java.util.List<BlockPos> cachedNodes = null;
    /**
     * Value of ticks at the last scan; with NODE_CACHE_REFRESH at 200, a cache built at tick 40 is
     * rebuilt once ticks reaches 240.
     */
    private int cachedNodesTick = -1;
    private static final int NODE_CACHE_REFRESH = 200;

    /**
     * Half-width of the cubic scan, giving 17 positions per axis and 4913 positions per rescan.
     */
    private static final int NODE_SCAN_RANGE = 8;

    /**
     * Experience cost per rank, so rank 3 costs 3 * 8 = 24.
     */
    public static final int XP_MULT = 8;
    /**
     * Amount charged per upgrade aspect at rank 1, doubled for each later rank.
     */
    public static final int VIS_MULT = 200;

    /**
     * Read and written through the SleepFlagHolder accessors below; while true, the tick body
     * returns at once.
     */
    private boolean sleeping = false;

    @Override
    public boolean isSleepingFlag() {
        return sleeping;
    }

    @Override
    public void setSleepingFlag(boolean value) {
        sleeping = value;
    }

    public TileFocalManipulator() {
        super(ConfigTileEntities.FOCAL_MANIPULATOR.get());
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Waking on load lets a job restored from NBT resume ticking.
        TileSleeper.wake(this);
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // A fresh list is built so aspects held before the read do not merge with the saved ones.
        aspects = new AspectList();
        aspects.readFromNBT(nbt);

        size = nbt.func_74762_e(K_SIZE);
        upgrade = nbt.func_74762_e(K_UPGRADE);
        rank = nbt.func_74762_e(K_RANK);

        // Type 10 selects compound entries; entries of any other type are not returned.
        ListNBT tagList = nbt.func_150295_c(K_ITEMS, 10);
        inventory = new ItemStack[]{ItemStack.field_190927_a};
        for (int i = 0; i < tagList.size(); ++i) {
            CompoundNBT stackTag = tagList.func_150305_b(i);
            // The slot byte is masked to 0-255 so it compares as unsigned.
            int slot = stackTag.func_74771_c(K_SLOT) & 255;
            if (slot == 0) {
                inventory[0] = ItemStack.func_199557_a(stackTag);
                break;
            }
        }
        // Fall back to the first non-empty stored stack if slot 0 was not found
        if (inventory[0].func_190926_b() && tagList.size() > 0) {
            // Takes the first entry that decodes to a non-empty stack, whatever its slot byte.
            for (int i = 0; i < tagList.size(); ++i) {
                ItemStack candidate = ItemStack.func_199557_a(tagList.func_150305_b(i));
                if (!candidate.func_190926_b()) {
                    inventory[0] = candidate;
                    break;
                }
            }
        }
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        aspects.writeToNBT(nbt);

        nbt.func_74768_a(K_SIZE, size);
        nbt.func_74768_a(K_UPGRADE, upgrade);
        nbt.func_74768_a(K_RANK, rank);

        ListNBT tagList = new ListNBT();
        // An empty slot writes an empty list, which reads back as an empty slot.
        if (!inventory[0].func_190926_b()) {
            CompoundNBT stackTag = new CompoundNBT();
            stackTag.func_74774_a(K_SLOT, (byte) 0);
            inventory[0].func_77955_b(stackTag);
            tagList.add(stackTag);
        }
        nbt.func_218657_a(K_ITEMS, tagList);
    }

    @Override
    public void func_73660_a() {
        // Nothing runs without a world or when its field_72995_K flag is set, and TickBudget is
        // not entered in those cases.
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) {
            return;
        }

        // endWork in the finally block pairs with this call on every exit, including the sleep
        // returns.
        TickBudget.beginWork(TICK_KEY);
        try {
            if (sleeping) {
                return;
            }

            // With no job pending, the tile parks itself until startCraft, onLoad or a slot change
            // wakes it.
            if (size <= 0) {
                TileSleeper.sleep(this);
                return;
            }

            boolean complete = false;
            ticks++;

            if (ticks % 5 == 0) {
                // A job ends with nothing applied when the focus has been taken out, or with the
                // upgrade applied below when no aspects remain.
                if (size > 0 && (aspects.manaSize() <= 0 || inventory[0].func_190926_b())) {
                    complete = true;
                }
                if (size > 0 && !inventory[0].func_190926_b()) {
                    boolean anyDrained = false;
                    // Each aspect asks for at most 100 per pass: with 350 owed it requests 100,
                    // and a node holding 40 yields 40, leaving 310.
                    for (Aspect aspect : aspects.getAspectsSortedAmount()) {
                        if (aspect != null) {
                            int needed = Math.min(100, aspects.getAmount(aspect));
                            int drained = drainManaFromNearbyNode(aspect, needed);
                            if (drained > 0) {
                                aspects.reduce(aspect, drained);
                                anyDrained = true;
                            }
                        }
                    }
                    if (anyDrained) {
                        // size follows the owed amount only when something was drained, and the
                        // sync lets the client see the progress.
                        size = aspects.manaSize();
                        func_70296_d();
                        syncToClient();
                    }
                    // Reached on the same pass that drains the last aspect, so the upgrade is
                    // applied then and the job is cleared at the end of that pass.
                    if (aspects.manaSize() <= 0 && !inventory[0].func_190926_b()) {
                        complete = true;
                        if (inventory[0].func_77973_b() instanceof ItemFocusBasic
                                && upgrade >= 0 && upgrade < FocusUpgradeType.types.length
                                && FocusUpgradeType.types[upgrade] != null) {
                            ItemFocusBasic focus = (ItemFocusBasic) inventory[0].func_77973_b();
                            focus.applyUpgrade(inventory[0], FocusUpgradeType.types[upgrade], rank);
                        }
                    }
                }
            }

            // Clearing size sends the tile to sleep on its next tick; upgrade keeps its last
            // value.
            if (complete) {
                size = 0;
                rank = -1;
                aspects = new AspectList();
                func_70296_d();
                syncToClient();
            }
        } finally {
            TickBudget.endWork();
        }
    }

    /**
     * Rebuilds the node list only when it is missing or at least NODE_CACHE_REFRESH active ticks
     * old; otherwise drains reuse it.
     */
    private void refreshNodeCacheIfNeeded() {
        if (this.field_145850_b == null) return;
        if (cachedNodes != null && (ticks - cachedNodesTick) < NODE_CACHE_REFRESH) return;

        java.util.ArrayList<BlockPos> list = new java.util.ArrayList<BlockPos>();
        for (int dx = -NODE_SCAN_RANGE; dx <= NODE_SCAN_RANGE; dx++) {
            for (int dy = -NODE_SCAN_RANGE; dy <= NODE_SCAN_RANGE; dy++) {
                for (int dz = -NODE_SCAN_RANGE; dz <= NODE_SCAN_RANGE; dz++) {
                    BlockPos checkPos = this.field_174879_c.func_177982_a(dx, dy, dz);
                    TileEntity te = this.field_145850_b.func_175625_s(checkPos);
                    if (te instanceof TileNode) {
                        list.add(checkPos.func_185334_h());
                    }
                }
            }
        }
        cachedNodes = list;
        cachedNodesTick = ticks;
    }

    /**
     * Serves a request from the first cached node holding any of the aspect, so one call never
     * splits an amount across nodes. Positions whose tile is no longer a TileNode are pruned
     * during the walk. Returns 0 when there is no world, no node, or no node accepts the take.
     */
    private int drainManaFromNearbyNode(Aspect aspect, int amount) {
        if (this.field_145850_b == null) return 0;
        refreshNodeCacheIfNeeded();
        if (cachedNodes == null || cachedNodes.isEmpty()) return 0;

        Iterator<BlockPos> it = cachedNodes.iterator();
        while (it.hasNext()) {
            BlockPos nodePos = it.next();
            TileEntity te = this.field_145850_b.func_175625_s(nodePos);
            if (!(te instanceof TileNode)) {
                it.remove();
                continue;
            }
            TileNode node = (TileNode) te;
            int available = node.getAspects().getAmount(aspect);
            if (available > 0) {
                int drain = Math.min(available, amount);
                // Only a successful take is counted; a refused take moves on to the next node.
                if (node.takeFromContainer(aspect, drain)) {
                    node.func_70296_d();
                    return drain;
                }
            }
        }
        return 0;
    }

    /**
     * Returns false without charging anything unless a focus is in the slot, no job is running, a
     * rank is free and the player has the experience. upgradeId must also be offered for that rank
     * and accepted by canApplyUpgrade. On success it stores the primal cost, marks and syncs the
     * tile, deducts experience and wakes it. rank is assigned during the checks and keeps its
     * value even when a later check fails.
     */
    public boolean startCraft(int upgradeId, PlayerEntity player) {
        if (size > 0 || inventory[0].func_190926_b()
                || !(inventory[0].func_77973_b() instanceof ItemFocusBasic)) {
            return false;
        }

        ItemFocusBasic focus = (ItemFocusBasic) inventory[0].func_77973_b();
        short[] applied = focus.getAppliedUpgrades(inventory[0]);
        // Next rank is the first slot without an applied upgrade
        rank = 1;
        // Example: applied {3, 7, -1, -1, -1} stops at rank 3. A null array gives rank 1, a
        // shorter array stops one past its end, and five filled entries leave rank 6.
        while (rank <= 5 && applied != null && applied.length >= rank
                && applied[rank - 1] != -1) {
            ++rank;
        }
        if (rank > 5) {
            return false;
        }

        int xpCost = rank * XP_MULT;
        // Compared against player.field_71068_ca before any state is changed.
        if (player.field_71068_ca < xpCost) {
            return false;
        }

        FocusUpgradeType[] possible = focus.getPossibleUpgradesByRank(inventory[0], rank);
        if (possible == null) {
            return false;
        }
        boolean valid = false;
        for (FocusUpgradeType fut : possible) {
            if (fut.id == upgradeId) {
                valid = true;
                break;
            }
        }
        if (!valid) {
            return false;
        }

        // Rejects ids beyond the types table or with no registered type, so the tick can index it
        // later.
        if (upgradeId >= FocusUpgradeType.types.length || FocusUpgradeType.types[upgradeId] == null) {
            return false;
        }

        if (!focus.canApplyUpgrade(inventory[0], player, FocusUpgradeType.types[upgradeId], rank)) {
            return false;
        }

        // Cost doubles with each rank
        int manaCost = VIS_MULT;
        // manaCost is 200 doubled rank - 1 times: rank 1 gives 200, rank 3 gives 800, rank 5 gives
        // 3200.
        for (int r = 1; r < rank; r++) {
            manaCost *= 2;
        }

        AspectList costList = new AspectList();
        // Every aspect of the upgrade type is charged the same amount before reduction.
        for (Aspect aspect : FocusUpgradeType.types[upgradeId].aspects.getAspects()) {
            costList.add(aspect, manaCost);
        }

        // Example: a type holding one compound of two primals, at rank 3, becomes 800 of each
        // primal.
        aspects = reduceToPrimals(costList);
        size = aspects.manaSize();
        upgrade = upgradeId;

        // Experience is taken only from players whose field_75098_d ability flag is clear.
        if (!player.field_71075_bZ.field_75098_d) {
            player.func_82242_a(-xpCost);
        }

        func_70296_d();
        syncToClient();
        TileSleeper.wake(this);

        return true;
    }

    // Recursively breaks compound aspects down into their primal components
    private AspectList reduceToPrimals(AspectList input) {
        // A compound with exactly two components passes its full amount to each and recurses until
        // primals remain; an aspect with other than two components is kept as it is, and null
        // entries are skipped. Example: A (primal) plus B (compound of C and D) at 800 yields A
        // 800, C 800 and D 800.
        AspectList primals = new AspectList();
        for (Aspect aspect : input.getAspects()) {
            if (aspect != null) {
                int amount = input.getAmount(aspect);
                if (aspect.isPrimal()) {
                    primals.add(aspect, amount);
                } else {
                    Aspect[] components = aspect.getComponents();
                    if (components != null && components.length == 2) {
                        AspectList sub = new AspectList();
                        sub.add(components[0], amount);
                        sub.add(components[1], amount);
                        AspectList reduced = reduceToPrimals(sub);
                        primals.add(reduced);
                    } else {
                        primals.add(aspect, amount);
                    }
                }
            }
        }
        return primals;
    }

    private void syncToClient() {
        if (this.field_145850_b != null) {
            // Passes the current state as both the old and the new state, with flags 3; does
            // nothing without a world.
            this.field_145850_b.func_184138_a(this.field_174879_c, func_195044_w(), func_195044_w(), 3);
        }
    }

    public int func_70302_i_() {
        return 1;
    }

    public boolean func_191420_l() {
        return inventory[0].func_190926_b();
    }

    public ItemStack func_70301_a(int index) {
        // Any index other than 0 reads as empty.
        return index == 0 ? inventory[0] : ItemStack.field_190927_a;
    }

    public ItemStack func_70298_a(int index, int count) {
        if (index == 0 && !inventory[0].func_190926_b()) {
            ItemStack result;
            // With a stack limit of 1, this normally hands back the whole stack and empties the
            // slot; the split branch covers larger stacks.
            if (inventory[0].func_190916_E() <= count) {
                result = inventory[0];
                inventory[0] = ItemStack.field_190927_a;
            } else {
                result = inventory[0].func_77979_a(count);
            }
            func_70296_d();
            syncToClient();
            return result;
        }
        return ItemStack.field_190927_a;
    }

    /**
     * Empties slot 0 without marking the tile changed or syncing.
     */
    public ItemStack func_70304_b(int index) {
        if (index == 0) {
            ItemStack stack = inventory[0];
            inventory[0] = ItemStack.field_190927_a;
            return stack;
        }
        return ItemStack.field_190927_a;
    }

    /**
     * Any change to slot 0 abandons the running job, and other indexes are ignored. Stacks above
     * the limit are cut to 1.
     */
    public void func_70299_a(int index, ItemStack stack) {
        if (index == 0) {
            inventory[0] = stack;
            if (!stack.func_190926_b() && stack.func_190916_E() > func_70297_j_()) {
                stack.func_190920_e(func_70297_j_());
            }
            func_70296_d();
            syncToClient();
            // Aspects and size are cleared only when field_72995_K is false; otherwise only reset
            // is raised.
            if (!this.field_145850_b.field_72995_K) {
                aspects = new AspectList();
                size = 0;
            } else {
                reset = true;
            }
            TileSleeper.wake(this);
        }
    }

    public int func_70297_j_() {
        return 1;
    }

    /**
     * Refuses when there is no world or another tile now occupies this position. Otherwise it
     * requires the player's func_70092_e to the block centre to be at most 64.0.
     */
    public boolean func_70300_a(PlayerEntity player) {
        if (this.field_145850_b == null) {
            return false;
        }

        if (this.field_145850_b.func_175625_s(this.field_174879_c) != this) {
            return false;
        }

        return player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5D,
                this.field_174879_c.func_177956_o() + 0.5D,
                this.field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    /**
     * Only non-empty focus items fit; the slot index is ignored.
     */
    public boolean func_94041_b(int index, ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() instanceof ItemFocusBasic;
    }

    /**
     * Empties the slot without touching the running job or marking the tile changed.
     */
    public void func_174888_l() {
        inventory[0] = ItemStack.field_190927_a;
    }
}
