// Stand-in for net.minecraft.util.text.IFormattableTextComponent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.text;

public interface IFormattableTextComponent extends net.minecraft.util.text.ITextComponent {
    /** Appends a sibling; returns this. */
    IFormattableTextComponent func_230529_a_(ITextComponent sibling);

    /** Styling is kept as a no-op chain: returns this. */
    IFormattableTextComponent func_240699_a_(TextFormatting format);

    IFormattableTextComponent func_240701_a_(TextFormatting... formats);
}
