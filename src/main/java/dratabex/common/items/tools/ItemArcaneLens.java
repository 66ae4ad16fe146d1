/*
 * Implements a hold-to-scan item. Right-click starts a long item use, and while it is held the
 * client re-traces the player's view every tick to find an entity or block within 10 blocks. Two
 * static maps keyed by player UUID carry state between calls: the last target seen, and the
 * remaining-tick value at which that target was first seen. When the same target, compared with
 * ScanResult.equals, stays in view for 20 ticks, the use is stopped and the result is sent through
 * the client helper. completeScan then reports the outcome in a status message, and releasing the
 * item clears the stored target.
 */
package dratabex.common.items.tools;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.ProjectileHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.UseAction;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.DistExecutor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.research.ScanResult;
import dratabex.client.ClientPlayerHelper;
import dratabex.common.lib.research.ScanManager;
import dratabex.common.lib.research.DratabexCapabilities;

/**
 * ArcaneLens - A hand-held scanning tool that identifies the aspects of
 * blocks and entities.
 *
 * Hold right-click for 20 ticks while looking at the same target to scan it.
 * Scanning runs on the client; the result is then sent to the server.
 */
public class ItemArcaneLens extends Item {

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Last target each player was looking at, written on right-click and in the tick method; it is
     * static and concurrent, so every lens and every player share one map.
     */
    static final ConcurrentHashMap<UUID, ScanResult> currentScans = new ConcurrentHashMap<>();
    /** Remaining-tick value at which each player's current target was first seen. */
    static final ConcurrentHashMap<UUID, Integer> scanStartTicks = new ConcurrentHashMap<>();

    public ItemArcaneLens(Item.Properties props) {
        super(props);
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        // Long hold length; the tick method uses this same value as its default start, so with no
        // recorded start useTime is simply the number of ticks held since right-click.
        return 72000;
    }

    @Override
    public UseAction func_77661_b(ItemStack stack) {
        // No use animation is requested while the lens is held.
        return UseAction.NONE;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);

        Vector3d eyePos = player.func_174824_e(1.0F);
        Vector3d lookVec = player.func_70676_i(1.0F);
        // Reach attribute, falling back to 5 blocks
        ModifiableAttributeInstance reachAttr = player.func_110148_a((Attribute)(Object)ForgeMod.REACH_DISTANCE.get());
        double reach = reachAttr != null ? reachAttr.func_111126_e() : 5.0;
        Vector3d endPos = eyePos.func_178787_e(lookVec.func_186678_a(reach));

        // Only hit ItemFrameEntity in raytrace
        AxisAlignedBB searchBox = player.func_174813_aQ()
                .func_216361_a(lookVec.func_186678_a(reach))  // expand()
                .func_186662_g(1.0);  // grow()
        EntityRayTraceResult entityHit = ProjectileHelper.func_221269_a(world, player, eyePos, endPos, searchBox,
                (e) -> e instanceof ItemFrameEntity);
        // Aiming at an item frame returns before the active use is started, so no scan state is
        // touched and no hold begins.
        if (entityHit != null && entityHit.func_216348_a() instanceof ItemFrameEntity) {
            return ActionResult.func_226250_c_(stack);
        }

        if (world.field_72995_K) {
            // The first trace happens at once and any old start tick is dropped, so the next tick
            // sees a matching target and counts useTime from the start of the hold.
            ScanResult scan = doScan(world, player);
            scanStartTicks.remove(player.func_110124_au());
            if (scan != null) {
                // Store scan so the use tick can compare targets
                currentScans.put(player.func_110124_au(), scan);
            }
        }

