package dratabex.common.tiles;

import java.util.Optional;

import net.minecraft.block.BlockState;
import net.minecraft.entity.item.ExperienceOrbEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.AbstractCookingRecipe;
import net.minecraft.item.crafting.FurnaceRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;

import dratabex.api.DratabexApi;
import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.mananet.ManaNetHandler;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.lib.perf.TickBudget;

public class TileArcaneFurnace extends TileDratabex implements ITickableTileEntity, IInventory {

    private static final String TICK_KEY = TileArcaneFurnace.class.getSimpleName();
    private static final Direction[] DIRECTIONS = Direction.values();
    private ItemStack[] furnaceItemStacks = new ItemStack[32];
    public int furnaceCookTime = 0;
    public int furnaceMaxCookTime = 0;
    public int speedyTime = 0;
    private Direction facing = Direction.NORTH;
    int count = 0;
    /**
     * Index of the slot currently smelting (-1 when idle). Cached so the
     * 32-slot scan only runs when the furnace is idle, instead of calling
     * the comparatively-expensive {@code canSmelt()} once per non-empty
     * slot on every tick of an active smelt.
     */
    private int cookingSlot = -1;

    // Per-slot cache of canSmelt() results so the idle scan for the next
    // recipe doesn't re-run the world recipe manager 32x per finished smelt.
    // Invalidated whenever the corresponding slot's stack changes (set/decrease/remove/clear).
    private final ItemStack[] smeltCacheKey = new ItemStack[32];
    private final boolean[] smeltCacheResult = new boolean[32];

    // Cheap O(1) cache for "is any slot non-empty?" — re-checked on
    // inventory mutations. Avoids the 32-slot scan in the idle-tick fast path.
    private boolean cachedAnyItem = false;

    // Cached bellows count used by calcCookTime() + getBellowsCount() to
    // avoid 5 × getBlockEntity lookups on every recompute.
    // Sentinel <0 means "unknown — re-scan next call". 10 ticks (~0.5 s) is a
    // reasonable freshness window for player-induced bellows placement/removal.
    private int cachedBellowsCount = -1;
    private int bellowsRescanTimer = 0;
    private static final int BELLOWS_RESCAN_INTERVAL = 10;

    // Stagger the recipe-recompute across BE positions.
    private int phase = -1;

    public TileArcaneFurnace() {
        super((TileEntityType<?>) ConfigTileEntities.ARCANE_FURNACE.get());
        for (int i = 0; i < furnaceItemStacks.length; i++) furnaceItemStacks[i] = ItemStack.field_190927_a;
    }

