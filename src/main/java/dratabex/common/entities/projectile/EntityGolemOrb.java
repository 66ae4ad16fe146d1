/*
 * A homing projectile that steers toward a living target on each update, damages the entity it
 * hits and can be knocked away when something strikes it. The target and the red flag are set by
 * the four-argument constructor or setTarget. They reach clients through writeSpawnData and
 * readSpawnData, and they persist in NBT as a UUID and a boolean. Red sets the lifetime, the trail
 * particle and the damage multiplier. Damage is dealt only on the server, and the orb removes
 * itself after any impact.
 */
package dratabex.common.entities.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.projectile.ThrowableEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.config.ConfigEntities;

public class EntityGolemOrb extends ThrowableEntity implements IEntityAdditionalSpawnData {

    private static final String NBT_RED = "red";
    private static final String NBT_TARGET_UUID = "targetUUID";

    /**
     * Never written to NBT as an object: it is saved as its UUID and looked up again on load, and
     * it is sent to clients as an entity id. While null, the orb does not steer.
     */
    private LivingEntity target;
    /**
     * Red orbs live 240 ticks instead of 160 and deal the full attribute damage rather than 60
     * percent of it.
     */
    public boolean red = false;

    public EntityGolemOrb(EntityType<? extends EntityGolemOrb> type, World world) {
        super(type, world);
    }

    public EntityGolemOrb(EntityType<? extends EntityGolemOrb> type, LivingEntity thrower, World world) {
        super(type, thrower, world);
    }

    /**
     * Takes the entity type from ConfigEntities and records the target and colour before the
     * entity is added, so writeSpawnData already sees them.
     */
    public EntityGolemOrb(World world, LivingEntity thrower, LivingEntity target, boolean red) {
        super(ConfigEntities.GOLEM_ORB.get(), thrower, world);
        this.target = target;
        this.red = red;
    }

    /**
     * Left empty; red and target reach the client only through the spawn data below.
     */
    @Override
    protected void func_70088_a() {}

    @Override
    public void writeSpawnData(PacketBuffer data) {
        // -1 marks no target, because readSpawnData only looks up ids of 0 or more.
        int id = -1;
        if (target != null) id = target.func_145782_y();
        data.writeInt(id);
        data.writeBoolean(red);
    }

