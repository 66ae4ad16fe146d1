/*
 * Defines a hostile melee mob that implements ICorruptedMob, with base attributes from
 * createAttributes, a movement goal list led by melee attack, and targeting that first answers
 * whoever hurt it, then seeks players. A landed hit adds two timed effects to a living target, and
 * any ICorruptedMob passes the func_184191_r check. While the world's field_72995_K flag is set,
 * each tick may emit a trailing particle, plus a burst during the first five ticks.
 * hasSpawnBursted latches once field_70173_aa reaches 5 and is saved and loaded through NBT, so a
 * reloaded entity does not replay the burst.
 */
package dratabex.common.entities.monster;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.MoveThroughVillageGoal;
import net.minecraft.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.OpenDoorGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import dratabex.api.entities.ICorruptedMob;
import dratabex.common.config.ConfigItems;

/**
 * Dratabex - Corrupted Villager
 * 
 * Affected by the corruption; Aggressive villager
 */
public class EntityCorruptedVillager extends MonsterEntity implements ICorruptedMob {
    /**
     * Key for hasSpawnBursted in NBT; func_213281_b and func_70037_a must use the same string or
     * the flag is lost on load.
     */
    private static final String NBT_SPAWN_BURSTED = "SpawnBursted";
    /**
     * Starts false for a new entity and only ever changes to true, once field_70173_aa is at least
     * 5.
     */
    private boolean hasSpawnBursted = false;

    public EntityCorruptedVillager(EntityType<? extends EntityCorruptedVillager> type, World worldIn) {
        super(type, worldIn);
        this.field_70728_aV = 5;
    }

    /**
     * Starts from the map MonsterEntity.func_234295_eP_ returns and overrides four values on it;
     * attributes not set here keep the values from that map.
     */
    public static AttributeModifierMap.MutableAttribute createAttributes() {
        return MonsterEntity.func_234295_eP_()
                .func_233815_a_(Attributes.field_233818_a_, 30.0D) // Max health
                .func_233815_a_(Attributes.field_233823_f_, 4.0D) // Attack damage
                .func_233815_a_(Attributes.field_233821_d_, 0.3D) // Movement speed
                .func_233815_a_(Attributes.field_233819_b_, 24.0D); // Follow range
    }

    @Override
    protected void func_184651_r() {
        // Lower numbers are checked first by the goal selector, so swimming (0) and melee (2)
        // outrank the door, village and wandering goals.
        this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(2, new MeleeAttackGoal(this, 1.0D, false));
        this.field_70714_bg.func_75776_a(4, new OpenDoorGoal(this, true));
        this.field_70714_bg.func_75776_a(5, new MoveTowardsRestrictionGoal(this, 1.0D));
        this.field_70714_bg.func_75776_a(6, new MoveThroughVillageGoal(this, 1.0D, false, 4, () -> false));
        this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(8, new LookAtGoal(this, PlayerEntity.class, 8.0F));
        this.field_70714_bg.func_75776_a(9, new LookRandomlyGoal(this));

        // Retaliation at priority 1 wins over player seeking at 2, so a mob hit by something else
        // turns on that attacker first.
        this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this));
        this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
    }

    @Override
    public boolean func_70652_k(net.minecraft.entity.Entity entityIn) {
        // Effects are applied only when the superclass call returns true, and the same result is
        // passed back, so the hit outcome is unchanged; a non-living entity gets no effects.
        boolean result = super.func_70652_k(entityIn);
        if (result && entityIn instanceof LivingEntity) {
            LivingEntity living = (LivingEntity) entityIn;
            // Durations are in ticks at amplifier 0: 100 ticks for the first effect, 60 for the
            // second.
            living.func_195064_c(new EffectInstance(Effects.field_76437_t, 100, 0));
            living.func_195064_c(new EffectInstance(Effects.field_76431_k, 60, 0));
        }
        return result;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        if (this.field_70170_p.field_72995_K) {
            // About one tick in five, when nextInt(5) returns 0, gets a particle somewhere within
            // the entity's width and height, drifting up at 0.02.
            if (this.field_70146_Z.nextInt(5) == 0) {
                this.field_70170_p.func_195594_a(ParticleTypes.field_197607_R,
                    this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf(),
                    this.func_226278_cu_() + this.field_70146_Z.nextFloat() * this.func_213302_cg(),
                    this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf(),
                    0, 0.02, 0);
            }
            // Three particles per tick, spread over twice the width, while field_70173_aa is below
            // 5 and the flag is still false; a loaded entity whose flag is true skips this even if
            // the counter is low.
            if (this.field_70173_aa < 5 && !hasSpawnBursted) {
                for (int i = 0; i < 3; ++i) {
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197625_r,
                        this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf() * 2,
                        this.func_226278_cu_() + this.field_70146_Z.nextFloat() * this.func_213302_cg(),
                        this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf() * 2,
                        0.5, 0, 0.5);
                }
            }
        }
        // Runs outside the field_72995_K check, so the latch is set on both kinds of world.
        if (this.field_70173_aa >= 5 && !hasSpawnBursted) {
            hasSpawnBursted = true;
        }
    }

    @Override
    protected void func_213333_a(DamageSource source, int looting, boolean recentlyHit) {
        super.func_213333_a(source, looting, recentlyHit);
        // Extra drop after the superclass drops: bottled corruption when nextInt(2) is 0, one
        // chance in two.
        if (this.field_70146_Z.nextInt(2) == 0) {
            this.func_199701_a_(new ItemStack(ConfigItems.itemBottledCorruption.get()));
        }
        // nextInt(13) gives 0 to 12, so the fragment drops with chance (1 + looting) / 13: 1/13 at
        // looting 0, 3/13 at looting 2, and every time once looting is 12 or more.
        if (this.field_70146_Z.nextInt(13) < 1 + looting) {
            this.func_199701_a_(new ItemStack(ConfigItems.itemKnowledgeFragment.get()));
        }
    }

    @Override
    public boolean func_184191_r(Entity entity) {
        // Any ICorruptedMob counts as a match before the superclass rule is consulted, so the
        // result is true for other corrupted mobs even where the superclass would return false.
        return entity instanceof ICorruptedMob || super.func_184191_r(entity);
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        compound.func_74757_a(NBT_SPAWN_BURSTED, hasSpawnBursted);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        // Both checks are needed: a compound without the key leaves the flag false, so such an
        // entity may show the burst again.
        this.hasSpawnBursted = compound.func_74764_b(NBT_SPAWN_BURSTED) && compound.func_74767_n(NBT_SPAWN_BURSTED);
    }

    @Override
    protected int func_70693_a(PlayerEntity player) {
        // Returns 5, 6 or 7, one of three values from nextInt(3).
        return 5 + this.field_70146_Z.nextInt(3);
    }
}
