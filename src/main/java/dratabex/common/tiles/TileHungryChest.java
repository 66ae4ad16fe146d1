/*
 * A chest tile entity that collects items into its own slots from three sources: loose item
 * entities near it, blocks beside it that are IInventory, and, while aggressive is set, nearby
 * players. This collecting happens only when field_72995_K is false and TickBudget allows a
 * LOW-priority run. Each source hands a copy to addItem, which merges into matching slots or the
 * first empty slot and returns what did not fit; the caller then shrinks its own stack by the
 * difference. eatOpenTicks, set when items are eaten, counts down on every update and feeds
 * getEatLidOpenFraction. A wand click flips aggressive, and tickCount, eatOpenTicks and aggressive
 * go through both the saved NBT and the update tag.
 */
package dratabex.common.tiles;

import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ChestTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;

import dratabex.api.wands.IWandable;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.lib.perf.TickBudget;

/**
 * Hungry Vis Chest — a vanilla chest variant that passively eats nearby
 * loose items and pulls items from adjacent inventories.
 * Includes an eat-fraction for animation and wand right-click aggression toggle,
 * which makes it take items from nearby players.
 */
public class TileHungryChest extends ChestTileEntity implements IWandable {

    /**
     * Every instance reports its work to TickBudget under this one key, the class's simple name.
     */
    private static final String TICK_KEY = TileHungryChest.class.getSimpleName();
    /**
     * Cached once, because Direction.values() builds a new array on each call and pullFromAdjacent
     * would otherwise allocate one every time it runs.
     */
    private static final Direction[] DIRECTIONS = Direction.values();
    /**
     * These keys are shared by the save/load pair and the update-tag pair, so all four methods
     * must keep using the same names.
     */
    private static final String K_TICK_COUNT = "hcTickCount";
    private static final String K_EAT_OPEN_TICKS = "hcEatOpenTicks";
    private static final String K_AGGRESSIVE = "hcAggressive";

    /**
     * Counts only the updates that passed the budget check, so skipped updates stretch the 20- and
     * 40-update cadences; it is saved so the cadence carries on after a load.
     */
    private int tickCount = 0;
    /**
     * Set to 10 when items are eaten and counted down to 0; the countdown runs on both sides.
     */
    public int eatOpenTicks = 0;
    public boolean aggressive = false;

    public TileHungryChest() {
        super((TileEntityType<?>) ConfigTileEntities.HUNGRY_CHEST.get());
    }

    @Override
    public void func_73660_a() {
        // The parent update runs first and runs every time, even when the budget later skips this
        // chest's extra work.
        super.func_73660_a();

        if (field_145850_b == null) {
            return;
        }

        // This sits before the side check, so the client and the server both count the lid
        // animation down.
        if (eatOpenTicks > 0) {
            eatOpenTicks--;
        }

        if (!field_145850_b.field_72995_K) {
            // When the budget says no, nothing below runs and tickCount does not advance.
            if (!TickBudget.shouldRun(TickBudget.Priority.LOW)) {
                return;
            }
            TickBudget.beginWork(TICK_KEY);
            // endWork is in finally so every beginWork is paired with an endWork, even if a
            // transfer throws.
            try {
                tickCount++;
                // Example: at tickCount 20 and 60 only the item pickup (and the player theft, if
                // aggressive) runs; at 40 the neighbour pull runs as well.
                if (tickCount % 20 == 0) {
                    attractNearbyItems();
                }
                if (tickCount % 40 == 0) {
                    pullFromAdjacent();
                }
                if (aggressive && tickCount % 20 == 0) {
                    stealFromNearbyPlayers();
                }
            } finally {
                TickBudget.endWork();
            }
        }
    }

    /**
     * Moves items from the first non-empty neighbour slot that the chest can take any of, then
     * returns, so one call drains at most one slot. Neighbours that are also TileHungryChest are
     * skipped, which keeps two adjacent hungry chests from pulling items back and forth.
     */
    private void pullFromAdjacent() {
        if (field_145850_b == null) {
            return;
        }
        for (var dir : DIRECTIONS) {
            var neighbourPos = field_174879_c.func_177972_a(dir);
            var te = field_145850_b.func_175625_s(neighbourPos);
            if (!(te instanceof IInventory) || te instanceof TileHungryChest) {
                continue;
            }
            var inv = (IInventory) te;
            int slots = inv.func_70302_i_();
            for (int i = 0; i < slots; i++) {
                var stack = inv.func_70301_a(i);
                if (stack.func_190926_b()) {
                    continue;
                }
                var pulled = stack.func_77946_l();
                // addItem shrinks the stack it is given, so it gets a second copy and pulled keeps
                // the original count. Example: the slot holds 64 and the chest fits 10, so
                // remainder is 54, taken is 10 and the neighbour slot keeps 54.
                var remainder = addItem(pulled.func_77946_l());
                if (remainder.func_190916_E() < pulled.func_190916_E()) {
                    int taken = pulled.func_190916_E() - remainder.func_190916_E();
                    stack.func_190918_g(taken);
                    if (stack.func_190926_b()) {
                        // A slot that ends up empty is set to the shared empty stack instead of
                        // keeping the shrunk object.
                        inv.func_70299_a(i, ItemStack.field_190927_a);
                    } else {
                        inv.func_70299_a(i, stack);
                    }
                    inv.func_70296_d();
                    return;
                }
            }
        }
    }

