/*
 * A client-side particle that stays where it was spawned and plays through its sprite set over a
 * fixed span of ticks, then ends. The nested Factory keeps one sprite set and builds an FXBurst
 * for each spawn request. The constructor reads xSpeed as a setting, not as motion, and ignores
 * ySpeed and zSpeed. Each tick copies the current position into the previous-position fields,
 * raises the age, and then either calls func_187112_i or picks the sprite for the new age.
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
public class FXBurst extends SpriteTexturedParticle {
    private final IAnimatedSprite sprites;

    protected FXBurst(ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, IAnimatedSprite sprites) {
        // Speeds go to the base constructor as zero, and the motion fields are zeroed again below.
        // func_189213_a never changes the position fields, so the particle never moves.
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);

        this.sprites = sprites;
        this.field_70552_h = 1F;
        this.field_70553_i = 1F;
        this.field_70551_j = 1F;

        this.field_70545_g = 0;

        this.field_187131_k	= 0;
        this.field_187130_j	= 0;
        this.field_187129_i	= 0;

        this.field_70544_f = (float)xSpeed;
        // A zero or negative xSpeed, as from a spawn call with all speeds 0, gives 1 instead.
        if (this.field_70544_f <= 0) {
            this.field_70544_f = 1;
        }

        this.field_70547_e = 31;
        this.field_190017_n = false;

        // Picks a sprite now so the particle has one before its first tick.
        this.func_217566_b(sprites);
    }


    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        // The age is compared before it is raised. With field_70547_e at 31, the particle ends on
        // the tick its old age is 31 or more.
        if (this.field_70546_d++ >= this.field_70547_e) {
            func_187112_i();
        } else {
            this.func_217566_b(sprites);
        }
    }

    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    @Override
    protected int func_189214_a(float f) {
        // Returns a constant, 15728880, for any f.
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
            return new FXBurst(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
        }
    }
}