    private void refreshAnyItemCache() {
        for (ItemStack s : furnaceItemStacks) {
            if (s != null && !s.func_190926_b()) { cachedAnyItem = true; return; }
        }
        cachedAnyItem = false;
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // Negative stored values are clamped to 0. The short casts on write are enough for timers
        // that stay at 200 or below.
        furnaceCookTime = Math.max(0, nbt.func_74765_d("CookTime"));
        speedyTime = Math.max(0, nbt.func_74765_d("SpeedyTime"));
        // Defend against corrupted facing indexes; fall back to NORTH.
        try {
            // Facing is stored as the Direction index byte.
            this.facing = Direction.func_82600_a(nbt.func_74771_c("facing"));
        } catch (Throwable t) {
            this.facing = Direction.NORTH;
        }
        if (this.facing == null) this.facing = Direction.NORTH;
        // Restore smelting-slot cache. CookingSlot == -1 means idle (matches
        // our field default). Clamp out-of-range values just in case.
        int rawSlot = nbt.func_74764_b("CookingSlot") ? nbt.func_74762_e("CookingSlot") : -1;
        // A missing key or an out-of-range index loads as idle (-1).
        this.cookingSlot = (rawSlot >= 0 && rawSlot < this.furnaceItemStacks.length) ? rawSlot : -1;
    }
    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        nbt.func_74777_a("CookTime", (short) furnaceCookTime);
        nbt.func_74777_a("SpeedyTime", (short) speedyTime);
        // Stored as the Direction index byte.
        nbt.func_74774_a("facing", (byte) this.facing.func_176745_a());
        nbt.func_74768_a("CookingSlot", this.cookingSlot);
    }

    @Override
    public void func_230337_a_(BlockState s, CompoundNBT nbt) {
        super.func_230337_a_(s, nbt);
        ListNBT tagList = nbt.func_150295_c("Items", 10);
        // Every slot is reset to empty first, so slots absent from the list load as empty.
        this.furnaceItemStacks = new ItemStack[32];
        for (int i = 0; i < this.furnaceItemStacks.length; i++) {
            this.furnaceItemStacks[i] = ItemStack.field_190927_a;
        }
        for (int i = 0; i < tagList.size(); i++) {
            CompoundNBT tag = tagList.func_150305_b(i);
            byte slot = tag.func_74771_c("Slot");

            // Slot bytes outside 0..31, including negative ones, are ignored.
            if (slot >= 0 && slot < this.furnaceItemStacks.length) {
                this.furnaceItemStacks[slot] = ItemStack.func_199557_a(tag);
            }
        }

        // Repopulate the cache flag from the freshly-loaded stacks so a
        // chunk reload of a non-empty TE doesn't leave the fast-path
        // treating it as idle.
        refreshAnyItemCache();
    }
    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        super.func_189515_b(nbt);
        ListNBT tagList = new ListNBT();

        for (int i = 0; i < this.furnaceItemStacks.length; i++) {
            // Only non-empty slots are written; the reader fills the rest as empty.
            if (!this.furnaceItemStacks[i].func_190926_b()) {
                CompoundNBT tag = new CompoundNBT();
                tag.func_74774_a("Slot", (byte) i);
                this.furnaceItemStacks[i].func_77955_b(tag);
                tagList.add(tag);
            }
        }
        nbt.func_218657_a("Items", tagList);
        return nbt;
    }
    // Client sync sends the full saved tag.
    @Override
    public CompoundNBT func_189517_E_() { return func_189515_b(new CompoundNBT()); }

    @Override
    public void handleUpdateTag(BlockState s, CompoundNBT tag) { func_230337_a_(s, tag); }

    /**
     * Server-side per-tick driver. We only actually do work when there is
     * something to smelt or a smelt in progress (we have nothing to do on a
     * truly idle, empty furnace). A smelt in progress is validated every
     * tick so it is aborted when its input is removed.
     */
    public void func_73660_a() {
        // Runs only on the server. The client copy does no smelting.
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) return;

        // Per-tick budget accounting for the furnace work.
        TickBudget.beginWork(TICK_KEY);
        try {
            // This idle, empty fast path returns before the costlier player-distance query.
            if (furnaceCookTime == 0 && !cachedAnyItem) return;

            // Don't start new smelts when no player is nearby.
            if (furnaceCookTime == 0 && !this.field_145850_b.func_217358_a(
                    this.field_174879_c.func_177958_n() + 0.5, this.field_174879_c.func_177956_o() + 0.5,
                    this.field_174879_c.func_177952_p() + 0.5, 16.0D)) return;

            // Gives a phase of 0..19 from the low 7 bits of the position hash. For example, low
            // bits of 45 give 45 % 20 = 5, so this furnace recomputes on the ticks where count + 5
            // is a multiple of 20.
            if (phase < 0) phase = (this.field_174879_c.hashCode() & 0x7F) % 20;

            boolean cookedFlag = this.advanceCookTimers();
            cookedFlag = this.validateMidCook(cookedFlag);
            // Finishing needs a cook that ran out on this very tick. Starting needs a tick on
            // which nothing was cooking. So a finish and the next start never share a tick, and
            // the next smelt begins one tick later.
            if (furnaceCookTime == 0 && cookedFlag) this.finishSmelt();
            if (furnaceCookTime == 0 && !cookedFlag) this.startNextSmelt();
        } finally {
            TickBudget.endWork();
        }
    }

    /** Advance the cook/speedy timers and recompute {@code furnaceMaxCookTime}. */
    private boolean advanceCookTimers() {
        boolean cookedFlag = false;
        if (furnaceCookTime > 0) {
            furnaceCookTime--;
            cookedFlag = true;
        }
        // The speedy boost only counts down on ticks where a smelt made progress, so an idle
        // furnace keeps its boost.
        if (cookedFlag && speedyTime > 0) speedyTime--;

        // Recompute max cook time only every ~20 ticks —
        // calcCookTime() walks 5 neighbours looking for bellows and changes
        // rarely. Phase-staggered so 100 fresh-spawned furnaces don't all
        // recompute on the same tick.
        if (furnaceMaxCookTime == 0 || (++count + phase) % 20 == 0) {
            furnaceMaxCookTime = calcCookTime();
        }
        // If the max drops mid-smelt (a bellows was added or the boost expired), the remaining
        // time is clamped so it never exceeds the new max.
        if (furnaceCookTime > furnaceMaxCookTime) furnaceCookTime = furnaceMaxCookTime;
        return cookedFlag;
    }

    /** If the slot we were smelting is now empty / unsmeltable, abort. */
    private boolean validateMidCook(boolean cookedFlag) {
        // The range check covers cookingSlot == -1, which an idle or freshly loaded furnace has.
        if (cookedFlag && cookingSlot >= 0 && cookingSlot < furnaceItemStacks.length) {
            if (furnaceItemStacks[cookingSlot].func_190926_b() || !canSmelt(cookingSlot)) {
                furnaceCookTime = 0;
                cookingSlot = -1;
                cookedFlag = false;
                this.func_70296_d();
            }
        }
        return cookedFlag;
    }

    private void finishSmelt() {
        int slot = this.cookingSlot;
        if (slot < 0 || slot >= furnaceItemStacks.length || furnaceItemStacks[slot].func_190926_b()) {
            // Cooked slot vanished — fall through.
            cookingSlot = -1;
            return;
        }
        Optional<ItemStack> result = getSmeltResult(furnaceItemStacks[slot]);
        if (result.isPresent()) {
            // The copy keeps the recipe's own output stack out of the world. Ejecting before the
            // input shrinks matters: ejectItem reads the source stack for the bonus and XP lookup,
            // and consuming the last item first would leave it empty.
            ejectItem(result.get().func_77946_l(), furnaceItemStacks[slot]);

            // Exactly one input item is consumed per finished smelt.
            furnaceItemStacks[slot].func_190918_g(1);
            if (furnaceItemStacks[slot].func_190926_b()) {
                furnaceItemStacks[slot] = ItemStack.field_190927_a;
            }
            this.func_70296_d();
            syncToClient();

            // Any positive drain of 5 entropy grants a 200-tick boost, which shortens later cook
            // times from 140 to 80 base.
            int drained = ManaNetHandler.drainMana(this.field_145850_b, this.field_174879_c.func_177958_n(), this.field_174879_c.func_177956_o(), this.field_174879_c.func_177952_p(), Aspect.ENTROPY, 5);
            if (drained > 0) {
                speedyTime = 200;
            }
        }
        // Cleared on every path, so the next idle tick scans all slots from slot 0.
        cookingSlot = -1;
    }

    private void startNextSmelt() {
        for (int slot = 0; slot < furnaceItemStacks.length; slot++) {
            if (!furnaceItemStacks[slot].func_190926_b() && canSmelt(slot)) {
                // Computed fresh here rather than waiting for the staggered recompute, so a new
                // smelt starts with the current bellows and boost state.
                furnaceMaxCookTime = calcCookTime();
                furnaceCookTime = furnaceMaxCookTime;
                cookingSlot = slot;
                this.func_70296_d();
                return;
            }
        }
    }

    /**
     * Count bellows two blocks away on every side except up (caps at 3).
     * Cached for {@link #BELLOWS_RESCAN_INTERVAL} calls since the result is
     * read every 20 ticks by {@link #calcCookTime()} and rarely changes.
     */
    private int getBellowsCount() {
        if (this.field_145850_b == null) return 0;
        // Freshness is counted in calls, not ticks. The cached value is served 10 times, and the
        // 11th call rescans and resets the counter.
        if (cachedBellowsCount >= 0 && bellowsRescanTimer < BELLOWS_RESCAN_INTERVAL) {
            bellowsRescanTimer++;
            return cachedBellowsCount;
        }
        bellowsRescanTimer = 0;
        int bellows = 0;
        for (Direction dir : DIRECTIONS) {
            if (dir != Direction.UP) {
                BlockPos checkPos = this.field_174879_c.func_177967_a(dir, 2);
                TileEntity checkTile = this.field_145850_b.func_175625_s(checkPos);

                if (checkTile instanceof TileBellows) {
                    bellows++;
                }
            }
        }
        // The cap of 3 keeps calcCookTime() positive.
        cachedBellowsCount = Math.min(3, bellows);
        return cachedBellowsCount;
    }

    /**
     * Calculate the cook time based on the speed boost and the
     * number of bellows nearby.
     *
     * @return cookTime the amount of cook time for each operation
     */
    private int calcCookTime() {
        // Worked numbers: no boost and no bellows gives 140 ticks. No boost with 3 bellows gives
        // 140 - 60 = 80. Boost with 3 bellows gives 80 - 60 = 20. The bellows cap keeps the result
        // at 20 or more.
        return (speedyTime > 0 ? 80 : 140) - 20 * this.getBellowsCount();
    }

    /**
     * Checks whether the stack in the given slot has a smelting recipe.
     * Results are cached per-slot by the input item and tag so the
     * idle-furnace scan doesn't look up the world recipe manager every tick.
     *
     * @param s The furnace slot number
     * @return <code>true</code> if there is a valid Furnace Recipe
     */
    private boolean canSmelt(int s) {
        ItemStack input = furnaceItemStacks[s];
        if (input.func_190926_b()) {
            smeltCacheKey[s] = null;
            smeltCacheResult[s] = false;
            return false;
        }
        // Cache hit: same item and tag as the cached copy means no recompute.
        ItemStack cached = smeltCacheKey[s];
        // The cache key compares item and tag but not count, so a stack shrinking by one per smelt
        // still hits the cache.
        if (cached != null && ItemStack.func_179545_c(cached, input) && ItemStack.func_77970_a(cached, input)) {
            return smeltCacheResult[s];
        }
        boolean result = getSmeltResult(input).isPresent();
        // A copy is stored so later changes to the slot's stack cannot alter the key.
        smeltCacheKey[s] = input.func_77946_l();
        smeltCacheResult[s] = result;
        return result;
    }

    private Optional<ItemStack> getSmeltResult(ItemStack input) {
        if (this.field_145850_b == null) return Optional.empty();
        // A one-slot container is enough for the smelting recipe lookup.
        return this.field_145850_b.func_199532_z()
                .func_215371_a(IRecipeType.field_222150_b,
                        new SimpleItemContainer(input), this.field_145850_b)
                .map(AbstractCookingRecipe::func_77571_b);
    }

    /**
     * Attempts to add the items to the first slot they stack onto or the
     * first empty slot, whichever comes first.
     *
     * @param items adding items
     * @return if the items were able to be added to the 32 slots
     */
    public boolean addItemsToInventory(ItemStack items) {
        // only smeltable items are accepted
        if (!getSmeltResult(items).isPresent()) return false;
        // The whole stack is accepted or nothing is; it is never split. It merges only when the
        // combined count fits the incoming item's max stack, otherwise it goes into the first
        // empty slot. Returns false when no slot qualifies.
        for (int i = 0; i < furnaceItemStacks.length; i++) {
            if (!furnaceItemStacks[i].func_190926_b() && ItemStack.func_179545_c(furnaceItemStacks[i], items) && ItemStack.func_77970_a(furnaceItemStacks[i], items)
                    && furnaceItemStacks[i].func_190916_E() + items.func_190916_E() <= items.func_77976_d()) {
                furnaceItemStacks[i].func_190917_f(items.func_190916_E());
                cachedAnyItem = true;
                this.func_70296_d();
                return true;
            } else if (furnaceItemStacks[i].func_190926_b()) {
                // Copied so later changes to the caller's stack do not reach the slot.
                furnaceItemStacks[i] = items.func_77946_l();
                cachedAnyItem = true;
                this.func_70296_d();
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean func_94041_b(int i, ItemStack stack) {
        if (stack.func_190926_b()) return false;
        if (i < 0 || i >= this.furnaceItemStacks.length) return false;
        return getSmeltResult(stack).isPresent();
    }

    public void ejectItem(ItemStack result, ItemStack source) {
        // if the received stack is empty early exit
        if (result.func_190926_b() || this.field_145850_b == null) {
            return;
        }
        int bellowsCount = getBellowsCount();
        // Items are ejected just in front of the facing side, pushed outwards with
        // a little sideways randomness.
        double x = this.field_174879_c.func_177958_n() + 0.5 + (facing.func_82601_c() * 1.2);
        double y = this.field_174879_c.func_177956_o() + 0.4;
        double z = this.field_174879_c.func_177952_p() + 0.5 + (facing.func_82599_e() * 1.2);
        // Along the facing axis the push is a fixed 0.13 outward. On the other axis it is a random
        // value in (-0.03, 0.03).
        double xVelocity = facing.func_82601_c() == 0 ? (this.field_145850_b.field_73012_v.nextFloat() - this.field_145850_b.field_73012_v.nextFloat()) * 0.03 : facing.func_82601_c() * 0.13;
        double zVelocity = facing.func_82599_e() == 0 ? (this.field_145850_b.field_73012_v.nextFloat() - this.field_145850_b.field_73012_v.nextFloat()) * 0.03 : facing.func_82599_e() * 0.13;
        ItemEntity smeltedEntity = new ItemEntity(this.field_145850_b, x, y, z, result);

        smeltedEntity.func_213293_j(xVelocity, 0, zVelocity);
        this.field_145850_b.func_217376_c(smeltedEntity);

        ItemStack bonus = DratabexApi.getSmeltingBonus(source);
        if (bonus != null && !bonus.func_190926_b()) {
            bonus = bonus.func_77946_l();
            // Count is reset to 0 and then rolled. With no bellows there is a 1 in 4 chance of one
            // bonus item. With n bellows there are n rolls at 44% each, so 3 bellows average 1.32
            // items.
            bonus.func_190920_e(0);
            if (bellowsCount == 0) {
                if (this.field_145850_b.field_73012_v.nextInt(4) == 0) {
                    bonus.func_190917_f(1);
                }
            } else {
                for (int counter = 0; counter < bellowsCount; counter++) {
                    if (this.field_145850_b.field_73012_v.nextFloat() < 0.44f) {
                        bonus.func_190917_f(1);
                    }
                }
            }
            if (bonus.func_190916_E() > 0) {
                double bonusXVelocity = facing.func_82601_c() == 0 ? (this.field_145850_b.field_73012_v.nextFloat() - this.field_145850_b.field_73012_v.nextFloat()) * 0.03 : facing.func_82601_c() * 0.13;
                double bonusZVelocity = facing.func_82599_e() == 0 ? (this.field_145850_b.field_73012_v.nextFloat() - this.field_145850_b.field_73012_v.nextFloat()) * 0.03 : facing.func_82599_e() * 0.13;
                ItemEntity bonusEntity = new ItemEntity(this.field_145850_b, x, y, z, bonus);

                bonusEntity.func_213293_j(bonusXVelocity, 0, bonusZVelocity);
                this.field_145850_b.func_217376_c(bonusEntity);
            }
        }

        // Experience comes from the smelting recipe of the input, scaled by the result count.
        ItemStack bit = source == null ? ItemStack.field_190927_a : source.func_77946_l();
        // Base XP is the result count. A recipe value of 1 or more leaves it unscaled. Below 1 it
        // is scaled with a random round-up: count 1 at 0.35 gives 0 floor, 1 ceiling, and a 35%
        // chance of one point.
        int xp = result.func_190916_E();
        Optional<FurnaceRecipe> recipe = this.field_145850_b
                .func_199532_z()
                .func_215371_a(IRecipeType.field_222150_b,
                        new SimpleItemContainer(bit), this.field_145850_b);
        float recipeEXP = recipe.map(AbstractCookingRecipe::func_222138_b).orElse(0f);

        // no recipe or no experience: no orbs
        if (recipeEXP == 0.0f) {
            xp = 0;
        } else if (recipeEXP < 1.0f) {
            int i = MathHelper.func_76141_d(xp * recipeEXP);

            if (i < MathHelper.func_76123_f(xp * recipeEXP) && Math.random() < xp * recipeEXP - i) {
                ++i;
            }

            xp = i;
        }

        // Total XP is split into several orbs, each spawned with the same outward push.
        while (xp > 0) {
            int j = ExperienceOrbEntity.func_70527_a(xp);
            xp -= j;
            double xpXVelocity = facing.func_82601_c() == 0 ? (this.field_145850_b.field_73012_v.nextFloat() - this.field_145850_b.field_73012_v.nextFloat()) * 0.025 : facing.func_82601_c() * 0.13;
            double xpZVelocity = facing.func_82599_e() == 0 ? (this.field_145850_b.field_73012_v.nextFloat() - this.field_145850_b.field_73012_v.nextFloat()) * 0.025 : facing.func_82599_e() * 0.13;
            ExperienceOrbEntity expOrb = new ExperienceOrbEntity(this.field_145850_b, x, y, z, j);

            expOrb.func_213293_j(xpXVelocity, 0, xpZVelocity);
            this.field_145850_b.func_217376_c(expOrb);
        }
    }

    /**
     * @return the direction this arcane furnace is facing.
     */
    public Direction getFacing() {
        return facing;
    }

    /**
     * Sets the side that smelted items are ejected from.
     *
     * @param facingDirection the direction to set the facing
     */
    public void setFacing(Direction facingDirection) {
        this.facing = facingDirection;
        this.func_70296_d();
    }

    /**
     * Sends a block update so clients receive the current state.
     */
    private void syncToClient() {
        if (this.field_145850_b != null) {
            this.field_145850_b.func_184138_a(
                    this.field_174879_c,
                    this.func_195044_w(),
                    this.func_195044_w(),
                    3
            );
        }
    }

    // Empty stacks are stored as the EMPTY sentinel (vanilla IInventory convention).
    @Override
    public int func_70302_i_() {
        return furnaceItemStacks.length;
    }

    public boolean func_191420_l() {
        for (ItemStack stack : furnaceItemStacks) {
            if (stack != null && !stack.func_190926_b()) return false;
        }
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        if (index < 0 || index >= furnaceItemStacks.length) return ItemStack.field_190927_a;
        ItemStack s = furnaceItemStacks[index];
        return s == null ? ItemStack.field_190927_a : s;
    }

    public ItemStack func_70298_a(int index, int count) {
        if (index < 0 || index >= furnaceItemStacks.length) return ItemStack.field_190927_a;
        ItemStack current = furnaceItemStacks[index];
        if (current == null || current.func_190926_b()) return ItemStack.field_190927_a;

        ItemStack result;
        // If the request is at least the stack size, the stored stack itself is handed out and the
        // slot emptied.
        if (current.func_190916_E() <= count) {
            result = current;
            furnaceItemStacks[index] = ItemStack.field_190927_a;
        } else {
            result = current.func_77979_a(count);
            if (current.func_190926_b()) furnaceItemStacks[index] = ItemStack.field_190927_a;
        }
        // Any removal invalidates this slot's smelt cache and re-derives the any-item flag.
        smeltCacheKey[index] = null;
        smeltCacheResult[index] = false;
        refreshAnyItemCache();
        this.func_70296_d();
        return result;
    }

    public ItemStack func_70304_b(int index) {
        if (index < 0 || index >= furnaceItemStacks.length) return ItemStack.field_190927_a;
        ItemStack stack = furnaceItemStacks[index];
        furnaceItemStacks[index] = ItemStack.field_190927_a;
        smeltCacheKey[index] = null;
        smeltCacheResult[index] = false;
        refreshAnyItemCache();
        return stack == null ? ItemStack.field_190927_a : stack;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index < 0 || index >= furnaceItemStacks.length) return;
        furnaceItemStacks[index] = stack == null ? ItemStack.field_190927_a : stack;
        // Oversized stacks are trimmed to the inventory limit. The stack is stored by reference,
        // so the trim also changes the caller's stack.
        if (stack != null && !stack.func_190926_b() && stack.func_190916_E() > this.func_70297_j_()) {
            stack.func_190920_e(this.func_70297_j_());
        }
        // Invalidate the smelt cache slot for the new contents.
        smeltCacheKey[index] = null;
        smeltCacheResult[index] = false;
        // A non-empty stack sets the flag directly. An empty one needs a full scan, since other
        // slots may still hold items.
        if (stack != null && !stack.func_190926_b()) cachedAnyItem = true;
        else refreshAnyItemCache();
        this.func_70296_d();
    }

    public boolean func_70300_a(PlayerEntity player) {
        if (this.field_145850_b == null) return false;
        // The player must be within 8 blocks (squared distance 64) and this tile must still be the
        // one at its position.
        if (this.field_145850_b.func_175625_s(this.field_174879_c) != this) return false;
        return player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5, this.field_174879_c.func_177956_o() + 0.5, this.field_174879_c.func_177952_p() + 0.5) <= 64.0;
    }

    /** Clears every slot together with its smelt cache entry. */
    public void func_174888_l() {
        for (int i = 0; i < furnaceItemStacks.length; i++) {
            furnaceItemStacks[i] = ItemStack.field_190927_a;
            smeltCacheKey[i] = null;
            smeltCacheResult[i] = false;
        }
        cachedAnyItem = false;
        this.func_70296_d();
    }

    /** Minimal 1-slot Inventory wrapper for the smelting recipe lookup. */
    private static class SimpleItemContainer implements IInventory {
        /**
         * Only read by the recipe lookup. All mutators are no-ops, and getItem returns the same
         * stack for any index.
         */
        private final ItemStack stack;
        SimpleItemContainer(ItemStack stack) { this.stack = stack; }
        @Override
        public int func_70302_i_() { return 1; }
        public boolean func_191420_l() { return stack.func_190926_b(); }
        @Override
        public ItemStack func_70301_a(int index) { return stack; }
        public ItemStack func_70298_a(int index, int count) { return ItemStack.field_190927_a; }
        public ItemStack func_70304_b(int index) { return ItemStack.field_190927_a; }
        @Override
        public void func_70299_a(int index, ItemStack s) { /* no-op */ }
        @Override
        public void func_70296_d() { /* no-op */ }
        public boolean func_70300_a(PlayerEntity player) { return false; }
        public void func_174888_l() { /* no-op */ }
    }
}
