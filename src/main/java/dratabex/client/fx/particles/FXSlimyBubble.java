/*
 * A client-side sprite particle whose scale comes from the first speed argument. It holds still
 * for the first calls, jumps up once, then rises with growing speed and slows over its last calls.
 * field_70547_e is 15 to 19, and alpha falls linearly from 1 to 0.5 across it. The Factory passes
 * the shared IAnimatedSprite to each particle.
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
public class FXSlimyBubble extends SpriteTexturedParticle {

    private final IAnimatedSprite sprites;

    protected FXSlimyBubble(ClientWorld worldIn, double x, double y, double z, double xSpeedIn, double ySpeedIn, double zSpeedIn, IAnimatedSprite sprite) {
        super(worldIn, x, y, z, 0,0,0);
        this.sprites = sprite;
        this.field_70552_h = 1;
        this.field_70553_i = 1;
        this.field_70551_j = 1;
        this.field_70545_g = 0;
        this.field_187131_k = 0;
        this.field_187130_j = 0;
        this.field_187129_i = 0;
        // xSpeedIn is reused as the scale. Zero or negative values, such as a spawn with zero
        // speed, fall back to 0.5.
        this.field_70544_f = (float) xSpeedIn;
        if (this.field_70544_f <= 0) this.field_70544_f = 0.5f;
        // nextInt(5) adds 0 to 4, giving a field_70547_e of 15 to 19.
        this.field_70547_e = 15 + this.field_187136_p.nextInt(5);
        this.field_190017_n = false;
        func_217566_b(sprites);
    }

    @Override
    public void func_189213_a()
    {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        // The comparison uses the counter from before this call, while the branches below see the
        // incremented value.
        if (this.field_70546_d++ >= this.field_70547_e)
            this.func_187112_i();
        else {
            // For counter 1 to 5 there is no motion except a one-time 0.1 jump at 5. From 6 until
            // four below field_70547_e, field_187130_j grows by 0.005 per call, and after that it
            // halves each call. With field_70547_e 15, that means growth on 6 to 10 and halving on
            // 11 to 15.
            if (this.field_70546_d < 6) {
                if (this.field_70546_d == 5) this.field_187127_g += 0.1;
            } else if (this.field_70546_d < field_70547_e - 4) this.field_187130_j += 0.005;
            else this.field_187130_j /= 2;
            this.field_187127_g += this.field_187130_j;
            float progress = (float)this.field_70546_d / (float)this.field_70547_e;
            this.field_82339_as = 1-progress*0.5f;
            func_217566_b(sprites);
        }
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
            return new FXSlimyBubble(worldIn, x, y, z, xSpeedIn, ySpeedIn, zSpeedIn, sprites);
        }

    }
}
