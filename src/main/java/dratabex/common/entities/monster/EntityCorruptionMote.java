/*
 * Defines a small flying IMob that sinks and jitters, and on a world whose field_72995_K flag is
 * false it damages living things near it and then removes itself. Removal also happens once
 * field_70173_aa passes lifespan or when field_70122_E is true; lifespan defaults to 600 and is
 * kept across saves through NBT. On worlds with the flag set it emits slowly falling particles,
 * and func_213352_e applies a 0.9 drag to each movement step.
 */
package dratabex.common.entities.monster;

import java.util.List;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.FlyingEntity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

import dratabex.api.entities.ICorruptedMob;

/**
 * Dratabex - Corruption Mote
 * 
 * Tiny drifting corrupted entity; Damages living things it touches, then vanishes
 */
public class EntityCorruptionMote extends FlyingEntity implements IMob {
    private static final String NBT_LIFESPAN = "Lifespan";
    private int lifespan = 600; // 30 seconds

    public EntityCorruptionMote(EntityType<? extends EntityCorruptionMote> type, World worldIn) {
        super(type, worldIn);
        this.field_70728_aV = 3;
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        return FlyingEntity.func_233666_p_()
                .func_233815_a_(Attributes.field_233818_a_, 8.0D) // Max health (weak)
                .func_233815_a_(Attributes.field_233823_f_, 2.0D) // Attack damage
                .func_233815_a_(Attributes.field_233821_d_, 0.2D); // Movement speed
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        if (this.field_70170_p.field_72995_K && this.field_70146_Z.nextInt(3) == 0) {
            this.field_70170_p.func_195594_a(ParticleTypes.field_197607_R,
                    this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf(),
                    this.func_226278_cu_() + this.field_70146_Z.nextFloat() * this.func_213302_cg(),
                    this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf(),
                    0, -0.01, 0);
        }

        if (!this.field_70170_p.field_72995_K) {
            // Erratic movement
            Vector3d motion = this.func_213322_ci();
            // Horizontal motion keeps its value plus a random nudge in [-0.005, 0.005) per axis,
            // while vertical motion is replaced each tick by a fixed -0.03 rather than added to.
            this.func_213293_j(
                motion.field_72450_a + (this.field_70146_Z.nextFloat() - 0.5) * 0.01,
                -0.03,
                motion.field_72449_c + (this.field_70146_Z.nextFloat() - 0.5) * 0.01
            );

            // With the default 600, removal happens on the first tick the counter reads 601; the
            // return stops a removed mote from dealing damage that same tick.
            if (this.field_70173_aa > this.lifespan) {
                this.func_70106_y();
                return;
            }

            // Searches the bounding box grown by 0.5 on each side; the filter leaves out other
            // motes and every ICorruptedMob.
            List<LivingEntity> entities = this.field_70170_p.func_175647_a(LivingEntity.class,
                    this.func_174813_aQ().func_186662_g(0.5),
                    e -> !(e instanceof EntityCorruptionMote) && !(e instanceof ICorruptedMob)
            );

            if (!entities.isEmpty()) {
                for (LivingEntity entity : entities) {
                    // Each entity found is hit with the current attack attribute value, 2.0 at
                    // base, so several touching at once all take damage before the mote is
                    // removed.
                    entity.func_70097_a(DamageSource.func_76358_a(this), (float) this.func_233637_b_(Attributes.field_233823_f_));
                }
                this.field_70170_p.func_72960_a(this, (byte) 17);
                this.func_70106_y();
            }

            // Having field_70122_E set also ends the mote, even when nothing was hit.
            if (this.field_70122_E) {
                this.func_70106_y();
            }
        }
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        compound.func_74768_a(NBT_LIFESPAN, this.lifespan);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        // Only overwrites lifespan when the key exists, so a compound without it keeps the 600
        // default.
        if (compound.func_74764_b(NBT_LIFESPAN)) {
            this.lifespan = compound.func_74762_e(NBT_LIFESPAN);
        }
    }

    @Override
    public void func_213352_e(Vector3d travelVector) {
        // While func_70613_aW is true, motion is scaled by 0.9 after each move, with no downward
        // term added here; a horizontal speed of 0.1 becomes 0.09 after one step.
        if (this.func_70613_aW()) {
            this.func_213309_a(0.02F, travelVector);
            this.func_213315_a(MoverType.SELF, this.func_213322_ci());
            this.func_213317_d(this.func_213322_ci().func_186678_a(0.9D));
        } else {
            super.func_213352_e(travelVector);
        }
    }

    @Override
    protected int func_70693_a(PlayerEntity player) {
        // A fixed 3, unlike the random 5 to 7 the other mobs in this package return.
        return 3;
    }
}
