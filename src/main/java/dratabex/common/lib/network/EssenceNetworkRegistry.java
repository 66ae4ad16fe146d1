package dratabex.common.lib.network;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.apache.logging.log4j.LogManager;

import dratabex.api.aspects.IEssenceTransport;
import dratabex.common.tiles.TileTube;
import dratabex.common.tiles.TileTubeBuffer;

/**
 * In-memory registry of every {@link EssenceNetwork} currently loaded in any
 * world. Networks are not persisted; the registry only performs synchronized
 * mutation under the class's intrinsic lock.
 *
 * <p>All public mutators acquire the class lock for the duration of the
 * update; readers that need consistent data over a span must take the same
 * lock.
 *
 * <p>The tube tiles drive {@link #addMember(World, TileEntity)},
 * {@link #removeMember(World, TileEntity)} and {@link #isHead(TileEntity)}
 * themselves. An instance is registered on the event bus to receive world
 * unload events.
 */
public final class EssenceNetworkRegistry {

    /**
     * Per-world set of networks. Using a {@link WeakHashMap} so unloaded
     * worlds drop their entries automatically; the inner set is an
     * identity-based set.
     */
    private static final Map<World, Set<EssenceNetwork>> networksByWorld =
            new WeakHashMap<>();

    /**
     * Reverse lookup: world + member tile -> the network that owns it. Built
     * up by {@link #addMember(World, TileEntity)} and {@link #rebuildAfterRemoval}.
     * Used by the runtime to service {@link #isHead(TileEntity)} quickly.
     *
     * <p>The outer {@code WeakHashMap} keys on {@link World}; the inner map is
     * a plain {@link java.util.IdentityHashMap} because tile identity is the
     * canonical equality here.
     */
    private static final Map<World, Map<TileEntity, EssenceNetwork>> ownersByWorld =
            new WeakHashMap<>();

    /**
     * Add or join a network for the placed tube {@code te}. The tube's
     * orthogonal scan walks each of its 6 neighbours: when a neighbour is
     * itself a network member and the two tiles advertise their shared face
     * through {@link IEssenceTransport#isConnectable(Direction)}, the new
     * tube inherits that network. If multiple adjacent networks are found they
     * are merged into a single survivor (the first encountered) and the others
     * are absorbed.
     *
     * <p>Returns the resulting network (creating a new one if no neighbour
     * was a member), or {@code null} on the client or for non-member tiles.
     */
    public static synchronized EssenceNetwork addMember(World level, TileEntity te) {
        // On the client, or without a world, nothing is tracked, so isHead() falls back to true
        // for those tiles.
        if (level == null || te == null || level.field_72995_K) {
            return null;
        }
        if (!isNetworkMember(te)) {
            return null;
        }
        Map<TileEntity, EssenceNetwork> owners = ownersFor(level);

        // Already being tracked? Idempotent.
        EssenceNetwork existing = owners.get(te);
        if (existing != null) {
            return existing;
        }

        // Walk neighbours; collect the set of networks we join.
        EssenceNetwork target = null;
        for (Direction dir : Direction.values()) {
            BlockPos np = te.func_174877_v().func_177972_a(dir);
            TileEntity neighbour = level.func_175625_s(np);
            if (!isNetworkMember(neighbour)) continue;
            // Both sides must advertise the shared face; a neighbour that is merely adjacent does
            // not join the network.
            if (!sidesConnect(te, neighbour, dir)) continue;
            EssenceNetwork nn = owners.get(neighbour);
            if (nn == null) continue;
            if (target == null) {
                target = nn;
            } else if (target != nn) {
                // Merging during the scan means later neighbours already repointed to target
                // compare equal and are skipped, so each network is absorbed at most once.
                mergeInto(level, target, nn);
            }
        }

        if (target == null) {
            // No adjacent networks — start a fresh one.
            target = new EssenceNetwork();
            networksFor(level).add(target);
        }

        target.addMember(te);
        owners.put(te, target);
        return target;
    }

