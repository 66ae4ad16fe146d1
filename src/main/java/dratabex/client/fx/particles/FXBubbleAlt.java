/*
 * Client-only bubble that starts small and swells toward its full size over its life. Its default
 * colour is red 1, green 0 and blue 0.5, which setRGB can replace. It drifts with heavily damped,
 * scaled-down spawn speeds and a slight random wander. It moves by adding velocity straight to
 * position, expires when its age runs out and draws at a constant brightness.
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
public class FXBubbleAlt extends SpriteTexturedParticle {
    private final IAnimatedSprite sprites;
    /**
     * Full-size scale, reached only as age approaches max age.
     */
    private final float baseScale;

    protected FXBubbleAlt(ClientWorld world, double x, double y, double z,
                          double xSpeed, double ySpeed, double zSpeed, IAnimatedSprite sprites) {
        super(world, x, y, z, xSpeed, ySpeed, zSpeed);
        this.sprites = sprites;

        this.field_70552_h = 1.0F;
        this.field_70553_i = 0.0F;
        this.field_70551_j = 0.5F;
        this.field_190017_n = true;

        // Shrinks the superclass's scale to between 20% and 50% of its value.
        this.field_70544_f *= (this.field_187136_p.nextFloat() * 0.3F + 0.2F);
        this.baseScale = field_70544_f;

        // Initial velocity logic
        this.field_187129_i = xSpeed * 0.2D + (this.field_187136_p.nextDouble() * 2.0D - 1.0D) * 0.02D;
        // The vertical jitter is upward only, between 0 and 0.02.
        this.field_187130_j = ySpeed * 0.2D + this.field_187136_p.nextDouble() * 0.02D;
        this.field_187131_k = zSpeed * 0.2D + (this.field_187136_p.nextDouble() * 2.0D - 1.0D) * 0.02D;

        // The divisor lies between 0.2 and 1.0, so lifetime runs from 20 to 52 ticks and is biased
        // toward the short end.
        this.field_70547_e = (int) (12.0D + 8.0D / (this.field_187136_p.nextDouble() * 0.8D + 0.2D));
        this.field_70546_d = 0;

        // Previous position matches the current one so the first frame does not interpolate from
        // elsewhere.
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        this.func_217566_b(this.sprites);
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

        // The difference of two random floats is centred on zero, giving a tiny horizontal wander
        // of up to ±0.001 per tick.
        this.field_187129_i += (this.field_187136_p.nextFloat() - this.field_187136_p.nextFloat()) * 0.001D;
        this.field_187131_k += (this.field_187136_p.nextFloat() - this.field_187136_p.nextFloat()) * 0.001D;

        // Position is changed directly rather than through a collision move, so the collision flag
        // set in the constructor does not stop this motion.
        this.field_187126_f += this.field_187129_i;
        this.field_187127_g += this.field_187130_j;
        this.field_187128_h += this.field_187131_k;

        // Damping by 0.85 leaves about 20% of the starting speed after 10 ticks (0.85^10 ≈ 0.197).
        this.field_187129_i *= 0.85D;
        this.field_187130_j *= 0.85D;
        this.field_187131_k *= 0.85D;

        // Movement runs before the age test, so the bubble still moves on the tick it expires.
        if(this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i(); // setDead
            return;
        }

        // Scale grows linearly from 20% to 100% of baseScale; age 10 of 20 gives 0.2 + 0.8 × 0.5 =
        // 60%.
        float scale = (float)this.field_70546_d / (float)this.field_70547_e;
        this.field_70544_f = this.baseScale * (0.2F + 0.8F * scale);

        this.func_217566_b(this.sprites);
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    /**
     * Constant brightness that ignores the partial tick and the surrounding light.
     */
    protected int func_189214_a(float partialTicks) {
        return 0xF000F0;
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
            return new FXBubbleAlt(world, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
