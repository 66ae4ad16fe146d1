// Stand-in for net.minecraft.entity.AgeableEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.World;

/** A creature with an age: negative while a child (counts up to 0), positive while it cannot breed (counts down). */
public abstract class AgeableEntity extends net.minecraft.entity.CreatureEntity {
    private int growingAge;

    protected AgeableEntity(EntityType<? extends AgeableEntity> type, World world) {
        super(type, world);
    }

    public int func_70874_b() {
        return growingAge;
    }

    /** Host-internal. */
    public void setGrowingAge(int age) {
        this.growingAge = age;
    }

    /** Host-internal. */
    public boolean isChild() {
        return growingAge < 0;
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        if (func_70089_S() && !field_70170_p.field_72995_K) {
            if (growingAge < 0) ++growingAge;
            else if (growingAge > 0) --growingAge;
        }
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        compound.func_74768_a("Age", growingAge);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        this.growingAge = compound.func_74762_e("Age");
    }
}
