package dratabex.common.lib.crafting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dratabex.api.crafting.IInfusionStabiliser;
import dratabex.api.crafting.InfusionEnchantmentRecipe;
import dratabex.api.crafting.InfusionRecipe;
import dratabex.common.Dratabex;
import dratabex.common.tiles.TileInfusionMatrix;
import dratabex.common.tiles.TileInfusionPillar;
import dratabex.common.tiles.TilePedestal;

/**
 * Read-only scan of an infusion altar's surroundings that reproduces the symmetry and
 * instability arithmetic of {@link dratabex.common.tiles.TileInfusionMatrix} from a single
 * pass over the world, without touching the tile's own state.
 *
 * <p>The methods of the tile class this mirrors are listed in
 * {@link #SOURCE_OF_TRUTH_REFERENCES}.</p>
 */
public final class InfusionAltarScanner {

    private InfusionAltarScanner() {}

    // region Constants

    public static final String SOURCE_OF_TRUTH_REFERENCES = "TileInfusionMatrix.getSurroundings, .craftCycle, .craftingStart, .validLocation";

    // Horizontal extent of the surroundings scan, and the smaller extent in which pedestals count.
    public static final int SCAN_RADIUS_XZ         = 12;
    public static final int SCAN_PEDESTAL_RADIUS_XZ = 8;

    // Ticks between two craft cycles.
    public static final int CYCLE_DELAY_TICKS = 10;

    // Upper bound of the starting instability.
    public static final int INSTABILITY_CAP = 25;

    // Per-cycle event chance is instability / EVENT_DENOMINATOR.
    public static final int EVENT_DENOMINATOR = 500;

    // Number of possible outcomes once an event fires.
    public static final int EVENT_OUTCOMES = 21;

    /**
     * Event categories grouped by payload and danger class. Each maps to a number of event
     * outcomes; see {@link #OUTCOME_COUNTS}.
     */
    public enum EventCategory {
        ITEM_DROP_SAFE, ITEM_DESTROYED, FLUX_RELEASE,
        EXPLOSION_SMALL, EXPLOSION_LARGE,
        LIGHTNING_SINGLE, LIGHTNING_AREA,
        POTION_HARM_SINGLE, POTION_HARM_AREA,
        WARP_GAIN
    }

    // Number of event outcomes that fall into each category.
    public static final Map<EventCategory, Integer> OUTCOME_COUNTS;
    static {
        java.util.EnumMap<EventCategory, Integer> m = new java.util.EnumMap<>(EventCategory.class);
        m.put(EventCategory.ITEM_DROP_SAFE,      8);
        m.put(EventCategory.ITEM_DESTROYED,      4);
        m.put(EventCategory.FLUX_RELEASE,        6);
        m.put(EventCategory.EXPLOSION_SMALL,     2);
        m.put(EventCategory.EXPLOSION_LARGE,     1);
        m.put(EventCategory.LIGHTNING_SINGLE,    3);
        m.put(EventCategory.LIGHTNING_AREA,      1);
        m.put(EventCategory.POTION_HARM_SINGLE,  2);
        m.put(EventCategory.POTION_HARM_AREA,    1);
        m.put(EventCategory.WARP_GAIN,           1);
        OUTCOME_COUNTS = Collections.unmodifiableMap(m);
    }
    // endregion

    // region DTOs
    public enum Status {
        NO_ALTAR,          // no TileInfusionMatrix at the given position
        INVALID_LOCATION,  // altar exists but pillars or central pedestal are missing
        VALID_IDLE,        // altar + pillars + central pedestal present, but nothing to craft (no central item or no pedestal items)
        VALID_NO_RECIPE,   // there ARE pedestal items but NO infusion recipe matches
        VALID_WITH_RECIPE, // a full recipe match has been found
    }

    public static final class PedestalInfo {
        public final BlockPos pos;
        public final BlockPos mirrorPos;    // where the mirror WOULD be if the altar pos were the reflection centre
        public final boolean hasItem;       // slot 0 non-empty
        public final boolean mirrorHasPedestal;
        public final boolean mirrorHasItem;
        public final int    symmetryContribution;  // +2 self, +1 extra if hasItem, -2 mirror, -1 mirror-of-both-itemed

