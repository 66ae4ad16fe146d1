/*
 * A custom arrow whose integer type, 0 to 5, picks both a client-side trail particle and an extra
 * effect on living targets it hits. The type is set through setArrowType, stored in entity NBT,
 * and written into the spawn packet so the client copy holds the same value the server does.
 * Without that sync the client would keep the field default of 0. While the arrow is still flying,
 * the client spawns one trail particle per tick. On an entity hit, the base arrow handling runs
 * first and the type's effect follows. Any type outside 0 to 5 gets a fallback particle and no
 * extra effect.
 */
package dratabex.common.entities.projectile;

import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.particles.BlockParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;

public class EntityPrimalArrow extends AbstractArrowEntity implements IEntityAdditionalSpawnData {

    private static final String NBT_ARROW_TYPE = "arrowType";

    // Selects the trail particles and the effect applied on hit
    private int arrowType = 0;

    /**
     * Used by the entity type factory. Both constructors set the same base damage, so arrows built
     * either way hit equally hard.
     */
    public EntityPrimalArrow(EntityType<? extends EntityPrimalArrow> type, World world) {
        super((EntityType) type, world);
        this.func_70239_b(4.0D); // Base damage
    }

    public EntityPrimalArrow(EntityType<? extends EntityPrimalArrow> type, LivingEntity shooter, World world) {
        super((EntityType) type, shooter, world);
        this.func_70239_b(4.0D);
    }

    /**
     * The arrow's item form is the empty stack rather than an arrow item.
     */
    @Override
    protected ItemStack func_184550_j() {
        return ItemStack.field_190927_a;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // Trails run only on the client and stop once the arrow has stuck in a block. The base
        // tick runs first so that position and the in-ground flag are current.
        if (this.field_70170_p.field_72995_K && !this.field_70254_i) {
            switch (this.arrowType) {
                case 0:
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197613_f,
                            this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                            0.0D, 0.0D, 0.0D);
                    break;
                case 1:
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197631_x,
                            this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                            0.0D, 0.0D, 0.0D);
                    break;
                case 2:
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197618_k,
                            this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                            0.0D, 0.0D, 0.0D);
                    break;
                case 3:
                    // Unlike the other cases, this particle needs block particle data built from a
                    // block's default state.
                    this.field_70170_p.func_195594_a(new net.minecraft.particles.BlockParticleData(
                            ParticleTypes.field_197628_u, net.minecraft.block.Blocks.field_150346_d.func_176223_P()),
                            this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                            0.0D, 0.0D, 0.0D);
                    break;
                case 4:
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197623_p,
                            this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                            0.0D, 0.0D, 0.0D);
                    break;
                case 5:
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197601_L,
                            this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                            0.0D, 0.0D, 0.0D);
                    break;
                // Types outside 0 to 5, negatives included, land here.
                default:
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197607_R,
                            this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                            0.0D, 0.0D, 0.0D);
                    break;
            }
        }
    }

    @Override
    protected void func_213868_a(EntityRayTraceResult result) {
        // The base hit handling runs before the type-specific effect below.
        super.func_213868_a(result);

        Entity entity = result.func_216348_a();
        if (entity instanceof LivingEntity) {
            LivingEntity target = (LivingEntity) entity;
            switch (this.arrowType) {
                // Type 0 pushes the target along the arrow's horizontal motion with a fixed lift.
                // For example, motion (2.0, -0.5, 1.0) adds velocity (1.2, 0.3, 0.6), and the
                // arrow's vertical motion is ignored.
                case 0:
                    double dx = this.func_213322_ci().field_72450_a;
                    double dz = this.func_213322_ci().field_72449_c;
                    target.func_70024_g(dx * 0.6, 0.3, dz * 0.6);
                    break;
                case 1:
                    // Type 1 sets the target on fire for 5 seconds.
                    target.func_70015_d(5);
                    break;
                case 2:
                    // Types 2 to 5 add a status effect. Duration is in ticks, so 100 is 5 seconds
                    // at 20 ticks per second, and amplifier 1 is the effect's second level.
                    target.func_195064_c(new net.minecraft.potion.EffectInstance(
                            net.minecraft.potion.Effects.field_76421_d, 100, 1));
                    break;
                case 3:
                    target.func_195064_c(new net.minecraft.potion.EffectInstance(
                            net.minecraft.potion.Effects.field_76437_t, 100, 1));
                    break;
                case 4:
                    target.func_195064_c(new net.minecraft.potion.EffectInstance(
                            net.minecraft.potion.Effects.field_188423_x, 200, 0));
                    break;
                case 5:
                    target.func_195064_c(new net.minecraft.potion.EffectInstance(
                            net.minecraft.potion.Effects.field_82731_v, 60, 1));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        compound.func_74768_a(NBT_ARROW_TYPE, this.arrowType);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        // A missing key reads back as type 0, matching the field default.
        this.arrowType = compound.func_74764_b(NBT_ARROW_TYPE) ? compound.func_74762_e(NBT_ARROW_TYPE) : 0;
    }

    public int getArrowType() {
        return this.arrowType;
    }

    /**
     * There is no range check. Any int is stored, and values other than 0 to 5 take the default
     * branches in tick and hit handling.
     */
    public void setArrowType(int type) {
        this.arrowType = type;
    }

    /**
     * The Forge spawn packet is what makes writeSpawnData and readSpawnData run, so the type
     * reaches the client when the entity appears there.
     */
    @Override
    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * Must write exactly what readSpawnData reads: a single int.
     */
    @Override
    public void writeSpawnData(PacketBuffer buffer) {
        buffer.writeInt(this.arrowType);
    }

    @Override
    public void readSpawnData(PacketBuffer buffer) {
        this.arrowType = buffer.readInt();
    }

}
