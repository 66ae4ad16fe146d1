package dratabex.common.lib.security;

import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dratabex.common.Dratabex;

/**
 * Event-bus subscriber that stamps tracked items with an
 * {@link ItemIdentity} UUID and reports each observation to
 * {@link DupeWatchdog}.
 *
 * <p>Covered sources: pickups, tosses, item entities joining the world,
 * container closes, crafting and smelting. All handlers run server-side
 * only. When the watchdog reports {@link DetectionResult#DUPE_REMOVED},
 * the offending stack is emptied (and its item entity removed, if any).
 *
 * <p>The watchdog is reached reflectively; if it is unavailable, items
 * are still stamped but no detection takes place.
 */
public final class DupeHookHandler {

    /**
     * Returned by logger() so that other code logs under this same category.
     */
    private static final Logger LOG = LogManager.getLogger("DRATABEX/DUPE-HOOKS");

    /**
     * Shared by both failure branches of safeObserve. Only the first failure of either kind is
     * logged.
     */
    private static volatile boolean watchdogMissingLogged = false;

    /** The item entity of the last toss and its holder, until that entity joins the world. */
    private ItemEntity tossed;
    private String tossedBy;

    // ==================================================================
    //  Pickup
    // ==================================================================

    @SubscribeEvent
    public void onItemPickup(PlayerEvent.ItemPickupEvent event) {
        PlayerEntity player = event.getPlayer();
        // Only the server side stamps and observes, so the client never creates UUIDs or records
        // holders.
        if (player == null || player.field_70170_p == null
                || player.field_70170_p.field_72995_K) return;
        ItemStack stack = event.getStack();
        if (stack == null || stack.func_190926_b()) return;
        // Untracked items are never stamped, so they never reach the watchdog.
        if (!ItemIdentity.isTrackedItem(stack.func_77973_b())) return;

        long tick = currentTick(player);
        // A stack that already has a UUID keeps it. A null result means no identity exists, and
        // the event is then ignored.
        UUID uid = ItemIdentity.stampIfAbsent(stack, tick);
        if (uid == null) return;
        long born = ItemIdentity.readBornTick(stack);
        // The holder string is built from the entity UUID only, as the watchdog contract asks. An
        // example is "player:<uuid>".
        String holder = "player:" + player.func_110124_au();
        String itemId = itemId(stack);

        // A watchdog CLEAN or DUPE_IGNORED has no same-named value here, so it maps to OK and the
        // stack is kept. The item entity picked up hands the item over to the player.
        DetectionResult result = safeObserve(uid, born, holder, itemId,
                "entity:" + event.getOriginalEntity().func_110124_au());
        if (result == DetectionResult.DUPE_REMOVED) {
            // The event's stack is a copy, so the stack received is taken out of the inventory
            // stack with the same UUID.
            PlayerInventory inv = player.field_71071_by;
            for (int i = 0; i < inv.func_70302_i_(); i++) {
                if (uid.equals(ItemIdentity.readUuid(inv.func_70301_a(i)))) {
                    inv.func_70301_a(i).func_190918_g(stack.func_190916_E());
                    break;
                }
            }
        }
    }

    // ==================================================================
    //  Drop — UUID follows the item onto the ground
    // ==================================================================

    @SubscribeEvent
    public void onItemToss(ItemTossEvent event) {
        ItemEntity entity = event.getEntityItem();
        if (entity == null) return;
        if (entity.field_70170_p == null || entity.field_70170_p.field_72995_K) return;
        ItemStack stack = entity.func_92059_d();
        if (stack == null || stack.func_190926_b()) return;
        if (!ItemIdentity.isTrackedItem(stack.func_77973_b())) return;

        // The dropping player is the holder if known, otherwise the
        // ItemEntity itself.
        PlayerEntity thrower = event.getPlayer();
        // The thrower may be null. The tick is then 0 rather than the world time, which is how
        // currentTick handles a null player.
        long tick = currentTick(thrower);
        UUID uid = ItemIdentity.stampIfAbsent(stack, tick);
        if (uid == null) return;
        long born = ItemIdentity.readBornTick(stack);
        // The holder is the player's UUID when the thrower is known. Otherwise it falls back to
        // the item entity's own UUID.
        String holder = thrower != null
                ? "player:" + thrower.func_110124_au()
                : "entity:" + entity.func_110124_au();
        String itemId = itemId(stack);

        DetectionResult result = safeObserve(uid, born, holder, itemId);
        // The item entity joins the world right after the toss, taking the item from this holder.
        tossed = entity;
        tossedBy = holder;
        if (result == DetectionResult.DUPE_REMOVED) {
            // Both the stack and the entity's held stack are emptied before removal, so no
            // reference to the stack can still yield items.
            stack.func_190920_e(0);
            // Also remove the ItemEntity so it can't be picked up.
            entity.func_92058_a(ItemStack.field_190927_a);
            entity.func_70106_y();
        }
    }

