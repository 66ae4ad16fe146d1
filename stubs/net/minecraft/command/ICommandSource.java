// Stand-in for net.minecraft.command.ICommandSource (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.command;

import java.util.UUID;

import net.minecraft.util.text.ITextComponent;

/** Something that can receive chat messages (players, the server console). */
public interface ICommandSource {
    /** Default: print the message to stdout as "[message] text". */
    default void func_145747_a(ITextComponent message, UUID sender) {
        // Abstract in Minecraft; this default prints.
        CommandSource.print("[message] ", message);
    }
}
