/*
 * Client-only particle that homes in on a target point. The factory's three speed arguments are
 * that target's coordinates, not a velocity. Lifetime is drawn from a range that scales with the
 * distance to the target. Each tick the particle moves with its current velocity, damps it, steers
 * toward the target more strongly and shrinks once within 4 units, and clamps each velocity axis.
 * It expires when its age runs out or when its position floors to the same block cell as the
 * target. setBoreColor can tint it after construction.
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
public class FXBoreParticles extends SpriteTexturedParticle {
    private final IAnimatedSprite sprites;
    private final float baseScale;
    /**
     * Target coordinates, filled from the dx, dy and dz constructor arguments.
     */
    private double targetX, targetY, targetZ;

    protected FXBoreParticles(ClientWorld world, double x, double y, double z,
                              double dx, double dy, double dz, IAnimatedSprite sprites) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.sprites = sprites;

        this.targetX = dx;
        this.targetY = dy;
        this.targetZ = dz;

        // Grey default tint, which setBoreColor replaces.
        this.field_70551_j = 0.6F;
        this.field_70553_i = 0.6F;
        this.field_70552_h = 0.6F;
        this.field_70544_f = field_187136_p.nextFloat() * 0.3F + 0.4F;

        // After this, the scale lies between 0.04 and 0.07, from a random value between 0.4 and
        // 0.7.
        baseScale = field_70544_f * 0.1f;
        field_70544_f = baseScale;

        double d0 = dx - x;
        double d1 = dy - y;
        double d2 = dz - z;

        // The straight-line distance times 3, kept within 1 to 200; a target 10 units away gives
        // pm = 30.
        int pm = (int) (MathHelper.func_76129_c((float) (d0 * d0 + d1 * d1 + d2 * d2)) * 3.0F);
        if (pm < 1) pm = 1;
        if (pm > 200) pm = 200;

        // The floor of 1 on pm keeps nextInt's bound positive, since zero would throw. With pm =
        // 30 the max age falls between 15 and 44 ticks.
        this.field_70547_e = pm / 2 + field_187136_p.nextInt(pm);

        float f = 0.01F;
        // Small Gaussian jitter (standard deviation 0.01 per axis) so particles headed for the
        // same target start on slightly different paths.
        this.field_187129_i = this.field_187136_p.nextGaussian() * (double) f;
        this.field_187130_j = this.field_187136_p.nextGaussian() * (double) f;
        this.field_187131_k = this.field_187136_p.nextGaussian() * (double) f;

        this.field_70545_g = 0.2F;
        // Collision stays on, so the move in the tick can be blocked by terrain before the
        // particle reaches the target.
        this.field_190017_n = true;

        this.func_217566_b(this.sprites);
    }

    /**
     * Returns this so the call can be chained onto a freshly created particle.
     */
    public FXBoreParticles setBoreColor(float r, float g, float b) {
        this.field_70552_h = r;
        this.field_70553_i = g;
        this.field_70551_j = b;
        return this;
    }

    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        // Age is always incremented, because the age test runs first. The cell test compares
        // floored coordinates, so x 5.9 against a target x of 5.1 already counts as arrived.
        if (this.field_70546_d++ >= this.field_70547_e || (MathHelper.func_76128_c(this.field_187126_f) == MathHelper.func_76128_c(this.targetX) && MathHelper.func_76128_c(this.field_187127_g) == MathHelper.func_76128_c(this.targetY) && MathHelper.func_76128_c(this.field_187128_h) == MathHelper.func_76128_c(this.targetZ))) {
            this.func_187112_i();
            return;
        }

        double motionMod = 0.985;

        // The move uses last tick's velocity; the steering below only takes effect on the next
        // tick.
        this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
        this.field_187129_i *= motionMod;
        this.field_187130_j *= motionMod;
        this.field_187131_k *= motionMod;

        double dx = this.targetX - this.field_187126_f;
        double dy = this.targetY - this.field_187127_g;
        double dz = this.targetZ - this.field_187128_h;
        double diff = Math.sqrt(dx * dx + dy * dy + dz * dz);

        double mod = 0.3;

        // Inside 4 units the scale shrinks by 10% each tick, to about 0.35 of its size after 10
        // ticks, and the pull doubles.
        if (diff < 4.0D) {
            this.field_70544_f *= 0.9f;
            mod = 0.6;
        }

        // Skips normalising when the particle is almost on the target, to avoid dividing by a
        // near-zero distance. The added 0.3 or 0.6 along the unit direction often pushes an axis
        // past the clamp below.
        if (diff > 0.01D) {
            dx /= diff;
            dy /= diff;
            dz /= diff;
            this.field_187129_i += dx * mod;
            this.field_187130_j += dy * mod;
            this.field_187131_k += dz * mod;
        }

        // Limit speed
        this.field_187129_i = MathHelper.func_151237_a(this.field_187129_i, -0.35D, 0.35D);
        this.field_187130_j = MathHelper.func_151237_a(this.field_187130_j, -0.35D, 0.35D);
        this.field_187131_k = MathHelper.func_151237_a(this.field_187131_k, -0.35D, 0.35D);

        this.func_217566_b(this.sprites);
    }

    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217602_b;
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
            return new FXBoreParticles(world, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
