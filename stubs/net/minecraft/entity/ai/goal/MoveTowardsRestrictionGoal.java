// Stand-in for net.minecraft.entity.ai.goal.MoveTowardsRestrictionGoal (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.entity.CreatureEntity;
import net.minecraft.util.math.BlockPos;

/** Walks the creature back toward its home when it is outside its home distance. */
public class MoveTowardsRestrictionGoal extends net.minecraft.entity.ai.goal.Goal {
    private final CreatureEntity creature;
    private final double movementSpeed;

    public MoveTowardsRestrictionGoal(CreatureEntity creature, double speed) {
        this.creature = creature;
        this.movementSpeed = speed;
        this.func_220684_a(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean func_75250_a() {
        return creature.func_213394_dL() && !creature.isWithinHomeDistance(creature.func_233580_cy_());
    }

    @Override
    public boolean func_75253_b() {
        return !creature.func_70661_as().noPath();
    }

    /**
     * Heads for the home block itself; Minecraft picks a random spot toward home.
     */
    @Override
    public void func_75249_e() {
        BlockPos home = creature.func_213384_dI();
        creature.func_70661_as().tryMoveTo(home.func_177958_n() + 0.5D, home.func_177956_o(), home.func_177952_p() + 0.5D, movementSpeed);
    }
}
