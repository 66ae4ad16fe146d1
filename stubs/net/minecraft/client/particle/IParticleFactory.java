// Stand-in for net.minecraft.client.particle.IParticleFactory (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.particle;

import net.minecraft.client.world.ClientWorld;

public interface IParticleFactory<T extends net.minecraft.particles.IParticleData> {
    Particle func_199234_a(T data, ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed);
}
