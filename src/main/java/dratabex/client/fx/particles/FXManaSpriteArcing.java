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

/**
 * Textured particle that travels from its starting position toward an end position
 * (passed in as the speed arguments), arcing upward along the way.
 */
@OnlyIn(Dist.CLIENT)
public class FXManaSpriteArcing extends SpriteTexturedParticle {
    private final IAnimatedSprite sprites;

    private final float moteParticleScale;
    private final int moteHalfLife;
    private final double startX, startY, startZ;

    protected FXManaSpriteArcing(ClientWorld worldIn, double posXIn, double posYIn, double posZIn,
                                  double xSpeedIn, double ySpeedIn, double zSpeedIn,
                                  IAnimatedSprite sprites) {
        super(worldIn, posXIn, posYIn, posZIn, 0.0D, 0.0D, 0.0D);
        this.sprites = sprites;

        // Store starting position for arc calculation
        this.startX = posXIn;
        this.startY = posYIn;
        this.startZ = posZIn;

        // Ensure particle is white if not otherwise colored
        if (this.field_70552_h == 0.0f && this.field_70553_i == 0.0f && this.field_70551_j == 0.0f) {
            this.field_70551_j = 1f;
            this.field_70553_i = 1f;
            this.field_70552_h = 1f;
        }

        this.field_70545_g = 0F;
        // The speed arguments are an end position; storing the offset lets each tick place the
        // particle directly from the start.
        this.field_187129_i = xSpeedIn - posXIn;
        this.field_187130_j = ySpeedIn - posYIn;
        this.field_187131_k = zSpeedIn - posZIn;

        this.field_70544_f *= 1;
        this.moteParticleScale = this.field_70544_f;
        // Lifetime is about 36 to 51 ticks, with the half-life used for the scale peak.
        this.field_70547_e = (int)(36D / (this.field_187136_p.nextDouble() * 0.3D + 0.7D));
        this.moteHalfLife = this.field_70547_e / 2;

        this.field_190017_n = false;
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        this.func_217566_b(this.sprites);
    }

    @Override
    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
        } else {
            // Progress through the particle's lifetime (0→1)
            float progress = (float)this.field_70546_d / (float)this.field_70547_e;

            // Calculate arc height using quadratic easing + curve
            // The arc peaks at the middle of the particle's life and falls off symmetric
            float arcFactor = 1.0F - ((float)this.field_70546_d / (this.field_70547_e / 2.0F));
            arcFactor *= arcFactor; // Quadratic falloff for smooth arc

            // Apply position update: start + velocity*progress, with arc curve on Y
            this.field_187126_f = this.startX + this.field_187129_i * (1.0F - (1.0F - progress));
            // Subtracting arcFactor and adding 1 lifts Y by up to one block at mid-life while
            // leaving the start and end heights unshifted.
            this.field_187127_g = this.startY + this.field_187130_j * (1.0F - (1.0F - progress)) - arcFactor + 1.0;
            this.field_187128_h = this.startZ + this.field_187131_k * (1.0F - (1.0F - progress));

            // Fade in/out and scale based on particle age
            float agescale = (float)this.field_70546_d / this.moteHalfLife;
            if (agescale > 1) {
                agescale = 2 - agescale;
            }
            this.field_70544_f = this.moteParticleScale * agescale;
            this.field_82339_as = Math.max(0.0F, 0.5F * agescale);

            this.func_217566_b(this.sprites);
        }
    }

    /**
     * Position is set directly each tick, so this gravity value has no visible effect on the path.
     */
    public void setGravity(float value) {
        this.field_70545_g = value;
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    /**
     * Always renders at full brightness (15728880).
     */
    @Override
    protected int func_189214_a(float partialTick) {
        return 15728880;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite sprites;

        public Factory(IAnimatedSprite sprite) {
            this.sprites = sprite;
        }

        @Override
        public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z,
                                      double xSpeed, double ySpeed, double zSpeed) {
            return new FXManaSpriteArcing(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
