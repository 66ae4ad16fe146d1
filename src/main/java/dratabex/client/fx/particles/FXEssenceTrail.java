/*
 * A sprite particle that rises gently and is pulled toward a target point. It shrinks as it nears
 * the target and ends when it is small enough or its tick count runs out. The Factory passes the
 * three speed arguments through as target coordinates, so spawn calls put the destination there.
 * The constructor sets the lifetime from the distance to the target. Each tick adds lift, moves,
 * damps and clamps the motion, then steers toward the target with a pull that weakens with
 * distance. func_70538_b and setGravity can be called after construction.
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
public class FXEssenceTrail extends SpriteTexturedParticle {
    private final IAnimatedSprite sprites;
    private double targetX, targetY, targetZ;
    /**
     * Each tick adds 0.01 times this value to field_187130_j, so a positive value pushes upward.
     */
    private float particleGravity = 0.2F;

    protected FXEssenceTrail(ClientWorld world, double x, double y, double z, double tx, double ty, double tz, IAnimatedSprite sprites) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);

        this.sprites = sprites;
        this.field_70544_f = 0.15F;

        this.targetX = tx;
        this.targetY = ty;
        this.targetZ = tz;

        double dx = tx - this.field_187126_f;
        double dy = ty - this.field_187127_g;
        double dz = tz - this.field_187128_h;
        // For example, a distance of 3 gives i = 90 and a lifetime from 45 to 134. The lower bound
        // of 1 keeps nextInt(i) from getting zero, which would throw.
        float d = MathHelper.func_76129_c((float) (dx * dx + dy * dy + dz * dz));
        int i = (int)(d * 30.0F);
        if (i < 1) {
            i = 1;
        }
        if (i > 200) {
            i = 200;
        }

        this.field_70547_e = i / 2 + this.field_187136_p.nextInt(i);

        // Small random horizontal motion and an upward start of 0.1, which the first tick's clamp
        // cuts to 0.05 after one move.
        this.field_187129_i = this.field_187136_p.nextGaussian() * 0.002D;
        this.field_187130_j = 0.1F;
        this.field_187131_k = this.field_187136_p.nextGaussian() * 0.002D;

        this.field_190017_n = false;
        this.func_217566_b(sprites);
    }

    public void func_70538_b(float r, float g, float b) {
        this.field_70552_h = r;
        this.field_70553_i = g;
        this.field_70551_j = b;
    }

    public void setGravity(float gravity) {
        this.particleGravity = gravity;
    }

    @Override
    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
            return;
        }

        // Lift is added before the move and the clamps, so it acts on this tick's step.
        this.field_187130_j += 0.01D * particleGravity;

        this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);

        // Damping
        this.field_187129_i *= 0.985D;
        this.field_187130_j *= 0.985D;
        this.field_187131_k *= 0.985D;

        // Clamp for stability
        this.field_187129_i = MathHelper.func_76131_a((float) this.field_187129_i, -0.05F, 0.05F);
        this.field_187130_j = MathHelper.func_76131_a((float) this.field_187130_j, -0.05F, 0.05F);
        this.field_187131_k = MathHelper.func_76131_a((float) this.field_187131_k, -0.05F, 0.05F);

        double dx = this.targetX - this.field_187126_f;
        double dy = this.targetY - this.field_187127_g;
        double dz = this.targetZ - this.field_187128_h;
        double dist = MathHelper.func_76129_c((float) (dx * dx + dy * dy + dz * dz));

        double homingStrength = 0.01D;

        // Gentle scale shrink as it approaches
        if (dist < 2.0D) {
            this.field_70544_f *= 0.98F;
        }

        if (this.field_70544_f < 0.02F) {
            this.func_187112_i();
            return;
        }

        // Adds a push toward the target of 0.01 / max(1, dist): the full 0.01 within 1 unit,
        // 0.0025 at 4 units. This comes after the clamp, so the next move can go slightly past
        // 0.05 on an axis. The dist > 0 check avoids dividing by zero on the target.
        if (dist > 0) {
            dx /= dist;
            dy /= dist;
            dz /= dist;
            double factor = homingStrength / Math.max(1.0D, dist);
            this.field_187129_i += dx * factor;
            this.field_187130_j += dy * factor;
            this.field_187131_k += dz * factor;
        }

        this.func_217566_b(sprites);
    }

    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    @Override
    protected int func_189214_a(float f) {
        return 15 << 20 | 15 << 4;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite sprites;

        public Factory(IAnimatedSprite sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle func_199234_a(BasicParticleType type, ClientWorld worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new FXEssenceTrail(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
        }
    }
}
