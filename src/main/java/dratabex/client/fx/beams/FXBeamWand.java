/*
 * A thinner pulsing beam whose field_70547_e starts at 2.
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
public class FXBeamWand extends FXBeam {

    protected FXBeamWand(ClientWorld world, double x, double y, double z, double targetX, double targetY, double targetZ, IAnimatedSprite sprites) {
        super(world, x, y, z, targetX, targetY, targetZ, sprites);
        // From a counter of 0, only 2 counts remain, so the pulse fade applies at once. Alpha
        // starts at 0.3, drops to 0.15, then reaches 0 at the limit unless updateBeam raises it.
        this.field_70547_e = 2;
        // The half-width tops out at 0.06. Since the width is min(counter / 4, 0.6), full width
        // comes at a counter of 3.
        this.beamSize = 0.6F;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Factory implements IParticleFactory<BasicParticleType> {
        private final IAnimatedSprite sprites;

        public Factory(IAnimatedSprite sprites) {
            this.sprites = sprites;
        }

        public Particle func_199234_a(BasicParticleType type, ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new FXBeamWand(world, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}
