/*
 * A hostile mob on MonsterEntity with its own attribute values, goal lists, an extra drop and ally
 * rule. Each func_70071_h_ call emits drifting particles when field_72995_K is true. While
 * field_70173_aa is below 5 and hasSpawnBursted is false, it also adds a three-particle burst.
 * Once field_70173_aa reaches 5, the flag is set and then saved under SpawnBursted, so after a
 * reload the burst depends on the stored flag. func_184191_r treats every ICorruptedMob as an
 * ally.
 */
package dratabex.common.entities.monster;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.merchant.villager.VillagerEntity;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import dratabex.api.entities.ICorruptedMob;
import dratabex.common.config.ConfigItems;

public class EntityCorruptedPig extends MonsterEntity implements ICorruptedMob {

    /**
     * The same key is used by the write and read methods; they must match or the flag is lost on
     * reload.
     */
    private static final String NBT_SPAWN_BURSTED = "SpawnBursted";

    /**
     * Once true, it stops the opening burst even if field_70173_aa is below 5 again.
     */
    private boolean hasSpawnBursted = false;

    public EntityCorruptedPig(EntityType<? extends EntityCorruptedPig> type, World world) {
        super(type, world);
        this.field_70728_aV = 4;
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        // Overrides four attributes on the MonsterEntity base: 20.0, 4.0, 0.275 and 16.0.
        return MonsterEntity.func_234295_eP_()
                .func_233815_a_(Attributes.field_233818_a_, 20.0D)
                .func_233815_a_(Attributes.field_233823_f_, 4.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.275D)
                .func_233815_a_(Attributes.field_233819_b_, 16.0D);
    }

    @Override
    protected void func_184651_r() {
        // Lower numbers take precedence, so swimming at 0 outranks melee at 2, wandering at 5 and
        // the two look goals.
        this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(2, new MeleeAttackGoal(this, 1.0D, false));
        this.field_70714_bg.func_75776_a(5, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
        this.field_70714_bg.func_75776_a(6, new LookAtGoal(this, PlayerEntity.class, 8.0F));
        this.field_70714_bg.func_75776_a(7, new LookRandomlyGoal(this));

        // Retaliation at 1 comes before seeking players (2), villagers (3) and any AnimalEntity
        // (4); only the player search passes true as its third argument.
        this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this));

        this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
        this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal<>(this, VillagerEntity.class, false));
        this.field_70715_bh.func_75776_a(4, new NearestAttackableTargetGoal<>(this, AnimalEntity.class, false));
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        if (this.field_70170_p.field_72995_K) {
            if (this.field_70146_Z.nextInt(5) == 0) {
                this.field_70170_p.func_195594_a(ParticleTypes.field_197607_R,
                        this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5D) * this.func_213311_cf(),
                        this.func_226278_cu_() + this.field_70146_Z.nextFloat() * this.func_213302_cg(),
                        this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5D) * this.func_213311_cf(),
                        0.0D, 0.02D, 0.0D);
            }

            // Three particles per call, spread over twice func_213311_cf() with speed 0.5 on x and
            // z, for the field_70173_aa values 0 to 4.
            if (this.field_70173_aa < 5 && !hasSpawnBursted) {
                for (int i = 0; i < 3; i++) {
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197625_r,
                            this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5D) * this.func_213311_cf() * 2,
                            this.func_226278_cu_() + this.field_70146_Z.nextFloat() * this.func_213302_cg(),
                            this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5D) * this.func_213311_cf() * 2,
                            0.5D, 0.0D, 0.5D);
                }
            }
        }

        // This sits outside the field_72995_K branch, so the flag is set on both sides, but only
        // the saved copy survives a reload.
        if (this.field_70173_aa >= 5 && !hasSpawnBursted) {
            hasSpawnBursted = true;
        }
    }

    @Override
    protected void func_213333_a(DamageSource source, int looting, boolean recentlyHit) {
        super.func_213333_a(source, looting, recentlyHit);

        // One chance in three of a bottled corruption item on top of the parent's drops.
        if (this.field_70146_Z.nextInt(3) == 0) {
            this.func_199701_a_(new ItemStack(ConfigItems.itemBottledCorruption.get()));
        }
    }

    @Override
    public boolean func_184191_r(Entity entity) {
        if (entity instanceof ICorruptedMob) {
            return true;
        }
        return super.func_184191_r(entity);
    }

    @Override
    public void func_213281_b(CompoundNBT nbt) {
        super.func_213281_b(nbt);
        nbt.func_74757_a(NBT_SPAWN_BURSTED, hasSpawnBursted);
    }

    @Override
    public void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);
        // A missing key reads as false, so a save without it lets the burst run again.
        this.hasSpawnBursted = nbt.func_74764_b(NBT_SPAWN_BURSTED) && nbt.func_74767_n(NBT_SPAWN_BURSTED);
    }

    @Override
    protected int func_70693_a(PlayerEntity player) {
        // nextInt(3) yields 0 to 2, so the result is 4, 5 or 6.
        return 4 + this.field_70146_Z.nextInt(3);
    }
}
