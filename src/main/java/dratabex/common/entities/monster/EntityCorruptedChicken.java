/*
 * Defines a hostile mob that leaps at and attacks players, villagers and animals, damps its
 * downward motion, shows particles on the client and drops extra loot. Each tick func_70071_h_
 * advances the public wing-animation fields, changes motion on the server and emits particles on
 * the client. A one-time spawn burst during the first five ticks is tracked by hasSpawnBursted.
 * The NBT write and read overrides persist that flag, so a saved mob does not repeat the burst.
 * func_184191_r groups it with every ICorruptedMob.
 */
package dratabex.common.entities.monster;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LeapAtTargetGoal;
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
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

import dratabex.api.entities.ICorruptedMob;
import dratabex.common.config.ConfigItems;

public class EntityCorruptedChicken extends MonsterEntity implements ICorruptedMob {

    /**
     * Animation state. Each tick copies the current values into the o-prefixed fields before
     * updating, so the pairs span one tick.
     */
    public float wingRotation = 0.0F; // The wing rotation
    public float destPos = 0.0F; // The wing positioning
    public float oFlapSpeed; // Wing positioning of the previous tick
    public float oFlap; // Wing rotation of the previous tick
    public float wingRotDelta = 1.0F; // Wing rotation delta
    private static final String NBT_SPAWN_BURSTED = "SpawnBursted";
    /**
     * Becomes true from tick 5 on and is saved, so the client spawn burst is limited to the first
     * ticks of a new mob.
     */
    private boolean hasSpawnBursted = false;

    public EntityCorruptedChicken(EntityType<? extends EntityCorruptedChicken> type, World world) {
        super(type, world);
        // Fixed value of 3; func_70693_a returns its own random 3–5.
        this.field_70728_aV = 3;
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        return MonsterEntity.func_234295_eP_()
                .func_233815_a_(Attributes.field_233818_a_, 8.0D)
                .func_233815_a_(Attributes.field_233823_f_, 3.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.40D)
                .func_233815_a_(Attributes.field_233819_b_, 16.0);
    }

    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
        // LeapAtTargetGoal at 1 is considered before the melee goal at 2.
        this.field_70714_bg.func_75776_a(1, new LeapAtTargetGoal(this, 0.3F));
        this.field_70714_bg.func_75776_a(2, new MeleeAttackGoal(this, 1.2D, false));
        this.field_70714_bg.func_75776_a(5, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
        this.field_70714_bg.func_75776_a(6, new LookAtGoal(this, PlayerEntity.class, 6.0F));
        this.field_70714_bg.func_75776_a(7, new LookRandomlyGoal(this));
        // Retaliation comes first, then players, villagers and animals in that priority order;
        // only the player search passes true as its last argument.
        this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this));
        this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
        this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal<>(this, VillagerEntity.class, false));
        this.field_70715_bh.func_75776_a(4, new NearestAttackableTargetGoal<>(this, AnimalEntity.class, false));
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Snapshot the previous-tick values before any update.
        this.oFlap = this.wingRotation;
        this.oFlapSpeed = this.destPos;
        // destPos rises 1.2 per tick while airborne and falls 0.3 per tick while field_70122_E is
        // set, then is clamped to [0, 1]. Airborne from 0, it reaches 1 in one tick; grounded, it
        // takes four ticks to return to 0 (1 → 0.7 → 0.4 → 0.1 → 0).
        this.destPos = (float) (this.destPos + (double) (this.field_70122_E ? -1 : 4) * 0.3D);
        this.destPos = Math.max(0.0F, Math.min(1.0F, this.destPos));

        // In the air the delta is reset to 1 and then decays to 0.9, adding a steady 1.8 to
        // wingRotation per tick. On the ground it keeps shrinking by 10% (0.81, 0.73, ...), so the
        // rotation slows toward a stop.
        if (!this.field_70122_E && this.wingRotDelta < 1.0F) {
            this.wingRotDelta = 1.0F;
        }

        this.wingRotDelta = (float) (this.wingRotDelta * 0.9D);

        // Motion changes only on the server side. When field_70122_E is false and field_72448_b is
        // negative, the vector is scaled by (1.0, 0.6, 1.0), keeping 60% of that component on each
        // falling tick.
        if (!this.field_70170_p.field_72995_K) {
            Vector3d motion = this.func_213322_ci();
            if (!this.field_70122_E && motion.field_72448_b < 0.0D) {
                this.func_213317_d(motion.func_216372_d(1.0D, 0.6D, 1.0D));
            }
        }

        this.wingRotation += this.wingRotDelta * 2.0F;

        // Client only. About one tick in five (nextInt(5) == 0) spawns a particle at a random
        // height within the box, up to half the width either side horizontally.
        if (this.field_70170_p.field_72995_K) {
            if (this.field_70146_Z.nextInt(5) == 0) {
                this.field_70170_p.func_195594_a(ParticleTypes.field_197607_R,
                        this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5D) * (double) this.func_213311_cf(),
                        this.func_226278_cu_() + this.field_70146_Z.nextFloat() * (double) this.func_213302_cg(),
                        this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5D) * (double) this.func_213311_cf(),
                        0.0D, 0.02D, 0.0D);
            }

            // Spawn burst: three particles per tick during the first five ticks, spread over twice
            // the width, skipped if the flag is already true, for example after a load.
            if (this.field_70173_aa < 5 && !this.hasSpawnBursted) {
                for (int i = 0; i < 3; i++) {
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197625_r,
                            this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5D) * (double) this.func_213311_cf() * 2.0D,
                            this.func_226278_cu_() + this.field_70146_Z.nextFloat() * (double) this.func_213302_cg(),
                            this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5D) * (double) this.func_213311_cf() * 2.0D,
                            0.5, 0, 0.5);
                }
            }
        }

        // Runs on both sides once the counter reaches 5, which ends the burst; the flag then stays
        // true and is what func_213281_b saves.
        if (this.field_70173_aa >= 5 && !this.hasSpawnBursted) {
            this.hasSpawnBursted = true;
        }
    }

    /**
     * Takes no fall damage.
     */
    public boolean func_225503_b_(float fallDistance, float multiplier) {
        return false;
    }

    @Override
    protected void func_213333_a(DamageSource source, int looting, boolean recentlyHit) {
        // After the inherited drops, nextInt(4) == 0 gives a 1-in-4 chance of one extra item;
        // looting is ignored here.
        super.func_213333_a(source, looting, recentlyHit);
        if (this.field_70146_Z.nextInt(4) == 0) {
            this.func_199701_a_(new ItemStack(ConfigItems.itemBottledCorruption.get()));
        }
    }

    @Override
    public boolean func_184191_r(Entity entity) {
        // True for any ICorruptedMob whatever the superclass says; any other entity falls back to
        // the inherited check.
        return entity instanceof ICorruptedMob || super.func_184191_r(entity);
    }

    @Override
    public void func_213281_b(CompoundNBT nbt) {
        super.func_213281_b(nbt);
        // Stored under the same key the read override checks, so the burst state survives saving.
        nbt.func_74757_a(NBT_SPAWN_BURSTED, this.hasSpawnBursted);
    }

    @Override
    public void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);
        // The contains check makes data without the key load as false.
        this.hasSpawnBursted = nbt.func_74764_b(NBT_SPAWN_BURSTED) && nbt.func_74767_n(NBT_SPAWN_BURSTED);
    }

    @Override
    protected int func_70693_a(PlayerEntity player) {
        // Returns 3, 4 or 5 at random on each call.
        return 3 + this.field_70146_Z.nextInt(3);
    }
}
