/*
 * A glowing particle that homes in on a target point from a random starting drift, pulsing in size
 * until it reaches the target or runs out of lifetime. The Factory passes the spawn request's
 * three speed arguments through as the target coordinates. Lifetime grows with the distance from
 * start to target. Each tick steers velocity toward the target, pulling harder within 4 blocks,
 * and then clamps the velocity on each axis.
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
public class FXSparkleTrail extends SpriteTexturedParticle {

    private final IAnimatedSprite sprites;

    /**
     * Target point, set once in the constructor; each tick measures distance to it before moving.
     */
    private double targetX;
    private double targetY;
    private double targetZ;
    /**
     * Base for the pulse: one tenth of a random 0.5–1.0 draw, so 0.05–0.1.
     */
    private final float baseScale;

    protected FXSparkleTrail(ClientWorld world, double x, double y, double z, double targetX, double targetY, double targetZ,
            IAnimatedSprite spriteSet) {

        super(world, x, y, z, 0, 0, 0);
        this.sprites = spriteSet;
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;

        this.field_70544_f = this.field_187136_p.nextFloat() * 0.5f + 0.5f;
        this.baseScale = this.field_70544_f * 0.1f;
        this.field_70544_f = this.baseScale;

        double d0 = targetX - x;
        double d1 = targetY - y;
        double d2 = targetZ - z;
        // The lifetime basis is three per block of distance, truncated and clamped to 1–200. For
        // example, a target 10 blocks away gives 30.
        int i = (int) (MathHelper.func_76129_c((float) (d0 * d0 + d1 * d1 + d2 * d2))
                * 3.0F);
        if (i < 1) {
            i = 1;
        }

        if (i > 200) {
            i = 200;
        }

        // Lifetime falls in [i/2, i/2 + i - 1], which is 15 to 44 ticks for i = 30. For i = 1 it
        // is 0, so the particle is removed on its first tick.
        this.field_70547_e = i / 2 + this.field_187136_p.nextInt(i);
        float f = 0.1f;
        // Initial drift on each axis lies in (-0.1, 0.1), which the homing pull soon outweighs.
        this.field_187129_i = (this.field_187136_p.nextFloat() - this.field_187136_p.nextFloat()) * f;
        this.field_187130_j = (this.field_187136_p.nextFloat() - this.field_187136_p.nextFloat()) * f;
        this.field_187131_k = (this.field_187136_p.nextFloat() - this.field_187136_p.nextFloat()) * f;
        this.field_70545_g = 0.0F;
        this.field_190017_n = false; // no block collision

        // Warm color: red 0.8–1.0, green 0.6–0.8 and blue 0.2–0.4, each drawn separately.
        this.field_70552_h = 0.8f + this.field_187136_p.nextFloat() * 0.2F;
        this.field_70553_i = 0.6f + this.field_187136_p.nextFloat() * 0.2F;
        this.field_70551_j = 0.2F + this.field_187136_p.nextFloat() * 0.2F;

        this.field_187123_c = x;
        this.field_187124_d = y;
        this.field_187125_e = z;
        this.func_217566_b(spriteSet);
    }

    /**
     * Sets the three channels directly, replacing the random color chosen in the constructor.
     */
    @Override
    public void func_70538_b(float r, float g, float b) {
        this.field_70552_h = r;
        this.field_70553_i = g;
        this.field_70551_j = b;
    }

    public void setGravity(float value) {
        this.field_70545_g = value;
    }

    @Override
    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        double d0 = this.targetX - this.field_187126_f;
        double d1 = this.targetY - this.field_187127_g;
        double d2 = this.targetZ - this.field_187128_h;
        // Distance is measured from the position before this tick's move; both the removal check
        // and the steering use it.
        double dd = Math.sqrt(d0 * d0 + d1 * d1 + d2 * d2);

        // The particle is removed when its lifetime is reached or when it comes within half a
        // block of the target, whichever happens first.
        if (this.field_70546_d++ >= this.field_70547_e || dd < 0.5d) {
            this.func_187112_i();
        } else {
            this.field_187126_f += this.field_187129_i;
            this.field_187127_g += this.field_187130_j;
            this.field_187128_h += this.field_187131_k;
            // Damping of 0.985 is applied before this tick's pull is added.
            this.field_187129_i *= 0.985d;
            this.field_187130_j *= 0.985d;
            this.field_187131_k *= 0.985d;

            //If we get too close, tighten our curve
            double stretch = 0.3d;
            if (dd < 4d) {
                this.field_70544_f *= 0.9f;
                stretch = 0.6d;
            }

            // Dividing by the distance gives a unit direction, so the pull is 0.3 or 0.6 per tick
            // however far away the target is. The guard avoids dividing by a near-zero length.
            if (dd > 0.01D) {
                d0 /= dd;
                d1 /= dd;
                d2 /= dd;
                this.field_187129_i += d0 * stretch;
                this.field_187130_j += d1 * stretch;
                this.field_187131_k += d2 * stretch;
            }

            // Each axis is capped at ±0.35. For a target straight above, y speed reaches 0.3 on
            // the first tick and is held at 0.35 from the next.
            this.field_187129_i = MathHelper.func_151237_a(this.field_187129_i, -0.35d, 0.35d);
            this.field_187130_j = MathHelper.func_151237_a(this.field_187130_j, -0.35d, 0.35d);
            this.field_187131_k = MathHelper.func_151237_a(this.field_187131_k, -0.35d, 0.35d);

            //Pulse the size over time
            float wave = 1 + (MathHelper.func_76126_a(this.field_70546_d / 3.0F) * 0.5F);
            // sin(age/3) swings size between 0.5 and 1.5 times baseScale, with a period of about
            // 19 ticks.
            this.field_70544_f = this.baseScale * wave;

            this.func_217566_b(this.sprites);
        }
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    @Override
    protected int func_189214_a(float partialTick) {
        return 0xF000F0;// Brightest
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
            return new FXSparkleTrail(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }

}
