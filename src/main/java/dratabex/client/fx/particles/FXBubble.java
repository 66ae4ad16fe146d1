/*
 * Client-only bubble that rises and drifts. Spawn speeds get a small random horizontal nudge and a
 * fixed upward push. Each tick adds a little more lift and moves with collision. Only horizontal
 * speed is damped, so the bubble keeps speeding up upward until its 20 to 39 tick lifetime runs
 * out.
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
public class FXBubble extends SpriteTexturedParticle {
    private final IAnimatedSprite sprites;

    protected FXBubble(ClientWorld world, double x, double y, double z,
                       double xd, double yd, double zd, IAnimatedSprite sprites) {
        super(world, x, y, z, xd, yd, zd);
        this.sprites = sprites;

        // Lifetime of 20 to 39 ticks.
        this.field_70547_e = 20 + this.field_187136_p.nextInt(20);
        // Scale between 0.1 and 0.25.
        this.field_70544_f = 0.1F + this.field_187136_p.nextFloat() * 0.15F;
        this.field_190017_n = true;
        // No built-in gravity; the tick applies its own upward lift instead.
        this.field_70545_g = 0.0F;

        // Mix random with forced upward
        this.field_187129_i = xd + (this.field_187136_p.nextFloat() - 0.5F) * 0.02F;
        this.field_187130_j = yd + 0.02F;
        this.field_187131_k = zd + (this.field_187136_p.nextFloat() - 0.5F) * 0.02F;

        this.func_217566_b(this.sprites);
    }

    @Override
    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        if(this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
            return;
        }

        // Lift builds on the vertical speed with no damping. A bubble spawned with zero y speed
        // starts at 0.02 and reaches about 0.06 after 20 ticks.
        this.field_187130_j += 0.002D;
        this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
        // Only horizontal motion is damped, at 2% per tick.
        this.field_187129_i *= 0.98D;
        this.field_187131_k *= 0.98D;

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
            return new FXBubble(world, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