    // ==================================================================
    //  World-spawn — ItemEntity inbound from anywhere
    // ==================================================================

    @SubscribeEvent
    public void onItemEntityJoin(EntityJoinWorldEvent event) {
        // This is the server-only guard for join events, using the world from the event rather
        // than from the entity.
        if (event.getWorld() == null || event.getWorld().func_201670_d()) return;
        if (!(event.getEntity() instanceof ItemEntity)) return;
        ItemEntity entity = (ItemEntity) event.getEntity();
        ItemStack stack = entity.func_92059_d();
        if (stack == null || stack.func_190926_b()) return;
        if (!ItemIdentity.isTrackedItem(stack.func_77973_b())) return;

        // The world tick is read from the entity directly, since no player is involved in this
        // event.
        long tick = currentTick(entity.field_70170_p.func_82737_E());
        UUID uid = ItemIdentity.stampIfAbsent(stack, tick);
        if (uid == null) return;
        long born = ItemIdentity.readBornTick(stack);
        // A tossed item first gets the player holder in onItemToss, then "entity:" here when it
        // joins the world: one hand-over from the thrower, not a second copy.
        String holder = "entity:" + entity.func_110124_au();
        String itemId = itemId(stack);
        String handedOverBy = entity == tossed ? tossedBy : null;
        tossed = null;

        DetectionResult result = safeObserve(uid, born, holder, itemId, handedOverBy);
        if (result == DetectionResult.DUPE_REMOVED) {
            entity.func_92058_a(ItemStack.field_190927_a);
            entity.func_70106_y();
        }
    }

    // ==================================================================
    //  Container close — sweep every slot through observe
    // ==================================================================

    /**
     * On container close, every tracked stack in the container's slots
     * is passed through the watchdog. One sweep per close.
     *
     * <p>Limitation: transfers while the container stays open are only
     * seen when it is finally closed.
     */
    @SubscribeEvent
    public void onContainerClose(PlayerContainerEvent.Close event) {
        PlayerEntity player = event.getPlayer();
        if (player == null || player.field_70170_p == null
                || player.field_70170_p.field_72995_K) return;
        Container container = event.getContainer();
        if (container == null) return;
        // One tick and one player holder are computed for the whole sweep, so every slot in a
        // single close shares them.
        long tick = currentTick(player);
        String holder = "player:" + player.func_110124_au();
        for (Slot slot : container.field_75151_b) {
            if (slot == null) continue;
            ItemStack stack;
            // A slot that throws while being read is skipped, so one faulty slot does not abort
            // the sweep.
            try { stack = slot.func_75211_c(); } catch (Throwable t) { continue; }
            if (stack == null || stack.func_190926_b()) continue;
            if (!ItemIdentity.isTrackedItem(stack.func_77973_b())) continue;
            UUID uid = ItemIdentity.stampIfAbsent(stack, tick);
            if (uid == null) continue;
            long born = ItemIdentity.readBornTick(stack);
            String itemId = itemId(stack);
            // Stacks in the player's own inventory belong to the player;
            // everything else is attributed to the container.
            String slotHolder = holder;
            // Slots backed by the player's own inventory object count as player-held. All other
            // slots use the container's identity hash. Two containers can share a hash, and a
            // reopened container usually gets a new one.
            if (slot.field_75224_c != player.field_71071_by) {
                slotHolder = "container:" + System.identityHashCode(container);
            }
            DetectionResult result = safeObserve(uid, born, slotHolder, itemId);
            if (result == DetectionResult.DUPE_REMOVED) {
                // The slot is cleared through the slot itself rather than by shrinking the stack,
                // so the container sees the change.
                slot.func_75215_d(ItemStack.field_190927_a);
            }
        }
    }

    // ==================================================================
    //  Crafted / smelted — same defence, different sources
    // ==================================================================

    @SubscribeEvent
    public void onCrafted(PlayerEvent.ItemCraftedEvent event) {
        PlayerEntity player = event.getPlayer();
        if (player == null || player.field_70170_p == null
                || player.field_70170_p.field_72995_K) return;
        ItemStack stack = event.getCrafting();
        if (stack == null || stack.func_190926_b()) return;
        if (!ItemIdentity.isTrackedItem(stack.func_77973_b())) return;
        long tick = currentTick(player);
        UUID uid = ItemIdentity.stampIfAbsent(stack, tick);
        if (uid == null) return;
        long born = ItemIdentity.readBornTick(stack);
        String holder = "player:" + player.func_110124_au();
        String itemId = itemId(stack);
        DetectionResult result = safeObserve(uid, born, holder, itemId);
        if (result == DetectionResult.DUPE_REMOVED) {
            stack.func_190920_e(0);
        }
    }

