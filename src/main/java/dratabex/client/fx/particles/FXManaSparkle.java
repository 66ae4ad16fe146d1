/*
 * Renders a client mana sparkle particle. The nested factory hands the one shared sprite set to
 * each particle it builds. The constructor sets the colour, speed, size and life, and saves the
 * starting size in baseScale. Each update then moves the particle, slows it, and rescales and
 * fades it from baseScale until its age reaches its life, when it is removed.
 */
package dratabex.client.fx.particles;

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
 * Mana sparkle: a small full-bright mote in a pale mana blue to violet that drifts with its
 * spawn speed, slows down, and fades and shrinks over 16 to 24 ticks.
 */
@OnlyIn(Dist.CLIENT)
public class FXManaSparkle extends SpriteTexturedParticle {

    private final IAnimatedSprite sprites;
    private final float baseScale;

    protected FXManaSparkle(ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed,
            IAnimatedSprite spriteSet) {
        // The parent gets zero speeds; the spawn speeds are written directly afterwards, so the
        // mote starts with exactly the speed it was spawned with.
        super(world, x, y, z, 0, 0, 0);
        this.sprites = spriteSet;

        // Blue fixed high, red spread so some motes lean violet: about (0.5..0.8, 0.6, 1.0).
        this.field_70552_h = 0.5F + this.field_187136_p.nextFloat() * 0.3F;
        this.field_70553_i = 0.6F;
        this.field_70551_j = 1.0F;

        this.field_70545_g = 0.0F;
        this.field_187129_i = xSpeed;
        this.field_187130_j = ySpeed;
        this.field_187131_k = zSpeed;
        this.field_70544_f *= 0.75F;
        // The size is saved after the 0.75 cut so each update scales from this fixed value rather
        // than shrinking the previous update's size again.
        this.baseScale = this.field_70544_f;
        // nextInt(9) yields 0 to 8, so the life is 16 to 24 ticks.
        this.field_70547_e = 16 + this.field_187136_p.nextInt(9);
        this.field_190017_n = false;
        // These position copies, done again at the start of each update before moving, hold the
        // position from before the move; at spawn they make both equal.
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;
        this.func_217566_b(spriteSet);
    }

    @Override
    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        // The age is compared before it is incremented: with a life of 16, the particle moves on
        // 16 updates and is removed on the 17th.
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
            return;
        }
        this.field_187126_f += this.field_187129_i;
        this.field_187127_g += this.field_187130_j;
        this.field_187128_h += this.field_187131_k;
        // Speed keeps 90% per update: after 10 updates about 0.35 of the spawn speed is left.
        this.field_187129_i *= 0.9;
        this.field_187130_j *= 0.9;
        this.field_187131_k *= 0.9;

        // Remaining life as a fraction: 1 at birth, 0 on the last tick.
        float left = (float) (this.field_70547_e - this.field_70546_d) / (float) this.field_70547_e;
        // Example: life 20, age 10 gives a remaining fraction of 0.5, a size of 0.65 times
        // baseScale and an alpha of 0.5; on the last update the size is 0.3 times baseScale.
        this.field_70544_f = this.baseScale * (0.3F + 0.7F * left);
        this.field_82339_as = Math.max(0.0F, left);
        this.func_217566_b(this.sprites);
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    @Override
    protected int func_189214_a(float partialTick) {
        // Returns a fixed packed light value instead of one taken from the world.
        return 0xF000F0;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite sprites;

        public Factory(IAnimatedSprite sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn,
                double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            return new FXManaSparkle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
