package dratabex.common.lib.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.function.Supplier;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.INBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.Hand;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Centralised anti-duplication, NBT-integrity, and atomic-transaction helpers
 * for Dratabex server-side logic.
 *
 * <p>These methods are meant to be called by other Dratabex systems
 * before they mutate server state (inventory, world, NBT, etc.).
 *
 * <p>All suspicious activity is logged at WARN level via the dedicated
 * DupeGuard logger with the {@code [DupeGuard]} prefix.
 */
public final class DupeGuard {

    /** Logger shared across all DupeGuard suspicion events. */
    private static final Logger LOGGER = LogManager.getLogger("Dratabex-DupeGuard");

    private DupeGuard() {}

    // =========================================================================
    // Suspicion logging
    // =========================================================================

    /**
     * Emit a standardized WARN line for any condition DupeGuard considered
     * suspicious. All suspicion events route through this method so server ops
     * only need to grep one prefix.
     */
    public static void logSuspicious(String format, Object... args) {
        // The format string and its arguments go straight to log4j, so "{}" placeholders are
        // filled from args.
        LOGGER.warn("[DupeGuard] " + format, args);
    }

    // =========================================================================
    // NBT size / depth validation
    // =========================================================================

    /** Hard size cap for any single NBT blob entering Dratabex state (512 KiB). */
    public static final int NBT_SIZE_HARD_CAP = 512 * 1024;

    /** Hard depth cap — prevents stack-overflow via deeply nested compounds. */
    public static final int NBT_DEPTH_HARD_CAP = 10;

    /**
     * Single source of truth for validating an NBT compound before accepting it.
     *
     * @return {@code true} when within limits / {@code false} when rejected
     */
    public static boolean validateNbt(CompoundNBT tag) {
        if (tag == null) return true; // null is trivially safe

        // The size check runs before the depth walk, so an oversized blob is rejected without
        // walking its tree.
        int size = nbtSerializedSize(tag);
        if (size > NBT_SIZE_HARD_CAP) {
            logSuspicious("NBT rejected: serialized size {} bytes exceeds cap {} bytes",
                    size, NBT_SIZE_HARD_CAP);
            return false;
        }
        int depth = nbtDepth(tag);
        if (depth > NBT_DEPTH_HARD_CAP) {
            logSuspicious("NBT rejected: nesting depth {} exceeds cap {}",
                    depth, NBT_DEPTH_HARD_CAP);
            return false;
        }
        return true;
    }

    /**
     * Returns the maximum nesting depth of the given NBT tree.
     *
     * <p>Terminates at {@link #NBT_DEPTH_HARD_CAP} + 1 via recursive descent
     * with depth tracking — no external mutable state required.
     */
    public static int nbtDepth(INBT tag) {
        // The limit is one past the cap, so the walk can stop early yet still return a value that
        // exceeds the cap.
        return nbtDepth(tag, 0, NBT_DEPTH_HARD_CAP + 1);
    }

    /** Recursive depth computation with depth tracking. */
    private static int nbtDepth(INBT tag, int currentDepth, int maxDepth) {
        if (tag == null) return currentDepth;
        // Once the limit is reached the walk stops descending, which bounds recursion on deeply
        // nested input.
        if (currentDepth >= maxDepth) return maxDepth;

        int here = currentDepth + 1;

        if (tag instanceof CompoundNBT) {
            CompoundNBT c = (CompoundNBT) tag;
            int max = here;
            for (String key : c.func_150296_c()) {
                int child = nbtDepth(c.func_74781_a(key), here, maxDepth);
                if (child > max) max = child;
                // Stops scanning siblings as soon as one branch reaches the limit, since the
                // result cannot get any larger.
                if (max >= maxDepth) return max;
            }
            return max;
        }
        if (tag instanceof ListNBT) {
            ListNBT l = (ListNBT) tag;
            int max = here;
            for (int i = 0; i < l.size(); i++) {
                int child = nbtDepth(l.get(i), here, maxDepth);
                if (child > max) max = child;
                if (max >= maxDepth) return max;
            }
            return max;
        }
        // A leaf tag counts as one level, so a compound holding only primitives has depth 2.
        return here;
    }

    /**
     * Serialized byte-size of the given compound, computed by writing it to an
     * in-memory stream.
     */
    public static int nbtSerializedSize(CompoundNBT tag) {
        if (tag == null) return 0;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try (DataOutputStream dos = new DataOutputStream(baos)) {
                CompressedStreamTools.func_74800_a(tag, dos);
                dos.flush();
                return baos.size();
            }
        } catch (Exception ex) {
            logSuspicious("NBT size measurement failed: {}", ex.toString());
            // A failed measurement returns the maximum int, so validateNbt rejects the tag instead
            // of accepting an unknown size.
            return Integer.MAX_VALUE;
        }
    }

    // =========================================================================
    // Atomic consume-and-spawn
    // =========================================================================

    /**
     * Atomically consume 1 from {@code stack} and run {@code action} so the two
     * either both commit or both roll back.
     *
     *   pre-checks  — player/hand/stack must be valid
     *   commit/rollback protocol — on failure the item is restored and put
     *                              back into the hand via setItemInHand
     *   exception safety — action exceptions are logged + treated as failure
     *   skips consumption in creative mode
     *
     * @param player  target player (null → refused)
     * @param hand    hand holding {@code stack} (null → refused)
     * @param stack   the stack to consume from (null/empty → refused)
     * @param action  returns {@code true} to commit consumption, {@code false}
     *                to roll back. That window is where the caller mutates
     *                server state (spawns entities, applies effects, etc.).
     * @return        the final commit/rollback result
     */
    public static boolean atomicConsumeAndSpawn(PlayerEntity player,
                                                Hand hand,
                                                ItemStack stack,
                                                Supplier<Boolean> action) {
        // Refused calls neither consume the item nor run the action.
        if (player == null || hand == null || stack == null || stack.func_190926_b()) {
            logSuspicious("atomicConsumeAndSpawn called with null/empty args — refusing");
            return false;
        }
        if (action == null) {
            logSuspicious("atomicConsumeAndSpawn called with null action — refusing");
            return false;
        }

        // Creative mode: don't consume, but still run the action inside a
        // try/catch so developers see problems.
        if (player.field_71075_bZ.field_75098_d) {
            try {
                Boolean ok = action.get();
                // A null result from the action counts as failure, both here and in survival.
                return ok != null && ok.booleanValue();
            } catch (Throwable t) {
                logSuspicious("atomicConsumeAndSpawn action threw (creative): {}", t.toString());
                return false;
            }
        }

        // Survival: decrement, run the action, roll back on failure.
        stack.func_190918_g(1);

        boolean committed = false;
        try {
            Boolean ok = action.get();
            committed = (ok != null && ok.booleanValue());
        } catch (Throwable t) {
            logSuspicious("atomicConsumeAndSpawn action threw, rolling back: {}", t.toString());
            committed = false;
        }

        if (!committed) {
            // Roll back — restore the consumed item.
            stack.func_190917_f(1);
            try {
                player.func_184611_a(hand, stack);
            } catch (Throwable t) {
                logSuspicious("atomicConsumeAndSpawn rollback setItemInHand failed: {}", t.toString());
            }
        }

        return committed;
    }
}
