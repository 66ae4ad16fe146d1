// Stand-in for net.minecraft.world.ISeedReader (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world;

public interface ISeedReader extends net.minecraft.world.IServerWorld {
    long func_72905_C();
}
