/*
 * Sets up a short-lived sprite particle that fades in over the first fifth of its limit and out
 * over the rest. It stays in place unless setGravity gives it a downward pull. The constructor
 * picks a limit of 12 to 16 and a random size and zeroes the three velocity fields; func_189213_a
 * then updates the fade, counts toward the limit and moves the particle.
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

@OnlyIn(Dist.CLIENT)
public class FXBlockWard extends SpriteTexturedParticle {

    /**
     * Multiplier for the per-tick change to field_187130_j; at 0 the particle never moves.
     */
    private float particleGravity = 0f;

    protected FXBlockWard(ClientWorld world, double x, double y, double z,
                          double xSpeed, double ySpeed, double zSpeed, IAnimatedSprite sprites) {
        super(world, x, y, z, 0, 0, 0);
        this.field_70547_e = 12 + field_187136_p.nextInt(5);
        this.field_190017_n = false;

        // Gaussian spread around 1.4, with about two thirds of particles between 1.1 and 1.7.
        this.field_70544_f = (float)(1.4 + field_187136_p.nextGaussian() * 0.3);
        this.field_187129_i = this.field_187130_j = this.field_187131_k = 0;

        func_217568_a(sprites);
    }

    public void setGravity(float value) {
        this.particleGravity = value;
    }

    @Override
    public void func_189213_a() {
        // Records the position before this tick's move.
        field_187123_c = field_187126_f;
        field_187124_d = field_187127_g;
        field_187125_e = field_187128_h;

        // fade-in / fade-out on age
        float fadeInEnd = field_70547_e / 5f;
        // With a limit of 15, fadeInEnd is 3, so counters 0 to 3 give 0, 0.33, 0.67 and 1. After
        // that, (15 - counter) / 12 falls to 0.5 at counter 9 and to 0 at counter 15. The zero
        // checks only come into play for a limit of 0.
        if (field_70546_d <= fadeInEnd) {
            field_82339_as = (fadeInEnd > 0) ? (field_70546_d / fadeInEnd) : 1f;
        } else {
            float fadeOutSpan = field_70547_e - fadeInEnd;
            field_82339_as = (fadeOutSpan > 0)
                    ? ((field_70547_e - field_70546_d) / fadeOutSpan) : 0f;
        }
        // Clamping keeps the value within 0 to 1, even if the counter runs past the limit.
        if (field_82339_as < 0) field_82339_as = 0;
        if (field_82339_as > 1) field_82339_as = 1;

        // The fade is set before this test, so the final call still writes an alpha before
        // func_187112_i.
        if (field_70546_d++ >= field_70547_e) {
            func_187112_i();
            return;
        }

        // Velocity accumulates each tick: with gravity 1 the vertical speed goes -0.04, -0.08,
        // -0.12, so after three ticks the particle has dropped 0.24.
        this.field_187130_j -= 0.04 * particleGravity;
        this.field_187126_f += field_187129_i;
        this.field_187127_g += field_187130_j;
        this.field_187128_h += field_187131_k;
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    @Override
    protected int func_189214_a(float partialTick) {
        return 0xF000F0;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite sprites;
        public Factory(IAnimatedSprite sprites) { this.sprites = sprites; }
        @Override
        public Particle func_199234_a(BasicParticleType type, ClientWorld world,
                                     double x, double y, double z,
                                     double xSpeed, double ySpeed, double zSpeed) {
            return new FXBlockWard(world, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
        }
    }
}
