// Stand-in for net.minecraft.tileentity.IChestLid (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.tileentity;

/** Something with a lid that opens (0 closed .. 1 open). */
public interface IChestLid {
    float func_195480_a(float partialTicks);
}
