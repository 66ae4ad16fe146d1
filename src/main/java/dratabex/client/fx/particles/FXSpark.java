/*
 * A client-side sprite particle that lives briefly (field_70547_e of 6 to 9) and starts with the
 * given speed. It loses 10% of that speed per call, is pulled down by 0.01 each call, and fades
 * linearly to zero alpha. Unlike the other particles here, it passes the speed arguments to the
 * superclass constructor as well as to the three fields directly. func_189214_a returns one
 * constant for every partial tick.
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
public class FXSpark extends SpriteTexturedParticle {
    private final IAnimatedSprite sprites;

    protected FXSpark(ClientWorld worldIn, double x, double y, double z, double xSpeedIn, double ySpeedIn, double zSpeedIn, IAnimatedSprite sprite) {
        super(worldIn, x, y, z, xSpeedIn,ySpeedIn,zSpeedIn);
        this.sprites = sprite;
        this.field_70547_e = 6 + this.field_187136_p.nextInt(4);
        this.field_70544_f = 0.1f + this.field_187136_p.nextFloat() * 0.1f;
        this.field_190017_n = false;

        // These assignments come after super, so the fields hold exactly the given speeds whatever
        // the superclass constructor did with them.
        this.field_187129_i = xSpeedIn;
        this.field_187130_j = ySpeedIn;
        this.field_187131_k = zSpeedIn;
        func_217566_b(sprites);
    }

    @Override
    public void func_189213_a() {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        // Because of the post-increment, a field_70547_e of 6 gives six moving calls before
        // removal.
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
            return;
        }

        this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);

        // The decay comes after the move, so the first step uses the full spawn speed. For
        // example, an initial vertical 0.1 becomes 0.09 - 0.01 = 0.08 for the next step.
        this.field_187129_i *= 0.9;
        this.field_187130_j *= 0.9;
        this.field_187131_k *= 0.9;

        this.field_187130_j -= 0.01;

        // progress uses the incremented counter, so alpha is already below 1 on the first call: 1
        // - 1/6 when field_70547_e is 6.
        float progress = (float) this.field_70546_d / (float) this.field_70547_e;
        this.field_82339_as = 1 - progress;

        func_217566_b(sprites);
    }

    @Override
    public IParticleRenderType func_217558_b() {
        return IParticleRenderType.field_217603_c;
    }

    @Override
    protected int func_189214_a(float partialTick) {
        return 0xF000F0;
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
            return new FXSpark(worldIn, x, y, z, xSpeedIn, ySpeedIn, zSpeedIn, sprites);
        }

    }

}
