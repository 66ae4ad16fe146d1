// Stand-in for net.minecraft.entity.ai.goal.OpenDoorGoal (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.goal;

import net.minecraft.entity.MobEntity;

/**
 * Opens doors on the mob's path. The host's navigator walks straight lines and never plans a path through a door,
 * so this goal has nothing to open and never starts.
 */
public class OpenDoorGoal extends net.minecraft.entity.ai.goal.Goal {
    protected final MobEntity entity;
    private final boolean closeDoor;

    public OpenDoorGoal(MobEntity entity, boolean shouldClose) {
        this.entity = entity;
        this.closeDoor = shouldClose;
    }

    @Override
    public boolean func_75250_a() {
        return false;
    }
}
