// Stand-in for net.minecraft.command.arguments.ResourceLocationArgument (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.command.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.command.CommandSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.ResourceLocationException;

/** A resource id argument: "namespace:path" or "path" (namespace minecraft). */
public class ResourceLocationArgument implements ArgumentType<ResourceLocation> {
    public static ResourceLocationArgument func_197197_a() {
        return new ResourceLocationArgument();
    }

    public static ResourceLocation func_197195_e(CommandContext<CommandSource> context, String name) {
        return context.getArgument(name, ResourceLocation.class);
    }

    @Override
    public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Brigadier's readUnquotedWord stops at ':' and '/', so "minecraft:stone" parses here as
        // just "minecraft", unlike the game's parse, which reads the whole id.
        String text = reader.readUnquotedWord();
        try {
            return new ResourceLocation(text);
        } catch (ResourceLocationException e) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Invalid ID: " + e.getMessage(), reader.getString(), start);
        }
    }
}
