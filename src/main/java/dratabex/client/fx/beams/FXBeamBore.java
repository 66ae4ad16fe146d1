/*
 * A beam whose updateBeam overload moves only the target and sets no update flag, so only the
 * inherited six-argument updateBeam moves the start. It also stores an endMod value and counts
 * impact down by one per func_189213_a call, stopping at 0.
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
public class FXBeamBore extends FXBeam {

    private float endMod = 1.0F;
    public int impact = 0;

    protected FXBeamBore(ClientWorld world, double x, double y, double z, double targetX, double targetY, double targetZ, IAnimatedSprite sprites) {
        super(world, x, y, z, targetX, targetY, targetZ, sprites);
        // These match the defaults FXBeam already sets.
        this.field_70547_e = 4;
        this.beamSize = 1.0F;
        this.rotationSpeed = 5;
        this.pulse = true;
    }

    public void updateBeam(double tx, double ty, double tz) {
        this.tX = tx;
        this.tY = ty;
        this.tZ = tz;
        // Same rule as FXBeam.updateBeam: the limit ends at least 4 above the counter.
        while (this.field_70547_e - this.field_70546_d < 4) {
            this.field_70547_e++;
        }
    }

    public void setEndMod(float endMod) {
        this.endMod = endMod;
    }

    public float getEndMod() {
        return endMod;
    }

    @Override
    public void func_189213_a() {
        super.func_189213_a();
        // impact starts at 0 and is public. It only drops here and never goes below 0.
        if (impact > 0) {
            impact--;
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite sprites;

        public Factory(IAnimatedSprite sprites) {
            this.sprites = sprites;
        }

        public Particle func_199234_a(BasicParticleType type, ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new FXBeamBore(world, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