        public PedestalInfo(BlockPos pos, BlockPos mirrorPos, boolean hasItem,
                            boolean mirrorHasPedestal, boolean mirrorHasItem, int contrib) {
            this.pos = pos;
            this.mirrorPos = mirrorPos;
            this.hasItem = hasItem;
            this.mirrorHasPedestal = mirrorHasPedestal;
            this.mirrorHasItem = mirrorHasItem;
            this.symmetryContribution = contrib;
        }

        /** True if this pedestal has no mirror pedestal. */
        public boolean isUnpaired() {
            return !mirrorHasPedestal;
        }
    }

    public static final class StabilizerInfo {
        public final BlockPos pos;
        public final BlockPos mirrorPos;
        public final net.minecraft.block.Block block;
        public final boolean mirrorIsStabilizer;

        public StabilizerInfo(BlockPos pos, BlockPos mirrorPos, net.minecraft.block.Block block,
                              boolean mirrorIsStabilizer) {
            this.pos = pos;
            this.mirrorPos = mirrorPos;
            this.block = block;
            this.mirrorIsStabilizer = mirrorIsStabilizer;
        }

        /** True if this stabilizer has no mirror — lone stabilizer adds to instability. */
        public boolean isUnpaired() {
            return !mirrorIsStabilizer;
        }
    }

    public static final class Warning {
        public final String code;
        public final String message;
        public final Severity severity;

        public enum Severity { INFO, WARN, ERROR }

        public Warning(String code, String message, Severity severity) {
            this.code = code;
            this.message = message;
            this.severity = severity;
        }
    }

    /**
     * Complete set of derived formula results of a single altar scan.
     */
    public static final class ScanResult {
        public final BlockPos altarPos;

        // Bool checks
        public Status status = Status.NO_ALTAR;
        public boolean hasValidPillars = false;        // 4-diagonal pillar presence
        public ItemStack centralItem = ItemStack.field_190927_a; // copy for display; mutation-safe

        // Per-block breakdown
        public final List<PedestalInfo> pedestals = new ArrayList<>();
        public final List<StabilizerInfo> stabilizers = new ArrayList<>();

        // Aggregate numbers (for the formula worksheet)
        public int pedestalSymmetryRaw = 0;
        public float stabilizerSymFloat = 0f;
        public int totalSymmetry = 0;           // Java int cast of (pedSym + stabSym)

        // Recipe match (null when no inputs qualify)
        @Nullable public InfusionRecipe matchedInfusionRecipe;
        @Nullable public InfusionEnchantmentRecipe matchedEnchantmentRecipe;
        public int recipeInstability = 0;

        // Computed results
        public int startingInstability = 0;            // clamped to [0, INSTABILITY_CAP]
        public double perCycleEventChance = 0.0;       // instability / EVENT_DENOMINATOR
        public final EnumMap<EventCategory, Double> perCycleCategoryChance = new EnumMap<>(EventCategory.class);
        public final EnumMap<EventCategory, Double> perMinuteCategoryChance = new EnumMap<>(EventCategory.class);
        public double perMinuteAnyEventChance = 0.0;   // 1 - (1 - perCycle)^120

        // Warnings / anti-patterns
        public final List<Warning> warnings = new ArrayList<>();

        public ScanResult(BlockPos altarPos) {
            this.altarPos = altarPos;
        }
    }
    // endregion

