/*
 * A client-side sprite particle whose position is set on a sphere around its spawn point each
 * func_189213_a call, instead of being moved by speed. The angle turns two full circles while the
 * elevation sweeps from +90 to -90 degrees over the particle's life. xSpeedIn gives the radius, at
 * least 0.5, and ySpeedIn gives the starting angle in degrees. Height is kept at least 0.1 above
 * the origin, so the first half of the path circles flat and the second half climbs. Alpha fades
 * from 1 toward 0.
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
public class FXSmokeSpiral extends SpriteTexturedParticle {
    private final IAnimatedSprite sprites;
    private final float radius;
    private final int start;
    private final double originX;
    private final double originY;
    private final double originZ;

    protected FXSmokeSpiral(ClientWorld worldIn, double x, double y, double z, double xSpeedIn, double ySpeedIn, double zSpeedIn, IAnimatedSprite sprite) {
        super(worldIn, x, y, z, 0,0,0);
        this.sprites = sprite;
        this.originX = x;
        this.originY = y;
        this.originZ = z;
        this.field_187131_k = 0;
        this.field_187130_j = 0;
        this.field_187129_i = 0;
        this.field_70544_f *= 1;
        this.field_70547_e = 20 + this.field_187136_p.nextInt(10);
        this.field_190017_n = false;
        // Values below 0.5, including 0, are raised to 0.5.
        this.radius = (float) Math.max(0.5, xSpeedIn);
        // The cast truncates toward zero, so 45.7 becomes a 45-degree start.
        this.start = (int) ySpeedIn;
        func_217566_b(sprites);
    }

    @Override
    public void func_189213_a() {
        // progress and alpha use the counter before the increment below, so alpha on the first
        // call is exactly 1.
        float progress = (float) this.field_70546_d / (float) this.field_70547_e;
        this.field_82339_as = 1 - progress;

        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
            return;
        }
        // 720 degrees over the life gives two turns. The elevation starts at 90 and ends at -90
        // degrees.
        float angle = start + 720*progress;
        float elevation = 90 - 180*progress;

        angle = angle / 180.0F * (float) Math.PI;
        elevation = elevation / 180.0F * (float) Math.PI;

        // Horizontal distance is radius*cos(elevation): zero at both ends of the life and the full
        // radius midway. For example, radius 1 at progress 0.25 gives elevation 45, a horizontal
        // distance of 0.707, and mY of -0.707.
        float mX = -MathHelper.func_76126_a(angle) * MathHelper.func_76134_b(elevation) * radius;
        float mZ = MathHelper.func_76134_b(angle) * MathHelper.func_76134_b(elevation) * radius;
        float mY = -MathHelper.func_76126_a(elevation) * radius;

        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        this.field_187126_f = originX + mX;
        // While elevation is positive, mY is negative and the clamp holds y at originY + 0.1. In
        // the second half, y climbs toward originY + radius.
        this.field_187127_g = Math.max(originY + mY, originY + 0.1);
        this.field_187128_h = originZ + mZ;

        func_217566_b(sprites);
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
            return new FXSmokeSpiral(worldIn, x, y, z, xSpeedIn, ySpeedIn, zSpeedIn, sprites);
        }

    }
}
