// Stand-in for net.minecraft.entity.passive.AnimalEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.passive;

import java.util.UUID;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.World;

/** A breedable creature: setInLove gives it 600 ticks of love. */
public abstract class AnimalEntity extends net.minecraft.entity.AgeableEntity {
    private int inLove;
    private UUID playerInLove;

    protected AnimalEntity(EntityType<? extends AnimalEntity> type, World world) {
        super(type, world);
    }

    public void func_146082_f(PlayerEntity player) {
        this.inLove = 600;
        this.playerInLove = player == null ? null : player.func_110124_au();
        if (field_70170_p != null) field_70170_p.func_72960_a(this, (byte) 18);
    }

    public boolean func_70880_s() {
        return inLove > 0;
    }

    /** Host-internal: the player who fed it, or null. */
    public UUID getLoveCause() {
        return playerInLove;
    }

    /** Host-internal. */
    public void resetInLove() {
        this.inLove = 0;
    }

    /**
     * Damage never clears love here; Minecraft's AnimalEntity resets love to zero when hurt.
     */
    @Override
    public void func_70636_d() {
        super.func_70636_d();
        if (func_70874_b() != 0) inLove = 0;
        if (inLove > 0) --inLove;
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        compound.func_74768_a("InLove", inLove);
        if (playerInLove != null) compound.func_186854_a("LoveCause", playerInLove);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        this.inLove = compound.func_74762_e("InLove");
        this.playerInLove = compound.func_186855_b("LoveCause") ? compound.func_186857_a("LoveCause") : null;
    }
}
