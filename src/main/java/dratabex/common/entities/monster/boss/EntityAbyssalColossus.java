/*
 * Defines a large boss on EntityDratabexBoss that fights in melee, performs a charged area slam,
 * and summons crabs when low on health. func_70071_h_ counts down the slam and summon cooldowns.
 * On the server it spawns crabs once health falls below 30% of max while a target is set; on the
 * client it emits particles. GolemSlamGoal reads and sets the outer slamCooldown directly, so that
 * cooldown runs down in the entity's own update. An extra horizontal push is added when
 * func_70652_k succeeds against a living target.
 */
package dratabex.common.entities.monster.boss;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import dratabex.common.config.ConfigEntities;
import dratabex.common.entities.monster.EntityAbyssalCrab;
import dratabex.common.lib.world.dim.AbyssalSafety;

/**
 * Abyssal Colossus — giant abyssal construct with knockback melee, an area ground slam,
 * and crab summons at low health.
 */
public class EntityAbyssalColossus extends EntityDratabexBoss {

	/**
	 * slamCooldown is shared with GolemSlamGoal; attackTimer, spawnTimer and headless are only
	 * read through their getters in this class.
	 */
	private int slamCooldown = 0;
	private int attackTimer = 0;
	private int spawnTimer = 0;
	private boolean headless = false;
	private int summonCooldown = 0;

	/**
	 * Live crabs within a cube of half-width 32 around the boss are capped at 5 by the summon
	 * step.
	 */
	private static final int MAX_ALIVE_CRABS = 5;
	private static final double CRAB_TRACK_RADIUS = 32.0;

	public int getAttackTimer() { return attackTimer; }
	public int getSpawnTimer() { return spawnTimer; }
	public boolean isHeadless() { return headless; }

	public EntityAbyssalColossus(EntityType<? extends EntityAbyssalColossus> type, World world) {
		super(type, world);
		this.field_70728_aV = 100;
	}

	public static AttributeModifierMap.MutableAttribute createAttributes() {
		return EntityDratabexBoss.createAttributes()
				.func_233815_a_(Attributes.field_233818_a_, 300.0D)
				.func_233815_a_(Attributes.field_233823_f_, 12.0D)
				.func_233815_a_(Attributes.field_233826_i_, 10.0D)
				.func_233815_a_(Attributes.field_233821_d_, 0.20D)
				.func_233815_a_(Attributes.field_233820_c_, 1.0D);
	}