    /**
     * Uses the same copy, compare and shrink steps as pullFromAdjacent, and takes from at most one
     * slot of one player per call. Players are scanned in the order the query returns them, and
     * slots from index 0.
     */
    private void stealFromNearbyPlayers() {
        if (field_145850_b == null) {
            return;
        }

        // Spans the chest block plus one block on every side, a 3x3x3 area.
        AxisAlignedBB aabb = new AxisAlignedBB(
            field_174879_c.func_177958_n() - 1.0,
            field_174879_c.func_177956_o() - 1.0,
            field_174879_c.func_177952_p() - 1.0,
            field_174879_c.func_177958_n() + 2.0,
            field_174879_c.func_177956_o() + 2.0,
            field_174879_c.func_177952_p() + 2.0
        );

        List<PlayerEntity> players = field_145850_b.func_217357_a(PlayerEntity.class, aabb);
        for (PlayerEntity player : players) {
            // Players for whom either of these checks is true are left alone.
            if (player.func_184812_l_() || player.func_175149_v()) {
                continue;
            }

            int size = player.field_71071_by.func_70302_i_();
            for (int i = 0; i < size; i++) {
                ItemStack stack = player.field_71071_by.func_70301_a(i);
                if (stack.func_190926_b()) {
                    continue;
                }

                ItemStack copy = stack.func_77946_l();
                ItemStack remainder = addItem(copy.func_77946_l());
                if (remainder.func_190916_E() < copy.func_190916_E()) {
                    int taken = copy.func_190916_E() - remainder.func_190916_E();
                    stack.func_190918_g(taken);
                    if (stack.func_190926_b()) {
                        player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
                    } else {
                        player.field_71071_by.func_70299_a(i, stack);
                    }
                    return;
                }
            }
        }
    }

    /** Returns the eat open/close fraction (0 closed → 1 fully open). */
    public float getEatLidOpenFraction() {
        if (eatOpenTicks <= 0) return 0f;
        // eatOpenTicks runs from 10 down to 1, so this forms a rise and fall. Example: 10 gives
        // frac 1.0 and returns 0; 7 gives 0.6; 5 gives 1.0; 3 gives 0.6; 1 gives 0.2.
        float frac = eatOpenTicks / 10f;
        return frac < 0.5f ? frac * 2f : (1f - frac) * 2f;
    }

    /**
     * Scans a 5x3x5 block area around the chest, covering x and z from -2 to +3 and y from -1 to
     * +2.
     */
    private void attractNearbyItems() {
        AxisAlignedBB aabb = new AxisAlignedBB(
            field_174879_c.func_177958_n() - 2.0,
            field_174879_c.func_177956_o() - 1.0,
            field_174879_c.func_177952_p() - 2.0,
            field_174879_c.func_177958_n() + 3.0,
            field_174879_c.func_177956_o() + 2.0,
            field_174879_c.func_177952_p() + 3.0
        );

        List<ItemEntity> items = field_145850_b.func_217357_a(ItemEntity.class, aabb);

        boolean consumed = false;
        int processed = 0;
        for (ItemEntity entity : items) {
            // At most 5 entities are handled per call; entities skipped just below do not count
            // toward the 5.
            if (processed >= 5) {
                break;
            }
            if (!entity.func_70089_S() || entity.func_92059_d().func_190926_b()) {
                continue;
            }
            // This is a copy, so addItem can shrink it freely; the entity's own stack is shrunk
            // afterwards by the amount that was taken.
            var stack = entity.func_92059_d().func_77946_l();
            int originalCount = stack.func_190916_E();
            var remaining = addItem(stack);
            // Example: an entity holds 16. If the chest fits all 16, remaining is empty and the
            // entity is removed. If it fits 6, consumedCount is 6 and the entity keeps 10.
            if (remaining.func_190926_b()) {
                entity.func_70106_y();
                consumed = true;
            } else {
                int consumedCount = originalCount - remaining.func_190916_E();
                if (consumedCount > 0) {
                    entity.func_92059_d().func_190918_g(consumedCount);
                    if (entity.func_92059_d().func_190926_b()) {
                        entity.func_70106_y();
                    }
                    consumed = true;
                }
            }
            processed++;
        }
        // The countdown only starts once the previous one has reached 0, so an animation that is
        // already running is not restarted.
        if (consumed && eatOpenTicks <= 0) {
            eatOpenTicks = 10;
        }
    }

