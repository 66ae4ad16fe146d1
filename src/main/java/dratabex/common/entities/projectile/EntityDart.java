/*
 * A dart projectile that cannot be picked up. Its int dartType picks the value passed to
 * func_70239_b (type 1 gives 3.0, type 2 gives 2.5, anything else 2.0) and the trail particle. The
 * type lives in three places that must agree: the field, the "dartType" NBT tag in the save and
 * load overrides, and one int of extra spawn data, so the copy built from the spawn packet knows
 * its type. Each tick, where field_72995_K is true, the dart draws a one-time puff and a trail,
 * and it calls func_70106_y once field_70173_aa exceeds 200.
 */
package dratabex.common.entities.projectile;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.config.ConfigEntities;

public class EntityDart extends AbstractArrowEntity implements IEntityAdditionalSpawnData {

    private static final String NBT_DART_TYPE = "dartType";

    /**
     * Type 0 is the default and falls into the default switch branch for both the func_70239_b
     * value and the trail.
     */
    private int dartType = 0;
    /**
     * Cleared on the first tick that runs with field_72995_K true, so the opening puff fires once
     * per instance. It is not saved.
     */
    private boolean firstTick = true;

    public EntityDart(EntityType<? extends EntityDart> type, World world) {
        super(type, world);
        // Unlike the shooter constructors, this one does not call func_70239_b, so the inherited
        // value stays.
        this.field_70251_a = AbstractArrowEntity.PickupStatus.DISALLOWED;
        this.func_189654_d(true);
    }

    public EntityDart(EntityType<? extends EntityDart> type, LivingEntity shooter, World world) {
        super(type, shooter, world);
        this.field_70251_a = AbstractArrowEntity.PickupStatus.DISALLOWED;
        this.func_189654_d(true);
        this.func_70239_b(2.0D);
    }

    public EntityDart(World world, LivingEntity shooter) {
        super(ConfigEntities.DART.get(), shooter, world);
        this.field_70251_a = AbstractArrowEntity.PickupStatus.DISALLOWED;
        this.func_189654_d(true);
        this.func_70239_b(2.0D);
    }

    /**
     * Chains to the shooter constructor, which already set 2.0, then replaces that value by type.
     * Unknown types such as 3 or -1 fall back to 2.0.
     */
    public EntityDart(EntityType<? extends EntityDart> type, LivingEntity shooter, World world, int dartType) {
        this(type, shooter, world);
        this.dartType = dartType;

        switch (dartType) {
            case 1:
                this.func_70239_b(3.0D);
                break;
            case 2:
                this.func_70239_b(2.5D);
                break;
            default:
                this.func_70239_b(2.0D);
        }
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        if (this.firstTick && this.field_70170_p.field_72995_K) {
            this.firstTick = false;

            for (int i = 0; i < 5; i++) {
                // Each particle starts behind the dart, offset by the func_213322_ci vector
                // divided by 1.5. Its velocity is that vector divided by 9, plus Gaussian jitter
                // scaled by 0.01.
                this.field_70170_p.func_195594_a(ParticleTypes.field_197601_L, this.func_226277_ct_() - this.func_213322_ci().field_72450_a / 1.5D, this.func_226278_cu_() - this.func_213322_ci().field_72448_b / 1.5D, this.func_226281_cx_() - this.func_213322_ci().field_72449_c / 1.5D, this.func_213322_ci().field_72450_a / 9.0D + this.field_70146_Z.nextGaussian() * 0.01D, this.func_213322_ci().field_72448_b / 9.0D + this.field_70146_Z.nextGaussian() * 0.01D, this.func_213322_ci().field_72449_c / 9.0D + this.field_70146_Z.nextGaussian() * 0.01D);
            }
        }

        // The trail stops once field_70254_i is true. Type 0 draws on roughly one tick in three
        // (nextInt(3) == 0).
        if (this.field_70170_p.field_72995_K && !this.field_70254_i) {
            switch (this.dartType) {
                case 1:
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197631_x, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), 0.0D, 0.0D, 0.0D);
                    break;
                case 2:
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197593_D, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), 0.0D, 0.0D, 0.0D);
                    break;
                default:
                    if (this.field_70146_Z.nextInt(3) == 0) {
                        this.field_70170_p.func_195594_a(ParticleTypes.field_197614_g, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), 0.0D, 0.0D, 0.0D);
                    }
            }
        }

        if (this.field_70173_aa > 200) {
            this.func_70106_y();
        }
    }

    @Override
    protected ItemStack func_184550_j() {
        // Returns the empty stack, consistent with the DISALLOWED pickup status that every
        // constructor path sets.
        return ItemStack.field_190927_a;
    }

    public double func_70033_W() {
        return 0.0D;
    }

    public int getDartType() {
        return this.dartType;
    }

    /**
     * Unlike the four-argument constructor, this setter leaves the func_70239_b value unchanged.
     * For type 1 it also calls func_70015_d(100), which no constructor does.
     */
    public void setDartType(int type) {
        this.dartType = type;

        if (type == 1) {
            this.func_70015_d(100);
        }
    }

    @Override
    public void func_213281_b(CompoundNBT nbt) {
        super.func_213281_b(nbt);

        nbt.func_74768_a(NBT_DART_TYPE, this.dartType);
    }

    @Override
    public void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);

        // A missing tag loads as type 0 rather than keeping the current value.
        this.dartType = nbt.func_74764_b(NBT_DART_TYPE) ? nbt.func_74762_e(NBT_DART_TYPE) : 0;
    }

    @Override
    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void writeSpawnData(PacketBuffer buffer) {
        // Exactly one int is written, and readSpawnData must read the same single int back.
        buffer.writeInt(this.dartType);
    }

    @Override
    public void readSpawnData(PacketBuffer additionalData) {
        this.dartType = additionalData.readInt();
    }
}