	@Override
	protected void func_184651_r() {
		// The slam at 1 claims MOVE and LOOK and outranks melee at 2; restriction-seeking and
		// wandering come after both.
		this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
		this.field_70714_bg.func_75776_a(1, new GolemSlamGoal(this));
		this.field_70714_bg.func_75776_a(2, new MeleeAttackGoal(this, 1.0D, false));
		this.field_70714_bg.func_75776_a(5, new MoveTowardsRestrictionGoal(this, 0.8D));
		this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 0.6D));
		this.field_70714_bg.func_75776_a(8, new LookAtGoal(this, PlayerEntity.class, 12.0F));
		this.field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));

		// Retaliation against an attacker comes first, then the nearest player.
		this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this));
		this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		// Both cooldowns run on client and server alike; only the server reads summonCooldown for
		// spawning.
		if (this.slamCooldown > 0) {
			this.slamCooldown--;
		}
		if (summonCooldown > 0) summonCooldown--;

		// Example: with 300 max health the boss summons once health drops below 90, provided it is
		// alive, the cooldown has expired and a target is set.
		if (!this.field_70170_p.field_72995_K && this.field_70170_p instanceof ServerWorld
				&& summonCooldown <= 0 && this.func_110143_aJ() > 0.0F
				&& this.func_110143_aJ() / this.func_110138_aP() < 0.3F && this.func_70638_az() != null) {
			// Only live crabs inside the cube count, so crabs more than 32 blocks away on any axis
			// do not count toward the cap.
			int aliveCrabs = this.field_70170_p.func_175647_a(
					EntityAbyssalCrab.class,
					new AxisAlignedBB(this.func_226277_ct_() - CRAB_TRACK_RADIUS, this.func_226278_cu_() - CRAB_TRACK_RADIUS, this.func_226281_cx_() - CRAB_TRACK_RADIUS,
							this.func_226277_ct_() + CRAB_TRACK_RADIUS, this.func_226278_cu_() + CRAB_TRACK_RADIUS, this.func_226281_cx_() + CRAB_TRACK_RADIUS),
					c -> c.func_70089_S()).size();
			if (aliveCrabs < MAX_ALIVE_CRABS) {
				// nextInt(2) gives 0 or 1, so 2 or 3 crabs are wanted. With 4 already alive only 1
				// more fits, so toSpawn is 1.
				int toSpawn = Math.min(2 + this.field_70146_Z.nextInt(2), MAX_ALIVE_CRABS - aliveCrabs);
				int actuallySpawned = 0;
				for (int i = 0; i < toSpawn; i++) {
					// Each try lands up to 4 blocks either way in x and z at the boss's floored y.
					// It goes to findSafeSpawnNear with 6 as its last argument, and a null result
					// skips that crab without a retry.
					int px = MathHelper.func_76128_c(this.func_226277_ct_() + (this.field_70146_Z.nextDouble() - 0.5D) * 8.0D);
					int pz = MathHelper.func_76128_c(this.func_226281_cx_() + (this.field_70146_Z.nextDouble() - 0.5D) * 8.0D);
					BlockPos preferred = new BlockPos(px, MathHelper.func_76128_c(this.func_226278_cu_()), pz);
					BlockPos safe = AbyssalSafety.findSafeSpawnNear(this.field_70170_p, preferred, 6);
					if (safe == null) continue;
					EntityAbyssalCrab crab = new EntityAbyssalCrab(ConfigEntities.ABYSSAL_CRAB.get(), this.field_70170_p);
					crab.func_70012_b(safe.func_177958_n() + 0.5D, safe.func_177956_o(), safe.func_177952_p() + 0.5D, this.field_70146_Z.nextFloat() * 360.0F, 0.0F);
					// Each crab is initialised with SpawnReason.MOB_SUMMONED before being added to
					// the world.
					crab.func_213386_a((ServerWorld) this.field_70170_p, this.field_70170_p.func_175649_E(crab.func_233580_cy_()), SpawnReason.MOB_SUMMONED, null, null);
					this.field_70170_p.func_217376_c(crab);
					actuallySpawned++;
				}
				// The sound plays only when at least one crab was placed.
				if (actuallySpawned > 0) {
					this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
							SoundEvents.field_187532_aV, SoundCategory.HOSTILE, 1.0F, 0.5F);
				}
				// The 200-count cooldown is set whenever the cap allowed a try, even if every
				// position came back null. When the cap is already reached, no cooldown is set and
				// the count repeats next update.
				summonCooldown = 200;
			}
		}

		// Client-only particles on about one update in three, spread up to one width either side
		// horizontally and over the full height, drifting down at 0.05.
		if (this.field_70170_p.field_72995_K && this.field_70146_Z.nextInt(3) == 0) {
			this.field_70170_p.func_195594_a(ParticleTypes.field_197599_J,
				this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5D) * this.func_213311_cf() * 2.0D,
				this.func_226278_cu_() + this.field_70146_Z.nextFloat() * this.func_213302_cg(),
				this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5D) * this.func_213311_cf() * 2.0D,
				0.0D, -0.05D, 0.0D);
		}
	}

	@Override
	public boolean func_70652_k(Entity target) {
		// The push is added only when the parent reports success and the target is living.
		boolean result = super.func_70652_k(target);
		if (result && target instanceof LivingEntity) {
			double dx = target.func_226277_ct_() - this.func_226277_ct_();
			double dz = target.func_226281_cx_() - this.func_226281_cx_();
			double dist = Math.sqrt(dx * dx + dz * dz);
			// dist > 0 avoids dividing by zero when the target shares the boss's x and z. Example:
			// dx 3, dz -4 give dist 5 and a push of (0.48, 0.3, -0.64), horizontal length 0.8.
			if (dist > 0) {
				target.func_70024_g((dx / dist) * 0.8D, 0.3D, (dz / dist) * 0.8D);
			}
		}
		return result;
	}

	@Override
	protected int func_70693_a(PlayerEntity player) {
		return 100;
	}

	// --- AI Goal: Ground Slam ---
	static class GolemSlamGoal extends Goal {
		private final EntityAbyssalColossus golem;
		/**
		 * Set to 20 on start; the slam fires on the update it reaches 0, and the goal then stops
		 * because func_75253_b needs it above 0.
		 */
		private int chargeTime;

		GolemSlamGoal(EntityAbyssalColossus golem) {
			this.golem = golem;
			this.func_220684_a(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}

		@Override
		public boolean func_75250_a() {
			// Starts when off cooldown and a live target is within 6 blocks (squared distance 36).
			if (this.golem.slamCooldown > 0) return false;
			LivingEntity target = this.golem.func_70638_az();
			return target != null && target.func_70089_S()
				&& this.golem.func_70068_e(target) < 36.0D;
		}

		@Override
		public void func_75249_e() {
			this.chargeTime = 20;
		}

		@Override
		public boolean func_75253_b() {
			return this.chargeTime > 0;
		}

		@Override
		public void func_75246_d() {
			this.chargeTime--;
			// Navigation is stopped on every update of the charge, so the boss holds still while
			// winding up.
			this.golem.func_70661_as().func_75499_g();

			if (this.chargeTime <= 0) {
				double radius = 5.0D;
				// The box reaches 5 blocks each way horizontally and from 1 below to 3 above the
				// boss's y. It leaves out colossi and crabs, so the slam never hits the boss or
				// its summons.
				List<LivingEntity> entities = this.golem.field_70170_p.func_175647_a(
					LivingEntity.class,
					new AxisAlignedBB(
						this.golem.func_226277_ct_() - radius, this.golem.func_226278_cu_() - 1, this.golem.func_226281_cx_() - radius,
						this.golem.func_226277_ct_() + radius, this.golem.func_226278_cu_() + 3, this.golem.func_226281_cx_() + radius
					),
					e -> !(e instanceof EntityAbyssalColossus) && !(e instanceof EntityAbyssalCrab)
				);
				for (LivingEntity entity : entities) {
					// Each entity takes a flat 8 damage, then a push of horizontal length 0.6 and
					// 0.4 upward away from the boss; one at the exact centre gets the damage only.
					entity.func_70097_a(DamageSource.func_76358_a(this.golem), 8.0F);
					double dx = entity.func_226277_ct_() - this.golem.func_226277_ct_();
					double dz = entity.func_226281_cx_() - this.golem.func_226281_cx_();
					double dist = Math.sqrt(dx * dx + dz * dz);
					if (dist > 0) {
						entity.func_70024_g((dx / dist) * 0.6D, 0.4D, (dz / dist) * 0.6D);
					}
				}
				// The 80-count cooldown runs down in the entity's update; with the 20-update
				// charge, slams come at least about 100 updates apart.
				this.golem.slamCooldown = 80;
			}
		}
	}
}
