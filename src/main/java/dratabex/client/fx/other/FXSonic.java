/*
 * Sets up a white particle with zeroed motion and a limit of 8 to 11. func_189213_a records the
 * previous position, counts toward the limit and derives both size and alpha from the same counter
 * fraction. The size grows linearly from 0.8 while the alpha drops linearly to 0, and
 * func_217566_b is called again each tick with the stored sprite set.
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
 * Expanding shock-ring burst. Steps through its sprite set with age and
 * grows and fades over a short lifetime.
 */
@OnlyIn(Dist.CLIENT)
public class FXSonic extends SpriteTexturedParticle {

    /**
     * Kept for the call to func_217566_b on each tick.
     */
    private final IAnimatedSprite sprites;

    protected FXSonic(ClientWorld world, double x, double y, double z,
                      double xSpeed, double ySpeed, double zSpeed, IAnimatedSprite sprites) {
        super(world, x, y, z, 0, 0, 0);
        this.sprites = sprites;

        this.field_70552_h = 1.0f;
        this.field_70553_i = 1.0f;
        this.field_70551_j = 1.0f;

        this.field_70545_g = 0.0f;
        this.field_187131_k = 0;
        this.field_187130_j = 0;
        this.field_187129_i = 0;

        // Limit of 8 to 11 for the counter in func_189213_a.
        this.field_70547_e = 8 + field_187136_p.nextInt(4);
        this.field_190017_n = false;
        // Starting size only; func_189213_a overwrites it from the first tick on.
        this.field_70544_f = 0.8f;

        func_217566_b(sprites);
    }

    @Override
    public void func_189213_a() {
        field_187123_c = field_187126_f;
        field_187124_d = field_187127_g;
        field_187125_e = field_187128_h;

        // The counter is incremented before the fraction is taken, so the first tick uses 1 /
        // limit and the last tick before expiry reaches 1.
        if (field_70546_d++ >= field_70547_e) {
            func_187112_i();
            return;
        }

        // With a limit of 10, counter 5 gives size 0.8 + 0.5 * 1.5 = 1.55 and alpha 0.5; at
        // counter 10 the size is 2.3 and the alpha 0, and the next tick calls func_187112_i.
        float normalizedAge = (float) field_70546_d / (float) field_70547_e;

        // expand outward and fade across the lifetime
        this.field_70544_f = 0.8f + normalizedAge * 1.5f;
        this.field_82339_as = 1.0f - normalizedAge;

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
            return new FXSonic(world, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
        }
    }
}
