/*
 * A thrown blast that trails particles, falls slowly and, on impact, hurts and afflicts the living
 * entities near the impact point except moss goblins and the shooter. Strength, duration and the
 * nightshade flag are set through the constructors or setters and are saved to NBT. Strength sets
 * the damage and the effect amplifiers, and duration lengthens the effects. Nightshade applies all
 * three effects instead of one picked at random. On impact the client only spawns burst particles,
 * while the server applies damage and effects and removes the blast.
 */
package dratabex.common.entities.projectile;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.ThrowableEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.config.ConfigEntities;
import dratabex.common.entities.monster.EntityMossGoblin;

public class EntityMossGoblinBlast extends ThrowableEntity {

    private static final String NBT_STRENGTH = "strength";
    private static final String NBT_DURATION = "duration";
    private static final String NBT_NIGHTSHADE = "nightshade";

    /**
     * Serves both as the damage bonus and as the effect amplifier; it stays 0 with the
     * two-argument constructors.
     */
    private int strength = 0;
    /**
     * Each point adds 40 ticks to the 100-tick base length of the effects.
     */
    private int duration = 0;
    private boolean nightshade = false;

    public EntityMossGoblinBlast(EntityType<? extends EntityMossGoblinBlast> type, World world) {
        super(type, world);
    }

    public EntityMossGoblinBlast(EntityType<? extends EntityMossGoblinBlast> type, LivingEntity thrower, World world) {
        super(type, thrower, world);
    }

    public EntityMossGoblinBlast(World world, LivingEntity thrower, int strength, int duration, boolean nightshade) {
        super(ConfigEntities.MOSS_GOBLIN_BLAST.get(), thrower, world);
        this.strength = strength;
        this.duration = duration;
        this.nightshade = nightshade;
    }

    /**
     * Spawns the blast at a fixed point with no thrower set.
     */
    public EntityMossGoblinBlast(World world, double x, double y, double z, int strength, int duration, boolean nightshade) {
        super(ConfigEntities.MOSS_GOBLIN_BLAST.get(), world);
        this.func_70107_b(x, y, z);
        this.strength = strength;
        this.duration = duration;
        this.nightshade = nightshade;
    }

    @Override
    protected void func_70088_a() {}

