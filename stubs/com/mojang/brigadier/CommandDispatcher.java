// Stand-in for com.mojang.brigadier.CommandDispatcher (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

/** Holds the command tree; parses a typed line against it and runs the command it ends on. */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public CommandDispatcher() {
    }

    /** Adds a top-level command; registering the same name again merges into the existing node. */
    @SuppressWarnings("unchecked")
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        // Returns the node now in the tree, which is the older one after a merge; Brigadier
        // returns the newly built node.
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /** Parses the line (without a leading slash) and runs its command; returns the command's result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        // Runs the command directly, without Brigadier's redirect, fork or result-consumer
        // handling.
        CommandContext<S> context = parse(input, source);
        return context.getCommand().run(context);
    }

    /** Parses the line into the context the command would run with. */
    public CommandContext<S> parse(String input, S source) throws CommandSyntaxException {
        // Brigadier's parse returns ParseResults and leaves errors for execute, but this throws as
        // soon as the line fails to parse.
        StringReader reader = new StringReader(input);
        if (!reader.canRead()) {
            throw new CommandSyntaxException("Unknown command", input, 0);
        }
        Parsed<S> parsed = parseChildren(root, reader, source, new LinkedHashMap<>());
        return new CommandContext<>(source, input, parsed.arguments, parsed.node.getCommand());
    }

    private static final class Parsed<S> {
        final CommandNode<S> node;
        final Map<String, Object> arguments;

        Parsed(CommandNode<S> node, Map<String, Object> arguments) {
            this.node = node;
            this.arguments = arguments;
        }
    }

    /** The children worth trying at the cursor: the literal that matches the next word, else the arguments. */
    private List<CommandNode<S>> relevant(CommandNode<S> node, StringReader reader) {
        List<CommandNode<S>> out = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode && ((LiteralCommandNode<S>) child).matches(reader)) {
                out.add(child);
                return out;
            }
        }
        for (CommandNode<S> child : node.getChildren()) {
            if (!(child instanceof LiteralCommandNode)) out.add(child);
        }
        return out;
    }

    private Parsed<S> parseChildren(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        String input = reader.getString();
        int start = reader.getCursor();
        CommandSyntaxException best = null;
        for (CommandNode<S> child : relevant(node, reader)) {
            if (!child.canUse(source)) continue;
            Map<String, Object> args = new LinkedHashMap<>(arguments);
            try {
                child.parse(reader, args);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", input, reader.getCursor());
                }
                if (!reader.canRead()) {
                    if (child.getCommand() == null) {
                        throw new CommandSyntaxException("Unknown or incomplete command, see below for error", input, reader.getCursor());
                    }
                    // Stops at the first child that consumes the whole line; Brigadier parses
                    // every relevant child and keeps the best result.
                    return new Parsed<>(child, args);
                }
                reader.skip();
                if (child.getChildren().isEmpty()) {
                    throw new CommandSyntaxException("Incorrect argument for command", input, reader.getCursor());
                }
                // Recurses only into the child's own children and never follows redirects, unlike
                // Brigadier.
                return parseChildren(child, reader, source, args);
            } catch (CommandSyntaxException e) {
                if (best == null || e.getCursor() > best.getCursor()) best = e;
                reader.setCursor(start);
            }
        }
        if (best != null) throw best;
        throw new CommandSyntaxException(node == root ? "Unknown command" : "Incorrect argument for command", input, start);
    }

    /** Host-internal: completions for the last (partly typed) word of the line. */
    public List<String> suggest(String input, S source) {
        // This method has no Brigadier counterpart: it completes the text after the last space,
        // and an earlier word that fails to parse yields an empty list.
        int lastSpace = input.lastIndexOf(' ');
        String head = lastSpace < 0 ? "" : input.substring(0, lastSpace);
        CommandNode<S> node = root;
        Map<String, Object> args = new LinkedHashMap<>();
        if (!head.isEmpty()) {
            StringReader reader = new StringReader(head);
            try {
                node = walk(root, reader, source, args);
            } catch (CommandSyntaxException e) {
                return new ArrayList<>();
            }
            if (node == null) return new ArrayList<>();
        }
        SuggestionsBuilder builder = new SuggestionsBuilder(input, lastSpace + 1);
        CommandContext<S> context = new CommandContext<>(source, input, args, null);
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) continue;
            try {
                child.listSuggestions(context, builder);
            } catch (CommandSyntaxException ignored) {
                // no suggestions from this node
            }
        }
        return new ArrayList<>(builder.build().getList());
    }

    /** Follows the fully typed words to the node they end on (null when they do not fit the tree). */
    private CommandNode<S> walk(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        for (CommandNode<S> child : relevant(node, reader)) {
            if (!child.canUse(source)) continue;
            Map<String, Object> args = new LinkedHashMap<>(arguments);
            try {
                child.parse(reader, args);
            } catch (CommandSyntaxException e) {
                reader.setCursor(start);
                continue;
            }
            if (!reader.canRead()) {
                arguments.putAll(args);
                return child;
            }
            if (reader.peek() == ' ') {
                reader.skip();
                CommandNode<S> deeper = walk(child, reader, source, args);
                if (deeper != null) {
                    arguments.putAll(args);
                    return deeper;
                }
            }
            reader.setCursor(start);
        }
        return null;
    }
}
