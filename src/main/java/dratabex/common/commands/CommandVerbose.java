/*
 * Builds the "verbose" operator command tree, which reports every VerboseChannel's on/off state,
 * sets or toggles one channel or all of them through VerboseLog, and clears the VerboseAggregator.
 * build only returns the builder, and the caller must register it. Every branch except reset and
 * an unknown channel name ends by printing the full status line.
 */
package dratabex.common.commands;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;

import dratabex.common.lib.perf.VerboseAggregator;
import dratabex.common.lib.perf.VerboseChannel;
import dratabex.common.lib.perf.VerboseLog;

/**
 * verbose — runtime toggle for the verbose channels. Op level 2.
 *
 * <p>Usage:
 * <ul>
 *   <li>verbose status — current state of every channel.</li>
 *   <li>verbose &lt;channel&gt; [on | off] — set a channel, or toggle it
 *       when no state is given.</li>
 *   <li>verbose all [on | off] — apply to every channel.</li>
 *   <li>verbose reset — clear the aggregator.</li>
 * </ul>
 */
public final class CommandVerbose {

    /**
     * Tab completion offers every channel name plus "all". These are suggestions only, so any word
     * is accepted and checked later in apply.
     */
    private static final SuggestionProvider<CommandSource> SUGGEST_CHANNELS = (ctx, b) -> {
        for (VerboseChannel c : VerboseChannel.values()) b.suggest(c.name());
        b.suggest("all");
        return b.buildFuture();
    };

    private CommandVerbose() {}

    public static LiteralArgumentBuilder<CommandSource> build() {
        return Commands.func_197057_a("verbose")
            .requires(s -> s.func_197034_c(2))
            .executes(ctx -> status(ctx.getSource()))
            .then(Commands.func_197057_a("status")
                .executes(ctx -> status(ctx.getSource())))
            .then(Commands.func_197057_a("reset")
                .executes(ctx -> {
                    VerboseAggregator.reset();
                    ctx.getSource().func_197030_a(new StringTextComponent(
                        TextFormatting.YELLOW + "[TC-VERB] aggregator cleared."), true);
                    return 1;
                }))
            // <channel> on | off
            .then(Commands.func_197056_a("channel", StringArgumentType.word())
                .suggests(SUGGEST_CHANNELS)
                .executes(c -> apply(c, null))   // toggle
                .then(Commands.func_197057_a("on")
                    .executes(c -> apply(c, Boolean.TRUE)))
                .then(Commands.func_197057_a("off")
                    .executes(c -> apply(c, Boolean.FALSE))));
    }

    /**
     * A null on means toggle. With "all", each channel is flipped from its own current state, so
     * mixed states stay mixed rather than being brought into line. "all" is matched
     * case-insensitively before the channel lookup.
     */
    private static int apply(CommandContext<CommandSource> ctx, Boolean on) {
        String name = StringArgumentType.getString(ctx, "channel");
        if ("all".equalsIgnoreCase(name)) {
            for (VerboseChannel c : VerboseChannel.values()) {
                VerboseLog.setEnabled(c, on != null ? on : !c.enabled());
            }
            return status(ctx.getSource());
        }
        // A null from byName means the word named no channel. The command reports it and returns 0
        // without changing any state.
        VerboseChannel ch = VerboseChannel.byName(name);
        if (ch == null) {
            ctx.getSource().func_197021_a(new StringTextComponent(
                "[TC-VERB] unknown channel: " + name));
            return 0;
        }
        VerboseLog.setEnabled(ch, on != null ? on : !ch.enabled());
        return status(ctx.getSource());
    }

    /**
     * Reports every channel on one line, space-separated as NAME=ON or NAME=off in enum order, and
     * always returns 1.
     */
    private static int status(CommandSource src) {
        StringBuilder sb = new StringBuilder("[TC-VERB] channels: ");
        boolean first = true;
        for (VerboseChannel c : VerboseChannel.values()) {
            if (!first) sb.append(' ');
            first = false;
            sb.append(c.name()).append('=').append(c.enabled() ? "ON" : "off");
        }
        String line = sb.toString();
        src.func_197030_a(new StringTextComponent(line), false);
        return 1;
    }
}
