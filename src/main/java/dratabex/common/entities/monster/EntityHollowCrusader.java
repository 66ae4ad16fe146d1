/*
 * A zombie variant that also targets cultists, never converts underwater or burns in daylight, and
 * on each server-side death spawns an abyssal crab where it stood. Clients see a slow stream of
 * falling particles around its body.
 */
package dratabex.common.entities.monster;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import dratabex.common.config.ConfigEntities;

public class EntityHollowCrusader extends ZombieEntity
{
	public EntityHollowCrusader(EntityType<? extends EntityHollowCrusader> type, World worldIn)
	{
		super(type, worldIn);
		this.field_70728_aV = 10;
	}

	public static AttributeModifierMap.MutableAttribute createAttributes()
	{
		return ZombieEntity.func_234342_eQ_()
				.func_233815_a_(Attributes.field_233818_a_, 30D)
				.func_233815_a_(Attributes.field_233823_f_, 5D)
				.func_233815_a_(Attributes.field_233821_d_, 0.25D)
				.func_233815_a_(Attributes.field_233829_l_, 0D);
	}

	@Override
	protected void func_184651_r()
	{
		super.func_184651_r();
		// Priority 3 places cultists after the targets already set up by the zombie goals.
		this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal<>(this, EntityCultist.class, true));
	}

	@Override
	protected boolean func_204703_dA()
	{
		return false; // does not convert underwater
	}

	@Override
	protected boolean func_190730_o()
	{
		return false; // does not burn in daylight
	}

	@Override
	public void func_70645_a(DamageSource cause)
	{
		// World side and position are captured before the parent's death logic runs, so the crab
		// uses the spot where death began.
		boolean wasServer = !this.field_70170_p.field_72995_K;
		// Null on the client or in any world that is not a ServerWorld, and that null skips the
		// whole summon below.
		ServerWorld serverWorld = wasServer && this.field_70170_p instanceof ServerWorld ? (ServerWorld) this.field_70170_p : null;
		double spawnX = this.func_226277_ct_();
		double spawnY = this.func_226278_cu_();
		double spawnZ = this.func_226281_cx_();

		super.func_70645_a(cause);

		// Summon an Abyssal Crab on every server-side death
		if(serverWorld != null)
		{
			// Broadcast entity status 60 to clients
			serverWorld.func_72960_a(this, (byte) 60);

			EntityAbyssalCrab spawn = ConfigEntities.ABYSSAL_CRAB.get().func_200721_a(serverWorld);

			if(spawn != null)
			{
				spawn.func_70012_b(spawnX, spawnY, spawnZ, this.field_70146_Z.nextFloat() * 360.0F, 0.0F);
				// Initialised as a summoned mob with the difficulty at its own block before it
				// joins the world.
				spawn.func_213386_a(serverWorld, serverWorld.func_175649_E(spawn.func_233580_cy_()), SpawnReason.MOB_SUMMONED, null, null);
				serverWorld.func_217376_c(spawn);
			}
		}
	}

	@Override
	public void func_70071_h_()
	{
		super.func_70071_h_();
		// Client only, one tick in five, with particles drifting up to 0.25 sideways and falling
		// at up to 1 per tick.
		if(this.field_70170_p.field_72995_K && this.field_70146_Z.nextInt(5) == 0)
		{
			this.field_70170_p.func_195594_a(ParticleTypes.field_197599_J,
					this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf(),
					this.func_226278_cu_() + this.field_70146_Z.nextFloat() * this.func_213302_cg(),
					this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf(),
					(this.field_70146_Z.nextFloat() - 0.5) * 0.5,
					-this.field_70146_Z.nextFloat(),
					(this.field_70146_Z.nextFloat() - 0.5) * 0.5);
		}
	}

	@Override
	protected int func_70693_a(PlayerEntity pPlayer) 
	{
		// Gives 10 to 14 experience.
		return 10 + this.field_70146_Z.nextInt(5);
	}
}
