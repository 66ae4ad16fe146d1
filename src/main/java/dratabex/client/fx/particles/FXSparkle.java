/*
 * A short-lived glowing sparkle that flies along its spawn velocity, slows, shrinks and fades out
 * over a lifetime of three ticks per multiplier step. The nested Factory builds one per spawn
 * request and hands it the shared sprite set, which the particle re-selects from on every tick.
 * After spawning, callers may chain setColorByType and setMultiplier, or set gravity and the
 * public shrink and slowdown flags. The tick reads the lifetime, gravity and flags afresh each
 * time, so changes made after spawning still take effect; baseScale is fixed at construction.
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
public class FXSparkle extends SpriteTexturedParticle {

    /**
     * Sprite set kept so that each tick can pick the frame for the particle's current age.
     */
    private final IAnimatedSprite sprites;

    /**
     * When true, the tick scales size linearly from the full baseScale down to one lifetime step
     * above zero.
     */
    public boolean shrink = true;
    /**
     * When true, velocity is multiplied by 0.908 each tick, and x and z are also multiplied by 0.7
     * while field_187129_l is set.
     */
    public boolean slowdown = true;
    /**
     * Lifetime factor: lifetime is 3 * multiplier ticks, so the default 2 gives 6. Assigning this
     * field directly leaves the stored lifetime unchanged; only setMultiplier recomputes it.
     */
    public int multiplier = 2;

    /**
     * Size taken from the superclass constructor; the shrink curve always scales from this value,
     * not from the current size.
     */
    private final float baseScale;
    /**
     * Multiplied by 0.04 and subtracted from the y speed each tick; it is 0 by default, so the
     * particle does not fall.
     */
    private float particleGravity = 0F;
    /**
     * Last type passed to setColorByType, stored even when the type matches no case.
     */
    public int currentColor = 0;

    protected FXSparkle(ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed,
            IAnimatedSprite spriteSet) {

        // Zero speeds go to the superclass so that the given speeds can be assigned exactly below.
        super(world, x, y, z, 0, 0, 0);
        this.sprites = spriteSet;

        //Default to white if no color was set
        if (this.field_70552_h == 0 && this.field_70553_i == 0 && this.field_70551_j == 0) {
            this.field_70552_h = this.field_70553_i = this.field_70551_j = 1.0F;
        }

        this.field_70545_g = 0.0F; // hand-made gravity at a later step
        this.field_187129_i = xSpeed;
        this.field_187130_j = ySpeed;
        this.field_187131_k = zSpeed;
        this.baseScale = this.field_70544_f;
        // Uses the field default multiplier of 2, giving 6 ticks unless setMultiplier changes it
        // later.
        this.field_70547_e = 3 * multiplier;
        this.field_190017_n = false; // no block collision
        // Seeding these with the spawn position keeps the first rendered frame from interpolating
        // from the origin.
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;
        this.func_217566_b(spriteSet);
    }

    /**
     * Picks a color band for the type and draws each channel at random within it. For example,
     * type 4 gives red in 0.7–1.0 with green and blue fixed at 0.2. Types outside 0–7 leave the
     * color unchanged. Returns this so calls can be chained.
     */
    public FXSparkle setColorByType(int color) {
        currentColor = color;

        switch (color) {
            case 0:
                this.field_70552_h = 0.75F + this.field_187136_p.nextFloat() * 0.25f;
                this.field_70553_i = 0.25F + this.field_187136_p.nextFloat() * 0.25F;
                this.field_70551_j = 0.75F + this.field_187136_p.nextFloat() * 0.25f;
                break;
            case 1:
                this.field_70552_h = 0.5F + this.field_187136_p.nextFloat() * 0.3f;
                this.field_70553_i = 0.5F + this.field_187136_p.nextFloat() * 0.3f;
                this.field_70551_j = 0.2F;
                break;
            case 2:
                this.field_70552_h = 0.2F;
                this.field_70553_i = 0.2F;
                this.field_70551_j = 0.7F + this.field_187136_p.nextFloat() * 0.3F;
                break;
            case 3:
                this.field_70552_h = 0.2F;
                this.field_70553_i = 0.7F + this.field_187136_p.nextFloat() * 0.3F;
                this.field_70551_j = 0.2F;
                break;
            case 4:
                this.field_70552_h = 0.7F + this.field_187136_p.nextFloat() * 0.3f;
                this.field_70553_i = 0.2F;
                this.field_70551_j = 0.2F;
                break;
            case 5:
                this.field_70552_h = 0.0F + this.field_187136_p.nextFloat() * 0.1F;
                this.field_70553_i = 0.0F + this.field_187136_p.nextFloat() * 0.1F;
                this.field_70551_j = 0.0F + this.field_187136_p.nextFloat() * 0.1F;
                break;
            case 6:
                this.field_70552_h = 0.8F + this.field_187136_p.nextFloat() * 0.2f;
                this.field_70553_i = 0.8F + this.field_187136_p.nextFloat() * 0.2f;
                this.field_70551_j = 0.8F + this.field_187136_p.nextFloat() * 0.2f;
                break;
            case 7:
                this.field_70552_h = 0.2F;
                this.field_70553_i = 0.5F + this.field_187136_p.nextFloat() * 0.3f;
                this.field_70551_j = 0.6F + this.field_187136_p.nextFloat() * 0.3f;
                break;
        }
        return this;
    }

    public void setGravity(float value) {
        this.particleGravity = value;
    }

    /**
     * Clamps the value to at least 1 and recomputes the lifetime, so setMultiplier(0) or any
     * negative value gives 3 ticks, and setMultiplier(4) gives 12.
     */
    public FXSparkle setMultiplier(int i) {
        this.multiplier = Math.max(1, i);
        this.field_70547_e = 3 * this.multiplier;
        return this;
    }

    @Override
    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        // Age is compared before it is incremented. With lifetime 6, the particle moves on six
        // ticks and is removed on the seventh.
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
        } else {
            // Gravity is applied before the move, so it affects this tick's step.
            this.field_187130_j -= 0.04 * this.particleGravity;

            // Position is advanced directly rather than through a collision-checked move.
            this.field_187126_f += this.field_187129_i;
            this.field_187127_g += this.field_187130_j;
            this.field_187128_h += this.field_187131_k;

            if (this.slowdown) {
                this.field_187129_i *= 0.908;
                this.field_187130_j *= 0.908;
                this.field_187131_k *= 0.908;

                if (this.field_187132_l) {
                    this.field_187129_i *= 0.7;
                    this.field_187131_k *= 0.7;
                }
            }

            if (this.shrink) {
                // Age has already been incremented here. With lifetime 6, size runs from 6/6 of
                // baseScale at age 1 down to 1/6 at age 6.
                this.field_70544_f = this.baseScale * ((float) (this.field_70547_e - this.field_70546_d + 1) / (float) this.field_70547_e);
            }
            // With lifetime 6, the fade value drops from 5/6 at age 1 to 0 at age 6; the max keeps
            // it from going below zero.
            this.field_82339_as = Math.max(0F, ((float) (this.field_70547_e - this.field_70546_d) / (float) this.field_70547_e));

            // Re-selecting from the sprite set each tick lets an animated set advance with age.
            this.func_217566_b(this.sprites);
        }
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
            return new FXSparkle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }

}
