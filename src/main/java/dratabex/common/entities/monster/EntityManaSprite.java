/*
 * Defines a flying hostile creature that carries one aspect, wanders between random waypoints and
 * periodically zaps a chosen target. The aspect lives in a synced string data parameter. It is
 * rolled once when still unset (9 in 10 primal, 1 in 10 compound), saved to NBT, and dropped as
 * essence worth 2 of that aspect on death. func_70619_bc keeps the shared state in order each
 * call. It picks a waypoint, nudges velocity toward it, then decides targetedEntity from recent
 * damage, the goal target or a random nearby player. After 20 calls with the target in sight, it
 * plays a sound, sends an effect packet and may deal damage. WispMovementController separately
 * steers toward a MOVE_TO point.
 */
package dratabex.common.entities.monster;

import java.util.ArrayList;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.FlyingEntity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.controller.MovementController;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IEssenceContainerItem;
import dratabex.common.config.ConfigItems;
import dratabex.common.config.ConfigSounds;
import dratabex.common.lib.network.PacketHandler;
import dratabex.common.lib.network.fx.PacketFXManaZap;

/**
 * Mana Sprite — a hostile flying entity that occasionally zaps players
 * with mana. Carries an aspect that drops as essence on death.
 */
public class EntityManaSprite extends FlyingEntity implements IMob {

	/**
	 * Written on save; on load both keys are read, and NBT_ASPECT wins when both are present
	 * because it is applied second.
	 */
	private static final String NBT_TYPE = "Type";
	private static final String NBT_ASPECT = "Aspect";

	/**
	 * Holds the aspect tag as a string; the empty string means no aspect.
	 */
	private static final DataParameter<String> ASPECT_TYPE =
		     EntityDataManager.func_187226_a(EntityManaSprite.class, DataSerializers.field_187194_d);

	/**
	 * Decremented each update. Once the check sees 0 or less, a velocity nudge is applied and the
	 * cooldown grows by 2 to 6.
	 */
	public int courseChangeCooldown = 0;
	/**
	 * Replaced with a random point within ±16 per axis when closer than 1 or farther than 60, and
	 * overwritten with the target's position while a live target exists.
	 */
	public double waypointX;
	public double waypointY;
	public double waypointZ;
	private Entity targetedEntity = null;
	/**
	 * Set to 200 after being hurt by a living entity and to 50 when a target is adopted; until it
	 * reaches 0, the random retargeting roll cannot replace a live target.
	 */
	private int aggroCooldown = 0;
	public int prevAttackCounter = 0;
	/**
	 * Counts calls with the target in sight and fires at exactly 20. prevAttackCounter holds its
	 * value from the start of the previous update.
	 */
	public int attackCounter = 0;

	public EntityManaSprite(EntityType<? extends EntityManaSprite> type, World worldIn) {
		super(type, worldIn);
		this.field_70728_aV = 5;
		this.field_70765_h = new WispMovementController(this);
		this.field_70145_X = true;
	}

