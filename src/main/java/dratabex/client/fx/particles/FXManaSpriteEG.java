/*
 * A client-side sprite particle with a near-black random value in field_70552_h, field_70553_i and
 * field_70551_j. It sinks at a fixed rate, drifts sideways by a Gaussian jitter, and fades its
 * alpha over a randomised life before removing itself. The nested Factory holds one
 * IAnimatedSprite and hands it to every particle it builds. Each particle passes that sprite set
 * to func_217566_b at construction and at the end of every func_189213_a call. func_189214_a
 * returns one constant for any partial tick.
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
public class FXManaSpriteEG extends SpriteTexturedParticle {
	private final IAnimatedSprite sprites;

	private final float moteParticleScale;

	protected FXManaSpriteEG(ClientWorld worldIn, double x, double y, double z, double xSpeedIn, double ySpeedIn, double zSpeedIn, IAnimatedSprite sprite) {
		super(worldIn, x, y, z, 0, 0, 0);
		this.sprites = sprite;
		// Each of these three fields gets a random float in [0, 0.05), so all three start close to
		// zero.
		this.field_70552_h = this.field_187136_p.nextFloat() * 0.05F;
		this.field_70553_i = this.field_187136_p.nextFloat() * 0.05F;
		this.field_70551_j = this.field_187136_p.nextFloat() * 0.05F;
		this.field_187129_i = this.field_187136_p.nextGaussian() * 0.03D;
		// The vertical component is fixed at -0.05, while the two others are Gaussian with a
		// standard deviation of 0.03.
		this.field_187130_j = -0.05;
		this.field_187131_k = this.field_187136_p.nextGaussian() * 0.03D;
		this.field_70544_f *= 0.4F;
		// This captures field_70544_f after the 0.4 reduction, so func_189213_a can derive its
		// scale from a fixed base.
		moteParticleScale = field_70544_f;
		// nextDouble()*0.3+0.7 lies in [0.7, 1.0), so field_70547_e falls between 40 and 57. For
		// example, a draw of 0.5 gives 40/0.85 = 47.
		this.field_70547_e = (int) (40.0 / (this.field_187136_p.nextDouble() * 0.3 + 0.7));
		this.field_190017_n = true;

		this.field_187123_c = x;
		this.field_187124_d = y;
		this.field_187125_e = z;

		this.func_217566_b(sprites);
	}

	@Override
	public void func_189213_a() {
		this.field_187123_c = this.field_187126_f;
		this.field_187124_d = this.field_187127_g;
		this.field_187125_e = this.field_187128_h;

		this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);
		this.field_187129_i *= 0.98;
		this.field_187130_j *= 0.98;
		this.field_187131_k *= 0.98;
		// When field_187132_l is set, the two sideways components get an extra 0.85 damping on top
		// of the 0.98 decay.
		if (this.field_187132_l) {
			this.field_187129_i *= 0.85;
			this.field_187131_k *= 0.85;
		}
		// The post-increment compares the old counter, so removal happens on the call where the
		// counter has already reached field_70547_e, and no sprite change is made on that call.
		if (this.field_70546_d++ >= this.field_70547_e) {
			this.func_187112_i();
			return;
		}
		// agescale falls from just under 1 toward 0. With field_70547_e 40 and counter 10,
		// agescale is 0.75 and alpha is 0.15.
		float agescale = 1.0f - this.field_70546_d / (float) this.field_70547_e;
		// The scale is assigned from moteParticleScale rather than multiplied in place, so it
		// stays at half the saved value instead of shrinking on every call.
		this.field_70544_f = moteParticleScale * 0.5F;
		this.field_82339_as = Math.max(0,0.2f * agescale);

		this.func_217566_b(sprites);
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
			return new FXManaSpriteEG(worldIn, x, y, z, xSpeedIn, ySpeedIn, zSpeedIn, sprites);
		}

	}

}
