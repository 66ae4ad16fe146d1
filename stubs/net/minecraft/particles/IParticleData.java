// Stand-in for net.minecraft.particles.IParticleData (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.particles;

/** Particle parameters (plain values; nothing is drawn). */
public interface IParticleData {
    /** Host-internal: the particle type these parameters belong to (null when unknown). */
    default ParticleType<?> getParticleType() {
        // Null here, unlike vanilla, where every particle data returns its type.
        return null;
    }
}
