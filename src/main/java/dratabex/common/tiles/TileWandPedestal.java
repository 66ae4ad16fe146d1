package dratabex.common.tiles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.TickPriority;
import net.minecraft.world.server.ServerWorld;

import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IAspectContainer;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.items.wands.ItemWandCasting;

/**
 * Automatically recharges the wand held in this pedestal from nearby nodes.
 *
 * Each cycle drains one unit of vis from a nearby node into a random primal
 * aspect the wand still has room for.  A cycle is scheduled every 20 ticks.
 */
public class TileWandPedestal extends TileDratabex implements IInventory, IAspectContainer {

    private static final String NBT_ITEMS = "Items";
    private static final String NBT_SLOT  = "Slot";

    // Ticks between two scheduled recharge cycles
    public static final int CADENCE_TICKS = 20;

    /**
     * The array always has exactly one element and every slot-0 access indexes it directly;
     * readCustomNBT and the removal methods put the empty stack back, never null.
     */
    private ItemStack[] inventory = new ItemStack[]{ItemStack.field_190927_a};
    /**
     * Incremented once per server cycle that holds a wand, including cycles skipped for lack of a
     * nearby player; broadcast throttling compares against it.
     */
    int count = 0;

    // Node-cache fields: re-use the same node for up to 10 cycles to
    // avoid scanning all 4913 blocks in range on every cycle.
    private BlockPos cachedNodePos = null;
    /**
     * Counts down once per cache hit; when it reaches zero the next lookup rescans even if the
     * cached node is still usable.
     */
    private int nodeCacheTtl = 0;

    // Network push tracking: send a block update at most once every 100 cycles.
    private int lastBroadcastCount = -1000;

    // The player proximity check is cached and only refreshed every 40 cycles.
    private static final int PROXIMITY_CHECK_INTERVAL = 40;
    private static final double PROXIMITY_RANGE = 16.0;
    /**
     * Starts at the interval so the first cycle runs the player check at once instead of waiting
     * 40 cycles with playerNearby false.
     */
    private int proximityCheckCounter = PROXIMITY_CHECK_INTERVAL;
    private boolean playerNearby = false;

    public TileWandPedestal() {
        super(ConfigTileEntities.WAND_PEDESTAL.get());
    }

    // ── Scheduling ───────────────────────────────────────────────────────────

    /**
     * Schedules the first recharge cycle on the server when a wand is already held.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        if (!inventory[0].func_190926_b() && inventory[0].func_77973_b() instanceof ItemWandCasting) {
            scheduleNext((ServerWorld) field_145850_b);
        }
    }

    /**
     * Does nothing when a tick is already pending for this block, so onLoad and
     * setInventorySlotContents can both call it without queuing duplicates.
     */
    public void scheduleNext(ServerWorld world) {
        if (world == null) return;
        Block block = world.func_180495_p(this.field_174879_c).func_177230_c();
        if (world.func_205220_G_().func_205359_a(field_174879_c, block)) {
            return;
        }
        // The tick is scheduled for the pedestal's current block, so the pedestal block's own tick
        // handling receives it 20 ticks later.
        world.func_205220_G_().func_205362_a(field_174879_c, block, CADENCE_TICKS, TickPriority.NORMAL);
    }

