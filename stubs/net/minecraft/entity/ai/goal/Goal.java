// Stand-in for net.minecraft.entity.ai.goal.Goal (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.goal;

import java.util.EnumSet;
import java.util.Random;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;

/**
 * One AI behaviour run by a GoalSelector: it starts when shouldExecute says so and its flags (the controls it needs)
 * are free, ticks while shouldContinueExecuting holds, and is reset when it stops.
 */
public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /**
     * Returns false unless overridden; in Minecraft this method is abstract.
     */
    public boolean func_75250_a() {
        return false;
    }

    public boolean func_75253_b() {
        return func_75250_a();
    }

    /** Host-internal: whether a goal of higher priority may take its flags while it runs. */
    public boolean isPreemptible() {
        return true;
    }

    public void func_75249_e() {
    }

    public void func_75251_c() {
    }

    public void func_75246_d() {
    }

    public void func_220684_a(EnumSet<Flag> flagSet) {
        this.flags.clear();
        this.flags.addAll(flagSet);
    }

    /** Host-internal. */
    public EnumSet<Flag> getMutexFlags() {
        return flags;
    }

    /** Host-internal: a standable spot (air over a non-air block) near the mob and within its home, or null. */
    static Vector3d randomGroundNear(CreatureEntity mob, int horizontal, int vertical) {
        Random rand = mob.func_70681_au();
        for (int attempt = 0; attempt < 10; attempt++) {
            int x = (int) Math.floor(mob.func_226277_ct_()) + rand.nextInt(2 * horizontal + 1) - horizontal;
            int y = (int) Math.floor(mob.func_226278_cu_()) + rand.nextInt(2 * vertical + 1) - vertical;
            int z = (int) Math.floor(mob.func_226281_cx_()) + rand.nextInt(2 * horizontal + 1) - horizontal;
            BlockPos pos = new BlockPos(x, y, z);
            if (!mob.isWithinHomeDistance(pos)) continue;
            for (int dy = 0; dy < 2 * vertical && pos.func_177956_o() > 0; dy++) {
                if (!mob.field_70170_p.func_175623_d(pos.func_177977_b())) break;
                pos = pos.func_177977_b();
            }
            if (mob.field_70170_p.func_175623_d(pos) && !mob.field_70170_p.func_175623_d(pos.func_177977_b())) {
                return new Vector3d(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D);
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public static enum Flag {
        MOVE,
        LOOK,
        JUMP,
        TARGET;
    }
}
