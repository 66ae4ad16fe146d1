/*
 * Sets up a white particle with zeroed motion and a limit of 10 to 14, and func_189213_a advances
 * it. Each tick records the previous position, counts toward the limit, recomputes the alpha from
 * the counter and calls func_217566_b again with the stored sprite set, which is why the set is
 * kept in a field.
 */
package dratabex.client.fx.other;

import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteTexturedParticle;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Stationary billboard rune particle. Steps through its sprite set with age
 * and fades out over the last part of its lifetime.
 */
@OnlyIn(Dist.CLIENT)
public class FXShieldRunes extends SpriteTexturedParticle {

    /**
     * Kept so that each tick can call func_217566_b again; the Factory hands the same set to every
     * particle it makes.
     */
    private final IAnimatedSprite sprites;

    protected FXShieldRunes(ClientWorld world, double x, double y, double z,
                            double xSpeed, double ySpeed, double zSpeed, IAnimatedSprite sprites) {
        super(world, x, y, z, 0, 0, 0);
        this.sprites = sprites;

        // white tint, so the sprite's own colour shows through
        this.field_70552_h = 1.0f;
        this.field_70553_i = 1.0f;
        this.field_70551_j = 1.0f;

        this.field_70545_g = 0.0f;
        this.field_187131_k = 0;
        this.field_187130_j = 0;
        this.field_187129_i = 0;

        // Limit of 10 to 14 for the counter in func_189213_a.
        this.field_70547_e = 10 + field_187136_p.nextInt(5);
        this.field_190017_n = false;
        this.field_70544_f = 1.0f;

        // Called here as well as on each tick, so the particle already has a sprite before its
        // first tick.
        func_217566_b(sprites);
    }

    @Override
    public void func_189213_a() {
        field_187123_c = field_187126_f;
        field_187124_d = field_187127_g;
        field_187125_e = field_187128_h;

        // The counter is incremented before the alpha below is computed, so the first tick already
        // uses 1 / limit.
        if (field_70546_d++ >= field_70547_e) {
            func_187112_i();
            return;
        }

        // full alpha for the first two thirds, then fade out
        float normalizedAge = (float) field_70546_d / (float) field_70547_e;
        // With a limit of 12, counter 8 gives (1 - 0.667) * 3 = 1, counter 10 gives 0.5 and
        // counter 12 gives 0, after which the next tick calls func_187112_i.
        this.field_82339_as = Math.min(1.0f, (1.0f - normalizedAge) * 3.0f);

        func_217566_b(sprites);
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    @Override
    protected int func_189214_a(float partialTick) {
        // Same constant every frame, whatever partialTick is.
        return 0xF000F0;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite sprites;

        public Factory(IAnimatedSprite sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle func_199234_a(BasicParticleType type, ClientWorld world,
                                     double x, double y, double z,
                                     double xSpeed, double ySpeed, double zSpeed) {
            return new FXShieldRunes(world, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
        }
    }
}