    // ── Persistence ──────────────────────────────────────────────────────────
    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // "Items" list of ItemStack compounds, each tagged with its slot
        ListNBT tagList = nbt.func_150295_c(NBT_ITEMS, 10);
        // Reset first so a tag with no usable entries leaves the slot empty rather than keeping
        // the previous stack.
        inventory = new ItemStack[]{ItemStack.field_190927_a};
        for (int i = 0; i < tagList.size(); i++) {
            CompoundNBT stackTag = tagList.func_150305_b(i);
            // Masked to read the slot byte as unsigned, 0 to 255, so a stored negative byte never
            // matches slot 0.
            int slot = stackTag.func_74771_c(NBT_SLOT) & 0xFF;
            if (slot == 0) {
                inventory[0] = ItemStack.func_199557_a(stackTag);
                break;
            }
        }
        // Fallback for a single entry whose slot tag is not 0: that lone stack is loaded anyway.
        if (inventory[0].func_190926_b() && tagList.size() == 1) {
            inventory[0] = ItemStack.func_199557_a(tagList.func_150305_b(0));
        }
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        ListNBT tagList = new ListNBT();
        // An empty pedestal writes an empty list, which reads back as an empty slot.
        if (!inventory[0].func_190926_b()) {
            CompoundNBT stackTag = new CompoundNBT();
            stackTag.func_74774_a(NBT_SLOT, (byte) 0);
            inventory[0].func_77955_b(stackTag);
            tagList.add(stackTag);
        }
        nbt.func_218657_a(NBT_ITEMS, tagList);
    }

    // ── Recharge cycle ───────────────────────────────────────────────────────
    public boolean serverTickBody(ServerWorld world) {
        // A false return means no wand is held; true means cycles should keep running even when
        // this one did nothing.
        if (world == null) return false;
        if (inventory[0].func_190926_b()
                || !(inventory[0].func_77973_b() instanceof ItemWandCasting)) return false;

        // Refresh the cached player proximity check only periodically
        if (proximityCheckCounter++ >= PROXIMITY_CHECK_INTERVAL) {
            proximityCheckCounter = 0;
            // Just see if any player is within range
            playerNearby = world.func_217366_a(
                field_174879_c.func_177958_n() + 0.5,
                field_174879_c.func_177956_o() + 0.5,
                field_174879_c.func_177952_p() + 0.5,
                PROXIMITY_RANGE,
                false) != null;
        }
        // Skip recharge if no player nearby
        if (!playerNearby) {
            // Counted even when skipped so the broadcast throttle measures all cycles, not just
            // productive ones.
            count++;
            return true;  // Keep ticking but skip work
        }

        count++;
        ItemWandCasting wand = (ItemWandCasting) inventory[0].func_77973_b();

        AspectList room = wand.getAspectsWithRoom(inventory[0]);
        if (room.size() <= 0) return true;

        // Pick a random primal aspect that the wand still needs
        Aspect[] allCandidates = room.getAspects();
        List<Aspect> primalOnly = new ArrayList<>();
        for (Aspect a : allCandidates) {
            if (a != null && a.isPrimal()) primalOnly.add(a);
        }
        if (primalOnly.isEmpty()) return true;

        // Uniform choice among primal aspects with room, so a nearly full aspect is drawn as often
        // as an empty one.
        Aspect target = primalOnly.get(world.field_73012_v.nextInt(primalOnly.size()));
        if (target == null) return true;

        // Check node cache first, fall back to a bounded 8-block scan if the cache
        // is empty or has run its TTL.
        TileNode bestNode = findCachedOrScanNode(target);
        // No node in range holding this aspect: nothing is drained and the next cycle picks a
        // fresh random aspect.
        if (bestNode == null) return true;

        // Remaining space for this aspect
        if (wand.getMaxMana(inventory[0]) - wand.getMana(inventory[0], target) <= 0) return true;
        // The node is drained before the wand is filled; any amount the wand refuses is returned
        // to the node just below.
        if (!bestNode.takeFromContainer(target, 1)) return true;

        int unused = wand.addMana(inventory[0], target, 1, true);
        if (unused > 0) {
            bestNode.addToContainer(target, unused);
        }

        bestNode.func_70296_d();
        this.func_70296_d();

        // Push updated NBT to tracking clients at most once every 100 cycles.
        if (count - lastBroadcastCount >= 100) {
            // Flag 3 both notifies neighbours and sends the change to clients; state is passed as
            // both old and new since the block itself does not change.
            world.func_184138_a(this.field_174879_c, this.func_195044_w(), this.func_195044_w(), 3);
            lastBroadcastCount = count;
        }

        return true;
    }

    /**
     * Return a TileNode that holds at least 1 unit of the target aspect.
     * Uses a node-position cache to avoid scanning on every cycle.
     * Falls back to a bounded 8-block scan (~4913 blocks) only when the cache is
     * empty or its TTL has run out — at most 10 cycles between re-scans.
     */
    private TileNode findCachedOrScanNode(Aspect target) {
        // Cache hit: return cached node if it still has the aspect and TTL > 0.
        if (cachedNodePos != null && nodeCacheTtl > 0) {
            // A node at the cached position that has been replaced by another tile, or removed,
            // fails the instanceof check and forces a rescan.
            TileEntity cte = field_145850_b.func_175625_s(cachedNodePos);
            if (cte instanceof TileNode) {
                TileNode cn = (TileNode) cte;
                if (cn.getAspects().getAmount(target) > 0) {
                    nodeCacheTtl--;
                    return cn;
                }
            }
            // Cache miss — node moved or is now empty of this aspect; clear and re-scan.
            cachedNodePos = null;
            nodeCacheTtl = 0;
        }

        // Cache empty or expired: consider only a bounded local region.
        int scanRange = 8;
        TileNode bestNode = null;
        double bestDist = Double.MAX_VALUE;
        // Scans a 17 by 17 by 17 cube, 17³ = 4913 positions, around the pedestal.
        for (int x = -scanRange; x <= scanRange; x++) {
            for (int y = -scanRange; y <= scanRange; y++) {
                for (int z = -scanRange; z <= scanRange; z++) {
                    BlockPos checkPos = field_174879_c.func_177982_a(x, y, z);
                    TileEntity te = field_145850_b.func_175625_s(checkPos);
                    if (te instanceof TileNode) {
                        TileNode node = (TileNode) te;
                        if (node.getAspects().getAmount(target) > 0) {
                            // Squared distance is enough for picking the nearest; ties keep the
                            // first one found in scan order.
                            double dist = field_174879_c.func_177951_i(checkPos);
                            if (dist < bestDist) {
                                bestDist = dist;
                                bestNode = node;
                            }
                        }
                    }
                }
            }
        }

        if (bestNode != null) {
            // A fresh scan always restores the TTL to 10, so a node that stays stocked is reused
            // for ten more cycles.
            cachedNodePos = bestNode.func_174877_v();
            nodeCacheTtl = 10;   // re-scan again after 10 cycles
        }
        return bestNode;
    }

    // ── IInventory implementation ─────────────────────────────────────────────
    @Override
    public int func_70302_i_() {
        return 1;
    }

    @Override
    public boolean func_191420_l() {
        return inventory[0].func_190926_b();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return (index == 0) ? inventory[0] : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        if (index == 0 && !inventory[0].func_190926_b()) {
            ItemStack result;
            // Taking a count at least the stack size hands back the held stack itself and empties
            // the slot.
            if (inventory[0].func_190916_E() <= count) {
                result = inventory[0];
                inventory[0] = ItemStack.field_190927_a;
            } else {
                result = inventory[0].func_77979_a(count);
            }
            func_70296_d();
            if (field_145850_b != null && !field_145850_b.field_72995_K) {
                field_145850_b.func_184138_a(this.field_174879_c, this.func_195044_w(),
                        this.func_195044_w(), 3);
            }
            return result;
        }
        return ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        // Unlike decrStackSize this neither marks the tile dirty nor sends a block update.
        if (index == 0) {
            ItemStack s = inventory[0];
            inventory[0] = ItemStack.field_190927_a;
            return s;
        }
        return ItemStack.field_190927_a;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index == 0) {
            // A null stack would break every later inventory[0] call; callers must pass the empty
            // stack.
            inventory[0] = stack;
            func_70296_d();
            if (field_145850_b != null && !field_145850_b.field_72995_K) {
                field_145850_b.func_184138_a(this.field_174879_c, this.func_195044_w(),
                        this.func_195044_w(), 3);
                if (!stack.func_190926_b() && stack.func_77973_b() instanceof ItemWandCasting) {
                    // Inserting a wand restarts the cycle chain, which stops once serverTickBody
                    // returns false on an empty slot.
                    scheduleNext((ServerWorld) field_145850_b);
                }
            }
        }
    }

    @Override
    public int func_70297_j_() {
        return 1;
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        return field_145850_b != null
                && field_145850_b.func_175625_s(field_174879_c) == this
                && player.func_70092_e((double) field_174879_c.func_177958_n() + 0.5,
                (double) field_174879_c.func_177956_o() + 0.5,
                (double) field_174879_c.func_177952_p() + 0.5) <= 64.0D;
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return index == 0 && !stack.func_190926_b()
                && stack.func_77973_b() instanceof ItemWandCasting;
    }

    @Override
    public void func_174888_l() {
        inventory[0] = ItemStack.field_190927_a;
    }

    // ── IAspectContainer implementation ──────────────────────────────────────
    private ItemWandCasting getWand() {
        if (!inventory[0].func_190926_b()
                && inventory[0].func_77973_b() instanceof ItemWandCasting) {
            return (ItemWandCasting) inventory[0].func_77973_b();
        }
        return null;
    }

    @Override
    public AspectList getAspects() {
        ItemWandCasting wand = getWand();
        return wand != null ? wand.getAllMana(inventory[0]) : new AspectList();
    }

    @Override
    public void setAspects(AspectList aspects) {
        ItemWandCasting wand = getWand();
        if (wand != null) wand.storeAllVis(inventory[0], aspects);
    }

    @Override
    public int addToContainer(Aspect tag, int amount) {
        ItemWandCasting wand = getWand();
        if (wand != null) return wand.addMana(inventory[0], tag, amount, true);
        // With no wand nothing is accepted; the whole amount comes back as leftover.
        return amount;
    }

    @Override
    public boolean takeFromContainer(Aspect tag, int amount) {
        ItemWandCasting wand = getWand();
        if (wand != null) {
            return wand.consumeMana(inventory[0], null, tag, amount, true);
        }
        return false;
    }

    @Override
    public boolean takeFromContainer(AspectList ot) {
        // Multi-aspect removal is not supported.
        return false;
    }

    @Override
    public boolean doesContainerContainAmount(Aspect tag, int amount) {
        ItemWandCasting wand = getWand();
        return wand != null && wand.getMana(inventory[0], tag) >= amount;
    }

    @Override
    public boolean doesContainerContain(AspectList ot) {
        // Multi-aspect checks are not supported.
        return false;
    }

    @Override
    public int containerContains(Aspect tag) {
        ItemWandCasting wand = getWand();
        return wand != null ? wand.getMana(inventory[0], tag) : 0;
    }

    @Override
    public boolean doesContainerAccept(Aspect tag) {
        // Only primal aspects are accepted; this holds even with an empty slot.
        return tag.isPrimal();
    }
}
