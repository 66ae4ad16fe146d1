/*
 * Defines a monster that stays rooted in place and repeatedly damages whatever target it has while
 * that target is close. A target-selection goal picks players, and the inner
 * SmallTentacleAttackGoal turns to face that target and hits it every 25 calls while it stays
 * close. Each tick the entity strips any horizontal velocity, and it ignores pushes and added
 * velocity, so it never drifts.
 */
package dratabex.common.entities.monster;

import java.util.EnumSet;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.world.World;

import dratabex.common.config.ConfigSounds;

/**
 * Lesser Flux Tentacle — a small, stationary tentacle that damages
 * nearby players.
 */
public class EntityLesserFluxTentacle extends MonsterEntity {

	private static final double ATTACK_RANGE = 3.0D;

	/**
	 * field_70728_aV is set to 3 here, against 5 for the mana sprite.
	 */
	public EntityLesserFluxTentacle(EntityType<? extends EntityLesserFluxTentacle> type, World worldIn) {
		super(type, worldIn);
		this.field_70728_aV = 3;
	}

	/**
	 * Starts from the MonsterEntity base map and sets four attributes; the field_233823_f_ value
	 * of 2.0 is what the attack goal reads as its hit amount.
	 */
	public static AttributeModifierMap.MutableAttribute createAttributes() {
		return MonsterEntity.func_234295_eP_()
				.func_233815_a_(Attributes.field_233818_a_, 10.0D)
				.func_233815_a_(Attributes.field_233823_f_, 2.0D)
				.func_233815_a_(Attributes.field_233821_d_, 0.0D)
				.func_233815_a_(Attributes.field_233820_c_, 1.0D);
	}

	/**
	 * Both goals use priority 1. The target goal fills func_70638_az with a player, and
	 * SmallTentacleAttackGoal only ever acts on that value.
	 */
	@Override
	protected void func_184651_r() {
		this.field_70714_bg.func_75776_a(1, new SmallTentacleAttackGoal(this));
		this.field_70715_bh.func_75776_a(1, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		// No horizontal movement
		this.func_213293_j(0, this.func_213322_ci().field_72448_b, 0);
		// Particles appear only when field_72995_K is true, on about one call in five. They spread
		// ±half of func_213311_cf sideways and from 0 up to func_213302_cg in height, drifting up
		// at 0.01.
		if (this.field_70170_p.field_72995_K && this.field_70146_Z.nextInt(5) == 0) {
			this.field_70170_p.func_195594_a(ParticleTypes.field_197607_R,
					this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5D) * this.func_213311_cf(),
					this.func_226278_cu_() + this.field_70146_Z.nextFloat() * this.func_213302_cg(),
					this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5D) * this.func_213311_cf(),
					0.0D, 0.01D, 0.0D);
		}
	}

	/**
	 * The empty body discards every added velocity.
	 */
	@Override
	public void func_70024_g(double x, double y, double z) {
		// Ignore added velocity — tentacle sticks to place.
	}

	@Override
	public boolean func_70104_M() {
		return false; // Cannot be pushed.
	}

	@Override
	protected SoundEvent func_184639_G() {
		return ConfigSounds.FLUX_TENTACLE_AMBIENT.get();
	}

	@Override
	protected SoundEvent func_184601_bQ(DamageSource source) {
		return SoundEvents.field_187833_fS;
	}

	@Override
	protected SoundEvent func_184615_bR() {
		return SoundEvents.field_187831_fR;
	}

	@Override
	protected float func_70599_aP() {
		return 0.6F;
	}

	static class SmallTentacleAttackGoal extends Goal {
		private final EntityLesserFluxTentacle tentacle;
		/**
		 * Counts calls to func_75246_d. It is reset to 0 when the goal starts and after each hit.
		 */
		private int tickCounter;

		public SmallTentacleAttackGoal(EntityLesserFluxTentacle tent) {
			this.tentacle = tent;
			// Only the LOOK flag is claimed, so this goal does not block goals that need other
			// flags.
			this.func_220684_a(EnumSet.of(Goal.Flag.LOOK));
		}

		@Override
		public boolean func_75250_a() {
			LivingEntity target = this.tentacle.func_70638_az();
			// Start condition: a target exists, func_70089_S holds for it, and func_70068_e to the
			// tentacle is under 9.0.
			return target != null && target.func_70089_S() && target.func_70068_e(this.tentacle) < 9.0D;
		}

		@Override
		public void func_75246_d() {
			LivingEntity target = this.tentacle.func_70638_az();
			// A null target skips the whole call, so the counter does not advance.
			if (target == null) return;

			this.tentacle.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);

			this.tickCounter++;
			// Starting from 0, hits land on the 25th, 50th, 75th call and so on. Damage is read
			// from the attribute each time, so modifiers take effect on the next hit.
			if (this.tickCounter >= 25) {
				this.tickCounter = 0;
				float damage = (float) this.tentacle.func_233637_b_(Attributes.field_233823_f_);
				target.func_70097_a(DamageSource.func_76358_a(this.tentacle), damage);
			}
		}

		@Override
		public void func_75249_e() {
			// A fresh start waits the full 25 calls before the first hit.
			this.tickCounter = 0;
		}
	}
}
