/*
 * A textured, animated particle that drifts with its spawn velocity, slowed by drag and optionally
 * pulled down by gravity. By default its scale rises linearly to a peak at half its lifetime and
 * then falls; with shrink set, it only shrinks. Alpha follows half of that scale factor. The
 * nested factory builds one particle per spawn using the shared sprite set, and callers can tint
 * the result afterward with setColorByType.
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
public class FXManaSprite extends SpriteTexturedParticle {
    private final IAnimatedSprite sprites;
    /**
     * Base scale captured at construction; each tick the drawn scale is this times the age factor.
     */
    private final float moteParticleScale;
    /**
     * Tick at which the non-shrinking scale factor reaches its peak of 1.
     */
    private final int moteHalfLife;
    /** Whether this Mote should progressively shrink toward zero scale on update (default false). */
    public boolean shrink = false;
    /**
     * Each tick 0.04 times this is taken from vertical velocity, so a value of 1.0 adds 0.04 of
     * downward speed per tick; 0 means no gravity.
     */
    private float particleGravity;

    protected FXManaSprite(ClientWorld worldIn, double posXIn, double posYIn, double posZIn, double xSpeedIn, double ySpeedIn, double zSpeedIn, IAnimatedSprite sprites) {
        super(worldIn, posXIn, posYIn, posZIn, 0.0D, 0.0D, 0.0D);


        this.particleGravity = 0.0F;
        this.sprites = sprites;
        // If the base constructor left every channel at zero, the sprite is set to white so it
        // still shows before any tint is applied.
        if (this.field_70552_h == 0.0f && this.field_70553_i == 0.0f &&this.field_70551_j == 0.0f) {
            this.field_70551_j = 1f;
            this.field_70553_i = 1f;
            this.field_70552_h = 1f;
        }
        this.field_70545_g = 0F;
        this.field_187129_i = xSpeedIn;
        this.field_187130_j = ySpeedIn;
        this.field_187131_k = zSpeedIn;


        this.field_70544_f *= 1;
        this.moteParticleScale = this.field_70544_f;

        // Lifetime is 36 divided by a value in [0.7, 1.0), giving 36 to 51 ticks; for example 0.5
        // from the random source gives 36 / 0.85, or 42 ticks, and a half-life of 21.
        this.field_70547_e = (int) (36D / (this.field_187136_p.nextDouble() * 0.3D + 0.7D));

        this.moteHalfLife = this.field_70547_e / 2;

        this.field_190017_n = false;
        // Previous and current positions start equal so that first-frame interpolation begins at
        // the spawn point.
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;


        this.func_217566_b(this.sprites);


    }

    /**
     * Types 0 to 7 each draw the channels from a fixed range, for example type 3 gives green 0.7
     * to 1.0 with red and blue at 0.2; any other value leaves the color unchanged. Returns this so
     * the call can be chained after construction.
     */
    public FXManaSprite setColorByType(int type) {
        switch (type) {
            case 0:
                this.field_70552_h = 0.75F + this.field_187136_p.nextFloat() * 0.25F;
                this.field_70553_i = 0.25F + this.field_187136_p.nextFloat() * 0.25F;
                this.field_70551_j = 0.75F + this.field_187136_p.nextFloat() * 0.25F;
                break;
            case 1:
                this.field_70552_h = 0.50F + this.field_187136_p.nextFloat() * 0.3F;
                this.field_70553_i = 0.50F + this.field_187136_p.nextFloat() * 0.3F;
                this.field_70551_j = 0.20F;
                break;
            case 2:
                this.field_70552_h = 0.20F;
                this.field_70553_i = 0.20F;
                this.field_70551_j = 0.70F + this.field_187136_p.nextFloat() * 0.3F;
                break;
            case 3:
                this.field_70552_h = 0.20F;
                this.field_70553_i = 0.70F + this.field_187136_p.nextFloat() * 0.3F;
                this.field_70551_j = 0.20F;
                break;
            case 4:
                this.field_70552_h = 0.70F + this.field_187136_p.nextFloat() * 0.3F;
                this.field_70553_i = 0.20F;
                this.field_70551_j = 0.20F;
                break;
            case 5:
                this.field_70552_h = this.field_187136_p.nextFloat() * 0.1F;
                this.field_70553_i = this.field_187136_p.nextFloat() * 0.1F;
                this.field_70551_j = this.field_187136_p.nextFloat() * 0.1F;
                break;
            case 6:
                this.field_70552_h = 0.8F + this.field_187136_p.nextFloat() * 0.2F;
                this.field_70553_i = 0.8F + this.field_187136_p.nextFloat() * 0.2F;
                this.field_70551_j = 0.8F + this.field_187136_p.nextFloat() * 0.2F;
                break;
            case 7:
                this.field_70552_h = 0.7F + this.field_187136_p.nextFloat() * 0.3F;
                this.field_70553_i = 0.5F + this.field_187136_p.nextFloat() * 0.2F;
                this.field_70551_j = 0.3F + this.field_187136_p.nextFloat() * 0.1F;
                break;
        }
        return this;
    }


    public void setGravity(float value) {
        this.particleGravity = value;
    }

    @Override
    public void func_189213_a() {

        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;
        // Checked before the increment, so the age reaches the lifetime on the final live tick.
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
        } else {
            this.field_187130_j -= 0.04D * (double) this.particleGravity;
            this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
            this.field_187129_i *= 0.98D;
            this.field_187130_j *= 0.98D;
            this.field_187131_k *= 0.98D;
            // When field_187132_l is set, horizontal velocity is cut to 70% on top of the 2% drag.
            if (this.field_187132_l) {
                this.field_187129_i *= 0.7D;
                this.field_187131_k *= 0.7D;
            }


            float  agescale;
            if (shrink) {
                // Linear from 1 down to 0; with a 40-tick lifetime, age 10 gives 0.75.
                agescale = (this.field_70547_e - this.field_70546_d) / (float) this.field_70547_e;
            } else {
                // Triangle shape: with a half-life of 21, age 21 gives 1 and age 31 gives about
                // 0.52. With an odd lifetime such as 43, age 43 gives about -0.05, which is why
                // alpha is floored at 0.
                agescale = this.field_70546_d / (float) this.moteHalfLife;
                if (agescale > 1)
                    agescale = 2 - agescale;
            }
            this.field_70544_f = this.moteParticleScale * agescale;
            this.field_82339_as = Math.max(0.0F, 0.5F * agescale);

            // Picks the frame from the animated sprite set for the current age, so the texture
            // animates over the particle's life.
            this.func_217566_b(this.sprites);
        }

    }

    @Override
    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    @Override
    protected int func_189214_a(float partialTick) {

            return 15728880;

    }

    /**
     * Keeps the sprite set supplied at construction and hands it to every particle it creates; the
     * particle type argument is not used.
     */
    @OnlyIn(Dist.CLIENT)
    public static class Factory implements IParticleFactory<BasicParticleType> {

        private final IAnimatedSprite sprites;

        public Factory(IAnimatedSprite sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle func_199234_a(BasicParticleType type, ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new FXManaSprite(world, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
