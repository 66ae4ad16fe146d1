// Stand-in for net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.util.math.vector.Vector3d;

/** Now and then (1 in 120 ticks) walks to a random standable spot within 10 blocks. */
public class WaterAvoidingRandomWalkingGoal extends net.minecraft.entity.ai.goal.Goal {
    protected final CreatureEntity creature;
    protected final double speed;
    protected int executionChance = 120;
    private Vector3d destination;

    public WaterAvoidingRandomWalkingGoal(CreatureEntity creature, double speed) {
        this.creature = creature;
        this.speed = speed;
        this.func_220684_a(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean func_75250_a() {
        // The real goal also won't start while the creature is ridden or has been idle 100 ticks
        // or more; this stub skips both checks.
        if (creature.func_70681_au().nextInt(executionChance) != 0) return false;
        destination = Goal.randomGroundNear(creature, 10, 7);
        return destination != null;
    }

    @Override
    public boolean func_75253_b() {
        return !creature.func_70661_as().noPath();
    }

    @Override
    public void func_75249_e() {
        creature.func_70661_as().tryMoveTo(destination.field_72450_a, destination.field_72448_b, destination.field_72449_c, speed);
    }

    @Override
    public void func_75251_c() {
        creature.func_70661_as().func_75499_g();
    }
}
