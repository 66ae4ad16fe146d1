// Stand-in for net.minecraft.command.CommandSource (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.command;

import java.util.function.Consumer;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.server.ServerWorld;

/** Who runs a command: the server, world, position, entity, name and permission level. */
public class CommandSource implements net.minecraft.command.ISuggestionProvider {
    private static volatile Consumer<String> output = System.out::println;

    private final ICommandSource source;
    private final Vector3d pos;
    private final ServerWorld world;
    private final int permissionLevel;
    private final String name;
    private final MinecraftServer server;
    private final Entity entity;

    public CommandSource(ICommandSource source, Vector3d pos, ServerWorld world, int permissionLevel, String name,
                         MinecraftServer server, Entity entity) {
        this.source = source;
        // A null position becomes the origin; Minecraft stores what it is given.
        this.pos = pos == null ? Vector3d.field_186680_a : pos;
        this.world = world;
        this.permissionLevel = permissionLevel;
        this.name = name;
        this.server = server;
        this.entity = entity;
    }

    /** Host-internal: a player running commands with the given permission level (4 = operator). */
    public static CommandSource forPlayer(ServerPlayerEntity player, int permissionLevel) {
        ServerWorld world = (ServerWorld) player.field_70170_p;
        return new CommandSource(player, player.func_213303_ch(), world, permissionLevel,
                player.func_200200_C_().getString(), world == null ? null : world.func_73046_m(), player);
    }

    /** Host-internal: the server console (permission level 4, at the origin of the given world). */
    public static CommandSource forConsole(MinecraftServer server, ServerWorld world) {
        return new CommandSource(server, Vector3d.field_186680_a, world, 4, "Server", server, null);
    }

    /** Host-internal: where feedback and error lines go (default: stdout). */
    public static void setOutput(Consumer<String> sink) {
        output = sink == null ? System.out::println : sink;
    }

    /** Host-internal: prints a message line, without formatting codes, to the output. */
    static void print(String prefix, ITextComponent message) {
        output.accept(prefix + TextFormatting.stripCodes(message == null ? "" : message.getString()));
    }

    /** Host-internal: who receives this source's chat. */
    public ICommandSource getCommandSource() {
        return source;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public Entity func_197022_f() {
        return entity;
    }

    public ServerPlayerEntity func_197035_h() throws CommandSyntaxException {
        if (entity instanceof ServerPlayerEntity) return (ServerPlayerEntity) entity;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public ServerWorld func_197023_e() {
        return world;
    }

    public MinecraftServer func_197028_i() {
        return server;
    }

    public Vector3d func_197036_d() {
        return pos;
    }

    public String func_197037_c() {
        return name;
    }

    @Override
    public boolean func_197034_c(int level) {
        return permissionLevel >= level;
    }

    public void func_197030_a(ITextComponent message, boolean allowLogging) {
        // allowLogging is ignored; Minecraft sends the message to the source and may tell
        // operators.
        print("[feedback] ", message);
    }

    public void func_197021_a(ITextComponent message) {
        // Only printed; Minecraft sends it to the source in red.
        print("[error] ", message);
    }
}
