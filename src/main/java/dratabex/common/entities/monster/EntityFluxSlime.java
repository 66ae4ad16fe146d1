package dratabex.common.entities.monster;

import java.util.List;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.monster.SlimeEntity;
import net.minecraft.entity.passive.IronGolemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import dratabex.api.entities.ICorruptedMob;
import dratabex.common.config.ConfigItems;

/**
 * Slime variant that merges with nearby flux slimes when no player is near, spits at its target
 * once size is 3 or more, and splits into size-1 slimes on death.
 */
public class EntityFluxSlime extends SlimeEntity implements ICorruptedMob
{
	private static final String NBT_SPIT_COOLDOWN = "SpitCooldown";

	/**
	 * Ticks left before the next spit; counts down only while size is 3 or more, so smaller slimes
	 * hold their cooldown.
	 */
	private int spitCooldown = 100;
	
	/**
	 * Upper bound on size for merge results and for slimes that may be merged into.
	 */
	private static final int MAX_MERGED_SIZE = 8;

	/**
	 * Size held just before the death shrink to size 1, so drops can still scale with it.
	 */
	private int deathSize = 0;

	public EntityFluxSlime(EntityType<? extends EntityFluxSlime> type, World world)
	{
		super(type, world);
		this.field_70728_aV = 5;
		
	}

