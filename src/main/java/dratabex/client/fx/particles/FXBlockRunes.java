/*
 * Client-only particle that mostly stays where it spawns, fading in over the first fifth of its
 * life and then fading out. It can drift downward under a gravity set after construction. The
 * factory forwards all spawn arguments, but only the x speed is read, as a lifetime multiplier,
 * and velocity starts at zero. Each tick keeps the old position for interpolation, sets alpha from
 * age, then either expires the particle or applies gravity and adds velocity straight to position.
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
public class FXBlockRunes extends SpriteTexturedParticle {
    /**
     * Animated sprite set from the factory; the particle reselects its sprite from it at
     * construction and on every tick it survives.
     */
    private final IAnimatedSprite sprites;
    /**
     * Read by the tick in place of field_70545_g; it stays zero unless setGravity is called, so by
     * default the particle never moves.
     */
    private float particleGravity = 0.0f;

    protected FXBlockRunes(ClientWorld world, double x, double y, double z,
                           double xv, double yv, double zv, IAnimatedSprite sprites) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.sprites = sprites;

        // Default to white when no color has been set
        if (field_70552_h == 0.0F && field_70553_i == 0.0F && field_70551_j == 0.0F) {
            field_70551_j = 1.0F; // Blue
            field_70553_i = 1.0F; // Green
            field_70552_h = 1.0F; // Red
        }

        // The tick here reads particleGravity instead, so this value does not affect this
        // particle's motion.
        this.field_70545_g = 0.0F; // particleGravity

        // Velocity is zeroed and the yv and zv arguments are ignored, so any motion comes only
        // from gravity set later.
        this.field_187131_k = 0;
        this.field_187130_j = 0;
        this.field_187129_i = 0;

        // The x speed argument is used as a lifetime multiplier
        int mt = Math.max(1, (int)xv);
        field_70547_e = 3 * mt; // particleMaxAge

        this.field_190017_n = false;

        // Scale variations
        field_70544_f = (float) (1.0 + field_187136_p.nextGaussian() * 0.1);

        // Starts invisible; the tick raises alpha during the fade-in.
        this.field_82339_as = 0.0f; // particleAlpha start

        // Previous position matches the current one so the first frame has no offset to
        // interpolate from.
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        this.func_217566_b(this.sprites);
    }

    /**
     * Each tick lowers y velocity by 0.04 times this value, and nothing damps it, so a positive
     * gravity makes the fall speed up steadily.
     */
    public void setGravity(float gravity) {
        this.particleGravity = gravity;
    }

    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        // Fade in
        float fadein = this.field_70547_e / 5.0f; // particleMaxAge / 5

        if (this.field_70546_d <= fadein) { // particleAge
            field_82339_as = this.field_70546_d / fadein;
        } else {
            field_82339_as = (float) (field_70547_e - this.field_70546_d) / field_70547_e;
        }

        // Age is compared before it is incremented, so the particle expires on the tick where age
        // has already reached max age.
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i(); // setDead
        } else {
            this.field_187130_j -= 0.04D * (double)particleGravity;
            // Position is changed directly, without a collision move, so blocks never stop it.
            this.field_187126_f += this.field_187129_i;
            this.field_187127_g += this.field_187130_j;
            this.field_187128_h += this.field_187131_k;

            this.func_217566_b(this.sprites);
        }
    }

    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    /**
     * Ignores the partial tick and returns a constant, so brightness does not follow the light
     * level around the particle.
     */
    protected int func_189214_a(float pTicks) {
        return 0xF000F0; // getBrightnessForRender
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
            return new FXBlockRunes(world, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
