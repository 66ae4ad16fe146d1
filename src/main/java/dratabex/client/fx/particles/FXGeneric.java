/*
 * A sprite particle with a base life of 20 ticks that starts with the motion it was spawned with.
 * It can be kept invisible for a startup delay. The Factory passes the speed arguments through as
 * motion. Each tick runs the base update first, then sets field_82339_as to 0 while field_70546_d
 * is below delay and to 1 after, and re-picks the sprite.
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
public class FXGeneric extends SpriteTexturedParticle {
	private final IAnimatedSprite sprites;
	boolean loop = false;
    int delay = 0;
	protected FXGeneric(ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, IAnimatedSprite sprites) {
		super(world, x, y, z, xSpeed, ySpeed, zSpeed);
		this.sprites = sprites;
		this.field_190017_n = true;
        this.field_70547_e = 20;
        this.field_70544_f = 0.2F;
        // Motion is set again from the raw speeds after the base constructor has run.
        this.field_187129_i = xSpeed;
        this.field_187130_j = ySpeed;
        this.field_187131_k = zSpeed;
        // The previous position matches the spawn point, so the first frame starts from there.
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;
        
        this.func_217566_b(sprites);
	}

	public void setLoop(boolean l) {
		this.loop = l;
	}
	
    /**
     * Delay lengthens field_70547_e by the same amount, so the visible span stays 20 ticks.
     * Calling it twice adds both amounts to field_70547_e, but delay keeps only the last one.
     */
    public void setDelay(int d) {
        this.delay = d;
        this.field_70547_e += d;
    }
	
	public void func_189213_a() {
		// The base update runs first. The visibility check below then uses the age as that update
		// left it.
		super.func_189213_a();
        if (this.field_70546_d < this.delay) {
            this.field_82339_as = 0.0F;
        } else {
            this.field_82339_as = 1.0F;
        }
        
		this.func_217566_b(this.sprites);
		
	}

	public IParticleRenderType func_217558_b() {
		return IParticleRenderType.field_217603_c;
	}

	@OnlyIn(Dist.CLIENT)
	public static class Factory implements IParticleFactory<BasicParticleType> {
		private final IAnimatedSprite sprites;

		public Factory(IAnimatedSprite sprites) {
			this.sprites = sprites;
		}

		public Particle func_199234_a(BasicParticleType type, ClientWorld worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new FXGeneric(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
		}
	}

}
