// Stand-in for net.minecraft.util.text.ITextComponent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.text;

public interface ITextComponent extends net.minecraft.util.text.ITextProperties {
}