    /**
     * Remove a tube from whatever network it belonged to. May split the
     * network if {@code te} was an articulation point of its surrounding
     * graph: the first rebuilt component keeps the original
     * {@link EssenceNetwork} identity; each further component gets a
     * freshly-allocated network with its own head.
     */
    public static synchronized void removeMember(World level, TileEntity te) {
        if (level == null || te == null) return;
        Map<TileEntity, EssenceNetwork> owners = ownersByWorld.get(level);
        if (owners == null) return;
        EssenceNetwork net = owners.remove(te);
        if (net == null) return;

        net.removeMember(te);
        // When the last member leaves, the network is retired from the world set; no component
        // rebuild is needed.
        if (net.isEmpty()) {
            // Drop the now-empty network.
            Set<EssenceNetwork> nets = networksByWorld.get(level);
            if (nets != null) {
                nets.remove(net);
            }
            return;
        }

        // Re-scan: split if `te` was an articulation point, by rebuilding the
        // connected components of the remaining members.
        rebuildAfterRemoval(level, te, net);
    }

    /**
     * Whether {@code te} is currently the head of the network it belongs to.
     * If the tube is not a member of any network, or is on the client, we
     * return {@code true} so it does its own work.
     */
    public static boolean isHead(TileEntity te) {
        if (te == null) return true;
        World level = te.func_145831_w();
        // Any untracked tile reports itself as head so it ticks for itself instead of waiting on a
        // head that will never call it.
        if (level == null || level.field_72995_K) return true;
        synchronized (EssenceNetworkRegistry.class) {
            Map<TileEntity, EssenceNetwork> owners = ownersByWorld.get(level);
            if (owners == null) return true;
            EssenceNetwork net = owners.get(te);
            if (net == null) return true;
            return net.isHead(te);
        }
    }

    /**
     * Snapshot the network that {@code head} belongs to and invoke
     * {@link IEssenceNetworkMember#runHeadDelegatedTick()} on every other
     * member.
     */
    public static void runMembersExcluding(TileEntity head) {
        if (head == null) return;
        World level = head.func_145831_w();
        if (level == null || level.field_72995_K) return;
        // The owner lookup runs before the lock is taken; only the membership copy below is
        // synchronized.
        Map<TileEntity, EssenceNetwork> owners = ownersByWorld.get(level);
        if (owners == null) return;
        EssenceNetwork net = owners.get(head);
        if (net == null) return;

        // Snapshot membership so member ticks can't mutate the set under us.
        TileEntity[] snapshot;
        synchronized (EssenceNetworkRegistry.class) {
            int n = net.size();
            snapshot = new TileEntity[n];
            int i = 0;
            Iterator<TileEntity> it = net.memberIterator();
            // The i < n bound keeps the copy inside the array even if the iterator yields more
            // entries than size() reported.
            while (it.hasNext() && i < n) {
                snapshot[i++] = it.next();
            }
        }
        for (TileEntity m : snapshot) {
            if (m == null || m == head) continue;
            if (m.func_145837_r()) continue;
            if (!(m instanceof IEssenceNetworkMember)) continue;
            // Errors are logged at debug level and swallowed so one failing member cannot stop the
            // remaining members from ticking.
            try {
                ((IEssenceNetworkMember) m).runHeadDelegatedTick();
            } catch (Throwable t) {
                // Non-fatal; never let one bad member stop the rest.
                LogManager.getLogger("EssenceNetworkRegistry")
                             .debug("Member tick error at {}", m.func_174877_v(), t);
            }
        }
    }

    /**
     * World unload: drop all entries belonging to the world.
     */
    @SubscribeEvent
    public void onWorldUnload(WorldEvent.Unload event) {
        IWorld iworld = event.getWorld();
        if (!(iworld instanceof World)) return;
        World level = (World) iworld;
        synchronized (EssenceNetworkRegistry.class) {
            Set<EssenceNetwork> nets = networksByWorld.remove(level);
            if (nets != null) {
                nets.clear();
            }
            Map<TileEntity, EssenceNetwork> owners = ownersByWorld.remove(level);
            if (owners != null) {
                owners.clear();
            }
        }
    }

    // --- internals ---------------------------------------------------------

    private static Set<EssenceNetwork> networksFor(World level) {
        Set<EssenceNetwork> nets = networksByWorld.get(level);
        if (nets == null) {
            // The set is identity-based, so networks are compared by reference rather than by
            // equals().
            nets = Collections.newSetFromMap(new IdentityHashMap<EssenceNetwork, Boolean>());
            networksByWorld.put(level, nets);
        }
        return nets;
    }

    private static Map<TileEntity, EssenceNetwork> ownersFor(World level) {
        Map<TileEntity, EssenceNetwork> owners = ownersByWorld.get(level);
        if (owners == null) {
            owners = new IdentityHashMap<>();
            ownersByWorld.put(level, owners);
        }
        return owners;
    }

