/*
 * A small grey particle that drifts toward a movable target point and hovers around it with random
 * jitter, colliding with blocks, for up to 200 ticks. The Factory passes the spawn request's speed
 * arguments through as the initial target; setTarget and setSpeed adjust it afterwards. Each tick
 * moves by the current velocity and damps it. It then adds either a pull toward the target or
 * jitter near it, and clamps the result to twice the speed setting. While targetDead is true, the
 * particle instead sinks and fades over 50 ticks.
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
public class FXSwarm extends SpriteTexturedParticle {

    private final IAnimatedSprite sprites;

    /**
     * Base for the pulse: one tenth of a random 1.0–1.5 draw, so 0.1–0.15.
     */
    private final float baseScale;

    private static final float MANUAL_GRAVITY = 0.1F;

    private double targetX;
    private double targetY;
    private double targetZ;
    private float turnSpeed = 10F;
    /**
     * Sets the per-tick pull (speed * 0.1, which is 0.02 by default) and the per-axis limit (speed
     * * 2, which is 0.4 by default).
     */
    private float speed = 0.2F;

    /**
     * Counts ticks while targetDead is true; it drives the sinking, the fade and the removal.
     */
    private int deathTimer = 0;

    private boolean targetDead = false;

    protected FXSwarm(ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed,
            IAnimatedSprite spriteSet) {

        super(world, x, y, z, 0, 0, 0);
        this.sprites = spriteSet;

        // For this particle, the speed arguments carry the target position.
        this.targetX = xSpeed;
        this.targetY = ySpeed;
        this.targetZ = zSpeed;

        this.field_70544_f = this.field_187136_p.nextFloat() * 0.5F + 1.0F;
        this.baseScale = this.field_70544_f * 0.1F;
        this.field_70544_f = this.baseScale;

        float f = 0.2F;
        this.field_187129_i = (this.field_187136_p.nextFloat() - this.field_187136_p.nextFloat()) * f;
        this.field_187130_j = (this.field_187136_p.nextFloat() - this.field_187136_p.nextFloat()) * f;
        this.field_187131_k = (this.field_187136_p.nextFloat() - this.field_187136_p.nextFloat()) * f;
        this.field_70545_g = 0.0F; // hand-made gravity at a later step
        this.field_190017_n = true; // collide with blocks
        // Upper bound on life; the tick removes the particle once age reaches 200.
        this.field_70547_e = 200;

        // Grey tone: each channel is drawn separately in 0.2–0.3.
        this.field_70552_h = 0.2F + this.field_187136_p.nextFloat() * 0.1F;
        this.field_70553_i = 0.2F + this.field_187136_p.nextFloat() * 0.1F;
        this.field_70551_j = 0.2F + this.field_187136_p.nextFloat() * 0.1F;

        this.func_217566_b(spriteSet);
    }

    /**
     * The new target takes effect at the next tick's steering.
     */
    public void setTarget(double tx, double ty, double tz) {
        this.targetX = tx;
        this.targetY = ty;
        this.targetZ = tz;
    }

    public void setSpeed(float f) {
        this.speed = f;
    }

    public void setTurnSpeed(float f) {
        this.turnSpeed = f;
    }

    @Override
    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        // Age advances first, so the bob and the 200-tick check below both see the new value.
        this.field_70546_d++;

        // While the target is alive, the particle's upward push of 0.1 per tick is cancelled by the
        // hand-made gravity, so only steering moves it.
        // Otherwise it sinks at 0.05 per tick and is removed once the death timer passes 50.
        if (this.targetDead) {
            this.deathTimer++;
            this.field_187130_j -= 0.05000000074505806D;
            if (this.deathTimer > 50) {
                this.func_187112_i();
                return;
            }
        } else {
            this.field_187130_j += 0.10000000149011612D;
            this.field_187130_j -= MANUAL_GRAVITY;
        }

        //Move
        this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
        // Damping comes after the move, so steering added below only changes the next tick's step.
        this.field_187129_i *= 0.985;
        this.field_187130_j *= 0.985;
        this.field_187131_k *= 0.985;

        if (!this.targetDead) {
            double d0 = this.targetX - this.field_187126_f;
            double d1 = this.targetY - this.field_187127_g;
            double d2 = this.targetZ - this.field_187128_h;

            double dd = Math.sqrt(d0 * d0 + d1 * d1 + d2 * d2);

            // Beyond half a block, velocity is pulled along the unit direction, so each axis gains
            // up to 0.02 per tick at the default speed 0.2. Within half a block, each axis instead
            // gets random jitter in ±speed * 0.1.
            if (dd > 0.5D) {
                d0 /= dd;
                d1 /= dd;
                d2 /= dd;
                this.field_187129_i += d0 * this.speed * 0.1D;
                this.field_187130_j += d1 * this.speed * 0.1D;
                this.field_187131_k += d2 * this.speed * 0.1D;
            } else {
                //Jitter around the target when close to it
                this.field_187129_i += (this.field_187136_p.nextFloat() - 0.5D) * this.speed * 0.2D;
                this.field_187130_j += (this.field_187136_p.nextFloat() - 0.5D) * this.speed * 0.2D;
                this.field_187131_k += (this.field_187136_p.nextFloat() - 0.5D) * this.speed * 0.2D;
            }

            //Speed limit
            float limit = this.speed * 2.0F;
            // Each axis is clamped to ±2 * speed, which is ±0.4 at the default speed.
            this.field_187129_i = MathHelper.func_151237_a(this.field_187129_i, -limit, limit);
            this.field_187130_j = MathHelper.func_151237_a(this.field_187130_j, -limit, limit);
            this.field_187131_k = MathHelper.func_151237_a(this.field_187131_k, -limit, limit);
        }

        //Pulse the size over time
        float bob = 1 + (MathHelper.func_76126_a(this.field_70546_d / 3.0F) * 0.25F);
        // Size bobs between 0.75 and 1.25 times baseScale as sin(age/3) swings.
        this.field_70544_f = this.baseScale * bob;

        if (this.targetDead) {
            // The fade runs from 1 at deathTimer 0 down to 0 at 50; for example, it is 0.5 at 25.
            this.field_82339_as = Math.max(0F, (50 - this.deathTimer) / 50F);
        }

        // Even after removal at age 200, the rest of this tick still runs and selects a sprite.
        if (this.field_70546_d >= this.field_70547_e) {
            this.func_187112_i();
        }
        this.func_217566_b(this.sprites);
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
            return new FXSwarm(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }

}
