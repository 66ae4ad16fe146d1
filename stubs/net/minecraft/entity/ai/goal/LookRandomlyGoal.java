// Stand-in for net.minecraft.entity.ai.goal.LookRandomlyGoal (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.entity.MobEntity;

/** Now and then (2% of ticks) looks in a random direction for 20-39 ticks. */
public class LookRandomlyGoal extends net.minecraft.entity.ai.goal.Goal {
    private final MobEntity idleEntity;
    private double lookX;
    private double lookZ;
    private int idleTime;

    public LookRandomlyGoal(MobEntity entity) {
        this.idleEntity = entity;
        this.func_220684_a(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean func_75250_a() {
        return idleEntity.func_70681_au().nextFloat() < 0.02F;
    }

    @Override
    public boolean func_75253_b() {
        return idleTime >= 0;
    }

    @Override
    public void func_75249_e() {
        double angle = Math.PI * 2.0D * idleEntity.func_70681_au().nextDouble();
        lookX = Math.cos(angle);
        lookZ = Math.sin(angle);
        idleTime = 20 + idleEntity.func_70681_au().nextInt(20);
    }

    @Override
    public void func_75246_d() {
        --idleTime;
        idleEntity.func_70671_ap().func_75650_a(idleEntity.func_226277_ct_() + lookX, idleEntity.func_226280_cw_(), idleEntity.func_226281_cx_() + lookZ,
                idleEntity.func_184649_cE(), idleEntity.func_70646_bf());
    }
}