    /**
     * Run a single scan of the altar's surroundings and produce a result. Any exception from
     * an unexpected TE state is caught and surfaced as {@link Status#INVALID_LOCATION}.
     *
     * @param world      the world to read; if null, returns NO_ALTAR.
     * @param altarPos   the altar position; if no TileInfusionMatrix is there, returns NO_ALTAR.
     * @param player     optional — used to evaluate recipe requirements. If null, recipe
     *                   matching is skipped.
     */
    public static ScanResult scan(World world, BlockPos altarPos, @Nullable PlayerEntity player) {
        ScanResult r = new ScanResult(altarPos);
        if (world == null || altarPos == null) {
            r.status = Status.NO_ALTAR;
            return r;
        }

        try {
            TileEntity altarTe = world.func_175625_s(altarPos);
            if (!(altarTe instanceof TileInfusionMatrix)) {
                r.status = Status.NO_ALTAR;
                return r;
            }

            // --- Location validity: pillars and central pedestal ---
            r.hasValidPillars = checkPillars(world, altarPos);
            TileEntity centralCheck = world.func_175625_s(altarPos.func_177982_a(0, -2, 0));
            final boolean hasCentralPedestal = centralCheck instanceof TilePedestal;
            if (hasCentralPedestal) {
                ItemStack s = ((TilePedestal) centralCheck).func_70301_a(0);
                // A copy is stored so later changes to the pedestal's stack do not alter the
                // result.
                r.centralItem = (s != null) ? s.func_77946_l() : ItemStack.field_190927_a;
            }

            // The scan continues after an invalid location, so the symmetry and instability
            // figures are still filled in for display.
            if (!r.hasValidPillars || !hasCentralPedestal) {
                r.status = Status.INVALID_LOCATION;
                if (!r.hasValidPillars) {
                    r.warnings.add(new Warning("missing_pillars",
                            "One or more of the 4 diagonal infusion pillars is missing.",
                            Warning.Severity.ERROR));
                }
                if (!hasCentralPedestal) {
                    r.warnings.add(new Warning("missing_central_pedestal",
                            "Central pedestal 2 blocks below the altar is missing.",
                            Warning.Severity.ERROR));
                }
            }

            // --- Pedestal + stabilizer scan ---
            List<BlockPos> pedPositions = new ArrayList<>();
            List<BlockPos> stabPositions = new ArrayList<>();
            gatherSurroundings(world, altarPos, pedPositions, stabPositions);

            // --- Pedestal symmetry ---
            int pedSym = 0;
            for (BlockPos p : pedPositions) {
                int dx = altarPos.func_177958_n() - p.func_177958_n();
                int dz = altarPos.func_177952_p() - p.func_177952_p();
                // Mirror is the point reflection through the altar column at the pedestal's own
                // height. Example: altar x=10, pedestal x=13 gives dx=-3 and mirror x=7; altar
                // z=5, pedestal z=5 keeps z=5.
                BlockPos mirror = new BlockPos(altarPos.func_177958_n() + dx, p.func_177956_o(), altarPos.func_177952_p() + dz);
                TileEntity pedTe = world.func_175625_s(p);
                TileEntity mirTe = world.func_175625_s(mirror);
                // The mirror's slot is read without a null check, unlike the central and component
                // reads, which accept null stacks.
                boolean hasItem = pedTe instanceof TilePedestal && !((TilePedestal) pedTe).func_70301_a(0).func_190926_b();
                boolean mirHasPed = mirTe instanceof TilePedestal;
                boolean mirHasItem = mirHasPed && !((TilePedestal) mirTe).func_70301_a(0).func_190926_b();

                // Per pedestal: +2 for itself, +1 if it holds an item, -2 if its mirror is a
                // pedestal, -1 more if both hold items. A matched pair of itemed pedestals nets 0
                // each; a lone itemed pedestal adds 3, a lone empty one adds 2.
                int contrib = 0;
                if (pedTe instanceof TilePedestal) {
                    contrib += 2;
                    if (hasItem) contrib += 1;
                }
                if (mirHasPed) {
                    contrib -= 2;
                    // An itemed pedestal whose mirror is empty nets +1. Each pedestal of a pair is
                    // visited separately, so the empty side nets 0 and the pair adds 1 in total.
                    if (mirHasItem && hasItem) contrib -= 1;
                }
                pedSym += contrib;
                r.pedestals.add(new PedestalInfo(p, mirror, hasItem, mirHasPed, mirHasItem, contrib));
            }
            r.pedestalSymmetryRaw = pedSym;

            // --- Stabilizer symmetry ---
            float stabSym = 0f;
            for (BlockPos p : stabPositions) {
                int dx = altarPos.func_177958_n() - p.func_177958_n();
                int dz = altarPos.func_177952_p() - p.func_177952_p();
                BlockPos mirror = new BlockPos(altarPos.func_177958_n() + dx, p.func_177956_o(), altarPos.func_177952_p() + dz);
                net.minecraft.block.Block blk = world.func_180495_p(p).func_177230_c();
                net.minecraft.block.Block mirBlk = world.func_180495_p(mirror).func_177230_c();
                boolean mirIsStab = isStabilizerBlock(world, mirror, mirBlk);
                // Each stabilizer adds +0.1 and -0.2 more when its mirror is also a stabilizer,
                // so a matched pair nets to 0.0.
                stabSym += 0.1f;
                if (mirIsStab) {
                    stabSym -= 0.2f;
                }
                r.stabilizers.add(new StabilizerInfo(p, mirror, blk, mirIsStab));
            }
            r.stabilizerSymFloat = stabSym;

            // Java int cast truncates toward zero.
            r.totalSymmetry = (int)(pedSym + stabSym);

            // --- Recipe match ---
            boolean tryRecipe = r.hasValidPillars && hasCentralPedestal && !r.centralItem.func_190926_b();
            if (tryRecipe) {
                ArrayList<ItemStack> components = new ArrayList<>();
                // Collect slot 0 of every surrounding pedestal
                for (BlockPos p : pedPositions) {
                    TileEntity te = world.func_175625_s(p);
                    if (te instanceof TilePedestal) {
                        ItemStack s = ((TilePedestal) te).func_70301_a(0);
                        if (s != null && !s.func_190926_b()) {
                            components.add(s.func_77946_l());
                        }
                    }
                }
                InfusionRecipe recipe = null;
                InfusionEnchantmentRecipe erecipe = null;
                try {
                    // A null player skips matching. With pedestal items present, the scan then
                    // reports VALID_NO_RECIPE.
                    if (!components.isEmpty() && player != null) {
                        recipe = DratabexCraftingManager.findMatchingInfusionRecipe(components, r.centralItem, player);
                        // Enchantment recipes are tried only when no plain infusion recipe
                        // matches, so a plain recipe takes precedence.
                        if (recipe == null) {
                            erecipe = DratabexCraftingManager.findMatchingInfusionEnchantmentRecipe(components, r.centralItem, player);
                        }
                    }
                } catch (Exception e) {
                    Dratabex.log.warn("[InfusionAltarScanner] Recipe match failed: {}", e.getMessage());
                }

                if (recipe != null) {
                    r.matchedInfusionRecipe = recipe;
                    r.recipeInstability = recipe.getInstability(r.centralItem);
                    r.status = Status.VALID_WITH_RECIPE;
                } else if (erecipe != null) {
                    r.matchedEnchantmentRecipe = erecipe;
                    r.recipeInstability = erecipe.calcInstability(r.centralItem);
                    r.status = Status.VALID_WITH_RECIPE;
                } else {
                    r.status = components.isEmpty() ? Status.VALID_IDLE : Status.VALID_NO_RECIPE;
                }
            } else if (r.status != Status.INVALID_LOCATION) {
                r.status = Status.VALID_IDLE;
            }

            // --- Instability assembly ---
            int raw = r.totalSymmetry + r.recipeInstability;
            if (raw < 0) raw = 0;
            if (raw > INSTABILITY_CAP) raw = INSTABILITY_CAP;
            r.startingInstability = raw;

            // --- Per-cycle and per-minute event probabilities ---
            // chance_per_cycle = instability / EVENT_DENOMINATOR; each category receives
            // (categoryOutcomes / EVENT_OUTCOMES) of it.
            r.perCycleEventChance = ((double) raw) / EVENT_DENOMINATOR;
            for (EventCategory cat : EventCategory.values()) {
                int outcomes = OUTCOME_COUNTS.get(cat);
                // Each category gets its outcome share of the per-cycle chance. Example at the
                // cap: ITEM_DROP_SAFE gets 0.05 * 8/21, about 0.019. The OUTCOME_COUNTS values
                // must sum to EVENT_OUTCOMES (21) for the shares to add up to the whole chance.
                double perCycle = r.perCycleEventChance * ((double) outcomes / (double) EVENT_OUTCOMES);
                r.perCycleCategoryChance.put(cat, perCycle);
                // 120 cycles per minute: 1200 ticks / CYCLE_DELAY_TICKS.
                double perMinute = 1.0 - Math.pow(1.0 - perCycle, 120.0);
                r.perMinuteCategoryChance.put(cat, perMinute);
            }
            r.perMinuteAnyEventChance = 1.0 - Math.pow(1.0 - r.perCycleEventChance, 120.0);

            // --- Anti-pattern warnings ---
            // The `message` is the player-facing copy; the `code` identifies the warning kind.
            for (PedestalInfo pi : r.pedestals) {
                // An unpaired pedestal's contribution is 2 or 3, and the message reports that
                // stored value.
                if (pi.isUnpaired()) {
                    r.warnings.add(new Warning("unpaired_pedestal",
                        String.format("Unpaired pedestal at (%d,%d,%d) \u2014 mirror would be at (%d,%d,%d). Adds +%d to instability.",
                            pi.pos.func_177958_n(), pi.pos.func_177956_o(), pi.pos.func_177952_p(),
                            pi.mirrorPos.func_177958_n(), pi.mirrorPos.func_177956_o(), pi.mirrorPos.func_177952_p(),
                            pi.symmetryContribution),
                        Warning.Severity.WARN));
                } else if (pi.hasItem && !pi.mirrorHasItem) {
                    r.warnings.add(new Warning("unbalanced_pedestal_item",
                        String.format("Pedestal at (%d,%d,%d) has an item but its mirror (%d,%d,%d) does not. Adds +1 to instability.",
                            pi.pos.func_177958_n(), pi.pos.func_177956_o(), pi.pos.func_177952_p(),
                            pi.mirrorPos.func_177958_n(), pi.mirrorPos.func_177956_o(), pi.mirrorPos.func_177952_p()),
                        Warning.Severity.WARN));
                }
            }
            for (StabilizerInfo si : r.stabilizers) {
                if (si.isUnpaired()) {
                    r.warnings.add(new Warning("unpaired_stabilizer",
                        String.format("Unpaired stabilizer (%s) at (%d,%d,%d) \u2014 mirror would be at (%d,%d,%d). Lone stabilizers ADD to instability, not reduce it.",
                            blockName(si.block), si.pos.func_177958_n(), si.pos.func_177956_o(), si.pos.func_177952_p(),
                            si.mirrorPos.func_177958_n(), si.mirrorPos.func_177956_o(), si.mirrorPos.func_177952_p()),
                        Warning.Severity.INFO));
                }
            }
            // The central item is non-empty only if a central pedestal was found, but VALID_IDLE
            // can still come with an empty central item, which this check excludes.
            if (r.status == Status.VALID_IDLE && !r.centralItem.func_190926_b() && r.pedestals.isEmpty()) {
                r.warnings.add(new Warning("no_pedestals",
                    "No pedestals found in scan volume; the altar cannot craft anything.",
                    Warning.Severity.ERROR));
            }
            if (r.status == Status.VALID_NO_RECIPE) {
                r.warnings.add(new Warning("no_recipe",
                    "No infusion recipe matches the current central item and pedestal contents.",
                    Warning.Severity.WARN));
            }
            if (r.startingInstability >= INSTABILITY_CAP) {
                r.warnings.add(new Warning("instability_capped",
                    "Projected instability is at the hard cap (25). Every category below is at its maximum.",
                    Warning.Severity.ERROR));
            }

        } catch (Exception e) {
            // The result keeps whatever lists and numbers were filled before the failure, and the
            // status is overwritten to INVALID_LOCATION.
            Dratabex.log.warn("[InfusionAltarScanner] scan failed at " + altarPos, e);
            r.status = Status.INVALID_LOCATION;
            r.warnings.add(new Warning("scan_exception",
                    "Internal error during altar scan: " + e.getMessage(),
                    Warning.Severity.ERROR));
        }
        return r;
    }

