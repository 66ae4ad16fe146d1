// Stand-in for net.minecraft.entity.item.ExperienceOrbEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.item;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/** Experience points on the ground: drifts to the nearest player within 8 blocks and gives its value on touch. */
public class ExperienceOrbEntity extends net.minecraft.entity.Entity {
    private static final int[] SPLITS = { 2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3, 1 };
    private int xpValue;
    private int xpOrbAge;
    private int delayBeforeCanPickup;
    private int xpOrbHealth = 5;

    public ExperienceOrbEntity(EntityType<? extends ExperienceOrbEntity> type, World world) {
        super(type, world);
    }

    public ExperienceOrbEntity(World world, double x, double y, double z, int value) {
        this(EntityType.EXPERIENCE_ORB, world);
        this.func_70107_b(x, y, z);
        this.field_70177_z = (float) (Math.random() * 360.0D);
        this.func_213293_j((Math.random() * 0.2D - 0.1D) * 2.0D, Math.random() * 0.2D * 2.0D, (Math.random() * 0.2D - 0.1D) * 2.0D);
        this.xpValue = value;
    }

    /** The largest orb size not above the amount. */
    public static int func_70527_a(int expValue) {
        for (int split : SPLITS) {
            if (expValue >= split) return split;
        }
        return 1;
    }

    /** Host-internal. */
    public int getXpValue() {
        return xpValue;
    }

    public int func_70526_d() {
        return xpValue;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (delayBeforeCanPickup > 0) --delayBeforeCanPickup;
        if (!hasNoGravity()) func_213317_d(func_213322_ci().func_72441_c(0.0D, -0.03D, 0.0D));
        PlayerEntity player = field_70170_p.func_217362_a(this, 8.0D);
        if (player != null && !player.func_175149_v()) {
            Vector3d to = new Vector3d(player.func_226277_ct_() - func_226277_ct_(), player.func_226278_cu_() + player.func_70047_e() / 2.0D - func_226278_cu_(),
                    player.func_226281_cx_() - func_226281_cx_());
            double d = to.func_72436_e(Vector3d.field_186680_a);
            if (d < 64.0D) {
                double pull = 1.0D - Math.sqrt(d) / 8.0D;
                func_213317_d(func_213322_ci().func_178787_e(to.func_72432_b().func_186678_a(pull * pull * 0.1D)));
            }
        }
        func_213315_a(MoverType.SELF, func_213322_ci());
        // Ground friction is fixed here. The real orb uses the slipperiness of the block below,
        // bounces on the ground (vertical motion times -0.9) and floats in water.
        float friction = field_70122_E ? 0.6F * 0.98F : 0.98F;
        Vector3d m = func_213322_ci();
        func_213293_j(m.field_72450_a * friction, m.field_72448_b * 0.98D, m.field_72449_c * friction);
        ++xpOrbAge;
        if (xpOrbAge >= 6000) func_70106_y();
    }

    @Override
    public void func_70100_b_(PlayerEntity player) {
        if (!field_70170_p.field_72995_K && delayBeforeCanPickup == 0 && func_70089_S()) {
            // Unlike the real orb, this stub has no per-player pickup cooldown, no Mending repair
            // and no Forge PickupXp event.
            player.giveExperiencePoints(xpValue);
            func_70106_y();
        }
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return false;
        func_70018_K();
        xpOrbHealth = (int) (xpOrbHealth - amount);
        if (xpOrbHealth <= 0) func_70106_y();
        return false;
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        compound.func_74777_a("Health", (short) xpOrbHealth);
        compound.func_74777_a("Age", (short) xpOrbAge);
        compound.func_74777_a("Value", (short) xpValue);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        this.xpOrbHealth = compound.func_74765_d("Health");
        this.xpOrbAge = compound.func_74765_d("Age");
        this.xpValue = compound.func_74765_d("Value");
    }
}
