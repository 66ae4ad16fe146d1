/*
 * A tougher zombie variant with a synced anger value that starts at 1, rises by 0.1 on each
 * accepted hit up to 2, and decays by 0.002 per living tick back toward 1. Each living tick
 * rescales the attack-damage base from anger, between 7 and 12. It neither converts underwater nor
 * burns in daylight, adds a leap goal to the zombie goals, and replaces zombie drops with its own
 * rolls.
 */
package dratabex.common.entities.monster;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IItemProvider;
import net.minecraft.world.World;

import dratabex.common.config.ConfigItems;

public class EntityGreaterBarrowWalker extends ZombieEntity
{
	/**
	 * Kept in the entity data manager rather than a plain field so the value is synced to clients.
	 */
	private static final DataParameter<Float> ANGER = EntityDataManager.func_187226_a(EntityGreaterBarrowWalker.class, DataSerializers.field_187193_c);
	/**
	 * NaN forces the first living tick to write the damage base.
	 */
	private double lastAppliedAttackDamage = Double.NaN;

	public EntityGreaterBarrowWalker(EntityType<? extends EntityGreaterBarrowWalker> type, World worldIn)
	{
		super(type, worldIn);
		this.field_70728_aV = 15;
	}

	public static AttributeModifierMap.MutableAttribute createAttributes()
	{
		return ZombieEntity.func_234342_eQ_()
				.func_233815_a_(Attributes.field_233818_a_, 60D)
				.func_233815_a_(Attributes.field_233823_f_, 7D)
				.func_233815_a_(Attributes.field_233821_d_, 0.25D)
				.func_233815_a_(Attributes.field_233819_b_, 40D)
				.func_233815_a_(Attributes.field_233829_l_, 0D);
	}

	@Override
	protected void func_184651_r()
	{
		super.func_184651_r();
		this.field_70714_bg.func_75776_a(2, new LeapAtTargetGoal(this, 0.4F));
	}

	@Override
	protected void func_70088_a()
	{
	    super.func_70088_a();
		// Registered after super so the zombie's own data entries exist first; anger starts at 1.
		this.field_70180_af.func_187214_a(ANGER, 1.0F);
	}

	public float getAnger()
	{
		return this.field_70180_af.func_187225_a(ANGER);
	}

	public void setAnger(float f)
	{
		this.field_70180_af.func_187227_b(ANGER, f);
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
	public boolean func_70097_a(DamageSource source, float amount)
	{
		boolean result = super.func_70097_a(source, amount);
		if (result)
		{
			// Capped at 2: at 1.95, a hit gives 2.05, which is clamped to 2.0.
			setAnger(Math.min(2.0F, getAnger() + 0.1F));
		}
		return result;
	}


	@Override
	public void func_70636_d()
	{
		super.func_70636_d();

		// Slowly decay anger back toward 1
		if (this.getAnger() > 1.0F)
		{
			// From the cap of 2 it takes about 500 living ticks to return to 1.
			this.setAnger(this.getAnger() - 0.002F);
		}

		// Scale attack damage with anger (7 at anger=1, up to 12 at anger=2)
		double scaledDamage = 7.0D + (this.getAnger() - 1.0F) * 5.0D;
		// Rewrites the base only when it has drifted by more than 0.01; at anger 1.5 the target is
		// 9.5.
		if (Double.isNaN(this.lastAppliedAttackDamage) || Math.abs(scaledDamage - this.lastAppliedAttackDamage) > 0.01D)
		{
			this.func_110148_a(Attributes.field_233823_f_).func_111128_a(scaledDamage);
			this.lastAppliedAttackDamage = scaledDamage;
		}
	}

	@Override
	protected void func_213333_a(DamageSource cause, int looting, boolean recentlyHit)
	{
		// six chances to drop two items each
		for (int i = 0; i < 6; i++)
		{
			// Six even rolls of two items each give 0 to 12 items.
			if (this.field_70146_Z.nextBoolean())
			{
				this.func_199702_a(Items.field_151078_bh, 2);
			}
		}

		// drops zombie brains =)
		if(this.field_70146_Z.nextInt(10) - looting <= 4)
		{
			this.func_199701_a_(new ItemStack((IItemProvider) ConfigItems.itemZombieBrain.get()));
		}
	}

	@Override
	protected int func_70693_a(PlayerEntity pPlayer) 
	{
		// Gives 15 to 24 experience.
		return 15 + this.field_70146_Z.nextInt(10);
	}
}
