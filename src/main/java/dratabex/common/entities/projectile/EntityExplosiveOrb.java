package dratabex.common.entities.projectile;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.ThrowableEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.config.ConfigEntities;

/**
 * Orb from the enlarged fire focus: it flies straight and bursts on its first impact in an
 * explosion of the given strength that hurts entities but leaves the blocks standing. Removed after
 * 500 ticks if it hits nothing.
 */
public class EntityExplosiveOrb extends ThrowableEntity {

    private static final String NBT_STRENGTH = "strength";
    private static final String NBT_ON_FIRE = "onFire";

    /**
     * This is the explosion power passed to the world.
     */
    public float strength = 1.0F;
    /** Whether the explosion starts fires. */
    public boolean onFire = false;

    public EntityExplosiveOrb(EntityType<? extends EntityExplosiveOrb> type, World world) {
        super((EntityType) type, world);
    }

    /** An orb thrown along the thrower's look at the speed given. */
    public EntityExplosiveOrb(World world, LivingEntity thrower, float speed) {
        super((EntityType) ConfigEntities.EXPLOSIVE_ORB.get(), thrower, world);
        Vector3d look = thrower.func_70040_Z();
        // There is no scatter, so the orb leaves exactly along the look.
        this.func_213293_j(look.field_72450_a * speed, look.field_72448_b * speed, look.field_72449_c * speed);
    }

    @Override
    protected void func_70088_a() {}

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // 500 ticks is 25 seconds at 20 ticks per second.
        if (this.field_70173_aa > 500) {
            this.func_70106_y();
        }
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        super.func_70227_a(result);
        if (!this.field_70170_p.field_72995_K) {
            // The orb explodes at its own position and counts as the exploder. Mode NONE leaves
            // blocks standing.
            this.field_70170_p.func_217398_a(this, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                    this.strength, this.onFire, Explosion.Mode.NONE);
            this.func_70106_y();
        }
    }

    @Override
    protected float func_70185_h() {
        // With no gravity it flies straight.
        return 0.0F;
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        compound.func_74776_a(NBT_STRENGTH, this.strength);
        compound.func_74757_a(NBT_ON_FIRE, this.onFire);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        // A tag without strength keeps 1.0.
        if (compound.func_74764_b(NBT_STRENGTH)) this.strength = compound.func_74760_g(NBT_STRENGTH);
        // A missing onFire key reads false, the same as the default.
        this.onFire = compound.func_74767_n(NBT_ON_FIRE);
    }

    @Override
    public IPacket<?> func_213297_N() {
        // The Forge spawn packet lets the client create this modded entity.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
