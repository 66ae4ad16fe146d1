// Stand-in for net.minecraft.entity.monster.IMob (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.monster;

/** Marks hostile mobs. */
public interface IMob {
}