	@Override
	protected void func_184651_r() {
		// Only players for which func_184812_l_ is false are accepted.
		this.field_70715_bh.func_75776_a(1, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, 10, true, false,
			target -> target instanceof PlayerEntity && !((PlayerEntity) target).func_184812_l_()));
	}

	/**
	 * All three branches apply 0.02 acceleration and then move. They differ only in the velocity
	 * kept afterwards: 0.8 when func_70090_H holds, 0.5 when func_180799_ab holds, and 0.91
	 * otherwise.
	 */
	@Override
	public void func_213352_e(Vector3d travelVec) {
		if (this.func_70090_H()) {
			this.func_213309_a(0.02F, travelVec);
			this.func_213315_a(MoverType.SELF, this.func_213322_ci());
			this.func_213317_d(this.func_213322_ci().func_186678_a(0.8D));
		} else if (this.func_180799_ab()) {
			this.func_213309_a(0.02F, travelVec);
			this.func_213315_a(MoverType.SELF, this.func_213322_ci());
			this.func_213317_d(this.func_213322_ci().func_186678_a(0.5D));
		} else {
			this.func_213309_a(0.02F, travelVec);
			this.func_213315_a(MoverType.SELF, this.func_213322_ci());
			this.func_213317_d(this.func_213322_ci().func_186678_a(0.91D));
		}
	}

	@Override
	public boolean func_225503_b_(float distance, float multiplier) {
		return false; // No fall damage
	}

	public static AttributeModifierMap.MutableAttribute createAttributes() {
		return FlyingEntity.func_233666_p_()
				.func_233815_a_(Attributes.field_233818_a_, 22.0D)
				.func_233815_a_(Attributes.field_233823_f_, 3.0D)
				.func_233815_a_(Attributes.field_233821_d_, 0.25D)
				.func_233815_a_(Attributes.field_233819_b_, 12.0D);
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		// Registered as "", so getAspect returns null until an aspect is assigned.
		this.field_70180_af.func_187214_a(ASPECT_TYPE, "");
	}

	public Aspect getAspect() {
		String tag = this.field_70180_af.func_187225_a(ASPECT_TYPE);
		return (tag != null && !tag.isEmpty()) ? Aspect.getAspect(tag) : null;
	}

	public void setAspect(Aspect aspect) {
		// A null aspect is stored as "", which reads back as null.
		this.field_70180_af.func_187227_b(ASPECT_TYPE, aspect != null ? aspect.getTag() : "");
	}

	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		// When both source calls yield living entities, the func_76346_g one is kept because it is
		// assigned last.
		if (source.func_76364_f() instanceof LivingEntity) {
			this.targetedEntity = source.func_76364_f();
			this.aggroCooldown = 200;
		}
		if (source.func_76346_g() instanceof LivingEntity) {
			this.targetedEntity = source.func_76346_g();
			this.aggroCooldown = 200;
		}
		return super.func_70097_a(source, amount);
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		// Particles appear only when field_72995_K holds and an aspect is set, on half the calls.
		// Each offset is the difference of two random floats times 0.7, so it lies within ±0.7,
		// centred 0.45 up.
		if (this.field_70170_p.field_72995_K && this.getAspect() != null) {
			if (this.field_70146_Z.nextBoolean()) {
				this.field_70170_p.func_195594_a(ParticleTypes.field_197607_R,
						this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.7D,
						this.func_226278_cu_() + 0.45D + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.7D,
						this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.7D,
						0.0D, 0.0D, 0.0D);
			}
		}
	}

	@Override
	protected void func_70619_bc() {
		// If a list is empty the aspect stays unset and the roll repeats on the next call.
		if (this.getAspect() == null) {
			if (this.field_70146_Z.nextInt(10) != 0) {
				ArrayList<Aspect> primals = Aspect.getPrimalAspects();
				if (!primals.isEmpty()) {
					this.setAspect(primals.get(this.field_70146_Z.nextInt(primals.size())));
				}
			} else {
				ArrayList<Aspect> compounds = Aspect.getCompoundAspects();
				if (!compounds.isEmpty()) {
					this.setAspect(compounds.get(this.field_70146_Z.nextInt(compounds.size())));
				}
			}
		}

		this.prevAttackCounter = this.attackCounter;
		double attackRange = 16.0D;

		// Random waypoint wandering
		double dx = this.waypointX - this.func_226277_ct_();
		double dy = this.waypointY - this.func_226278_cu_();
		double dz = this.waypointZ - this.func_226281_cx_();
		// Squared distance, so the 1.0 and 3600.0 limits mean 1 and 60 blocks.
		double dist = dx * dx + dy * dy + dz * dz;

		if (dist < 1.0D || dist > 3600.0D) {
			this.waypointX = this.func_226277_ct_() + (this.field_70146_Z.nextFloat() * 2.0F - 1.0F) * 16.0D;
			this.waypointY = this.func_226278_cu_() + (this.field_70146_Z.nextFloat() * 2.0F - 1.0F) * 16.0D;
			this.waypointZ = this.func_226281_cx_() + (this.field_70146_Z.nextFloat() * 2.0F - 1.0F) * 16.0D;
		}

		// Post-decrement: a cooldown of 0 passes, becomes -1, then gains 2 to 6, ending at 1 to 5.
		if (this.courseChangeCooldown-- <= 0) {
			this.courseChangeCooldown += this.field_70146_Z.nextInt(5) + 2;
			// Dividing by the root makes the nudge 0.1 per axis-unit regardless of how far the
			// waypoint is.
			double sqrtDist = MathHelper.func_76133_a(dist);
			Vector3d movement = this.func_213322_ci();
			this.func_213293_j(
					movement.field_72450_a + (dx / sqrtDist) * 0.1D,
					movement.field_72448_b + (dy / sqrtDist) * 0.1D,
					movement.field_72449_c + (dz / sqrtDist) * 0.1D);
		}

		// Check targeted entity validity
		if (this.targetedEntity != null) {
			if (!this.targetedEntity.func_70089_S()) {
				this.targetedEntity = null;
			} else if (this.targetedEntity instanceof PlayerEntity &&
					((PlayerEntity) this.targetedEntity).func_184812_l_()) {
				this.targetedEntity = null;
				this.func_70624_b(null);
			}
		}

		// A valid goal target overrides targetedEntity on every call and refreshes aggroCooldown
		// to 50.
		LivingEntity goalTarget = this.func_70638_az();
		if (goalTarget != null && goalTarget.func_70089_S()) {
			if (!(goalTarget instanceof PlayerEntity) || !((PlayerEntity) goalTarget).func_184812_l_()) {
				this.targetedEntity = goalTarget;
				this.aggroCooldown = 50;
			}
		}

		if (this.aggroCooldown > 0) this.aggroCooldown--;

		// Aggro nearby players
		if ((this.targetedEntity == null || this.aggroCooldown <= 0) && this.field_70146_Z.nextInt(100) == 0) {
			PlayerEntity nearest = this.field_70170_p.func_217362_a(this, 16.0D);
			if (nearest != null && !nearest.func_184812_l_()) {
				this.targetedEntity = nearest;
				this.aggroCooldown = 50;
			} else {
				this.targetedEntity = null;
			}
		}

		if (this.targetedEntity != null && this.targetedEntity.func_70089_S()) {
			this.waypointX = this.targetedEntity.func_226277_ct_();
			// Aims at the target's vertical midpoint, so wandering turns into pursuit.
			this.waypointY = this.targetedEntity.func_226278_cu_() + this.targetedEntity.func_213302_cg() * 0.5D;
			this.waypointZ = this.targetedEntity.func_226281_cx_();
		}

		// attackRange squared is 256, compared with func_70068_e.
		if (this.targetedEntity != null && this.targetedEntity.func_70068_e(this) < attackRange * attackRange) {
			double ex = this.targetedEntity.func_226277_ct_() - this.func_226277_ct_();
			// Vertical gap between the two bodies' midpoints: the target's box bottom plus half
			// its height, minus this sprite's y plus half its height.
			double ey = this.targetedEntity.func_174813_aQ().field_72338_b +
					(double)(this.targetedEntity.func_213302_cg() / 2.0F) -
					(this.func_226278_cu_() + (double)(this.func_213302_cg() / 2.0F));
			double ez = this.targetedEntity.func_226281_cx_() - this.func_226281_cx_();
			// Negated atan2 converted to degrees: ex=0, ez=1 gives 0; ex=1, ez=0 gives -90.
			float yaw = -(float) Math.atan2(ex, ez) * 180.0F / (float) Math.PI;
			this.field_70126_B = this.field_70177_z;
			this.field_70177_z = yaw;
			this.field_70761_aq = yaw;

			// Without sight, the counter only decays while positive, so the negative value left
			// after a zap persists while the target is hidden.
			if (this.func_70685_l(this.targetedEntity)) {
				this.attackCounter++;
				if (this.attackCounter == 20) {
					// Play sprite zap sound
					this.field_70170_p.func_184133_a(null, this.func_233580_cy_(),
							ConfigSounds.ZAP.get(), SoundCategory.HOSTILE, 1.0F, 1.1F);
					// Sent to players within 32 of the sprite in the same world, carrying the ids
					// of the sprite and its target.
					PacketHandler.INSTANCE.send(
							PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(
									this.func_226277_ct_(),
									this.func_226278_cu_(),
									this.func_226281_cx_(),
									32.0D,
									this.field_70170_p.func_234923_W_())),
							new PacketFXManaZap(this.func_145782_y(), this.targetedEntity.func_145782_y()));
					// 4.0 is used only if the attribute lookup throws; normally it yields the 3.0
					// set in createAttributes.
					float damage = 4.0F;
					try {
						damage = (float) this.func_233637_b_(Attributes.field_233823_f_);
					} catch (Exception ignored) {}
					Vector3d targetMovement = this.targetedEntity.func_213322_ci();
					// The target counts as moving if any velocity component exceeds 0.1 in
					// magnitude.
					boolean isMoving = Math.abs(targetMovement.field_72450_a) > 0.1D ||
							Math.abs(targetMovement.field_72448_b) > 0.1D ||
							Math.abs(targetMovement.field_72449_c) > 0.1D;

					// With attack 3.0, a still target has a 66% chance of taking 4.0; a moving one
					// has a 40% chance of taking 3.0.
					if (!isMoving) {
						if (this.field_70146_Z.nextFloat() < 0.66F) {
							this.targetedEntity.func_70097_a(
									DamageSource.func_76358_a(this), damage + 1.0F);
						}
					} else {
						if (this.field_70146_Z.nextFloat() < 0.4F) {
							this.targetedEntity.func_70097_a(
									DamageSource.func_76358_a(this), damage);
						}
					}
					// Resets to -20..-1, so the next zap needs 21 to 40 more in-sight calls.
					this.attackCounter = -20 + this.field_70146_Z.nextInt(20);
				}
			} else if (this.attackCounter > 0) {
				this.attackCounter--;
			}
		} else {
			// With no target in range, the sprite faces its own direction of travel, and the
			// attack counter decays toward 0.
			float yaw = -(float) Math.atan2(this.func_213322_ci().field_72450_a, this.func_213322_ci().field_72449_c) * 180.0F / (float) Math.PI;
			this.field_70126_B = this.field_70177_z;
			this.field_70177_z = yaw;
			this.field_70761_aq = yaw;
			if (this.attackCounter > 0) this.attackCounter--;
		}
	}

	@Override
	protected void func_213333_a(DamageSource source, int looting, boolean recentlyHit) {
		super.func_213333_a(source, looting, recentlyHit);
		Aspect aspect = this.getAspect();
		if (aspect != null) {
			ItemStack essence = new ItemStack((IItemProvider) ConfigItems.itemManaEssence.get());
			((IEssenceContainerItem) essence.func_77973_b())
				.setAspects(essence, new AspectList().add(aspect, 2));
			this.func_199701_a_(essence);
		}
	}

	@Override
	public void func_213281_b(CompoundNBT nbt) {
		// Only NBT_TYPE is written, and only when an aspect exists; a sprite saved without one
		// rolls a new aspect after loading.
		super.func_213281_b(nbt);
		Aspect aspect = this.getAspect();
		if (aspect != null) {
			nbt.func_74778_a(NBT_TYPE, aspect.getTag());
		}
	}

	@Override
	public void func_70037_a(CompoundNBT nbt) {
		super.func_70037_a(nbt);
		if (nbt.func_74764_b(NBT_TYPE)) {
			String tag = nbt.func_74779_i(NBT_TYPE);
			if (tag != null && !tag.isEmpty()) {
				this.setAspect(Aspect.getAspect(tag));
			}
		}
		if (nbt.func_74764_b(NBT_ASPECT)) {
			String tag = nbt.func_74779_i(NBT_ASPECT);
			if (tag != null && !tag.isEmpty()) {
				this.setAspect(Aspect.getAspect(tag));
			}
		}
	}

	@Override
	protected SoundEvent func_184639_G() {
		return ConfigSounds.MANA_SPRITE_AMBIENT.get();
	}

	@Override
	protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
		return ConfigSounds.MANA_SPRITE_HURT.get();
	}

	@Override
	protected SoundEvent func_184615_bR() {
		return ConfigSounds.MANA_SPRITE_DEATH.get();
	}

	@Override
	protected float func_70599_aP() {
		return 0.4F;
	}

	@Override
	public int func_70641_bl() {
		return 2;
	}

	/**
	 * Custom movement controller for the mana sprite.
	 */
	static class WispMovementController extends MovementController {
		private final EntityManaSprite wisp;

		public WispMovementController(EntityManaSprite wisp) {
			super(wisp);
			this.wisp = wisp;
		}

		@Override
		public void func_75641_c() {
			// Acts only in MOVE_TO. Getting within 1 block switches to WAIT and halves velocity,
			// so the sprite settles instead of circling the point.
			if (this.field_188491_h == MovementController.Action.MOVE_TO) {
				double dx = this.field_75646_b - this.wisp.func_226277_ct_();
				double dy = this.field_75647_c - this.wisp.func_226278_cu_();
				double dz = this.field_75644_d - this.wisp.func_226281_cx_();
				double dist = dx * dx + dy * dy + dz * dz;

				if (dist < 1.0D) {
					this.field_188491_h = MovementController.Action.WAIT;
					this.wisp.func_213317_d(this.wisp.func_213322_ci().func_186678_a(0.5D));
				} else {
					// At field_75645_e = 1.0 this adds 0.05 per call along the unit direction;
					// velocity accumulates across calls.
					double speed = 0.05D * this.field_75645_e;
					double sqrtDist = Math.sqrt(dist);
					Vector3d motion = this.wisp.func_213322_ci();
					this.wisp.func_213293_j(
							motion.field_72450_a + (dx / sqrtDist) * speed,
							motion.field_72448_b + (dy / sqrtDist) * speed,
							motion.field_72449_c + (dz / sqrtDist) * speed);

					// Turns the body to face the direction of the move target.
					float yaw = -(float) Math.atan2(dx, dz) * 180.0F / (float) Math.PI;
					this.wisp.field_70126_B = this.wisp.field_70177_z;
					this.wisp.field_70177_z = yaw;
					this.wisp.field_70761_aq = yaw;
				}
			}
		}
	}
}
