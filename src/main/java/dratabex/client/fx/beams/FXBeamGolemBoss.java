/*
 * A pulsing beam that starts with field_70547_e at 10 instead of 4, keeping the base class's width
 * growth and alpha fade. It stores an endMod value through setEndMod, and its func_189213_a only
 * delegates to FXBeam's.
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
public class FXBeamGolemBoss extends FXBeam {

    private float endMod = 1.0F;

    protected FXBeamGolemBoss(ClientWorld world, double x, double y, double z, double targetX, double targetY, double targetZ, IAnimatedSprite sprites) {
        super(world, x, y, z, targetX, targetY, targetZ, sprites);
        // With pulse on, the fade starts once 4 or fewer counts remain. If updateBeam never raises
        // the limit, that happens at a counter of 6.
        this.field_70547_e = 10;
        this.beamSize = 1.0F;
        this.rotationSpeed = 5;
        this.pulse = true;
    }

    public void setEndMod(float endMod) {
        this.endMod = endMod;
    }

    @Override
    public void func_189213_a() {
        super.func_189213_a();
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite sprites;

        public Factory(IAnimatedSprite sprites) {
            this.sprites = sprites;
        }

        public Particle func_199234_a(BasicParticleType type, ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new FXBeamGolemBoss(world, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
