package dratabex.common.lib.security;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.fml.RegistryObject;

import dratabex.common.config.ConfigItems;

/**
 * Per-itemstack UUID + born-tick NBT tagging for dupe tracking.
 *
 * <p>Stamping is idempotent: if the stack already has a {@code thaum_uid} tag,
 * the existing UUID is returned unchanged.</p>
 *
 * <p>Tracked items — see {@link #initTrackedItems()}:</p>
 * <ul>
 *   <li>{@code ConfigItems.itemWandCasting}</li>
 *   <li>{@code ConfigItems.itemFocusPouch}</li>
 *   <li>{@code ConfigItems.itemHandMirror}</li>
 *   <li>{@code ConfigItems.itemGolemPlacer}</li>
 *   <li>{@code ConfigItems.itemEssenceFilled}</li>
 * </ul>
 */
public final class ItemIdentity {

    public static final String TAG_UID  = "thaum_uid";
    public static final String TAG_BORN = "thaum_born";

    /**
     * Items that the watchdog tracks for dupe detection. Filled from the
     * RegistryObject list by {@link #initTrackedItems()}.
     *
     * <p>Stored as a {@link HashSet} of resolved {@link Item} references so the
     * hot path needs no registry lookup.</p>
     */
    private static final Set<Item> TRACKED = new HashSet<>();
    /**
     * Volatile so a thread reading it sees initTrackedItems' result; it stays false if no tracked
     * item resolved.
     */
    private static volatile boolean initialised = false;

    private ItemIdentity() {}

    /**
     * Stamp the stack with a UUID + birth tick if not already stamped.
     * Returns the UUID, or null for empty or non-tracked stacks.
     */
    public static UUID stampIfAbsent(ItemStack stack, long currentTick) {
        // Empty or non-tracked stacks are never tagged, so only tracked items get NBT added.
        if (stack == null || stack.func_190926_b()) return null;
        Item item = stack.func_77973_b();
        if (!isTrackedItem(item)) return null;
        CompoundNBT tag = stack.func_77978_p();
        // An existing uid is returned unchanged and the born tick is not rewritten, which makes
        // repeated stamping harmless. Two stacks copied from one stamped stack share a uid, which
        // is what dupe detection correlates.
        if (tag != null && tag.func_186855_b(TAG_UID)) {
            return tag.func_186857_a(TAG_UID);
        }
        // Creates the stack's tag if it has none.
        CompoundNBT out = stack.func_196082_o();
        UUID uid = UUID.randomUUID();
        out.func_186854_a(TAG_UID, uid);
        out.func_74772_a(TAG_BORN, currentTick);
        return uid;
    }

    /** Fetch the stack's UUID without stamping. Returns null for unstamped or absent. */
    public static UUID readUuid(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) return null;
        CompoundNBT tag = stack.func_77978_p();
        // Unlike stampIfAbsent this does not check tracking, so it also reads uids left on items
        // no longer tracked.
        if (tag != null && tag.func_186855_b(TAG_UID)) {
            return tag.func_186857_a(TAG_UID);
        }
        return null;
    }

    /** Fetch the stack's birth-tick without stamping. Returns -1 for unstamped or absent. */
    public static long readBornTick(ItemStack stack) {
        if (stack == null || stack.func_190926_b()) return -1L;
        CompoundNBT tag = stack.func_77978_p();
        if (tag != null && tag.func_150297_b(TAG_BORN, 99)) { // 99 = any numeric tag
            return tag.func_74763_f(TAG_BORN);
        }
        return -1L;
    }

    /** True if the given item should be tracked by the watchdog. */
    public static boolean isTrackedItem(Item item) {
        if (item == null) return false;
        // Before initialisation every item reads as untracked, so stamping is a no-op instead of
        // working from a partial set.
        if (!initialised) {
            // Defensive: if the tracked set hasn't been populated yet, just decline.
            return false;
        }
        return TRACKED.contains(item);
    }

    /**
     * Populate the tracked-item set. Idempotent.
     */
    public static void initTrackedItems() {
        // Clearing first makes repeated calls rebuild the set rather than add to it. The set is a
        // plain HashSet, so this should not run while other threads call isTrackedItem.
        TRACKED.clear();
        addIfPresent(ConfigItems.itemWandCasting);
        addIfPresent(ConfigItems.itemFocusPouch);
        addIfPresent(ConfigItems.itemHandMirror);
        addIfPresent(ConfigItems.itemGolemPlacer);
        addIfPresent(ConfigItems.itemEssenceFilled);
        initialised = !TRACKED.isEmpty();
    }

    /** Test-only — directly insert tracked items, bypassing {@link #initTrackedItems()}. */
    static void addTrackedForTest(Item item, boolean markInitialised) {
        if (item != null) TRACKED.add(item);
        if (markInitialised) initialised = true;
    }

    /** Test-only — clear the tracked set + initialised flag. */
    static void resetForTest() {
        TRACKED.clear();
        initialised = false;
    }

    /**
     * Null, absent, or failing registry entries are skipped, so one missing item does not stop the
     * others from being tracked.
     */
    private static void addIfPresent(RegistryObject<? extends Item> ro) {
        if (ro == null) return;
        try {
            if (!ro.isPresent()) return;
            Item it = ro.get();
            if (it != null) TRACKED.add(it);
        } catch (Throwable ignored) {
            // Lookup failed; skip silently, no tracking for this item.
        }
    }
}
