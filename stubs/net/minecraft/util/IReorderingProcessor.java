// Stand-in for net.minecraft.util.IReorderingProcessor (Minecraft 1.16.5 host API), written from the mod's callers:
// one line of text as the font lays it out.
package net.minecraft.util;

public interface IReorderingProcessor {
}
