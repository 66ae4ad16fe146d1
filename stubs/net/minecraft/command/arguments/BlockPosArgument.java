// Stand-in for net.minecraft.command.arguments.BlockPosArgument (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.command.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.command.CommandSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.server.ServerWorld;

/** A block position argument "x y z"; each part may be "~" or "~n", relative to the source's position. */
public class BlockPosArgument implements ArgumentType<BlockPosArgument.Coordinates> {
    public static BlockPosArgument func_197276_a() {
        return new BlockPosArgument();
    }

    /** The position, which must be inside the world's height and in a loaded chunk. */
    public static BlockPos func_197273_a(CommandContext<CommandSource> context, String name) throws CommandSyntaxException {
        CommandSource source = context.getSource();
        BlockPos pos = context.getArgument(name, Coordinates.class).resolve(source.func_197036_d());
        // Only the height is checked here. Minecraft's own test also rejects an x or z past the
        // world's horizontal limit.
        if (pos.func_177956_o() < 0 || pos.func_177956_o() >= 256) {
            throw new CommandSyntaxException("This position is out of the world");
        }
        ServerWorld world = source.func_197023_e();
        if (world != null && !world.func_175667_e(pos)) {
            throw new CommandSyntaxException("That position is not loaded");
        }
        return pos;
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        Part x = Part.read(reader, start);
        expectSpace(reader, start);
        Part y = Part.read(reader, start);
        expectSpace(reader, start);
        Part z = Part.read(reader, start);
        return new Coordinates(x, y, z);
    }

    private static void expectSpace(StringReader reader, int start) throws CommandSyntaxException {
        if (!reader.canRead() || reader.peek() != ' ') {
            int at = reader.getCursor();
            reader.setCursor(start);
            throw new CommandSyntaxException("Incomplete (expected 3 coordinates)", reader.getString(), at);
        }
        reader.skip();
    }

    /** Host-internal: the three parsed coordinates, resolved against a source position when used. */
    public static final class Coordinates {
        private final Part x;
        private final Part y;
        private final Part z;

        Coordinates(Part x, Part y, Part z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        public BlockPos resolve(Vector3d origin) {
            return new BlockPos(x.resolve(origin.field_72450_a), y.resolve(origin.field_72448_b), z.resolve(origin.field_72449_c));
        }
    }

    private static final class Part {
        final boolean relative;
        final double value;

        Part(boolean relative, double value) {
            this.relative = relative;
            this.value = value;
        }

        double resolve(double origin) {
            return relative ? origin + value : value;
        }

        static Part read(StringReader reader, int start) throws CommandSyntaxException {
            // Minecraft accepts ^ local coordinates, taken relative to the source's facing, but
            // this stub rejects them.
            if (reader.canRead() && reader.peek() == '^') {
                int at = reader.getCursor();
                reader.setCursor(start);
                throw new CommandSyntaxException("Local coordinates (^) are not supported here", reader.getString(), at);
            }
            boolean relative = false;
            if (reader.canRead() && reader.peek() == '~') {
                relative = true;
                reader.skip();
                if (!reader.canRead() || reader.peek() == ' ') return new Part(true, 0.0D);
            }
            if (!reader.canRead() || reader.peek() == ' ') {
                int at = reader.getCursor();
                reader.setCursor(start);
                throw new CommandSyntaxException("Incomplete (expected 3 coordinates)", reader.getString(), at);
            }
            int at = reader.getCursor();
            try {
                return new Part(relative, relative ? reader.readDouble() : reader.readInt());
            } catch (CommandSyntaxException e) {
                reader.setCursor(start);
                throw new CommandSyntaxException(e.getRawMessage(), reader.getString(), at);
            }
        }
    }
}