	@Override
	protected void func_184651_r()
	{
		super.func_184651_r();

		// ADDS HOSTILITY 
		// Target players, but only if Y difference is at most 4 blocks
		this.field_70715_bh.func_75776_a(1, new NearestAttackableTargetGoal<>(
			this, PlayerEntity.class, 10, true, false,
			living -> Math.abs(living.func_226278_cu_() - this.func_226278_cu_()) <= 4.0
		));

		// Also attack Iron Golems
		this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal<>(
			this, 
			IronGolemEntity.class, 
			true
		));
	}

	// Method to set slime size always update spit cooldown!
	public void setSlimeSize(int size, boolean resetHealth)
	{
		// Every resize goes through here so the spit cooldown is re-rolled to 60-99 ticks.
		super.func_70799_a(size, resetHealth);
		// Use a reasonable reset, not zero, to prevent instant spit abuse
		this.spitCooldown = 60 + this.field_70146_Z.nextInt(40);
	}

	public static AttributeModifierMap.MutableAttribute createAttributes()
	{
		// Start with SlimeEntity's default attributes and assertively add max health!
		return SlimeEntity.func_233666_p_()
			.func_233815_a_(Attributes.field_233818_a_, 16.0D) // maxHealth
			.func_233815_a_(Attributes.field_233823_f_, 4.0D)  // damage
			.func_233815_a_(Attributes.field_233821_d_, 0.3D);  // speed
	}

	
	@Override
	protected IParticleData func_195404_m()
	{
		// Squish particles
		return ParticleTypes.field_197607_R;
	}

	// Server side: merging with nearby slimes and the spit attack
	@Override
	public void func_70071_h_()
	{
		super.func_70071_h_(); 

		// Merging, spitting and damage run on the server only; clients just show the results.
		if (!this.field_70170_p.field_72995_K)
		{
			// --- MERGE check interval
			if (this.field_70173_aa > 100 && this.field_70173_aa % 40 == 0)
			{
				// Merging waits until no player is within 16 blocks, so slimes don't combine
				// mid-fight.
				PlayerEntity nearestPlayer = this.field_70170_p.func_217362_a(this, 16.0D);
				if (nearestPlayer == null)
				{
					attemptMerge();
				}
			}
			// --- SPIT ATTACK LOGIC COOLDOWN 
			if (this.func_70809_q() >= 3)
			{
				if (this.spitCooldown > 0) this.spitCooldown--;
			}

			// Spit needs both size 3+ and an expired cooldown; the range check compares squared
			// distance, so 64 means 8 blocks.
			if (this.func_70809_q() >= 3 && this.spitCooldown <= 0)
			{
				LivingEntity target = this.func_70638_az();
				if (target != null && target.func_70089_S() && this.func_70068_e(target) < 64.0D)
				{
					// damage the target!
					// --- particle "laser" tracer from mouth to target
					if (this.field_70170_p instanceof ServerWorld)
					{
						ServerWorld sw = (ServerWorld) this.field_70170_p;
						double sx = this.func_226277_ct_();
						double sy = this.func_226278_cu_() + this.func_213302_cg() * 0.75D;
						double sz = this.func_226281_cx_();
						double tx = target.func_226277_ct_();
						double ty = target.func_226278_cu_() + target.func_213302_cg() * 0.5D;
						double tz = target.func_226281_cx_();
						double dx = tx - sx, dy = ty - sy, dz = tz - sz;
						int steps = 8; // visual fidelity vs perf
						for (int s = 0; s < steps; s++)
						{
							// f runs 1/8 to 8/8, so the last particle lands on the target and none
							// sits inside the slime.
							double f = (s + 1) / (double) steps;
							sw.func_195598_a(ParticleTypes.field_197607_R, sx + dx * f, sy + dy * f, sz + dz * f, 
											 2, 0.05D, 0.05D, 0.05D, 0.0D);
						}
					}

					// Indirect magic damage, dealt immediately
					float damageAmount = (float) Math.max(2.0D, Math.sqrt(this.func_70809_q()));
					// Damage is sqrt(size), at least 2: size 3 or 4 gives 2, size 8 about 2.83.
					target.func_70097_a(DamageSource.func_76354_b(this, this), damageAmount);

					// Reset cooldown
					this.spitCooldown = 60 + this.field_70146_Z.nextInt(40);
				}
			}
		}
	}

	/**
	 * Picks the nearest eligible flux slime and folds this slime into it if they touch; the
	 * survivor keeps the other's identity and this one is removed.
	 */
	private void attemptMerge()
	{
		// Find the nearest other flux slime below the maximum merged size within radius
		double radius = 16.0D;
		AxisAlignedBB searchArea = this.func_174813_aQ().func_72314_b(radius, 8.0D, radius);
		List<EntityFluxSlime> nearby = this.field_70170_p.func_217357_a(EntityFluxSlime.class, searchArea);

		EntityFluxSlime closest = null;
		double closestDist = Double.MAX_VALUE;
		for (EntityFluxSlime other : nearby)
		{
			// Skip itself by entity id, since the search box always contains this slime.
			if (other.func_145782_y() == this.func_145782_y()) continue;
			// Slimes younger than 100 ticks are left out, matching the age gate in the tick, so
			// fresh splits don't merge back at once.
			if (other.field_70173_aa <= 100) continue;
			if (other.func_70809_q() >= MAX_MERGED_SIZE) continue;
			double dist = this.func_70068_e(other);
			if (dist < closestDist)
			{
				closest = other;
				closestDist = dist;
			}
		}

		if (closest != null)
		{
			// Merge once the two slimes touch
			double contactRadius = (this.func_213311_cf() + closest.func_213311_cf()) * 0.5D;
			// Both sides are squared: distSqr is compared with the squared half-sum of widths.
			if (closestDist < contactRadius * contactRadius)
			{
				// Sizes add but are capped, e.g. 5 + 6 becomes 8, not 11.
				int newSize = Math.min(MAX_MERGED_SIZE, closest.func_70809_q() + this.func_70809_q());
				// The survivor is resized and healed to full health.
				closest.func_70799_a(newSize, true);
				// Reset spit cooldown on merge to avoid instant attacks
				closest.spitCooldown = 60 + this.field_70146_Z.nextInt(40);
				this.func_70106_y();
			}
		}
	}

	@Override
	public void func_70100_b_(PlayerEntity player)
	{
		// DAMAGES PLAYERS ON CONTACT 
		if (this.canDamagePlayer())
		{
			int size = this.func_70809_q();
			int minDamage = 1;
			// Ensure minimum damage of 1, even for fluff (small) slimes.
			int damageAmount = (int) Math.max(minDamage, Math.sqrt(size));
			// Reach grows with damage: range 0.8 * damage, compared squared, so damage 2 reaches
			// 1.6 blocks.
			if (this.func_70685_l(player) && this.func_70068_e(player) < 0.8D * damageAmount * 0.8D * damageAmount)
			{
				player.func_70097_a(DamageSource.field_76376_m, (float) damageAmount);
			}
		}
	}

	@Override
	protected SoundEvent func_184709_cY() 
	{
		// Squish sound
		return SoundEvents.field_187886_fs; 
	}

	@Override
	protected SoundEvent func_184601_bQ(DamageSource pDamageSource) 
	{
		// Hurt sound
		return SoundEvents.field_187880_fp; 
	}

	@Override
	protected SoundEvent func_184615_bR() 
	{
		// Death sound
		return SoundEvents.field_187874_fm; 
	}

	// Any slime with a size can hurt on contact
	private boolean canDamagePlayer()
	{
		return this.func_70809_q() > 0;
	}

	// split!
	@Override
	public void func_70645_a(DamageSource cause)
	{
		int i = this.func_70809_q();
		// Number of small slimes to spawn.
		int j = (int)Math.sqrt((double)i);

		// Only run split logic on the server side
		if (!this.field_70170_p.field_72995_K && j > 1) 
		{
			for (int k = 0; k < j; ++k)
			{
				// Children are laid out in a 2-wide grid around the body, spread wider for larger
				// j.
				float f = ((float)(k % 2) - 0.5F) * (float)j / 4.0F;
				float f1 = ((float)(k / 2) - 0.5F) * (float)j / 4.0F;
				
				
				EntityFluxSlime slime = ((EntityType<EntityFluxSlime>)this.func_200600_R()).func_200721_a(this.field_70170_p);

				if (slime != null)
				{
					// Children are always size 1, so their own death spawns nothing more.
					slime.func_70799_a(1, true);
					slime.func_70012_b(this.func_226277_ct_() + (double)f, this.func_226278_cu_() + 0.5D, this.func_226281_cx_() + (double)f1, this.field_70146_Z.nextFloat() * 360.0F, 0.0F);
					this.field_70170_p.func_217376_c(slime);
				}
			}
		}
		
		// Shrink to size 1 on the server before the parent's death logic.
		if (!this.field_70170_p.field_72995_K && i > 1)
		{
			// Shrinking to 1 before the parent's death logic keeps the parent's own split from
			// running as well.
			this.deathSize = i;
			this.func_70799_a(1, false);
		}

		// Call the parent's death logic.
		super.func_70645_a(cause);

	}

	@Override
	protected void func_213333_a(DamageSource cause, int looting, boolean recentlyHit)
	{
		// Vanilla slime drops
		super.func_213333_a(cause, looting, recentlyHit);
		// Size before the death shrink, if it ran.
		int size = this.deathSize > 0 ? this.deathSize : this.func_70809_q();
		
		// drops crystal essence 
	    if (size > 1 && this.field_70146_Z.nextInt(3) == 0) 
		{
	        // Drops 1 to floor(sqrt(size)) essence, e.g. 1-2 at size 4; max(1, ...) keeps
	        // nextInt's bound positive.
	        int count = 1 + this.field_70146_Z.nextInt(Math.max(1, (int) Math.sqrt(size)));
	        for (int i = 0; i < count; i++) 
			{
	            this.func_199701_a_(new ItemStack((IItemProvider) ConfigItems.itemCrystalEssence.get()));
	        }
	    }

	    // drops bottled corruption if smaller
	    if (size <= 2 && this.field_70146_Z.nextInt(3) == 0)
		{
	        this.func_199701_a_(new ItemStack((IItemProvider) ConfigItems.itemBottledCorruption.get()));
	    }
	}

	// save/load spit cooldown
	@Override
	public void func_213281_b(CompoundNBT pCompound)
	{
		super.func_213281_b(pCompound);
		pCompound.func_74768_a(NBT_SPIT_COOLDOWN, this.spitCooldown);
	}

	@Override
	public void func_70037_a(CompoundNBT pCompound)
	{
		super.func_70037_a(pCompound);
		// Older saves without the key keep the field's default of 100.
		if (pCompound.func_74764_b(NBT_SPIT_COOLDOWN))
		{
			this.spitCooldown = pCompound.func_74762_e(NBT_SPIT_COOLDOWN);
		}
	}
	
	// Adjust XP drop based on size!!!
	@Override
	protected int func_70693_a(PlayerEntity pPlayer) 
	{
		// Size 8 gives 21 XP.
		return 5 + (this.func_70809_q() * 2); 
	}
}
