/*
 * Finds an infusion altar, either the nearest one to the command source within a fixed radius or
 * one at a given position, runs InfusionAltarScanner.scan on it and prints the ScanResult as a
 * series of coloured chat lines. register adds two command trees, and every form of both funnels
 * into scanAndReport. scanAndReport resolves the position, stops early on each failure case, and
 * then calls the render helpers in a fixed top-to-bottom order. The helpers only read the
 * ScanResult, and the per-second chance is the only probability computed in this class.
 */
package dratabex.common.commands;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.BlockPosArgument;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dratabex.common.Dratabex;
import dratabex.common.lib.crafting.InfusionAltarScanner;

/**
 * /dratabex_scan_altar — full-detail infusion altar inspector. Shows the
 * per-cycle and per-minute probability of every instability event
 * category, the raw vs. clamped symmetry value, and any warnings the altar
 * design produces.
 *
 * <p>Forms:
 * <ul>
 *   <li>/dratabex_scan_altar — nearest TileInfusionMatrix within 32
 *       blocks.</li>
 *   <li>/dratabex_scan_altar x y z — explicit position; useful when
 *       several altars cluster.</li>
 * </ul>
 *
 * <p>Op level 2.
 */
@Mod.EventBusSubscriber(modid = "dratabex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CommandScanAltar {

    /** Default search radius for the no-arg form. */
    private static final int DEFAULT_SEARCH_RADIUS = 32;

    private CommandScanAltar() {}

    /**
     * Runs when Forge fires RegisterCommandsEvent. The two trees differ only in their literal
     * name, so any change to the argument or the requirement predicate has to be made in both. The
     * handlers are built once and shared.
     */
    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSource> dispatcher = event.getDispatcher();

        // A null position tells scanAndReport to search for the nearest altar instead of using a
        // fixed one.
        Command<CommandSource> nearestExec   = ctx -> scanAndReport(ctx, null);
        Command<CommandSource> posExec       = ctx -> {
            // The argument name "pos" must match the name declared for the argument node in both
            // trees below.
            BlockPos pos = BlockPosArgument.func_197273_a(ctx, "pos");
            return scanAndReport(ctx, pos);
        };
        // Two command names, both wired to the same handlers.
        dispatcher.register(Commands.func_197057_a("dratabex_scan_altar")
            .requires(s -> s.func_197034_c(2))
            .executes(nearestExec)
            .then(Commands.func_197056_a("pos", BlockPosArgument.func_197276_a())
                .executes(posExec)));
        dispatcher.register(Commands.func_197057_a("scan_altar")
            .requires(s -> s.func_197034_c(2))
            .executes(nearestExec)
            .then(Commands.func_197056_a("pos", BlockPosArgument.func_197276_a())
                .executes(posExec)));
    }

    /**
     * Returns 1 only when the full report was sent. It returns 0 when no altar is found within the
     * radius, when the scan throws, or when the scan reports NO_ALTAR. A null explicitPos selects
     * the nearest-altar search.
     */
    private static int scanAndReport(CommandContext<CommandSource> ctx, BlockPos explicitPos)
            throws CommandSyntaxException {
        CommandSource src = ctx.getSource();
        ServerWorld world = src.func_197023_e();

        BlockPos altarPos;
        if (explicitPos != null) {
            altarPos = explicitPos;
        } else {
            Entity sender = src.func_197022_f();
            // The search centre is the sender entity's position when there is one; otherwise it is
            // a BlockPos built from the source itself, so the no-argument form also works without
            // an entity.
            BlockPos from = sender != null ? sender.func_233580_cy_() : new BlockPos(src.func_197036_d());
            altarPos = InfusionAltarScanner.findNearestAltar(world, from, DEFAULT_SEARCH_RADIUS);
            // A null from findNearestAltar means nothing was found within DEFAULT_SEARCH_RADIUS.
            // The message points the user to the explicit-position form instead.
            if (altarPos == null) {
                src.func_197021_a(new StringTextComponent(
                    "No infusion altar found within " + DEFAULT_SEARCH_RADIUS + " blocks. "
                    + "Use /dratabex_scan_altar <x> <y> <z> to target explicitly."));
                return 0;
            }
        }

        // The scan receives a player only when the source entity is a PlayerEntity; any other
        // source passes null.
        PlayerEntity player = (src.func_197022_f() instanceof PlayerEntity)
            ? (PlayerEntity) src.func_197022_f() : null;

        InfusionAltarScanner.ScanResult result;
        // Any exception from the scan is logged with its stack trace and shown to the user. The
        // command then ends with 0 instead of letting the exception propagate.
        try {
            result = InfusionAltarScanner.scan(world, altarPos, player);
        } catch (Exception e) {
            Dratabex.log.error("[CommandScanAltar] scan threw", e);
            src.func_197021_a(new StringTextComponent("Altar scan failed: " + e.getMessage()));
            return 0;
        }

        // An explicit position is never checked before scanning. This status is therefore how a
        // coordinate without a TileInfusionMatrix gets reported.
        if (result.status == InfusionAltarScanner.Status.NO_ALTAR) {
            src.func_197021_a(new StringTextComponent(
                "No infusion altar (TileInfusionMatrix) at " + fmtPos(altarPos) + "."));
            return 0;
        }

        // The call order fixes the order of the chat lines: identity, structure, recipe, symmetry,
        // instability numbers, event chances, then warnings.
        sendHeader(src, altarPos, result);
        sendLocationStatus(src, result);
        sendRecipeLine(src, result);
        sendSymmetryBreakdown(src, result);
        sendInstabilityBreakdown(src, result);
        sendPerCycleSummary(src, result);
        sendCategoryTable(src, result);
        sendWarnings(src, result);
        return 1;
    }

    // ---- rendering helpers ------------------------------------------------

    private static void sendHeader(CommandSource src, BlockPos pos, InfusionAltarScanner.ScanResult r) {
        // Sends a banner line, then a line with the position and the status name, coloured by
        // statusColour.
        src.func_197030_a(new StringTextComponent("")
            .func_230529_a_(coloured("======= Infusion Altar Scan =======", TextFormatting.DARK_PURPLE)), false);
        src.func_197030_a(new StringTextComponent("")
            .func_230529_a_(coloured("Position: ", TextFormatting.GRAY))
            .func_230529_a_(coloured(fmtPos(pos), TextFormatting.AQUA))
            .func_230529_a_(coloured(" | Status: ", TextFormatting.GRAY))
            .func_230529_a_(coloured(r.status.name(), statusColour(r.status))), false);
    }

    /**
     * The pillar check is shown as all-or-nothing, "OK (4/4)" or "INVALID". The central item shows
     * as "(empty)" in dark gray, or as its name and count in yellow.
     */
    private static void sendLocationStatus(CommandSource src, InfusionAltarScanner.ScanResult r) {
        src.func_197030_a(new StringTextComponent("")
            .func_230529_a_(coloured("Pillars: ", TextFormatting.GRAY))
            .func_230529_a_(coloured(r.hasValidPillars ? "OK (4/4)" : "INVALID",
                r.hasValidPillars ? TextFormatting.GREEN : TextFormatting.RED))
            .func_230529_a_(coloured("   Central item: ", TextFormatting.GRAY))
            .func_230529_a_(coloured(r.centralItem.func_190926_b()
                    ? "(empty)" : r.centralItem.func_200301_q().getString() + " x" + r.centralItem.func_190916_E(),
                r.centralItem.func_190926_b() ? TextFormatting.DARK_GRAY : TextFormatting.YELLOW)), false);
    }

    /**
     * The order of the checks sets precedence. A matched infusion recipe wins over a matched
     * enchantment recipe. The status-based labels are used only when neither recipe matched, and
     * every status other than the two VALID ones falls to the "altar invalid" label.
     */
    private static void sendRecipeLine(CommandSource src, InfusionAltarScanner.ScanResult r) {
        String recipeLabel;
        TextFormatting colour;
        if (r.matchedInfusionRecipe != null) {
            recipeLabel = "InfusionRecipe (instability=" + r.recipeInstability + ")";
            colour = TextFormatting.GREEN;
        } else if (r.matchedEnchantmentRecipe != null) {
            recipeLabel = "InfusionEnchantmentRecipe (instability=" + r.recipeInstability + ")";
            colour = TextFormatting.GREEN;
        } else if (r.status == InfusionAltarScanner.Status.VALID_NO_RECIPE) {
            recipeLabel = "no matching recipe for current components";
            colour = TextFormatting.RED;
        } else if (r.status == InfusionAltarScanner.Status.VALID_IDLE) {
            recipeLabel = "idle (no central item or no components)";
            colour = TextFormatting.GRAY;
        } else {
            recipeLabel = "recipe check skipped (altar invalid)";
            colour = TextFormatting.DARK_GRAY;
        }
        src.func_197030_a(new StringTextComponent("")
            .func_230529_a_(coloured("Recipe: ", TextFormatting.GRAY))
            .func_230529_a_(coloured(recipeLabel, colour)), false);
    }

    /**
     * Pedestals are counted in one pass for unpaired and item-holding entries. For example, 6
     * pedestals with 1 unpaired prints "6 total, 4 with items, 1 unpaired" in yellow, while 0
     * unpaired prints in green.
     */
    private static void sendSymmetryBreakdown(CommandSource src, InfusionAltarScanner.ScanResult r) {
        int pedTotal = r.pedestals.size();
        int pedUnpaired = 0;
        int pedWithItems = 0;
        for (InfusionAltarScanner.PedestalInfo p : r.pedestals) {
            if (p.isUnpaired()) pedUnpaired++;
            if (p.hasItem) pedWithItems++;
        }
        int stabTotal = r.stabilizers.size();
        int stabUnpaired = 0;
        for (InfusionAltarScanner.StabilizerInfo s : r.stabilizers) if (s.isUnpaired()) stabUnpaired++;

        src.func_197030_a(new StringTextComponent("")
            .func_230529_a_(coloured("Pedestals: ", TextFormatting.GRAY))
            .func_230529_a_(coloured(pedTotal + " total, " + pedWithItems + " with items, "
                + pedUnpaired + " unpaired",
                pedUnpaired == 0 ? TextFormatting.GREEN : TextFormatting.YELLOW)), false);
        // Having no stabilizers at all is shown in dark gray rather than green, even though zero
        // of them are unpaired.
        src.func_197030_a(new StringTextComponent("")
            .func_230529_a_(coloured("Stabilizers: ", TextFormatting.GRAY))
            .func_230529_a_(coloured(stabTotal + " total, " + stabUnpaired + " unpaired",
                stabTotal == 0 ? TextFormatting.DARK_GRAY
                    : (stabUnpaired == 0 ? TextFormatting.GREEN : TextFormatting.YELLOW))), false);
    }

    /**
     * The symmetry line shows both raw parts next to the clamped total that the scanner computed.
     * The 25 shown as the hard cap is a literal here and is not read from the result.
     */
    private static void sendInstabilityBreakdown(CommandSource src, InfusionAltarScanner.ScanResult r) {
        src.func_197030_a(new StringTextComponent("")
            .func_230529_a_(coloured("Symmetry penalty: ", TextFormatting.GRAY))
            .func_230529_a_(coloured(String.format(
                "%d (int) + %.1f (stabilizer float) → %d (clamped total)",
                r.pedestalSymmetryRaw, r.stabilizerSymFloat, r.totalSymmetry), TextFormatting.WHITE)), false);

        src.func_197030_a(new StringTextComponent("")
            .func_230529_a_(coloured("Recipe instability: ", TextFormatting.GRAY))
            .func_230529_a_(coloured(Integer.toString(r.recipeInstability),
                r.recipeInstability == 0 ? TextFormatting.GREEN : TextFormatting.YELLOW)), false);

        src.func_197030_a(new StringTextComponent("")
            .func_230529_a_(coloured("Total starting instability: ", TextFormatting.GRAY))
            .func_230529_a_(coloured(r.startingInstability + " / " + 25 + " (hard cap)",
                instabilityColour(r.startingInstability))), false);
    }

    private static void sendPerCycleSummary(CommandSource src, InfusionAltarScanner.ScanResult r) {
        double perCyclePct = r.perCycleEventChance * 100.0;
        // This assumes two independent cycles per second, so the per-second chance is 1 - (1 -
        // p)^2. For example, p = 0.01 gives 1 - 0.99^2 = 0.0199, shown as 1.99%. The per-minute
        // figure is taken from the scanner as is.
        double perSecondPct = (1.0 - Math.pow(1.0 - r.perCycleEventChance, 2)) * 100.0;
        double perMinutePct = r.perMinuteAnyEventChance * 100.0;

        src.func_197030_a(new StringTextComponent("")
            .func_230529_a_(coloured("Any instability event: ", TextFormatting.GRAY))
            .func_230529_a_(coloured(String.format(
                "%.3f%% per cycle | %.2f%% per second | %.1f%% per minute",
                perCyclePct, perSecondPct, perMinutePct), instabilityColour(r.startingInstability))), false);
    }

    private static void sendCategoryTable(CommandSource src, InfusionAltarScanner.ScanResult r) {
        // With no starting instability, a single green zero line replaces the whole table.
        if (r.startingInstability <= 0) {
            src.func_197030_a(new StringTextComponent("")
                .func_230529_a_(coloured("Category probabilities: ", TextFormatting.GRAY))
                .func_230529_a_(coloured("0% (no instability)", TextFormatting.GREEN)), false);
            return;
        }
        src.func_197030_a(coloured("Per-category event probabilities:", TextFormatting.GRAY), false);
        // Rows follow the iteration order of the per-minute map. Each category's per-cycle value
        // is looked up in a separate map by the same key. Both values are stored as fractions and
        // scaled to percent here.
        for (Map.Entry<InfusionAltarScanner.EventCategory, Double> entry : r.perMinuteCategoryChance.entrySet()) {
            InfusionAltarScanner.EventCategory cat = entry.getKey();
            double perMin = entry.getValue() * 100.0;
            double perCycle = r.perCycleCategoryChance.get(cat) * 100.0;
            src.func_197030_a(new StringTextComponent("")
                .func_230529_a_(coloured("  * " + pad(cat.name(), 20), TextFormatting.WHITE))
                .func_230529_a_(coloured(String.format(
                    "per-cycle %.4f%% | per-minute %.2f%%", perCycle, perMin), categoryColour(cat, perMin))), false);
        }
    }

    /**
     * An empty warning list produces one green line; otherwise a gold heading is followed by one
     * line per warning.
     */
    private static void sendWarnings(CommandSource src, InfusionAltarScanner.ScanResult r) {
        if (r.warnings.isEmpty()) {
            src.func_197030_a(coloured("No warnings - setup is balanced.", TextFormatting.GREEN), false);
            return;
        }
        src.func_197030_a(coloured("Warnings:", TextFormatting.GOLD), false);
        for (InfusionAltarScanner.Warning w : r.warnings) {
            // ERROR shows in red, WARN in gold, and any other severity in aqua.
            TextFormatting c = w.severity == InfusionAltarScanner.Warning.Severity.ERROR ? TextFormatting.RED
                : (w.severity == InfusionAltarScanner.Warning.Severity.WARN ? TextFormatting.GOLD : TextFormatting.AQUA);
            src.func_197030_a(new StringTextComponent("")
                .func_230529_a_(coloured("  [" + w.severity.name() + "] ", c))
                .func_230529_a_(coloured(w.message, TextFormatting.WHITE)), false);
        }
    }

    private static IFormattableTextComponent coloured(String text, TextFormatting c) {
        return new StringTextComponent(text).func_240699_a_(c);
    }

    private static String fmtPos(BlockPos p) {
        return "(" + p.func_177958_n() + ", " + p.func_177956_o() + ", " + p.func_177952_p() + ")";
    }

    /**
     * Right-pads with spaces to width w so that category names line up. For example, "WARP_GAIN"
     * (9 characters) gets 11 spaces to reach 20. A name of w characters or more is returned
     * unchanged and never truncated.
     */
    private static String pad(String s, int w) {
        if (s.length() >= w) return s;
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < w) sb.append(' ');
        return sb.toString();
    }

    /**
     * INVALID_LOCATION is red. Any status not listed, including NO_ALTAR, falls to the default
     * dark red.
     */
    private static TextFormatting statusColour(InfusionAltarScanner.Status s) {
        switch (s) {
            case VALID_WITH_RECIPE: return TextFormatting.GREEN;
            case VALID_NO_RECIPE: return TextFormatting.YELLOW;
            case VALID_IDLE: return TextFormatting.GRAY;
            case INVALID_LOCATION: return TextFormatting.RED;
            default: return TextFormatting.DARK_RED;
        }
    }

    /**
     * Bands are: 0 or below is green, 1 to 5 is yellow, 6 to 15 is gold, and above 15 is red. A
     * starting instability of 12 therefore shows gold.
     */
    private static TextFormatting instabilityColour(int v) {
        if (v <= 0) return TextFormatting.GREEN;
        if (v <= 5) return TextFormatting.YELLOW;
        if (v <= 15) return TextFormatting.GOLD;
        return TextFormatting.RED;
    }

    /**
     * The argument is a per-minute percentage, not a fraction. For example, 0.5 turns gold for
     * EXPLOSION_SMALL but yellow for a category outside the destructive and warp group. The listed
     * categories never drop below gold, while the others go gray under 0.05.
     */
    private static TextFormatting categoryColour(InfusionAltarScanner.EventCategory cat, double perMinPct) {
        // Destructive and warp categories turn red at a lower per-minute
        // chance than the remaining categories.
        switch (cat) {
            case EXPLOSION_LARGE:
            case EXPLOSION_SMALL:
            case ITEM_DESTROYED:
            case WARP_GAIN:
                return perMinPct >= 1.0 ? TextFormatting.RED : TextFormatting.GOLD;
            default:
                return perMinPct >= 5.0 ? TextFormatting.RED
                     : (perMinPct >= 1.0 ? TextFormatting.GOLD
                     : (perMinPct >= 0.05 ? TextFormatting.YELLOW : TextFormatting.GRAY));
        }
    }
}
