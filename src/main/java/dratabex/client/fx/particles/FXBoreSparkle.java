/*
 * Client-only homing sparkle. It shares the targeting scheme of the bore particle: the speed
 * arguments name a target point, lifetime scales with distance, and each tick it moves, damps,
 * steers toward the target, shrinks when near and expires on reaching the target's block cell. It
 * differs in a few ways. It is green, ignores collision, draws at a constant brightness, uses
 * float math for the distance and clamps velocity only when it has steered that tick.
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
public class FXBoreSparkle extends SpriteTexturedParticle {
    private final IAnimatedSprite sprites;
    /**
     * Target coordinates, taken from the constructor's dx, dy and dz.
     */
    private double targetX, targetY, targetZ;

    protected FXBoreSparkle(ClientWorld world, double x, double y, double z,
                            double dx, double dy, double dz, IAnimatedSprite sprites) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.sprites = sprites;
        // Scale between 0.5 and 1.0, and never reset, so the shrinking in the tick compounds on
        // it.
        this.field_70544_f = field_187136_p.nextFloat() * 0.5F + 0.5F;

        this.targetX = dx;
        this.targetY = dy;
        this.targetZ = dz;

        double d0 = dx - x;
        double d1 = dy - y;
        double d2 = dz - z;

        // Distance times 3, kept within 1 to 200; a target 20 units away gives pm = 60.
        int pm = (int) (MathHelper.func_76129_c((float) (d0 * d0 + d1 * d1 + d2 * d2)) * 3.0F);
        if (pm < 1) pm = 1;
        if (pm > 200) pm = 200;

        // The clamp keeps nextInt's bound at least 1. With pm = 60 the max age is between 30 and
        // 89 ticks.
        this.field_70547_e = pm / 2 + this.field_187136_p.nextInt(pm);

        float f = 0.01F;
        // The Gaussian sample is cast to float before scaling, giving a jitter with standard
        // deviation 0.01.
        this.field_187129_i = (float) this.field_187136_p.nextGaussian() * f;
        this.field_187130_j = (float) this.field_187136_p.nextGaussian() * f;
        this.field_187131_k = (float) this.field_187136_p.nextGaussian() * f;

        // Red and blue are fixed at 0.2 and green varies from 0.6 to 0.9, so each sparkle is a
        // slightly different green.
        this.field_70552_h = 0.2F;
        this.field_70553_i = 0.6F + field_187136_p.nextFloat() * 0.3F;
        this.field_70551_j = 0.2F;

        // Collision off, so the sparkle passes through blocks on its way to the target.
        this.field_190017_n = false;
        this.func_217566_b(this.sprites);
    }

    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        // Age always advances first. Arrival counts as soon as all three floored coordinates match
        // the target's cell, even if the exact point is almost a unit away.
        if (this.field_70546_d++ >= this.field_70547_e || (MathHelper.func_76128_c(this.field_187126_f) == MathHelper.func_76128_c(this.targetX) && MathHelper.func_76128_c(this.field_187127_g) == MathHelper.func_76128_c(this.targetY) && MathHelper.func_76128_c(this.field_187128_h) == MathHelper.func_76128_c(this.targetZ))) {
            this.func_187112_i();
            return;
        }

        double motionMod = 0.985;

        // Moves with the previous tick's velocity; the steering below applies from the next tick.
        this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
        this.field_187129_i *= motionMod;
        this.field_187130_j *= motionMod;
        this.field_187131_k *= motionMod;

        double dx = this.targetX - this.field_187126_f;
        double dy = this.targetY - this.field_187127_g;
        double dz = this.targetZ - this.field_187128_h;

        // The square root is taken in float precision, and the result is 0 only when the particle
        // sits exactly on the target.
        double diff = MathHelper.func_76129_c((float) (dx * dx + dy * dy + dz * dz));

        double mod = 0.3;

        // Shrink and home in harder when close to the target
        if (diff < 4.0D) {
            this.field_70544_f *= 0.9f;
            mod = 0.6;
        }

        // Steering and the clamp are skipped only at zero distance, which leaves the velocity
        // unclamped for that tick.
        if (diff > 0.0D) {
            dx /= diff;
            dy /= diff;
            dz /= diff;
            this.field_187129_i += dx * mod;
            this.field_187130_j += dy * mod;
            this.field_187131_k += dz * mod;

            // Velocity Limit
            this.field_187129_i = MathHelper.func_76131_a((float) this.field_187129_i, -0.35F, 0.35F);
            this.field_187130_j = MathHelper.func_76131_a((float) this.field_187130_j, -0.35F, 0.35F);
            this.field_187131_k = MathHelper.func_76131_a((float) this.field_187131_k, -0.35F, 0.35F);
        }

        this.func_217566_b(this.sprites);
    }

    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    /**
     * Constant return that ignores partialTick, so brightness does not depend on nearby light.
     */
    protected int func_189214_a(float partialTick) {
        return 15728880;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite sprites;

        public Factory(IAnimatedSprite sprites) {
            this.sprites = sprites;
        }

        public Particle func_199234_a(BasicParticleType typeIn, ClientWorld world,
                                      double x, double y, double z,
                                      double xSpeed, double ySpeed, double zSpeed) {
            return new FXBoreSparkle(world, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
