// Stand-in for net.minecraft.entity.passive.TameableEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.passive;

import java.util.UUID;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.World;

/** An animal that can have an owner (by UUID). */
public abstract class TameableEntity extends net.minecraft.entity.passive.AnimalEntity {
    private UUID ownerId;

    protected TameableEntity(EntityType<? extends TameableEntity> type, World world) {
        super(type, world);
    }

    /** The owner if it is a player in this world, else null. */
    public LivingEntity func_70902_q() {
        if (ownerId == null || field_70170_p == null) return null;
        return field_70170_p.func_217371_b(ownerId);
    }

    /** The owner's UUID, whether or not the owner is loaded. */
    public UUID func_184753_b() {
        return ownerId;
    }

    /** Host-internal. */
    public void setOwnerId(UUID id) {
        this.ownerId = id;
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        if (ownerId != null) compound.func_186854_a("Owner", ownerId);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        this.ownerId = compound.func_186855_b("Owner") ? compound.func_186857_a("Owner") : null;
    }
}
