// Stand-in for net.minecraft.particles.BasicParticleType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.particles;

/** A particle type without parameters: the type is its own data. */
public class BasicParticleType extends net.minecraft.particles.ParticleType<net.minecraft.particles.BasicParticleType> implements net.minecraft.particles.IParticleData {
    public BasicParticleType(boolean alwaysShow) {
        super(alwaysShow);
    }

    @Override
    public BasicParticleType getParticleType() {
        return this;
    }
}