    /**
     * Find the nearest TileInfusionMatrix within the given radius around a center block.
     * Returns the altar position, or null if none found.
     *
     * <p>Searches the full cube (not a sphere), ±radius on each axis, skipping unloaded
     * positions.</p>
     */
    @Nullable
    public static BlockPos findNearestAltar(World world, BlockPos center, int radius) {
        // Radius below 1 returns null instead of checking only the centre block.
        if (world == null || center == null || radius < 1) return null;
        BlockPos best = null;
        double bestDistSq = Double.MAX_VALUE;
        int r = radius;
        BlockPos.Mutable probe = new BlockPos.Mutable();
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    probe.func_181079_c(center.func_177958_n() + dx, center.func_177956_o() + dy, center.func_177952_p() + dz);
                    // Unloaded positions are skipped, so the search never loads chunks.
                    if (!world.func_175667_e(probe)) continue;
                    TileEntity te = world.func_175625_s(probe);
                    if (te instanceof TileInfusionMatrix) {
                        double d = probe.func_177951_i(center);
                        // A strict comparison keeps the first altar found at equal distance, in
                        // dx, then dy, then dz order.
                        if (d < bestDistSq) {
                            bestDistSq = d;
                            // The mutable probe is reused across iterations, so an immutable copy
                            // is stored.
                            best = probe.func_185334_h();
                        }
                    }
                }
            }
        }
        return best;
    }

    // region Internals

    /**
     * Checks for a TileInfusionPillar at each of the four diagonal offsets two blocks below
     * the altar. The central pedestal is checked separately by the caller.
     */
    private static boolean checkPillars(World world, BlockPos altar) {
        // The order does not matter; any missing pillar fails the whole check.
        BlockPos[] pillars = {
            altar.func_177982_a( 1, -2,  1),
            altar.func_177982_a( 1, -2, -1),
            altar.func_177982_a(-1, -2, -1),
            altar.func_177982_a(-1, -2,  1),
        };
        for (BlockPos p : pillars) {
            TileEntity te = world.func_175625_s(p);
            if (!(te instanceof TileInfusionPillar)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects pedestal and stabilizer positions around the altar. Only the first pedestal
     * below the altar level in each column counts, and only within the pedestal radius;
     * every other block is tested as a stabilizer. The altar's own column is skipped.
     */
    private static void gatherSurroundings(World world, BlockPos altar,
                                           List<BlockPos> pedOut, List<BlockPos> stabOut) {
        for (int i = -SCAN_RADIUS_XZ; i <= SCAN_RADIUS_XZ; i++) {
            for (int ii = -SCAN_RADIUS_XZ; ii <= SCAN_RADIUS_XZ; ii++) {
                boolean foundPed = false;
                // iii runs from -5 (5 above the altar) to 10 (10 below), because y = altar y -
                // iii.
                for (int iii = -5; iii <= 10; iii++) {
                    // The altar's own column is skipped, which excludes the central pedestal and
                    // the altar itself.
                    if (i != 0 || ii != 0) {
                        int x = altar.func_177958_n() + i;
                        int y = altar.func_177956_o() - iii;
                        int z = altar.func_177952_p() + ii;
                        BlockPos p = new BlockPos(x, y, z);
                        TileEntity te = world.func_175625_s(p);
                        // Each block is classified as AT MOST one category.
                        if (!foundPed && iii > 0 && i <= SCAN_PEDESTAL_RADIUS_XZ && i >= -SCAN_PEDESTAL_RADIUS_XZ && ii <= SCAN_PEDESTAL_RADIUS_XZ && ii >= -SCAN_PEDESTAL_RADIUS_XZ) {
                            if (te instanceof TilePedestal) {
                                pedOut.add(p);
                                foundPed = true;
                                // Skips the stabilizer test so a counted pedestal is never also
                                // listed as a stabilizer.
                                continue;
                            }
                        }
                        if (isStabilizerBlock(world, p, world.func_180495_p(p).func_177230_c())) {
                            stabOut.add(p);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true if {@code block} at {@code pos} counts as a stabilizer: either one of a
     * fixed set of vanilla blocks, or an {@code IInfusionStabiliser} that reports it can
     * stabilise at that position.
     */
    public static boolean isStabilizerBlock(World world, BlockPos pos, net.minecraft.block.Block block) {
        if (block == null) return false;
        if (block == Blocks.field_196703_eM
         || block == Blocks.field_196705_eO
         || block == Blocks.field_196710_eS
         || block == Blocks.field_196708_eQ
         || block == Blocks.field_196714_eU
         || block == Blocks.field_196716_eW) {
            return true;
        }
        if (block instanceof IInfusionStabiliser) {
            // A stabiliser that throws is treated as not stabilising, so one faulty block cannot
            // abort the whole scan.
            try {
                return ((IInfusionStabiliser) block).canStabaliseInfusion(world, pos);
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    private static String blockName(net.minecraft.block.Block b) {
        return b == null ? "null" : (b.getRegistryName() == null ? b.getClass().getSimpleName() : b.getRegistryName().toString());
    }
    // endregion
}
