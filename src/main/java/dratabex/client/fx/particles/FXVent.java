/*
 * A puff particle launched along the given speed direction that rises slightly, slows quickly, and
 * grows from almost nothing while fading. It is removed once it outgrows its peak size or reaches
 * 100 ticks. The constructor rescales the spawn speed to a fixed launch speed and adds Gaussian
 * spread. setScale and setRGB adjust the size limit and color after spawning. Each tick grows the
 * size by 15% and sets the fade value from how close the size is to the peak.
 */
package dratabex.client.fx.particles;

import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteTexturedParticle;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FXVent extends SpriteTexturedParticle {

    private final IAnimatedSprite sprites;
    /**
     * Size past which the particle is removed; setScale multiplies it.
     */
    private float peakSize = 1f;

    protected FXVent(ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed,
            IAnimatedSprite spriteSet) {

        super(world, x, y, z, xSpeed, ySpeed, zSpeed);
        this.sprites = spriteSet;

        // Launch speed applied to the normalized spawn direction.
        float v = 0.125F;

        float f3 = MathHelper.func_76129_c((float) (xSpeed * xSpeed
                + ySpeed * ySpeed
                + zSpeed * zSpeed));

        // Only a nonzero spawn speed is normalized, which avoids dividing by zero; a zero speed
        // keeps the velocity set by the superclass. For example, speed (0, 2, 0) gives a y speed
        // of 0.125, plus noise with standard deviation 0.0375 on every axis.
        if (f3 > 0f) {
            this.field_187129_i = (float) (xSpeed / f3 * v + this.field_187136_p.nextGaussian() * 0.0075D * 5.0D);
            this.field_187130_j = (float) (ySpeed / f3 * v + this.field_187136_p.nextGaussian() * 0.0075D * 5.0D);
            this.field_187131_k = (float) (zSpeed / f3 * v + this.field_187136_p.nextGaussian() * 0.0075D * 5.0D);
        }

        this.field_190017_n = true; // collide with blocks
        // Starting size lies in [0, 0.01). From 0.005, growth of 1.15 per tick passes a peak of 1
        // after about 38 ticks. A draw of exactly 0 never grows, so it is removed only by the
        // 100-tick limit.
        this.field_70544_f = this.field_187136_p.nextFloat() * 0.01f;
        this.peakSize = 1f;
        this.field_70547_e = 100;
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;
        this.func_217566_b(spriteSet);
    }

    public void setScale(float f) {
        // Multiplies rather than sets the peak, so calling setScale(2) twice gives a peak of 4.
        this.peakSize *= f;
    }

    public void setRGB(float r, float g, float b) {
        this.field_70552_h = r;
        this.field_70553_i = g;
        this.field_70551_j = b;
    }

    @Override
    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        // Age is compared before it is incremented, so the particle gets at most 100 active ticks.
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
            return;
        }

        // This is checked before growing, so a particle whose size has just passed the peak lives
        // one more tick.
        if (this.field_70544_f > this.peakSize) {
            this.func_187112_i();
            return;
        }

        //Drift upward
        this.field_187130_j += 0.0025D;

        // The move is collision-aware, since field_190017_n is true.
        this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);

        this.field_187129_i *= 0.85D;
        this.field_187130_j *= 0.85D;
        this.field_187131_k *= 0.85D;

        // Growth stops once the size reaches the peak.
        if (this.field_70544_f < this.peakSize) {
            this.field_70544_f = (float) (this.field_70544_f * 1.15D);
        }

        // The fade falls as size nears the peak; a size of 0.25 against a peak of 1 gives 0.75.
        this.field_82339_as = (this.peakSize - this.field_70544_f) / this.peakSize;

        // While field_187132_l is set, horizontal speed is damped by a further 0.7.
        if (this.field_187132_l) {
            this.field_187129_i *= 0.7D;
            this.field_187131_k *= 0.7D;
        }

        this.func_217566_b(this.sprites);
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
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

            return new FXVent(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }

}