        // Starting the active use drives the per-tick callback below; it happens on both sides,
        // but only the client does scan work there.
        player.func_184598_c(hand);
        return ActionResult.func_226249_b_(stack);
    }

    /**
     * Client side: tracks the looked-at target and completes the scan once the
     * same target has been held for 20 ticks.
     */
    @Override
    public void func_219972_a(World world, LivingEntity entity, ItemStack stack, int remainingTicks) {
        // Scanning needs a player for the messages and the knowledge capability, so other living
        // users do nothing.
        if (!(entity instanceof PlayerEntity)) return;
        PlayerEntity player = (PlayerEntity) entity;

        // This counts from the moment the current target was first seen, or from the start of the
        // hold.
        int useTime = scanStartTicks.getOrDefault(player.func_110124_au(), this.func_77626_a(stack)) - remainingTicks;

        // Only the client traces and completes scans; on the server this method computes useTime
        // and returns.
        if (world.field_72995_K) {
            // CLIENT SIDE
            UUID playerId = player.func_110124_au();
            ScanResult scan = doScan(world, player);
            ScanResult current = currentScans.get(playerId);

            // ScanResult equality decides whether this is the same target; a null scan never takes
            // this branch, even when no target is stored.
            if (scan != null && scan.equals(current)) {
                // Same target - keep scanning
                if (useTime >= 20) {
                    // Clearing the target and stopping the use first keeps this hold from
                    // completing a second time.
                    currentScans.remove(playerId);
                    player.func_184597_cx();
                    // The send is tried before local feedback; a send failure is only logged, so
                    // the message below still appears.
                    sendScanToServer(scan);
                    completeScan(player, scan, world);
                }
            } else if (scan == null) {
                // Looking at nothing - reset
                currentScans.remove(playerId);
            } else {
                // Different or first scan - start fresh
                currentScans.put(playerId, scan);
                // Recording the remaining ticks here restarts the 20-tick count: a switch at
                // remaining 71990 completes at remaining 71970, since 71990 - 71970 = 20.
                scanStartTicks.put(playerId, remainingTicks);
            }
        }
    }

    @Override
    public void func_77615_a(ItemStack stack, World world, LivingEntity entity, int remainingTicks) {
        if (entity instanceof PlayerEntity) {
            // Releasing early discards the target, so the next right-click starts a fresh count.
            currentScans.remove(entity.func_110124_au());
        }
    }

    // === Scan logic ===

    /** Client-safe raytrace: returns ScanResult or null. Does NOT send packets. */
    private ScanResult doScan(World world, PlayerEntity player) {
        Vector3d eyePos = player.func_174824_e(1.0F);
        Vector3d lookVec = player.func_70676_i(1.0F);
        // Both the block and entity searches reach a fixed 10 blocks, independent of the reach
        // attribute used in the right-click check.
        Vector3d max = eyePos.func_178787_e(lookVec.func_186678_a(10.0));
        BlockRayTraceResult blockHit = world.func_217299_a(
                new RayTraceContext(eyePos, max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, player)
        );

        Vector3d entitySearchEnd = max;
        // 100 is 10 squared, the cap when no block is in the way; a block hit at 4 blocks lowers
        // it to 16, so only entities no farther than that block can win.
        double maxDistSq = 100.0;

        if (blockHit.func_216346_c() == RayTraceResult.Type.BLOCK) {
            entitySearchEnd = blockHit.func_216347_e();
            maxDistSq = eyePos.func_72436_e(entitySearchEnd);
        }

        // The box swept along the whole 10-block look path, widened by 1, gathers the candidate
        // entities for the ray test.
        AxisAlignedBB searchBox = player.func_174813_aQ()
                .func_216361_a(lookVec.func_186678_a(10.0))  // expand()
                .func_186662_g(1.0);  // grow()
        EntityRayTraceResult entityHit = ProjectileHelper.func_221269_a(world, player, eyePos, entitySearchEnd, searchBox,
                (e) -> !e.func_175149_v() && e.func_70067_L());
        if (entityHit != null && entityHit.func_216348_a() != null) {
            Entity target = entityHit.func_216348_a();
            // The occlusion ray aims at the middle of the entity's height, not at the ray's hit
            // point.
            Vector3d entityCenter = target.func_213303_ch().func_72441_c(0.0, (double)(target.func_213302_cg() / 2.0F), 0.0);
            // A collision-shape trace, unlike the outline trace above, checks whether solid blocks
            // stand between the eye and that centre.
            BlockRayTraceResult occlusion = world.func_217299_a(
                    new RayTraceContext(eyePos, entityCenter, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, player)
            );
            if (occlusion.func_216346_c() == RayTraceResult.Type.BLOCK) {
                double blockDistSq = eyePos.func_72436_e(occlusion.func_216347_e());
                double entityDistSq = eyePos.func_72436_e(entityCenter);
                // The entity counts unless a block is strictly nearer than its centre; a hidden
                // entity falls through to the block result.
                if (!(blockDistSq < entityDistSq) && eyePos.func_72436_e(entityHit.func_216347_e()) <= maxDistSq) {
                    // Type 2 marks an entity target; id and meta stay 0 and the entity itself is
                    // kept.
                    return new ScanResult((byte) 2, 0, 0, target, "");
                }
            } else {
                if (eyePos.func_72436_e(entityHit.func_216347_e()) <= maxDistSq) {
                    return new ScanResult((byte) 2, 0, 0, target, "");
                }
            }
        }

        if (blockHit.func_216346_c() == RayTraceResult.Type.BLOCK) {
            BlockPos pos = blockHit.func_216350_a();
            BlockState state = world.func_180495_p(pos);
            // Air yields no result, so the method falls through to return null.
            if (!state.isAir(world, pos)) {
                Item blockItem = state.func_177230_c().func_199767_j();
                // Blocks are identified by the numeric ID of their item form, with type 1.
                int itemId = Item.func_150891_b(blockItem);
                int meta = 0; // scan by item ID only
                return new ScanResult((byte) 1, itemId, meta, null, "");
            }
        }

        // Null means nothing scannable; the tick method then clears the stored target.
        return null;
    }

    /** Send scan target to server for authoritative processing. */
    private void sendScanToServer(ScanResult scan) {
        try {
            // DistExecutor runs the helper only on the client dist, and any exception is logged
            // and swallowed so completion continues.
            DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientPlayerHelper.sendScanToServer(scan)
            );
        } catch (Exception e) {
            LOGGER.warn("Failed to send arcane lens scan to server", e);
        }
    }

    /** Execute side effects after a successful scan. */
    private void completeScan(PlayerEntity player, ScanResult scan, World world) {
        // A target that ScanManager rejects is reported as already scanned, and nothing else is
        // done.
        boolean alreadyScanned = !ScanManager.isValidScanTarget(player, scan, "#");
        if (alreadyScanned) {
            player.func_146105_b(new StringTextComponent(TextFormatting.GRAY + "Already scanned"), true);
            return;
        }

        // Only a scan that ScanManager records as new produces the Scanned message; otherwise
        // nothing is shown.
        boolean newScan = ScanManager.completeScan(player, scan, "#");
        if (newScan) {
            AspectList aspects = null;
            String targetName = "Unknown";

            if (scan.type == 1) {
                // Block results are looked up again by item ID; if the lookup gives null, the name
                // stays "Unknown" and no aspects are listed.
                Item item = Item.func_150899_d(scan.id);
                if (item != null) {
                    targetName = new ItemStack(item).func_200301_q().getString();
                    aspects = ScanManager.getScanAspects(scan, world);
                }
            } else if (scan.type == 2 && scan.entity != null) {
                targetName = scan.entity.func_200200_C_().getString();
                aspects = ScanManager.generateEntityAspects(scan.entity);
            }

            // The message reads like "Scanned: <name> [<aspect> 3, ?]", with a gold label and a
            // white name.
            StringBuilder msg = new StringBuilder();
            msg.append(TextFormatting.GOLD).append("Scanned: ").append(TextFormatting.WHITE).append(targetName);

            if (aspects != null && aspects.size() > 0) {
                final AspectList finalAspects = aspects;
                msg.append(" [");
                boolean first = true;
                for (Aspect a : aspects.getAspects()) {
                    if (a == null) continue;
                    if (!first) msg.append(", ");

                    // Check if player has discovered this aspect before displaying
                    boolean[] discovered = {false};
                    // The one-element array lets the lambda set the flag; if the player lacks the
                    // knowledge capability it stays false and the aspect shows as "?".
                    player.getCapability(DratabexCapabilities.KNOWLEDGE).ifPresent(knowledge -> {
                        discovered[0] = ScanManager.hasDiscoveredAspect(knowledge, a);
                    });

                    if (discovered[0]) {
                        msg.append(TextFormatting.LIGHT_PURPLE).append(a.getLocalizedName()).append(" ").append(finalAspects.getAmount(a));
                    } else {
                        // Undiscovered aspects hide both their name and their amount.
                        msg.append(TextFormatting.GRAY).append("?");
                    }
                    first = false;
                }
                msg.append(TextFormatting.WHITE).append("]");
            }

            player.func_146105_b(new StringTextComponent(msg.toString()), true);
        }
    }

}