    /**
     * Walks the slots in order and shrinks the stack it is passed, so callers pass a copy. The
     * first empty slot takes a copy of whatever is left at that point, even if a later slot holds
     * a matching stack. The method returns the empty stack when everything fit; otherwise it
     * returns the argument itself, holding the leftover.
     */
    public ItemStack addItem(ItemStack stack) {
        int size = func_70302_i_();
        for (int i = 0; i < size; i++) {
            var slotStack = func_70301_a(i);
            if (slotStack.func_190926_b()) {
                func_70299_a(i, stack.func_77946_l());
                func_70296_d();
                return ItemStack.field_190927_a;
            }
            // Both the item and the tag must match. Example: a slot holds 60 with a max of 64 and
            // the incoming stack is 10; 4 are added, the stack drops to 6, and the scan continues.
            if (ItemStack.func_179545_c(slotStack, stack) && ItemStack.func_77970_a(slotStack, stack)) {
                int space = slotStack.func_77976_d() - slotStack.func_190916_E();
                if (space > 0) {
                    int toAdd = Math.min(space, stack.func_190916_E());
                    slotStack.func_190917_f(toAdd);
                    stack.func_190918_g(toAdd);
                    func_70296_d();
                    if (stack.func_190926_b()) {
                        return ItemStack.field_190927_a;
                    }
                }
            }
        }
        return stack;
    }

    @Override
    public void func_230337_a_(
        net.minecraft.block.BlockState state, net.minecraft.nbt.CompoundNBT compound
    ) {
        super.func_230337_a_(state, compound);
        // Reads back the three values that func_189515_b writes, under the same keys.
        tickCount = compound.func_74762_e(K_TICK_COUNT);
        eatOpenTicks = compound.func_74762_e(K_EAT_OPEN_TICKS);
        aggressive = compound.func_74767_n(K_AGGRESSIVE);
    }

    @Override
    public net.minecraft.nbt.CompoundNBT func_189515_b(net.minecraft.nbt.CompoundNBT compound) {
        var out = super.func_189515_b(compound);
        out.func_74768_a(K_TICK_COUNT, tickCount);
        out.func_74768_a(K_EAT_OPEN_TICKS, eatOpenTicks);
        out.func_74757_a(K_AGGRESSIVE, aggressive);
        return out;
    }

    @Override
    public net.minecraft.nbt.CompoundNBT func_189517_E_() {
        var nbt = super.func_189517_E_();
        // The update tag carries the same three values, and handleUpdateTag reads them back on the
        // receiving side.
        nbt.func_74768_a(K_TICK_COUNT, tickCount);
        nbt.func_74768_a(K_EAT_OPEN_TICKS, eatOpenTicks);
        nbt.func_74757_a(K_AGGRESSIVE, aggressive);
        return nbt;
    }

    @Override
    public void handleUpdateTag(
        net.minecraft.block.BlockState state, net.minecraft.nbt.CompoundNBT tag
    ) {
        super.handleUpdateTag(state, tag);
        tickCount = tag.func_74762_e(K_TICK_COUNT);
        eatOpenTicks = tag.func_74762_e(K_EAT_OPEN_TICKS);
        aggressive = tag.func_74767_n(K_AGGRESSIVE);
    }

    @Override
    public ItemStack onWandRightClick(
        World world, ItemStack wand, PlayerEntity player
    ) {
        // This overload changes nothing and returns null; the toggle happens in the five-argument
        // overload.
        return null;
    }

    @Override
    public int onWandRightClick(
        World world, ItemStack wand, PlayerEntity player,
        BlockPos pos, Direction side
    ) {
        // On the client this returns 1 without flipping the flag, so only the server changes
        // aggressive.
        if (world.field_72995_K) {
            return 1;
        }

        aggressive = !aggressive;
        func_70296_d();
        if (this.field_145850_b != null) {
            var state = func_195044_w();
            // The old and new states passed here are the same, with flag 3, and the call comes
            // after the tile is marked changed.
            this.field_145850_b.func_184138_a(this.field_174879_c, state, state, 3);
        }

        player.func_146105_b(
            new StringTextComponent("Hungry chest aggression: " + (aggressive ? "ON" : "OFF")),
            true
        );
        return 1;
    }

    /**
     * Left empty: holding the wand does nothing for this chest.
     */
    @Override
    public void onUsingWandTick(ItemStack wand, PlayerEntity player, int count) {
    }

    @Override
    public void onWandStoppedUsing(ItemStack wand, World world, PlayerEntity player, int count) {
    }
}
