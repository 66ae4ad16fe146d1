// Stand-in for net.minecraft.entity.ai.goal.MoveThroughVillageGoal (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.goal;

import java.util.function.BooleanSupplier;

import net.minecraft.entity.CreatureEntity;

/** Walks through village doors at night. The host keeps no village data (points of interest), so it never starts. */
public class MoveThroughVillageGoal extends net.minecraft.entity.ai.goal.Goal {
    protected final CreatureEntity entity;
    private final double movementSpeed;
    private final boolean isNocturnal;
    private final int maxDistance;
    private final BooleanSupplier doorBreakingEnabled;

    public MoveThroughVillageGoal(CreatureEntity entity, double speed, boolean isNocturnal, int maxDistance, BooleanSupplier doorBreakingEnabled) {
        this.entity = entity;
        this.movementSpeed = speed;
        this.isNocturnal = isNocturnal;
        this.maxDistance = maxDistance;
        this.doorBreakingEnabled = doorBreakingEnabled;
    }

    /**
     * Unlike Minecraft, whose goal starts near village points of interest.
     */
    @Override
    public boolean func_75250_a() {
        return false;
    }
}
