/*
 * Registers a permission-gated dratabex_dupelog command tree whose four subcommands read state
 * exposed by DupeLogWriter and DupeWatchdogConfig. The tail subcommand reads the current log file
 * into a fixed-size window of its last lines. The stats subcommand counts lines by streaming the
 * file and adds the writer's queue and drop counters. The file subcommand prints the absolute
 * path, and reload re-reads the watchdog config before echoing its values. Each handler returns
 * its result count, or 0 on a failure path.
 */
package dratabex.common.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dratabex.common.lib.security.DupeLogWriter;
import dratabex.common.lib.security.DupeWatchdogConfig;

/**
 * Admin command for the {@link DupeLogWriter} records.
 *
 * <pre>
 *   /dratabex_dupelog tail [n]   — last N records (default 10, max 500)
 *   /dratabex_dupelog stats      — record count, dropped count, queue depth, enabled flag
 *   /dratabex_dupelog file       — current absolute log path
 *   /dratabex_dupelog reload     — reload the dupe-watchdog config
 * </pre>
 *
 * Requires permission level 2.
 */
@Mod.EventBusSubscriber(modid = "dratabex", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CommandDupeLog {

    private CommandDupeLog() {}

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSource> dispatcher = event.getDispatcher();

        // The bare tail literal and the tail n branch both end in executeTail. The integer
        // argument type rejects n outside 1 to 500 before the handler runs, so tailLines always
        // gets a positive n.
        dispatcher.register(Commands.func_197057_a("dratabex_dupelog")
                .requires(src -> src.func_197034_c(2))
                .then(Commands.func_197057_a("tail")
                        .executes(ctx -> executeTail(ctx, 10))
                        .then(Commands.func_197056_a("n", IntegerArgumentType.integer(1, 500))
                                .executes(ctx -> executeTail(ctx, IntegerArgumentType.getInteger(ctx, "n")))))
                .then(Commands.func_197057_a("stats")
                        .executes(CommandDupeLog::executeStats))
                .then(Commands.func_197057_a("file")
                        .executes(CommandDupeLog::executeFile))
                .then(Commands.func_197057_a("reload")
                        .executes(CommandDupeLog::executeReload))
        );
    }

    // --- handlers ----------------------------------------------------------------------------

    private static int executeTail(CommandContext<CommandSource> ctx, int n) {
        CommandSource src = ctx.getSource();
        Path file = DupeLogWriter.currentLogFile();
        // A null path is treated as an error because the writer has no current file. A path with
        // no file on disk yet only gets a yellow notice.
        if (file == null) {
            src.func_197021_a(new StringTextComponent("DupeLogWriter is not initialised."));
            return 0;
        }
        if (!Files.isRegularFile(file)) {
            src.func_197030_a(new StringTextComponent(TextFormatting.YELLOW
                    + "(no log file yet — no dupe events have been recorded today)"), false);
            return 0;
        }

        List<String> lines = tailLines(file, n);
        // An empty list comes both from a zero-line file and from a read error inside tailLines,
        // so both cases print this same notice.
        if (lines.isEmpty()) {
            src.func_197030_a(new StringTextComponent(TextFormatting.YELLOW + "(log file exists but is empty)"), false);
            return 0;
        }
        src.func_197030_a(new StringTextComponent(TextFormatting.GRAY
                + "-- last " + lines.size() + " dupe-log records (" + file.getFileName() + ") --"), false);
        for (String line : lines) {
            src.func_197030_a(new StringTextComponent(line), false);
        }
        // The number of lines shown is returned as the command's result count, for example 7 for a
        // 7-line file when 10 were asked for.
        return lines.size();
    }

    private static int executeStats(CommandContext<CommandSource> ctx) {
        CommandSource src = ctx.getSource();
        Path file      = DupeLogWriter.currentLogFile();
        long records   = 0;
        // When the writer has no path or the file is missing, records stays 0 instead of failing,
        // so stats still reports the queue and drop counters. Only a read error on an existing
        // file aborts with 0.
        if (file != null && Files.isRegularFile(file)) {
            try {
                records = countLines(file);
            } catch (IOException e) {
                src.func_197021_a(new StringTextComponent("Failed to read log file: " + e.getMessage()));
                return 0;
            }
        }
        int queued     = DupeLogWriter.queueSize();
        long dropped   = DupeLogWriter.droppedCount();
        src.func_197030_a(new StringTextComponent(TextFormatting.AQUA + "dupe-log stats:"), false);
        src.func_197030_a(new StringTextComponent("  file     : " + (file == null ? "(uninit)" : file.toString())), false);
        src.func_197030_a(new StringTextComponent("  records  : " + records), false);
        src.func_197030_a(new StringTextComponent("  dropped  : " + dropped), false);
        // The 1024 shown as the queue's capacity is a literal here, not a value read from
        // DupeLogWriter.
        src.func_197030_a(new StringTextComponent("  queue    : " + queued + " / " + 1024), false);
        src.func_197030_a(new StringTextComponent("  enabled  : " + DupeWatchdogConfig.isEnabled()), false);
        return 1;
    }

    private static int executeFile(CommandContext<CommandSource> ctx) {
        CommandSource src = ctx.getSource();
        Path file = DupeLogWriter.currentLogFile();
        if (file == null) {
            src.func_197021_a(new StringTextComponent("DupeLogWriter is not initialised."));
            return 0;
        }
        src.func_197030_a(new StringTextComponent(file.toAbsolutePath().toString()), false);
        return 1;
    }

    private static int executeReload(CommandContext<CommandSource> ctx) {
        // The reload happens before the message is built, so the echoed enabled, window and
        // auto-delete values are the freshly loaded ones.
        DupeWatchdogConfig.reload();
        ctx.getSource().func_197030_a(new StringTextComponent(
                TextFormatting.GREEN + "Reloaded dupe-watchdog config. enabled="
                        + DupeWatchdogConfig.isEnabled()
                        + " recent_window_ticks=" + DupeWatchdogConfig.getRecentWindowTicks()
                        + " auto_delete=" + DupeWatchdogConfig.shouldAutoDelete()),
                true);
        return 1;
    }

    // --- helpers -----------------------------------------------------------------------------

    private static List<String> tailLines(Path file, int n) {
        Deque<String> ring = new ArrayDeque<>(n);
        try (BufferedReader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            String line;
            while ((line = r.readLine()) != null) {
                if (ring.size() == n) {
                    ring.pollFirst();
                }
                ring.offerLast(line);
            }
        } catch (IOException e) {
            return new ArrayList<>();
        }
        return new ArrayList<>(ring);
    }

    /**
     * Files.lines reads lazily, so counting does not hold the whole file in memory. The
     * try-with-resources closes the file handle, and an IOException propagates to executeStats.
     */
    private static long countLines(Path file) throws IOException {
        // Stream lines without materialising them.
        try (Stream<String> s = Files.lines(file, StandardCharsets.UTF_8)) {
            return s.count();
        }
    }
}
