// Stand-in for net.minecraft.particles.ParticleType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.particles;

public class ParticleType<T extends net.minecraft.particles.IParticleData> extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.particles.ParticleType<?>> {
    private final boolean alwaysShow;

    public ParticleType(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }

    /** Host-internal: whether the particle shows whatever the particle setting. */
    public boolean getAlwaysShow() {
        return alwaysShow;
    }

    @Override
    public String toString() {
        return "ParticleType[" + getRegistryName() + "]";
    }
}