    /** Helper: merges {@code src} into {@code dst}; updates the owner map. */
    private static void mergeInto(World level, EssenceNetwork dst, EssenceNetwork src) {
        if (dst == src) return;
        Map<TileEntity, EssenceNetwork> owners = ownersFor(level);
        Iterator<TileEntity> it = src.memberIterator();
        while (it.hasNext()) {
            TileEntity m = it.next();
            owners.put(m, dst);
        }
        dst.absorb(src);
        Set<EssenceNetwork> nets = networksByWorld.get(level);
        if (nets != null) {
            nets.remove(src);
        }
    }

    /**
     * After removing {@code removed} from {@code net}, BFS from the remaining
     * members of {@code net} to discover surviving components. The first
     * component keeps the original {@code net}; subsequent components get
     * fresh {@link EssenceNetwork} instances.
     */
    private static void rebuildAfterRemoval(World level, TileEntity removed, EssenceNetwork net) {
        Map<TileEntity, EssenceNetwork> owners = ownersFor(level);
        Set<EssenceNetwork> worldNets = networksFor(level);

        // Snapshot remaining members.
        Set<TileEntity> remaining = new HashSet<>();
        {
            Iterator<TileEntity> it = net.memberIterator();
            while (it.hasNext()) {
                TileEntity m = it.next();
                // Stale tiles are filtered out here, so they lose their place in the network
                // without being added to any component.
                if (m == null || m.func_145837_r()) continue;
                remaining.add(m);
            }
        }
        // Clear the original network's membership; we'll re-add components as
        // we discover them. The original keeps its identity for the first
        // component.
        {
            // The original set is emptied but the object is kept, so callers holding the network
            // reference still see the first surviving component.
            Iterator<TileEntity> clearIt = net.memberIterator();
            while (clearIt.hasNext()) {
                clearIt.next();
                clearIt.remove();
            }
        }
        net.invalidateHead();

        boolean firstComponent = true;
        while (!remaining.isEmpty()) {
            TileEntity seed = remaining.iterator().next();
            EssenceNetwork component = firstComponent ? net : new EssenceNetwork();
            firstComponent = false;

            // BFS through the remaining set, staying within `remaining`.
            Deque<TileEntity> queue = new ArrayDeque<>();
            queue.add(seed);
            remaining.remove(seed);
            while (!queue.isEmpty()) {
                TileEntity cur = queue.poll();
                component.addMember(cur);
                owners.put(cur, component);
                for (Direction dir : Direction.values()) {
                    BlockPos np = cur.func_174877_v().func_177972_a(dir);
                    TileEntity nb = level.func_175625_s(np);
                    if (!isNetworkMember(nb)) continue;
                    // Checking remaining before the connect test keeps the BFS inside the old
                    // network and visits each tile once.
                    if (!remaining.contains(nb)) continue;
                    if (!sidesConnect(cur, nb, dir)) continue;
                    // Tiles are removed when queued, not when polled, so a tile reachable from two
                    // sides is never queued twice.
                    remaining.remove(nb);
                    queue.add(nb);
                }
            }
            if (component != net) {
                // Only new components are added to the world set; the original network is already
                // registered there.
                worldNets.add(component);
            }
        }

        // If the original network is now empty (no surviving members) make
        // sure it's not left behind in the world set.
        if (net.isEmpty()) {
            worldNets.remove(net);
        }
    }

    /** Test if {@code te} participates in the network model. */
    private static boolean isNetworkMember(TileEntity te) {
        return te instanceof TileTube || te instanceof TileTubeBuffer;
    }

    /** Whether the two tiles advertise mutual connectivity on the shared face. */
    private static boolean sidesConnect(TileEntity a, TileEntity b, Direction dir) {
        if (!(a instanceof IEssenceTransport) || !(b instanceof IEssenceTransport)) {
            return false;
        }
        IEssenceTransport at = (IEssenceTransport) a;
        IEssenceTransport bt = (IEssenceTransport) b;
        // Connection requires the face on each tile: dir on a and its opposite on b.
        return at.isConnectable(dir) && bt.isConnectable(dir.func_176734_d());
    }

    /**
     * Count of all networks across all worlds.
     */
    public static int totalNetworkCount() {
        // This reads the maps without taking the class lock.
        int sum = 0;
        for (Set<EssenceNetwork> nets : networksByWorld.values()) {
            sum += nets.size();
        }
        return sum;
    }
}
