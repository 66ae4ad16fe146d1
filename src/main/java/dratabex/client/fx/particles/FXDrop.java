/*
 * A client-side sprite particle that sinks slowly and ends after a random number of ticks, capped
 * at 200. Its motion is cut sharply for the first 40 ticks. The three speed arguments are copied
 * into field_70552_h, field_70553_i and field_70551_j instead of into motion, with fallback values
 * when all three are zero. Each tick takes field_70545_g off Y motion, passes the motion to
 * func_187110_a, damps it, and counts field_70547_e down. While field_70547_e stays above zero, it
 * re-picks the sprite with func_217568_a.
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
public class FXDrop extends SpriteTexturedParticle {
    private final IAnimatedSprite sprites;
    private int bobTimer;

    protected FXDrop(ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, IAnimatedSprite sprites) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);

        this.sprites = sprites;
        // The particle starts at rest; only field_70545_g adds downward motion later.
        this.field_187131_k	= 0;
        this.field_187130_j	= 0;
        this.field_187129_i	= 0;

        this.field_70552_h = (float)xSpeed;
        this.field_70553_i = (float)ySpeed;
        this.field_70551_j = (float)zSpeed;

        // The defaults apply only when all three are zero. If any one is non-zero, the given
        // values are kept, including any zeros.
        if (this.field_70552_h == 0 && this.field_70553_i == 0 && this.field_70551_j == 0) {
            this.field_70552_h = 0.6F;
            this.field_70553_i = 0.1F;
            this.field_70551_j = 0.6F;
        }

        this.field_70545_g = 0.06F;
        // Post-decremented in func_189213_a, so the extra 0.02 damping runs on exactly 40 ticks.
        this.bobTimer = 40;
        // nextDouble is in [0, 1), so the divisor is in [0.2, 1.0) and i runs from 64 to 320. For
        // example, 0.5 gives 64 / 0.6, which truncates to 106. Any draw below 0.15 pushes i past
        // 200, so the cap applies.
        int i = (int)(64.0D / (this.field_187136_p.nextDouble() * 0.8D + 0.2D));
        this.field_70547_e = Math.min(i, 200);
        this.field_190017_n = true;

        this.func_217568_a(sprites);
    }

    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;
        // field_70545_g is taken off before the early damping, so during the first 40 ticks the
        // added fall is also cut to 2%.
        this.field_187130_j -= field_70545_g;
        if (this.bobTimer-- > 0) {
            this.field_187129_i *= 0.02D;
            this.field_187130_j *= 0.02D;
            this.field_187131_k *= 0.02D;
        }

        this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
        this.field_187129_i *= 0.98D;
        this.field_187130_j *= 0.98D;
        this.field_187131_k *= 0.98D;
        // field_70547_e counts down here instead of being compared to an age. The particle ends on
        // the tick it is already 0 or less.
        if (this.field_70547_e-- <= 0) {
            this.func_187112_i();
        } else {
            // While field_187132_l is set, horizontal motion loses another 30% on top of the 0.98
            // damping.
            if (field_187132_l) {
                this.field_187129_i *= 0.7D;
                this.field_187131_k *= 0.7D;
            }

            // Skips the sprite update on the tick the count reaches 0; the next tick ends the
            // particle.
            if (field_70547_e > 0) {
                this.func_217568_a(sprites);
            }
        }
    }

    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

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
            return new FXDrop(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
        }
    }
}
