// Stand-in for net.minecraft.command.arguments.EntityArgument (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.command.arguments;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;

/**
 * An entity argument: a player name, or a plain selector @s (the source's entity), @p (the nearest
 * player), @a (all players), @e (all entities of the source's world). No [options].
 */
public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
    private final boolean single;
    private final boolean playersOnly;

    private EntityArgument(boolean single, boolean playersOnly) {
        this.single = single;
        this.playersOnly = playersOnly;
    }

    public static EntityArgument func_197096_c() {
        return new EntityArgument(true, true);
    }

    public static ServerPlayerEntity func_197089_d(CommandContext<CommandSource> context, String name) throws CommandSyntaxException {
        List<Entity> found = context.getArgument(name, Selector.class).select(context.getSource());
        List<ServerPlayerEntity> players = new ArrayList<>();
        for (Entity e : found) {
            if (e instanceof ServerPlayerEntity) players.add((ServerPlayerEntity) e);
        }
        if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
        if (players.size() > 1) throw new CommandSyntaxException("Only one player is allowed, but the provided selector allows more than one");
        return players.get(0);
    }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String text = reader.readUnquotedWord();
        if (text.isEmpty()) throw new CommandSyntaxException("Expected a player name or selector", reader.getString(), start);
        if (text.startsWith("@")) {
            // Minecraft also accepts @r, [options] after a selector, and entity UUIDs. Here @r is
            // an unknown selector, and a UUID is looked up only as a player name.
            if (!text.equals("@s") && !text.equals("@p") && !text.equals("@a") && !text.equals("@e")) {
                reader.setCursor(start);
                throw new CommandSyntaxException("Unknown selector type '" + text + "'", reader.getString(), start);
            }
            if (playersOnly && text.equals("@e")) {
                reader.setCursor(start);
                throw new CommandSyntaxException("Only players may be affected by this command, but the provided selector includes entities", reader.getString(), start);
            }
            if (single && (text.equals("@a") || text.equals("@e"))) {
                reader.setCursor(start);
                throw new CommandSyntaxException("Only one player is allowed, but the provided selector allows more than one", reader.getString(), start);
            }
        }
        return new Selector(text);
    }

    /** Host-internal: a parsed selector, resolved against the command source when used. */
    public static final class Selector {
        private final String text;

        Selector(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public List<Entity> select(CommandSource source) {
            List<Entity> out = new ArrayList<>();
            MinecraftServer server = source.func_197028_i();
            switch (text) {
                case "@s":
                    if (source.func_197022_f() != null) out.add(source.func_197022_f());
                    break;
                case "@a":
                    out.addAll(players(server));
                    break;
                case "@e": {
                    // This scans only the source's world. Minecraft's @e without position or
                    // distance options covers every loaded world.
                    ServerWorld world = source.func_197023_e();
                    if (world != null) {
                        for (Entity e : world.func_241136_z_()) {
                            out.add(e);
                        }
                    }
                    break;
                }
                case "@p": {
                    Vector3d at = source.func_197036_d();
                    ServerPlayerEntity nearest = null;
                    double best = Double.MAX_VALUE;
                    for (ServerPlayerEntity p : players(server)) {
                        double d = p.func_213303_ch().func_72436_e(at);
                        if (d < best) {
                            best = d;
                            nearest = p;
                        }
                    }
                    if (nearest != null) out.add(nearest);
                    break;
                }
                default: {
                    ServerPlayerEntity p = server == null ? null : server.func_184103_al().func_152612_a(text);
                    if (p == null) {
                        for (ServerPlayerEntity q : players(server)) {
                            if (q.func_200200_C_().getString().equalsIgnoreCase(text)) {
                                p = q;
                                break;
                            }
                        }
                    }
                    if (p != null) out.add(p);
                }
            }
            return out;
        }

        private static List<ServerPlayerEntity> players(MinecraftServer server) {
            List<ServerPlayerEntity> out = new ArrayList<>();
            if (server != null) out.addAll(server.func_184103_al().func_181057_v());
            return out;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
