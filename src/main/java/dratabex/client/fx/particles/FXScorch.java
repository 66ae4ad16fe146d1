/*
 * A client-side sprite particle that steers toward a fixed point chosen at spawn: the speed
 * arguments are projected 100 times out from the spawn position, then scattered by up to 3 blocks
 * on each axis. Each func_189213_a call recomputes a scaled unit direction to that point and
 * shrinks it as life runs out. It then adds random jitter and adds the result straight onto
 * field_187126_f, field_187127_g and field_187128_h, with no collision handling. After moving, it
 * grows the scale and ramps field_70553_i and field_70552_h from 0 to 1 over the early calls. The
 * Factory supplies the shared IAnimatedSprite.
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
public class FXScorch extends SpriteTexturedParticle {
    private final IAnimatedSprite sprites;
    private double px;
    private double py;
    private double pz;
    private float initialScale;

    protected FXScorch(ClientWorld worldIn, double x, double y, double z, double xSpeedIn, double ySpeedIn, double zSpeedIn, IAnimatedSprite sprite) {
        super(worldIn, x, y, z, 0,0,0);
        this.sprites = sprite;
        // A speed of 0.05 on an axis puts the target 5 blocks away along it, before the random
        // offset is added.
        this.px = x + xSpeedIn * 100;
        this.py = y + ySpeedIn * 100;
        this.pz = z + zSpeedIn * 100;
        // The difference of two uniform floats lies in (-1, 1), so each axis shifts by up to 3
        // blocks, most often by less.
        this.px += ((this.field_187136_p.nextFloat() - this.field_187136_p.nextFloat()) * 3);
        this.py += ((this.field_187136_p.nextFloat() - this.field_187136_p.nextFloat()) * 3);
        this.pz += ((this.field_187136_p.nextFloat() - this.field_187136_p.nextFloat()) * 3);
        // The starting scale is in [1, 1.5), and it is kept in initialScale because func_189213_a
        // rescales from it on every call.
        this.field_70544_f = this.field_187136_p.nextFloat() * 0.5F + 1;
        this.initialScale = this.field_70544_f;
        this.field_70547_e = 50;
        this.field_190017_n = false;
        this.field_82339_as = 0.66f;

        // This copies the current coordinates into field_187123_c, field_187124_d and
        // field_187125_e, the same copy func_189213_a makes before each move.
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        this.func_217566_b(sprites);
    }

    @Override
    public void func_189213_a() {
        double dx = px - field_187126_f;
        double dy = py - field_187127_g;
        double dz = pz - field_187128_h;

        // This is the length of the offset to the target, computed in float precision. The guard
        // skips normalising when the length is exactly zero, which avoids dividing by zero and
        // keeps the previous components.
        double d9 = MathHelper.func_76129_c((float) (dx * dx + dy * dy + dz * dz));
        if (d9 > 0.0D) {
            // The unit direction is divided by 1.25, giving a step of 0.8 per call before the
            // lifeRatio scaling.
            field_187129_i = dx / (d9 * 1.25);
            field_187130_j = dy / (d9 * 1.25);
            field_187131_k = dz / (d9 * 1.25);
        }

        // lifeRatio falls from 1 at spawn toward 0. At counter 25 of 50 it is 0.5, so the step
        // drops to 0.4.
        float lifeRatio = (float)(this.field_70547_e - this.field_70546_d) / (float)this.field_70547_e;

        field_187129_i *= lifeRatio;
        field_187130_j *= lifeRatio;
        field_187131_k *= lifeRatio;

        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        // The jitter in [-0.035, 0.035) per axis is added after the lifeRatio scaling, so the
        // particle keeps trembling even when lifeRatio is near zero.
        this.field_187129_i += (this.field_187136_p.nextFloat() * 0.07F - 0.035F);
        this.field_187130_j += (this.field_187136_p.nextFloat() * 0.07F - 0.035F);
        this.field_187131_k += (this.field_187136_p.nextFloat() * 0.07F - 0.035F);

        this.field_187126_f += this.field_187129_i;
        this.field_187127_g += this.field_187130_j;
        this.field_187128_h += this.field_187131_k;

        this.field_70546_d++;
        if (this.field_70546_d >= this.field_70547_e) {
            this.func_187112_i();
            return;
        }

        float fs = (float) this.field_70546_d / (float) this.field_70547_e;
        // The scale grows linearly from initialScale*0.5 toward initialScale*2.5. At counter 25 of
        // 50 it is initialScale*1.5.
        this.field_70544_f = initialScale * (fs + 0.25f) * 2;
        // fc reaches 1 once the counter passes one ninth of field_70547_e (about 6 of 50) and is
        // clamped there for the rest of the life.
        float fc = this.field_70546_d * 9.0f / this.field_70547_e;
        if (fc > 1) fc = 1;
        this.field_70553_i = fc;
        this.field_70552_h = fc;
        this.field_70551_j = 1;

        this.func_217566_b(sprites);
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    @Override
    protected int func_189214_a(float partialTick) {
        // The same value is returned for every partial tick.
        return 210;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements IParticleFactory<BasicParticleType> {

        private final IAnimatedSprite sprites;
        public Factory(IAnimatedSprite sprite) {
            this.sprites = sprite;
        }
        @Override
        public Particle func_199234_a(BasicParticleType typeIn, ClientWorld worldIn, double x, double y, double z, double xSpeedIn, double ySpeedIn,
                                     double zSpeedIn) {
            return new FXScorch(worldIn, x, y, z, xSpeedIn, ySpeedIn, zSpeedIn, sprites);
        }

    }
}
