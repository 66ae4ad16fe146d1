// Stand-in for net.minecraft.entity.ai.goal.PanicGoal (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.util.math.vector.Vector3d;

/** Runs to a random spot within 5 blocks while hurt recently or burning. */
public class PanicGoal extends net.minecraft.entity.ai.goal.Goal {
    protected final CreatureEntity creature;
    protected final double speed;
    private Vector3d destination;

    public PanicGoal(CreatureEntity creature, double speed) {
        this.creature = creature;
        this.speed = speed;
        this.func_220684_a(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean func_75250_a() {
        // A burning creature picks any spot; Minecraft's goal first looks for nearby water.
        if (creature.func_70643_av() == null && !creature.isBurning()) return false;
        destination = Goal.randomGroundNear(creature, 5, 4);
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
}
