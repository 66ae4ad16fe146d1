// Stand-in for net.minecraft.command.Commands (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.util.text.StringTextComponent;

/** The server's command set: a dispatcher of CommandSource, and the literal/argument helpers. */
public class Commands {
    private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();

    /** Host-internal: an empty command set; fill it by posting RegisterCommandsEvent with getDispatcher(). */
    public Commands() {
    }

    public static LiteralArgumentBuilder<CommandSource> func_197057_a(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSource, T> func_197056_a(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** Host-internal: the dispatcher commands are registered into. */
    public CommandDispatcher<CommandSource> getDispatcher() {
        return dispatcher;
    }

    /**
     * Host-internal: runs a typed command line (a leading "/" is allowed) as the source. Syntax
     * errors and failures are sent to the source as error messages; returns the command's result,
     * or 0 when it failed.
     */
    public int handleCommand(CommandSource source, String command) {
        String line = command.trim();
        if (line.startsWith("/")) line = line.substring(1);
        try {
            return dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.func_197021_a(new StringTextComponent(e.getMessage()));
            return 0;
        } catch (RuntimeException e) {
            source.func_197021_a(new StringTextComponent("An unexpected error occurred trying to execute that command: " + e));
            return 0;
        }
    }
}
