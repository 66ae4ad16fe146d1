// Stand-in for net.minecraft.world.IServerWorld (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world;

public interface IServerWorld extends net.minecraft.world.IWorld {
}
