/*
 * Extends the base cultist with a ranged attack, robe armor on spawn and one synced flag bit. A
 * byte DataParameter registered in func_70088_a holds the flags. getIsRitualist and setIsRitualist
 * read and write bit 0, a successful func_70097_a clears it, and the byte is saved to and loaded
 * from NBT under "Flags". CultistRangedAttackGoal at priority 1 fires three small fireballs at a
 * target inside a distance band, and a melee goal sits at priority 3.
 */
package dratabex.common.entities.monster;

import java.util.EnumSet;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.OpenDoorGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.SmallFireballEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

import dratabex.common.config.ConfigItems;

/**
 * EntityCultistCleric - A ranged caster cultist. Wears the cultist robe.
 */
public class EntityCultistCleric extends EntityCultist {

    private int attackTimer = 0;
    private int attackCooldown = 40;

    private static final String NBT_FLAGS = "Flags";
    /**
     * FLAGS must be registered in func_70088_a before any get or set, and getIsRitualist and
     * setIsRitualist rely on that registration having run.
     */
    private static final DataParameter<Byte> FLAGS = EntityDataManager.func_187226_a(
            EntityCultistCleric.class, DataSerializers.field_187191_a);

    public EntityCultistCleric(EntityType<? extends EntityCultistCleric> entityType, World world) {
        super(entityType, world);
        this.field_70728_aV = 15;
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        // This passes new values for field_233818_a_ and field_233823_f_ and gives field_233819_b_
        // 24.0 again, the same as the base; field_233821_d_ keeps the base 0.25.
        return EntityCultist.createAttributes()
                .func_233815_a_(Attributes.field_233818_a_, 25.0D)
                .func_233815_a_(Attributes.field_233823_f_, 4.0D)
                .func_233815_a_(Attributes.field_233819_b_, 24.0D);
    }

    protected void func_70088_a() {
        super.func_70088_a();
        // The default of 0 means a fresh cleric starts with the ritual bit cleared.
        this.field_70180_af.func_187214_a(FLAGS, (byte) 0);
    }

    public boolean getIsRitualist() {
        return (this.field_70180_af.func_187225_a(FLAGS).byteValue() & 1) != 0;
    }

    public void setIsRitualist(boolean value) {
        // Reads the current byte and changes only bit 0, leaving the other bits intact. Example:
        // 0b110 with true becomes 0b111, and 0b111 with false becomes 0b110.
        byte flags = this.field_70180_af.func_187225_a(FLAGS).byteValue();
        if (value) {
            this.field_70180_af.func_187227_b(FLAGS, (byte) (flags | 1));
        } else {
            this.field_70180_af.func_187227_b(FLAGS, (byte) (flags & ~1));
        }
    }

    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(1, new CultistRangedAttackGoal(this));
        this.field_70714_bg.func_75776_a(3, new MeleeAttackGoal(this, 1.0D, false));
        this.field_70714_bg.func_75776_a(4, new MoveTowardsRestrictionGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(5, new OpenDoorGoal(this, true));
        this.field_70714_bg.func_75776_a(6, new WaterAvoidingRandomWalkingGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(7, new LookAtGoal(this, PlayerEntity.class, 8.0F));
        this.field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));
        this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this, EntityCultist.class));
        this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
    }

    @Override
    protected void func_180481_a(DifficultyInstance difficulty) {
        // All three robe pieces are always set after super. Boots are added only when nextFloat()
        // is below 0.3, about 30 percent of spawns.
        super.func_180481_a(difficulty);
        this.func_184201_a(EquipmentSlotType.HEAD, new ItemStack((IItemProvider) ConfigItems.itemHelmetCultistRobe.get()));
        this.func_184201_a(EquipmentSlotType.CHEST, new ItemStack((IItemProvider) ConfigItems.itemChestCultistRobe.get()));
        this.func_184201_a(EquipmentSlotType.LEGS, new ItemStack((IItemProvider) ConfigItems.itemLegsCultistRobe.get()));
        if (this.field_70146_Z.nextFloat() < 0.3F) {
            this.func_184201_a(EquipmentSlotType.FEET, new ItemStack((IItemProvider) ConfigItems.itemBootsCultist.get()));
        }
    }

    // Taking damage interrupts the ritual
    @Override
