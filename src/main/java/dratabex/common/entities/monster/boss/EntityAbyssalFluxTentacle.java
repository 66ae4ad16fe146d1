/*
 * Defines a stationary boss that, while a live target is within 8 blocks, strikes every other
 * living entity in a box around itself every 30 updates. It cancels horizontal motion each update,
 * ignores func_70024_g pushes and returns false from func_70104_M. Its speed attribute is 0.
 * GiantTentacleAttackGoal drives the timer and the damage, and targets come only from the
 * nearest-player target goal.
 */
package dratabex.common.entities.monster.boss;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

/**
 * Abyssal Flux Tentacle — immobile boss that periodically strikes everything around it.
 */
public class EntityAbyssalFluxTentacle extends EntityDratabexBoss {

	/**
	 * Half-width of the strike box in x and z; vertically the box runs from 1 below to 5 above the
	 * boss.
	 */
	private static final double ATTACK_RANGE = 8.0D;

	public EntityAbyssalFluxTentacle(EntityType<? extends EntityAbyssalFluxTentacle> type, World world) {
		super(type, world);
		this.field_70728_aV = 75;
	}

	public static AttributeModifierMap.MutableAttribute createAttributes() {
		return EntityDratabexBoss.createAttributes()
				.func_233815_a_(Attributes.field_233818_a_, 200.0D)
				.func_233815_a_(Attributes.field_233823_f_, 8.0D)
				.func_233815_a_(Attributes.field_233821_d_, 0.0D) // Immobile
				.func_233815_a_(Attributes.field_233820_c_, 1.0D);
	}

	@Override
	protected void func_184651_r() {
		this.field_70714_bg.func_75776_a(1, new GiantTentacleAttackGoal(this));
		this.field_70715_bh.func_75776_a(1, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		// Keeps only vertical motion, so the boss can still fall while any horizontal velocity is
		// cancelled each update.
		this.func_213293_j(0.0D, this.func_213322_ci().field_72448_b, 0.0D);

		if (this.field_70170_p.field_72995_K) {
			// Client-only: three particles per update, spread up to one width either side
			// horizontally and over the height, rising at 0.05.
			for (int i = 0; i < 3; i++) {
				this.field_70170_p.func_195594_a(ParticleTypes.field_197607_R,
					this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5D) * this.func_213311_cf() * 2.0D,
					this.func_226278_cu_() + this.field_70146_Z.nextFloat() * this.func_213302_cg(),
					this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5D) * this.func_213311_cf() * 2.0D,
					0.0D, 0.05D, 0.0D);
			}
		}
	}

	@Override
	public void func_70024_g(double x, double y, double z) {
		// Immobile - no movement
	}

	@Override
	public boolean func_70104_M() {
		return false;
	}

	@Override
	protected int func_70693_a(PlayerEntity player) {
		return 75;
	}

	static class GiantTentacleAttackGoal extends Goal {
		private final EntityAbyssalFluxTentacle tentacle;
		/**
		 * Reset to 0 on start, so the first strike comes 30 updates after the goal begins.
		 */
		private int attackTimer;

		GiantTentacleAttackGoal(EntityAbyssalFluxTentacle tentacle) {
			this.tentacle = tentacle;
			this.func_220684_a(EnumSet.of(Goal.Flag.LOOK));
		}

		@Override
		public boolean func_75250_a() {
			LivingEntity target = this.tentacle.func_70638_az();
			return target != null && target.func_70089_S() && target.func_70068_e(this.tentacle) < 64.0D;
		}

		@Override
		public void func_75249_e() {
			this.attackTimer = 0;
		}

		@Override
		public void func_75246_d() {
			LivingEntity target = this.tentacle.func_70638_az();
			// Guards against the target being cleared while the goal runs.
			if (target == null) return;

			this.tentacle.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);

			this.attackTimer++;
			// Trace: from 0, the 30th update reaches 30, resets to 0 and strikes.
			if (this.attackTimer >= 30) {
				this.attackTimer = 0;
				// Every living entity in the box except other tentacles is hit, including
				// non-targets; the target itself is hit only if inside the box.
				List<LivingEntity> entities = this.tentacle.field_70170_p.func_175647_a(
					LivingEntity.class,
					new AxisAlignedBB(
						this.tentacle.func_226277_ct_() - ATTACK_RANGE, this.tentacle.func_226278_cu_() - 1, this.tentacle.func_226281_cx_() - ATTACK_RANGE,
						this.tentacle.func_226277_ct_() + ATTACK_RANGE, this.tentacle.func_226278_cu_() + 5, this.tentacle.func_226281_cx_() + ATTACK_RANGE
					),
					e -> !(e instanceof EntityAbyssalFluxTentacle)
				);
				// Damage is read from the attribute on each strike, so it follows the current
				// value of the attribute that createAttributes sets to 8.
				float damage = (float) this.tentacle.func_233637_b_(Attributes.field_233823_f_);
				for (LivingEntity entity : entities) {
					entity.func_70097_a(DamageSource.func_76358_a(this.tentacle), damage);
					double dx = entity.func_226277_ct_() - this.tentacle.func_226277_ct_();
					double dz = entity.func_226281_cx_() - this.tentacle.func_226281_cx_();
					double dist = Math.sqrt(dx * dx + dz * dz);
					// A push of horizontal length 0.5 and 0.3 upward; an entity at the exact
					// centre gets the damage only.
					if (dist > 0) {
						entity.func_70024_g(dx / dist * 0.5D, 0.3D, dz / dist * 0.5D);
					}
				}
			}
		}
	}
}
