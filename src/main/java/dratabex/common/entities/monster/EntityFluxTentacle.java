/*
 * A stationary hostile monster that targets the nearest player and, once that player is within 4
 * blocks, damages it every 20 ticks through its own goal instead of walking up to it. Horizontal
 * velocity is zeroed after every tick, pushes are ignored and it reports itself as unpushable, so
 * it stays where it was spawned. On the client, random particles rise around its body about one
 * tick in three.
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

public class EntityFluxTentacle extends MonsterEntity
{
	/**
	 * Compared as a square against squared distances in the attack goal, so 4 becomes 16.
	 */
	private final static double ATTACK_RANGE = 4.F;
	public float flailIntensity = 1.F;
	/**
	 * True while a target is held, or while the agitated flag is set.
	 */
	public boolean getAgitationState()
	{
		return agitated || func_70638_az() != null;
	}
	private boolean agitated = false;
	
	public EntityFluxTentacle(EntityType<? extends EntityFluxTentacle> type, World worldIn)
	{
		super(type, worldIn);
		this.field_70728_aV = 8;
	}
	
	public static AttributeModifierMap.MutableAttribute createAttributes()
	{
		// Speed 0 keeps the movement attribute from moving it, and knockback resistance 1.0
		// cancels knockback.
		return MonsterEntity.func_234295_eP_()
			.func_233815_a_(Attributes.field_233818_a_, 30.0D)  // maxHealth
			.func_233815_a_(Attributes.field_233823_f_, 5.0D)  // damage
			.func_233815_a_(Attributes.field_233821_d_, 0.0D)  // speed
			.func_233815_a_(Attributes.field_233820_c_, 1.0D);  // knockback resistance
	}
	
	/**
	 * Super is not called, so these two goals are the only ones registered.
	 */
	@Override
	protected void func_184651_r()
	{
		// Goals
		this.field_70714_bg.func_75776_a(1, new TentacleAttackGoal(this));
		// Targeting
		this.field_70715_bh.func_75776_a(1, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
	}
	
	@Override
	public void func_70071_h_() 
	{
		super.func_70071_h_();
		
		// Keep perfectly still horizontally.
		this.func_213293_j(0.0, this.func_213322_ci().field_72448_b, 0.0);
		
		// Client only, since the roll is one in three ticks each with a random offset inside the
		// body's width and height.
		if (this.field_70170_p.field_72995_K && this.field_70146_Z.nextInt(3) == 0) 
		{
			this.field_70170_p.func_195594_a(ParticleTypes.field_197607_R, 
				this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf(), 
				this.func_226278_cu_() + this.field_70146_Z.nextFloat() * this.func_213302_cg(), 
				this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf(), 
				0, 0.02, 0);
		}
	}
	
	/**
	 * Ignoring added velocity, along with the zeroed horizontal motion in the tick, is what keeps
	 * it rooted.
	 */
	@Override
	public void func_70024_g(double x, double y, double z) {
		// do nothing.
	}
	
	@Override
	public boolean func_70104_M() {
		// Cannot be pushed
		return false;
	}
	
	@Override
	protected int func_70693_a(PlayerEntity pPlayer) 
	{
		// Gives 8 to 12 experience.
		return 8 + this.field_70146_Z.nextInt(5); 
	}
	
	@Override
	protected SoundEvent func_184639_G() 
	{
		return ConfigSounds.FLUX_TENTACLE_AMBIENT.get();
	}
	
	@Override
	protected SoundEvent func_184601_bQ(DamageSource pDamageSource) 
	{
		// Hurt sound
		return SoundEvents.field_187833_fS;
	}
	
	@Override
	protected SoundEvent func_184615_bR() 
	{
		// Death sound
		return SoundEvents.field_187831_fR; 
	}
	
	/**
	 * Stands in for a melee attack: it hits from range without pathing, which the zero speed would
	 * not allow anyway.
	 */
	static class TentacleAttackGoal extends Goal
	{
		private final EntityFluxTentacle tentacle;
		private int tickCounter;
		
		public TentacleAttackGoal(EntityFluxTentacle tentacle) 
		{
			this.tentacle = tentacle;
			// Only the LOOK flag is claimed, so this goal competes only with other look goals.
			this.func_220684_a(EnumSet.of(Goal.Flag.LOOK));
		}
		
		@Override
		public boolean func_75250_a() 
		{
			LivingEntity target = tentacle.func_70638_az();
			// A target 3 blocks away (squared 9) is under 16 and qualifies, but one 5 blocks away
			// (squared 25) does not.
			return target != null && target.func_70089_S() && target.func_70068_e(tentacle) < ATTACK_RANGE * ATTACK_RANGE;
		}
		
		@Override
		public void func_75246_d() {
			LivingEntity target = tentacle.func_70638_az();
			if (target == null) return;
			
			// Always look at the target while attacking.
			tentacle.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
			
			// The counter starts at 0 when the goal begins, so ticks 1 to 19 do nothing and tick
			// 20 lands the first hit, then the count restarts.
			tickCounter++;
			if (tickCounter >= 20) { // attack every second
				tickCounter = 0;
				// Read at hit time, so any change to the attack attribute takes effect on the next
				// hit; the default is 5.
				float damage = (float) tentacle.func_233637_b_(Attributes.field_233823_f_);
				target.func_70097_a(DamageSource.func_76358_a(tentacle), damage);
			}
		}
		
		@Override
		public void func_75249_e() {
			this.tickCounter = 0;
		}
	}
	
}