    @Override
    public void func_70071_h_() {
        // These particles are spawned before the base update moves the blast this tick. Each one
        // is offset by up to 0.2 per axis.
        if (field_70170_p.field_72995_K) {
            for (int i = 0; i < 3; ++i) {
                field_70170_p.func_195594_a(ParticleTypes.field_197607_R, 
                    func_226277_ct_() + (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.2D, 
                    func_226278_cu_() + (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.2D, 
                    func_226281_cx_() + (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.2D, 
                    0.0D, 0.0D, 0.0D);
                // A point halfway between the current position and field_70169_q, field_70167_r
                // and field_70166_s, jittered by up to 0.2, fills the gap along the path.
                double x2 = (func_226277_ct_() + field_70169_q) / 2.0D + (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.2D;
                double y2 = (func_226278_cu_() + field_70167_r) / 2.0D + (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.2D;
                double z2 = (func_226281_cx_() + field_70166_s) / 2.0D + (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.2D;
                field_70170_p.func_195594_a(ParticleTypes.field_197623_p, x2, y2, z2, 0.0D, 0.0D, 0.0D);
                field_70170_p.func_195594_a(ParticleTypes.field_197622_o, 
                    func_226277_ct_() + (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.1D, 
                    func_226278_cu_() + (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.1D, 
                    func_226281_cx_() + (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.1D, 
                    0.0D, 0.0D, 0.0D);
            }
        }

        super.func_70071_h_();

        // A blast that never hits anything is removed after 500 ticks.
        if (field_70173_aa > 500) {
            func_70106_y();
        }
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        super.func_70227_a(result);

        if (field_70170_p.field_72995_K) {
            // Spawns 27 burst particles; each is offset by up to 0.3 per axis and given a velocity
            // four times that offset, so they spread outward from the impact.
            for (int i = 0; i < 9; ++i) {
                for (int j = 0; j < 3; ++j) {
                    float f = (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.3F;
                    float f1 = (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.3F;
                    float f2 = (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.3F;
                    field_70170_p.func_195594_a(ParticleTypes.field_197607_R, 
                        func_226277_ct_() + f, 
                        func_226278_cu_() + f1, 
                        func_226281_cx_() + f2, 
                        f * 4.0D, f1 * 4.0D, f2 * 4.0D);
                }
            }
        }

        if (!field_70170_p.field_72995_K) {
            // Collects the entities in the blast's box grown by 2 on every side, leaving out the
            // shooter. The entity that was hit directly is treated like any other entity in range.
            List<Entity> entities = field_70170_p.func_72839_b(func_234616_v_(), func_174813_aQ().func_186662_g(2.0D));
            for (Entity entity : entities) {
                // Moss goblins are skipped entirely and take neither damage nor effects.
                if (entity instanceof EntityMossGoblin) continue;

                if (entity instanceof LivingEntity) {
                    LivingEntity living = (LivingEntity) entity;

                    // Damage is strength plus 2, e.g. 3 for strength 1.
                    living.func_70097_a(DamageSource.func_76354_b(this, func_234616_v_()), strength + 2);

                    try {
                        // E.g. duration 2 gives 100 + 80 = 180 ticks.
                        int effectDuration = 100 + duration * 40;

                        // Nightshade applies all three effects, otherwise one is picked at random
                        if (nightshade) {
                            living.func_195064_c(new EffectInstance(Effects.field_76437_t, effectDuration, strength));
                            // This effect gets one amplifier level more than the other two.
                            living.func_195064_c(new EffectInstance(Effects.field_76421_d, effectDuration, strength + 1));
                            living.func_195064_c(new EffectInstance(Effects.field_82731_v, effectDuration, strength));
                        } else {
                            // Without nightshade, each entity rolls separately for one of the
                            // three effects.
                            switch (field_70146_Z.nextInt(3)) {
                                case 0: living.func_195064_c(new EffectInstance(Effects.field_76437_t, effectDuration, strength)); break;
                                case 1: living.func_195064_c(new EffectInstance(Effects.field_76421_d, effectDuration, strength + 1)); break;
                                case 2: living.func_195064_c(new EffectInstance(Effects.field_82731_v, effectDuration, strength)); break;
                            }
                        }
                    } catch (Exception e) {}
                }
            }

            // The blast removes itself only here, on the server side.
            func_70106_y();
        }
    }

    @Override
    protected float func_70185_h() {
        // A slow downward pull, unlike the golem orb, which has no gravity.
        return 0.025F;
    }

    @Override
    public double func_70033_W() {
        return 0.10000000149011612D;
    }

    @Override
    public void func_213281_b(CompoundNBT nbt) {
        super.func_213281_b(nbt);
        nbt.func_74768_a(NBT_STRENGTH, strength);
        nbt.func_74768_a(NBT_DURATION, duration);
        nbt.func_74757_a(NBT_NIGHTSHADE, nightshade);
    }

    @Override
    public void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);
        // Missing keys leave strength and duration at their current values, and nightshade falls
        // back to false.
        if (nbt.func_74764_b(NBT_STRENGTH)) strength = nbt.func_74762_e(NBT_STRENGTH);
        if (nbt.func_74764_b(NBT_DURATION)) duration = nbt.func_74762_e(NBT_DURATION);
        nightshade = nbt.func_74764_b(NBT_NIGHTSHADE) && nbt.func_74767_n(NBT_NIGHTSHADE);
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isNightshade() {
        return nightshade;
    }

    public void setNightshade(boolean nightshade) {
        this.nightshade = nightshade;
    }

    @Override
    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
