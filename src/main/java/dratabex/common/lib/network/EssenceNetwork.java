package dratabex.common.lib.network;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.minecraft.tileentity.TileEntity;

/**
 * One essence network: a connected component of network member tiles.
 *
 * <p>Identity is a {@code Set<TileEntity>} membership: the set grows when a
 * tube is placed that bridges components, splits when a tube is removed
 * leaving the surrounding graph disconnected, and is fully retired when the
 * last member is removed.
 *
 * <p>Head selection: the member with the smallest packed block position
 * value. We cache the result and recompute only when the membership set has
 * been mutated since the last call to {@link #getHead()}.
 *
 * <p>All mutation goes through {@link EssenceNetworkRegistry} under
 * {@code synchronized}. The class itself is not thread-safe; callers must
 * hold the registry lock while reading {@link #members} or invoking any of
 * the mutators.
 */
public final class EssenceNetwork {

    /** Set of tubes currently in this network. */
    private final Set<TileEntity> members = new HashSet<>();

    /** Cached head; recomputed lazily when {@link #headDirty} is true. */
    private TileEntity cachedHead = null;
    private boolean headDirty = true;

    EssenceNetwork() {
    }

    /**
     * Add a tube to this network. Caller is responsible for ensuring the tube
     * is connected to {@link #members} (or that no other component already
     * contains it). Marks the head cache as dirty.
     */
    public void addMember(TileEntity te) {
        if (te == null) return;
        // The dirty flag is set only when the tile was not already present, so re-adding a member
        // keeps the cached head.
        if (members.add(te)) {
            headDirty = true;
        }
    }

    /**
     * Remove a tube from this network. Marks the head cache as dirty if the
     * tube was a member, and drops the cached head if it was the removed tube.
     */
    public void removeMember(TileEntity te) {
        if (te == null) return;
        if (members.remove(te)) {
            headDirty = true;
            // Clearing the cached head when it is the removed tile stops it from being returned
            // again, even if it has not been marked removed yet.
            if (cachedHead == te) {
                cachedHead = null;
            }
        }
    }

    /** Force a re-election of the head on the next {@link #getHead()} call. */
    public void invalidateHead() {
        cachedHead = null;
        headDirty = true;
    }

    public int size() {
        return members.size();
    }

    public boolean isEmpty() {
        return members.isEmpty();
    }

    /** Iterator view; caller must hold the registry lock while iterating. */
    Iterator<TileEntity> memberIterator() {
        return members.iterator();
    }

    /**
     * Returns the head of this network: the member with the smallest packed
     * block position. Returns {@code null} if the network is empty.
     * Stable across calls as long as membership is unchanged.
     */
    public TileEntity getHead() {
        // The cached head is reused only while it is still loaded; a removed tile forces a fresh
        // scan even without a membership change.
        if (!headDirty && cachedHead != null && !cachedHead.func_145837_r()) {
            return cachedHead;
        }
        TileEntity best = null;
        // Starting at Long.MAX_VALUE means an empty or all-stale set leaves best as null, which is
        // cached as the head.
        long bestKey = Long.MAX_VALUE;
        Iterator<TileEntity> it = members.iterator();
        while (it.hasNext()) {
            TileEntity te = it.next();
            // Null or removed tiles are dropped from the set during the scan, so size() can shrink
            // as a side effect of reading the head.
            if (te == null || te.func_145837_r()) {
                // Stale entry; clean it up so we don't keep checking.
                it.remove();
                continue;
            }
            // Ties cannot occur between distinct positions, so the minimum packed key gives one
            // head for a given membership regardless of hash set order.
            long key = te.func_174877_v().func_218275_a();
            if (key < bestKey) {
                bestKey = key;
                best = te;
            }
        }
        cachedHead = best;
        headDirty = false;
        return best;
    }

    public boolean isHead(TileEntity te) {
        return getHead() == te;
    }

    /**
     * Merge another network into this one. The other network's members are
     * absorbed into {@link #members} and the other network is cleared. The
     * caller is responsible for updating any external routing tables that
     * pointed at {@code other}.
     */
    void absorb(EssenceNetwork other) {
        if (other == this || other == null) return;
        // Only membership moves; the caller must repoint owner entries to this network, since the
        // other network is left empty but still reachable.
        this.members.addAll(other.members);
        other.members.clear();
        other.cachedHead = null;
        // The other network's headDirty is left as is; it has no members, so its next getHead()
        // scans nothing and returns null.
        this.headDirty = true;
    }
}