public boolean func_70097_a(DamageSource source, float amount) {
    // When func_190530_aW is true the call returns false before reaching super, so the flag stays
    // untouched.
    if (this.func_190530_aW()) return false;
    boolean result = super.func_70097_a(source, amount);
    // The ritual bit is cleared only when super reports that the damage applied.
    if (result) setIsRitualist(false);
    return result;
}

    // ==================== NBT ====================

    @Override
public void func_213281_b(CompoundNBT nbt) {
    super.func_213281_b(nbt);
    // Saves the whole byte, not just bit 0, under the same key that func_70037_a reads.
    nbt.func_74774_a("Flags", this.field_70180_af.func_187225_a(FLAGS).byteValue());
}

    @Override
public void func_70037_a(CompoundNBT nbt) {
    super.func_70037_a(nbt);
    // Without the key the data keeps its current value, which is 0 for a newly created entity.
    if (nbt.func_74764_b("Flags"))
        this.field_70180_af.func_187227_b(FLAGS, nbt.func_74771_c("Flags"));
}

    // ==================== Ranged Attack Goal ====================

    static class CultistRangedAttackGoal extends Goal {
        private final EntityCultistCleric cleric;
        private int attackTimer;
        private int seeTargetTicks;

        public CultistRangedAttackGoal(EntityCultistCleric cleric) {
            this.cleric = cleric;
            // The goal claims both MOVE and LOOK, so while it runs it excludes other goals that
            // need either flag.
            this.func_220684_a(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        public boolean func_75250_a() {
            LivingEntity target = cleric.func_70638_az();
            if (target == null || !target.func_70089_S()) return false;
            // The goal runs only while the value from func_70068_e lies strictly between 9 and
            // 576, so it stops at or below 9 and at or above 576.
            double dist = cleric.func_70068_e(target);
            return dist > 9.0D && dist < 576.0D;
        }

        public boolean func_75253_b() { return this.func_75250_a(); }

        /**
         * Both counters restart whenever the goal begins, so a cleric that returns to this goal
         * waits the full delays again.
         */
        public void func_75249_e() { this.attackTimer = 0; this.seeTargetTicks = 0; }

        public void func_75246_d() {
            LivingEntity target = cleric.func_70638_az();
            if (target == null) return;
            boolean canSee = cleric.func_70685_l(target);
            // seeTargetTicks counts consecutive updates with sight, and any update without sight
            // resets it to 0.
            if (canSee) this.seeTargetTicks++;
            else this.seeTargetTicks = 0;

            cleric.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);

            this.attackTimer++;
            // attackTimer grows even while sight is lost, so a shot needs at least 40 updates
            // since the last one plus 20 straight updates of sight. Example: sight lost at update
            // 30 and back at 35 means seeTargetTicks reaches 20 at update 54, and the shot fires
            // then.
            if (this.attackTimer >= 40 && canSee && this.seeTargetTicks >= 20) {
                this.attackTimer = 0;
                performRangedAttack(target);
            }
        }

        private void performRangedAttack(LivingEntity target) {
            double dx = target.func_226277_ct_() - cleric.func_226277_ct_();
            // dy aims from the cleric's mid height, its base y plus half of func_213302_cg, to the
            // target's func_226280_cw_ y.
            double dy = target.func_226280_cw_() - (cleric.func_226278_cu_() + (double)(cleric.func_213302_cg() / 2.0F));
            double dz = target.func_226281_cx_() - cleric.func_226281_cx_();
            // Spread is half of the MathHelper value computed from the func_70068_e distance, and
            // it scales the Gaussian scatter on x and z; dy gets no scatter.
            float spread = MathHelper.func_76129_c(MathHelper.func_76133_a(cleric.func_70068_e(target))) * 0.5F;
            // Each of the three fireballs draws its own Gaussian offsets, so they fan out instead
            // of overlapping.
            for (int i = 0; i < 3; i++) {
                SmallFireballEntity fb = new SmallFireballEntity(cleric.field_70170_p, cleric,
                        dx + cleric.func_70681_au().nextGaussian() * spread, dy,
                        dz + cleric.func_70681_au().nextGaussian() * spread);
                // Each fireball is placed at the cleric's x and z, 0.5 above the mid height used
                // for dy, and then added with func_217376_c.
                fb.func_70107_b(cleric.func_226277_ct_(),
                        cleric.func_226278_cu_() + (double)(cleric.func_213302_cg() / 2.0F) + 0.5D,
                        cleric.func_226281_cx_());
                cleric.field_70170_p.func_217376_c(fb);
            }
        }
    }
}