    /**
     * This is the same flow as onCrafted, applied to the smelting output stack.
     */
    @SubscribeEvent
    public void onSmelted(PlayerEvent.ItemSmeltedEvent event) {
        PlayerEntity player = event.getPlayer();
        if (player == null || player.field_70170_p == null
                || player.field_70170_p.field_72995_K) return;
        ItemStack stack = event.getSmelting();
        if (stack == null || stack.func_190926_b()) return;
        if (!ItemIdentity.isTrackedItem(stack.func_77973_b())) return;
        long tick = currentTick(player);
        UUID uid = ItemIdentity.stampIfAbsent(stack, tick);
        if (uid == null) return;
        long born = ItemIdentity.readBornTick(stack);
        String holder = "player:" + player.func_110124_au();
        String itemId = itemId(stack);
        DetectionResult result = safeObserve(uid, born, holder, itemId);
        if (result == DetectionResult.DUPE_REMOVED) {
            stack.func_190920_e(0);
        }
    }

    // ==================================================================
    //  Shared observe-and-act helper — defensive against a missing
    //  or failing watchdog class.
    // ==================================================================

    /**
     * Local view of the watchdog's result. Results are matched by name;
     * unknown names map to {@link #OK}.
     */
    public enum DetectionResult { OK, SUSPECT, DUPE_REMOVED, UNAVAILABLE }

    /**
     * Reports an observation to the watchdog and translates its result.
     * Any failure yields {@link DetectionResult#UNAVAILABLE}; the first
     * failure is logged once.
     */
    private static DetectionResult safeObserve(UUID uid, long born, String holder, String itemId) {
        return safeObserve(uid, born, holder, itemId, null);
    }

    /** As above, for an item handed over by {@code handedOverBy}. */
    private static DetectionResult safeObserve(UUID uid, long born, String holder, String itemId,
                                               String handedOverBy) {
        try {
            // The watchdog returns its own enum, so only its name crosses this boundary.
            // DUPE_REMOVED is the only shared name that leads to deletion.
            Object raw = DupeWatchdogBridge.observe(uid, born, holder, itemId, handedOverBy);
            // A null result is treated like a missing watchdog, and no deletion happens.
            if (raw == null) return DetectionResult.UNAVAILABLE;
            String name = raw.toString();
            for (DetectionResult r : DetectionResult.values()) {
                if (r.name().equals(name)) return r;
            }
            // Any name with no local match (CLEAN, DUPE_IGNORED) means keep the stack.
            return DetectionResult.OK;
        } catch (LinkageError e) {
            if (!watchdogMissingLogged) {
                watchdogMissingLogged = true;
                LOG.warn("DupeWatchdog not on classpath yet — stamping only, no detection. "
                        + "({})", e.getClass().getSimpleName());
            }
            return DetectionResult.UNAVAILABLE;
        } catch (Throwable t) {
            if (!watchdogMissingLogged) {
                watchdogMissingLogged = true;
                LOG.warn("DupeWatchdog.observe threw; stamping only from now on.", t);
            }
            return DetectionResult.UNAVAILABLE;
        }
    }

    /**
     * Reflection bridge to {@code DupeWatchdog.observe}. The method is
     * resolved once; after a failed resolution every call throws
     * {@link NoClassDefFoundError}.
     */
    private static final class DupeWatchdogBridge {
        private static final String WATCHDOG_FQCN = "dratabex.common.lib.security.DupeWatchdog";
        /**
         * The method is cached after the first successful lookup, and later calls skip the
         * reflection lookup.
         */
        private static volatile Method OBSERVE;
        private static volatile boolean resolved = false;

        static Object observe(UUID uid, long born, String holder, String itemId, String handedOverBy)
                throws Throwable {
            Method m = OBSERVE;
            if (m == null) {
                // After a failed lookup, every later call fails quickly without retrying
                // Class.forName or getMethod.
                if (resolved) throw new NoClassDefFoundError(WATCHDOG_FQCN);
                // This flag is set before the lookup. If forName or getMethod throws, OBSERVE
                // stays null and the next call reaches the check above.
                resolved = true;
                Class<?> cls = Class.forName(WATCHDOG_FQCN);
                m = cls.getMethod("observe",
                        UUID.class, long.class, String.class, String.class, String.class);
                OBSERVE = m;
            }
            // The watchdog method is static, so the receiver is null.
            return m.invoke(null, uid, born, holder, itemId, handedOverBy);
        }
    }

    private static long currentTick(PlayerEntity player) {
        if (player != null && player.field_70170_p != null) {
            return player.field_70170_p.func_82737_E();
        }
        // With no player or world, the tick is 0. Stamps and observations made then use birth tick
        // 0.
        return 0L;
    }

    private static long currentTick(long levelTick) {
        return levelTick;
    }

    /**
     * The registry name is passed as a string, for example "modid:item". An unregistered item
     * reports "unknown".
     */
    private static String itemId(ItemStack stack) {
        ResourceLocation rl = stack.func_77973_b().getRegistryName();
        return rl != null ? rl.toString() : "unknown";
    }

    public static Logger logger() { return LOG; }

    private static Dratabex touchClass() { return null; }
}