    @Override
    public void readSpawnData(PacketBuffer data) {
        // The fields must be read in the order they were written: first the int id, then the red
        // flag.
        int id = data.readInt();
        try {
            if (id >= 0) {
                // The target must already exist in the client world; if the lookup gives nothing
                // living, target stays null and the client copy does not steer.
                Entity e = field_70170_p.func_73045_a(id);
                if (e instanceof LivingEntity) target = (LivingEntity) e;
            }
        } catch (Exception e) {}
        red = data.readBoolean();
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // A red orb is removed once field_70173_aa exceeds 240, a normal one once it exceeds 160.
        int maxAge = red ? 240 : 160;
        if (field_70173_aa > maxAge) {
            func_70106_y();
        }

        // Steer towards the target, clamping each motion axis
        if (target != null && target.func_70089_S()) {
            double dist = this.func_70032_d(target);
            // Guards the divisions below against a near-zero distance.
            if (dist > 0.01D) {
                double dx = target.func_226277_ct_() - this.func_226277_ct_();
                // Aims at 60 percent of the target's height above the bottom of its box, e.g. 1.08
                // above the feet for a target 1.8 tall.
                double dy = target.func_174813_aQ().field_72338_b + (target.func_213302_cg() * 0.6D) - this.func_226278_cu_();
                double dz = target.func_226281_cx_() - this.func_226281_cx_();

                double accel = 0.2D;
                // Dividing by dist turns the offset into a pull of about 0.2 toward the aim point,
                // e.g. dx 3 at dist 5 gives 0.12.
                dx = dx / dist * accel;
                dy = dy / dist * accel;
                dz = dz / dist * accel;

                Vector3d motion = this.func_213322_ci();
                // Each axis is clamped on its own to plus or minus 0.25, e.g. motion x 0.2 plus
                // 0.12 gives 0.32, which is cut to 0.25. Because the axes are clamped separately,
                // the diagonal speed can exceed 0.25.
                double newX = MathHelper.func_151237_a(motion.field_72450_a + dx, -0.25D, 0.25D);
                double newY = MathHelper.func_151237_a(motion.field_72448_b + dy, -0.25D, 0.25D);
                double newZ = MathHelper.func_151237_a(motion.field_72449_c + dz, -0.25D, 0.25D);
                this.func_213293_j(newX, newY, newZ);
            }
        }

        // Trail particles spawn only on the client, each offset by up to 0.1 on every axis.
        if (field_70170_p.field_72995_K) {
            if (red) {
                field_70170_p.func_195594_a(ParticleTypes.field_197631_x,
                        this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5D) * 0.2D,
                        this.func_226278_cu_() + (this.field_70146_Z.nextFloat() - 0.5D) * 0.2D,
                        this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5D) * 0.2D,
                        0.0D, 0.0D, 0.0D);
            } else {
                field_70170_p.func_195594_a(ParticleTypes.field_197623_p,
                        this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5D) * 0.2D,
                        this.func_226278_cu_() + (this.field_70146_Z.nextFloat() - 0.5D) * 0.2D,
                        this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5D) * 0.2D,
                        0.0D, 0.0D, 0.0D);
            }
        }
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        super.func_70227_a(result);

        // Damage is dealt only on the server and only when the orb has an owner; an ownerless orb
        // still plays the sound and is removed.
        if (!field_70170_p.field_72995_K && this.func_234616_v_() != null) {
            if (result.func_216346_c() == RayTraceResult.Type.ENTITY) {
                EntityRayTraceResult entityResult = (EntityRayTraceResult) result;
                // This fallback is used when the owner is not living or the attribute lookup
                // throws, and the multiplier is not applied to it.
                float damage = 4.0F;
                float multiplier = red ? 1.0F : 0.6F;

                // Damage scales with the owner's attack damage attribute
                if (this.func_234616_v_() instanceof LivingEntity) {
                    LivingEntity owner = (LivingEntity) this.func_234616_v_();
                    try {
                        // E.g. an owner attribute value of 10 gives 10 damage for a red orb and 6
                        // for a normal one.
                        damage = (float) owner.func_233637_b_(Attributes.field_233823_f_) * multiplier;
                    } catch (Exception e) {}
                }

                entityResult.func_216348_a().func_70097_a(DamageSource.func_76354_b(this, this.func_234616_v_()), damage);
            }
        }

        // Plays for both entity and block hits, with a pitch between 0.8 and 1.2.
        field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                SoundEvents.field_187619_bk,
                SoundCategory.NEUTRAL,
                1.0F,
                1.0F + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2F);

        if (field_70170_p.field_72995_K) {
            for (int i = 0; i < 8; ++i) {
                field_70170_p.func_195594_a(ParticleTypes.field_197614_g,
                        this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5D) * 0.5D,
                        this.func_226278_cu_() + (this.field_70146_Z.nextFloat() - 0.5D) * 0.5D,
                        this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5D) * 0.5D,
                        (this.field_70146_Z.nextFloat() - 0.5D) * 0.5D,
                        (this.field_70146_Z.nextFloat() - 0.5D) * 0.5D,
                        (this.field_70146_Z.nextFloat() - 0.5D) * 0.5D);
            }
        }

        // The orb is removed after every impact, whether it hit an entity or a block.
        this.func_70106_y();
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // An invulnerable orb ignores hits and reports them as not taken.
        if (this.func_190530_aW()) return false;

        this.func_70018_K();
        Entity attacker = source.func_76346_g();

        // Hitting the orb deflects it along the attacker's look direction
        if (attacker != null && attacker != this && attacker != this.func_234616_v_()) {
            Vector3d look = attacker.func_70040_Z();
            if (look != null) {
                // The new velocity is 0.9 times the attacker's look vector and replaces the
                // current motion instead of adding to it.
                this.func_213293_j(look.field_72450_a * 0.9D, look.field_72448_b * 0.9D, look.field_72449_c * 0.9D);
                field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                        SoundEvents.field_187619_bk,
                        SoundCategory.NEUTRAL,
                        1.0F,
                        1.0F + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2F);
            }
            // The hit counts as taken even when there was no look vector and the motion stayed
            // unchanged.
            return true;
        }
        return false;
    }

    @Override
    protected float func_70185_h() {
        // With no gravity, an orb without a target keeps a straight line.
        return 0.0F;
    }

    @Override
    public double func_70033_W() {
        return 0.10000000149011612D;
    }

    @Override
    public void func_213281_b(CompoundNBT nbt) {
        super.func_213281_b(nbt);
        nbt.func_74757_a(NBT_RED, red);
        // The target is stored as its UUID, and only when one is set.
        if (target != null) nbt.func_186854_a(NBT_TARGET_UUID, target.func_110124_au());
    }

    @Override
    public void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);
        // A missing key reads as false.
        red = nbt.func_74764_b(NBT_RED) && nbt.func_74767_n(NBT_RED);
        try {
            // The target is restored only on the server, and only if an entity with that UUID is
            // already loaded when this runs; otherwise target keeps its previous value.
            if (nbt.func_186855_b(NBT_TARGET_UUID) && field_70170_p instanceof ServerWorld) {
                Entity e = ((ServerWorld) field_70170_p)
                        .func_217461_a(nbt.func_186857_a(NBT_TARGET_UUID));
                if (e instanceof LivingEntity) target = (LivingEntity) e;
            }
        } catch (Exception e) {}
    }

    public LivingEntity getTarget() {
        return target;
    }

    /**
     * This class does not resend the target after spawn, so clients keep whatever target they
     * received in the spawn data.
     */
    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    @Override
    public IPacket<?> func_213297_N() {
        // The Forge spawning packet is what carries writeSpawnData to clients.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
