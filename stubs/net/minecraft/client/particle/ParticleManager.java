// Stand-in for net.minecraft.client.particle.ParticleManager (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Keeps ParticleType -> factory, the live particles and a count of added effects.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleType;

public class ParticleManager {
    private final Map<ParticleType<?>, IParticleFactory<?>> factories = new LinkedHashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    private int effectsAdded;

    public <T extends IParticleData> void func_215234_a(ParticleType<T> type, IParticleMetaFactory<T> metaFactory) {
        // Factories get one blank sprite, not the real sprite set loaded from resources.
        factories.put(type, metaFactory.create(IAnimatedSprite.single(new TextureAtlasSprite(null))));
    }

    public void func_78873_a(Particle particle) {
        if (particle != null) {
            // Unbounded; the real manager caps each render type at 16384.
            particles.add(particle);
            effectsAdded++;
        }
    }

    // Host-internal.
    public int factoryCount() {
        return factories.size();
    }

    public boolean hasFactory(ParticleType<?> type) {
        return factories.containsKey(type);
    }

    /** Builds a particle through the type's factory and adds it; null if there is no factory. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Particle spawn(ParticleType<?> type, IParticleData data, ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        IParticleFactory factory = factories.get(type);
        if (factory == null) {
            return null;
        }
        Particle particle = factory.func_199234_a(data, world, x, y, z, xSpeed, ySpeed, zSpeed);
        func_78873_a(particle);
        return particle;
    }

    /** Ticks every live particle and drops the expired ones. */
    public void tickParticles() {
        for (Iterator<Particle> it = new ArrayList<>(particles).iterator(); it.hasNext(); ) {
            Particle particle = it.next();
            particle.func_189213_a();
            if (!particle.isAlive()) {
                particles.remove(particle);
            }
        }
    }

    public int getEffectsAdded() {
        return effectsAdded;
    }

    public List<Particle> getParticles() {
        return particles;
    }

    public static interface IParticleMetaFactory<T extends net.minecraft.particles.IParticleData> {
        IParticleFactory<T> create(IAnimatedSprite sprites);
    }
}
