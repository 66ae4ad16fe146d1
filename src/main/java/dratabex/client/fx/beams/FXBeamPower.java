/*
 * A non-pulsing grey beam of width 0.7 that keeps its own opacity value. A caller can raise that
 * value to 0.8 through setPulse, and func_189213_a then lowers it back to 0.3. Because pulse is
 * false, FXBeam's render keeps a fixed width and assigns 0.6 to field_82339_as on each frame.
 */
package dratabex.client.fx.beams;

import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.BasicParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FXBeamPower extends FXBeam {

    private float opacity = 0.3F;

    protected FXBeamPower(ClientWorld world, double x, double y, double z, double targetX, double targetY, double targetZ, IAnimatedSprite sprites) {
        super(world, x, y, z, targetX, targetY, targetZ, sprites);
        this.field_70552_h = 0.5F;
        this.field_70553_i = 0.5F;
        this.field_70551_j = 0.5F;
        this.field_70547_e = 4;
        this.beamSize = 0.7F;
        this.pulse = false;
    }

    @Override
    public void updateBeam(double sx, double sy, double sz, double tx, double ty, double tz) {
        super.updateBeam(sx, sy, sz, tx, ty, tz);
    }

    /**
     * Always sets the colour. A false flag leaves opacity as it is, and neither case changes the
     * inherited pulse field.
     */
    public void setPulse(boolean pulse, float r, float g, float b) {
        this.setRGB(r, g, b);
        if (pulse) {
            opacity = 0.8F;
        }
    }

    @Override
    public void func_189213_a() {
        super.func_189213_a();
        // Opacity falls by 0.025 per call, so 0.8 returns to the 0.3 floor in about 20 calls. The
        // clamp below catches float error that would leave it just under 0.3.
        if (opacity > 0.3F) {
            opacity -= 0.025F;
        }
        if (opacity < 0.3F) {
            opacity = 0.3F;
        }
        // The render method assigns field_82339_as again from its own op after this.
        this.field_82339_as = opacity;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite sprites;

        public Factory(IAnimatedSprite sprites) {
            this.sprites = sprites;
        }

        public Particle func_199234_a(BasicParticleType type, ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new FXBeamPower(world, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
