// Stand-in for net.minecraft.entity.ai.goal.SwimGoal (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.entity.MobEntity;

/** Keeps the mob afloat: jumps (swims up) most ticks while it is in water or lava. */
public class SwimGoal extends net.minecraft.entity.ai.goal.Goal {
    private final MobEntity entity;

    public SwimGoal(MobEntity entity) {
        this.entity = entity;
        this.func_220684_a(EnumSet.of(Goal.Flag.JUMP));
    }

    /**
     * Any water counts; Minecraft also requires enough depth.
     */
    @Override
    public boolean func_75250_a() {
        return entity.func_70090_H() || entity.func_180799_ab();
    }

    @Override
    public void func_75246_d() {
        entity.setJumping(entity.func_70681_au().nextFloat() < 0.8F);
    }

    @Override
    public void func_75251_c() {
        entity.setJumping(false);
    }
}
