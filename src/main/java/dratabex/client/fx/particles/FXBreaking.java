/*
 * Client-only debris particle that flies with exactly the spawn velocity given to it. It falls
 * under full gravity, loses speed to drag each tick and loses more horizontal speed on the ground.
 * Scale and alpha both fall linearly from full to zero over its lifetime. setBreakingColor and
 * setParticleMaxAge let a spawner tint it and change its lifetime after construction.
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

@OnlyIn(Dist.CLIENT)
public class FXBreaking extends SpriteTexturedParticle {
    private final IAnimatedSprite sprites;
    /**
     * Scale right after construction; the tick multiplies it by the remaining life fraction.
     */
    private final float baseScale;

    protected FXBreaking(ClientWorld world, double x, double y, double z,
                         double xSpeed, double ySpeed, double zSpeed,
                         IAnimatedSprite sprites) {
        super(world, x, y, z, xSpeed, ySpeed, zSpeed);
        this.sprites = sprites;

        // Overwrites whatever velocity the superclass derived, so the particle moves with exactly
        // the spawn speeds.
        this.field_187129_i = xSpeed;
        this.field_187130_j = ySpeed;
        this.field_187131_k = zSpeed;

        this.field_70551_j = 1.0F;
        this.field_70553_i = 1.0F;
        this.field_70552_h = 1.0F;
        // Halves the scale the superclass chose; baseScale then keeps that halved value.
        this.field_70544_f *= 0.5F;

        this.baseScale = field_70544_f;

        // Random lifetime
        this.field_70547_e = (int) (12.0D / (field_187136_p.nextDouble() * 0.3D + 0.7D));
        this.field_70545_g = 1.0F;
        this.field_190017_n = true;

        this.func_217566_b(this.sprites);
    }

    /**
     * Returns this so a tint can be chained onto creation.
     */
    public FXBreaking setBreakingColor(float r, float g, float b) {
        this.field_70552_h = r;
        this.field_70553_i = g;
        this.field_70551_j = b;
        return this;
    }

    /**
     * Also sets the shrink and fade rate. A value of zero or less expires the particle on its
     * first tick, before the progress division could run.
     */
    public void setParticleMaxAge(int ticks) {
        this.field_70547_e = ticks;
    }

    @Override
    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i(); // setDead
            return;
        }

        // Gravity is added before the collision move and drag after it. Starting from rest, y
        // velocity is −0.04 during the first move and about −0.036 after damping.
        this.field_187130_j -= 0.04D * (double)this.field_70545_g; // particleGravity
        this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
        this.field_187129_i *= 0.89D;
        this.field_187130_j *= 0.89D;
        this.field_187131_k *= 0.89D;

        // With ground friction, horizontal speed keeps about 0.89 × 0.7 ≈ 0.62 of its value each
        // tick.
        if (this.field_187132_l) { // onGround
            this.field_187129_i *= 0.7D;
            this.field_187131_k *= 0.7D;
        }

        // Age is already incremented here. With max age 12, age 3 gives progress 0.75, so scale
        // and alpha are both at 75% and reach zero by the last tick.
        float progress = 1.0f - (float)this.field_70546_d / (float)this.field_70547_e;
        this.field_70544_f = this.baseScale * progress;
        this.field_82339_as = progress;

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

        public Particle func_199234_a(BasicParticleType typeIn, ClientWorld world,
                                      double x, double y, double z,
                                      double xSpeed, double ySpeed, double zSpeed) {
            return new FXBreaking(world, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
