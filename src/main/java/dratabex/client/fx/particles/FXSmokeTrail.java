/*
 * A client-side sprite particle that drifts with a random speed and, once setTarget gives it an
 * Entity, homes in on that entity on each func_189213_a call. setTarget overwrites field_70547_e
 * from the distance at the moment it is called. setRGB replaces the 0.6 default in the three
 * colour-setting fields. Homing damps the current components, adds a push along the unit direction
 * to the entity, clamps each component to ±0.35, and removes the particle within 1 block. Movement
 * itself goes through func_187110_a, and alpha pulses on a sine between about 0.11 and 0.33.
 */
package dratabex.client.fx.particles;

import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.SpriteTexturedParticle;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.particles.BasicParticleType;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FXSmokeTrail extends SpriteTexturedParticle {
    private final IAnimatedSprite sprites;
    private Entity target;

    protected FXSmokeTrail(ClientWorld worldIn, double x, double y, double z, double xSpeedIn, double ySpeedIn, double zSpeedIn, IAnimatedSprite sprite) {
        super(worldIn, x, y, z, 0,0,0);
        this.sprites = sprite;
        this.field_70552_h = 0.6f;
        this.field_70553_i = 0.6f;
        this.field_70551_j = 0.6f;
        // The scale starts in [0.5, 1.0).
        this.field_70544_f = this.field_187136_p.nextFloat() * 0.5f + 0.5f;
        this.field_190017_n = false;
        this.field_70545_g = 0.2f;
        float f3 = 0.1F;
        // Each component is a difference of two uniforms times 0.1, so it lies in (-0.1, 0.1).
        this.field_187129_i = (this.field_187136_p.nextFloat() - this.field_187136_p.nextFloat()) * f3;
        this.field_187130_j = (this.field_187136_p.nextFloat() - this.field_187136_p.nextFloat()) * f3;
        this.field_187131_k = (this.field_187136_p.nextFloat() - this.field_187136_p.nextFloat()) * f3;
        // This sets a life of 20 to 39, which stays unless setTarget replaces it.
        this.field_70547_e = 20 + this.field_187136_p.nextInt(20);
        func_217566_b(sprites);
    }

    /**
     * A null target turns homing off and leaves field_70547_e as it was.
     */
    public void setTarget(Entity target)
    {
        this.target = target;
        if (target!=null)
        {
            double dx = target.func_226277_ct_() - field_187126_f;
            double dy = target.func_226278_cu_() - field_187127_g;
            double dz = target.func_226281_cx_() - field_187128_h;
            // base is three times the distance, clamped to 1..200, and the lower clamp keeps the
            // nextInt bound positive. The life becomes base/2 plus 0 to base-1. For example, 10
            // blocks gives base 30 and a life of 15 to 44.
            int base = (int) (MathHelper.func_76129_c((float) (dx*dx+dy*dy+dz*dz)) * 3);
            if (base<1) base = 1;
            if (base>200) base = 200;
            field_70547_e = base/2 + this.field_187136_p.nextInt(base);
        }
    }

    public void setRGB(float r,float g,float b)
    {
        this.field_70552_h = r;
        this.field_70553_i = g;
        this.field_70551_j = b;
    }

    @Override
    public void func_189213_a()
    {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;
        if (this.field_70546_d++ >= this.field_70547_e)
            this.func_187112_i();
        else
        {
            // Homing runs only while target.func_70089_S() returns true. Otherwise the particle
            // coasts on its current components.
            if (this.target!=null && target.func_70089_S())
            {
                double dist = this.getDistanceSq(target);
                // getDistanceSq returns a squared value, so this fires when the particle is within
                // 1 block of the entity's coordinates.
                if (dist<1)
                {
                    this.func_187112_i();
                    return;
                }
                this.field_187129_i *=0.985;
                this.field_187130_j *=0.985;
                this.field_187131_k *=0.985;
                double dx = target.func_226277_ct_() - field_187126_f;
                double dy = target.func_226278_cu_() - field_187127_g;
                double dz = target.func_226281_cx_() - field_187128_h;
                // sdist is at least 1 here, because a squared distance below 1 has already
                // returned, so the divisions below are defined.
                double sdist = Math.sqrt(dx*dx+dy*dy+dz*dz);
                // turn faster if it gets really close
                double push = 0.3;
                // Inside 4 blocks the push doubles to 0.6 and the scale shrinks 10% per call,
                // reaching about 0.59 of its size after 5 calls.
                if (sdist<4) {
                    field_70544_f *= 0.9f;
                    push = 0.6;
                }
                dx/=sdist;
                dy/=sdist;
                dz/=sdist;
                this.field_187129_i += dx*push;
                this.field_187130_j += dy*push;
                this.field_187131_k += dz*push;
                // The clamp caps each component at 0.35, so even a 0.6 push straight at the target
                // moves at most 0.35 per axis per call.
                this.field_187129_i = MathHelper.func_151237_a(this.field_187129_i,-0.35,0.35);
                this.field_187130_j = MathHelper.func_151237_a(this.field_187130_j,-0.35,0.35);
                this.field_187131_k = MathHelper.func_151237_a(this.field_187131_k,-0.35,0.35);
            }

            this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);

            // sin(counter/3) repeats about every 19 calls, and alpha swings between 0.33*0.33 and
            // 0.33*0.99.
            float alphamulti = 0.66f + MathHelper.func_76126_a(this.field_70546_d/3f)*0.33f;
            this.field_82339_as = 0.33f * alphamulti;
            func_217566_b(sprites);
        }

    }

    /**
     * This is the squared distance from field_187126_f, field_187127_g and field_187128_h to the
     * entity's coordinates, which avoids a square root for the < 1 check.
     */
    private double getDistanceSq(Entity entityIn)
    {
        double d0 = this.field_187126_f - entityIn.func_226277_ct_();
        double d2 = this.field_187127_g - entityIn.func_226278_cu_();
        double d3 = this.field_187128_h - entityIn.func_226281_cx_();
        return d0 * d0 + d2 * d2 + d3 * d3;
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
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
            return new FXSmokeTrail(worldIn, x, y, z, xSpeedIn, ySpeedIn, zSpeedIn, sprites);
        }

    }
}
