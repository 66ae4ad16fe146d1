/*
 * A hostile mob on MonsterEntity that keeps a synced sheared bit, slowly turns the ground beneath
 * it into crust, and repeats the particle and spawn-burst logic used by EntityCorruptedPig. When
 * field_72995_K is false, grassConvertTimer counts func_70071_h_ calls, and every 200th call
 * converts the block below if it is one of two vanilla blocks. The particle branches run when
 * field_72995_K is true. The sheared bit, burst flag and timer are all saved and restored. Drops
 * add a chance of bottled corruption and, when not sheared, one or two stacks of
 * Blocks.field_196566_aV.
 */
package dratabex.common.entities.monster;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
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
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dratabex.api.entities.ICorruptedMob;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigItems;

public class EntityCorruptedSheep extends MonsterEntity implements ICorruptedMob {

    private static final String NBT_SHEARED = "Sheared";
    private static final String NBT_SPAWN_BURSTED = "SpawnBursted";
    private static final String NBT_GRASS_TIMER = "GrassTimer";

    /**
     * Synced byte of flags in the entity data manager; this class uses only bit 16, for sheared.
     */
    private static final DataParameter<Byte> SHEEP_FLAGS =
            EntityDataManager.func_187226_a(EntityCorruptedSheep.class, DataSerializers.field_187191_a);

    /**
     * Counts calls on the side where field_72995_K is false and resets at 200; it is saved so
     * progress survives a reload.
     */
    private int grassConvertTimer = 0;
    /**
     * Same role as in EntityCorruptedPig: once true, it stops the opening particle burst.
     */
    private boolean hasSpawnBursted = false;

    public EntityCorruptedSheep(EntityType<? extends EntityCorruptedSheep> type, World world) {
        super(type, world);
        this.field_70728_aV = 3;
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        return MonsterEntity.func_234295_eP_()
                .func_233815_a_(Attributes.field_233818_a_, 20.0D)
                .func_233815_a_(Attributes.field_233823_f_, 3.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.25D)
                .func_233815_a_(Attributes.field_233819_b_, 16.0D);
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        // The default of 0 must be defined here before getSheared or setSheared read or write
        // SHEEP_FLAGS.
        this.field_70180_af.func_187214_a(SHEEP_FLAGS, (byte) 0);
    }

    public boolean getSheared() {
        // Bit 16 (0x10) holds the sheared state; the other bits are ignored here.
        return (this.field_70180_af.func_187225_a(SHEEP_FLAGS) & 16) != 0;
    }

    public void setSheared(boolean sheared) {
        byte flags = this.field_70180_af.func_187225_a(SHEEP_FLAGS);
        if (sheared) {
            // OR keeps the other bits; for example, flags 0x03 become 0x13.
            this.field_70180_af.func_187227_b(SHEEP_FLAGS, (byte) (flags | 16));
        } else {
            // -17 is ~16 (0xEF as a byte), which clears only bit 16; for example, flags 0x13
            // become 0x03.
            this.field_70180_af.func_187227_b(SHEEP_FLAGS, (byte) (flags & -17));
        }
    }

    @Override
    protected void func_184651_r() {
        // Same layout as the pig's goals, except that the look range is 6.0.
        this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(2, new MeleeAttackGoal(this, 1.0D, false));
        this.field_70714_bg.func_75776_a(5, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
        this.field_70714_bg.func_75776_a(6, new LookAtGoal(this, PlayerEntity.class, 6.0F));
        this.field_70714_bg.func_75776_a(7, new LookRandomlyGoal(this));

        this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this));

        // Only players and villagers are hunted; unlike EntityCorruptedPig, there is no
        // AnimalEntity target.
        this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
        this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal<>(this, VillagerEntity.class, false));
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        if (!this.field_70170_p.field_72995_K) {
            this.grassConvertTimer++;
            // Fires on every 200th call; for example, a timer loaded as 150 fires 50 calls later.
            if (this.grassConvertTimer >= 200) {
                this.grassConvertTimer = 0;
                // Only the block one below func_233580_cy_() is checked; it is replaced with flag
                // 3 only if it is Blocks.field_196658_i or field_150346_d.
                BlockPos below = this.func_233580_cy_().func_177977_b();
                BlockState belowState = this.field_70170_p.func_180495_p(below);

                if (belowState.func_177230_c() == Blocks.field_196658_i || belowState.func_177230_c() == Blocks.field_150346_d) {
                    this.field_70170_p.func_180501_a(below, ConfigBlocks.blockCorruptionCrust.get().func_176223_P(), 3);
                }
            }
        }

        if (this.field_70170_p.field_72995_K) {
            if (this.field_70146_Z.nextInt(5) == 0) {
                this.field_70170_p.func_195594_a(ParticleTypes.field_197607_R,
                        this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5D) * this.func_213311_cf(),
                        this.func_226278_cu_() + this.field_70146_Z.nextFloat() * this.func_213302_cg(),
                        this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5D) * this.func_213311_cf(),
                        0.0D, 0.02D, 0.0D);
            }

            // Three burst particles per call for field_70173_aa values 0 to 4, unless the saved
            // flag is already set.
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

        // This runs on both sides, outside the branches above; only the saved copy of the flag
        // survives a reload.
        if (this.field_70173_aa >= 5 && !hasSpawnBursted) {
            hasSpawnBursted = true;
        }
    }

    @Override
    protected void func_213333_a(DamageSource source, int looting, boolean recentlyHit) {
        super.func_213333_a(source, looting, recentlyHit);

        // One chance in three of a bottled corruption item after the parent's drops.
        if (this.field_70146_Z.nextInt(3) == 0) {
            this.func_199701_a_(new ItemStack(ConfigItems.itemBottledCorruption.get()));
        }

        if (!this.getSheared()) {
            // nextInt(2) yields 0 or 1, so an unsheared mob drops 1 or 2 stacks, each dropped
            // separately.
            int woolCount = 1 + this.field_70146_Z.nextInt(2);
            for (int i = 0; i < woolCount; i++) {
                this.func_199701_a_(new ItemStack(Blocks.field_196566_aV));
            }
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
        // The sheared state is read from the synced byte, so the saved value matches what
        // getSheared reports.
        nbt.func_74757_a(NBT_SHEARED, this.getSheared());
        nbt.func_74757_a(NBT_SPAWN_BURSTED, hasSpawnBursted);
        nbt.func_74768_a(NBT_GRASS_TIMER, grassConvertTimer);
    }

    @Override
    public void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);
        // Missing keys read as false for both the sheared state and the burst flag.
        this.setSheared(nbt.func_74764_b(NBT_SHEARED) && nbt.func_74767_n(NBT_SHEARED));
        this.hasSpawnBursted = nbt.func_74764_b(NBT_SPAWN_BURSTED) && nbt.func_74767_n(NBT_SPAWN_BURSTED);
        // The timer is only overwritten when the key exists; otherwise it keeps its current value,
        // 0 for a newly built entity.
        if (nbt.func_74764_b(NBT_GRASS_TIMER)) {
            this.grassConvertTimer = nbt.func_74762_e(NBT_GRASS_TIMER);
        }
    }

    @Override
    protected int func_70693_a(PlayerEntity player) {
        // nextInt(3) yields 0 to 2, so the result is 3, 4 or 5.
        return 3 + this.field_70146_Z.nextInt(3);
    }
}
