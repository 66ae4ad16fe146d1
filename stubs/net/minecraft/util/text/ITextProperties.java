// Stand-in for net.minecraft.util.text.ITextProperties (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.text;

public interface ITextProperties {
    /** The plain text. */
    String getString();
}
