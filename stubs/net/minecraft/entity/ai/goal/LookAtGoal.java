// Stand-in for net.minecraft.entity.ai.goal.LookAtGoal (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.player.PlayerEntity;

/** Now and then (2% of ticks) looks at the nearest entity of the class within range, for 40-79 ticks. */
public class LookAtGoal extends net.minecraft.entity.ai.goal.Goal {
    protected final MobEntity entity;
    protected final Class<? extends LivingEntity> watchedClass;
    protected final float maxDistance;
    protected Entity closestEntity;
    private int lookTime;

    public LookAtGoal(MobEntity entity, Class<? extends LivingEntity> watchTargetClass, float maxDistance) {
        this.entity = entity;
        this.watchedClass = watchTargetClass;
        this.maxDistance = maxDistance;
        this.func_220684_a(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override
    public boolean func_75250_a() {
        if (entity.func_70681_au().nextFloat() >= 0.02F) return false;
        if (entity.func_70638_az() != null) closestEntity = entity.func_70638_az();
        if (watchedClass == PlayerEntity.class) {
            closestEntity = entity.field_70170_p.func_217362_a(entity, maxDistance);
        } else {
            closestEntity = null;
            double best = Double.MAX_VALUE;
            // Unlike the game, which keeps only candidates within maxDistance, this stub can pick
            // one in the corners of the box beyond that range; the next continue check then ends
            // the goal.
            for (LivingEntity e : entity.field_70170_p.func_175647_a(watchedClass,
                    entity.func_174813_aQ().func_72314_b(maxDistance, 3.0D, maxDistance), e -> e != entity)) {
                double d = entity.func_70068_e(e);
                if (d < best) {
                    best = d;
                    closestEntity = e;
                }
            }
        }
        return closestEntity != null;
    }

    @Override
    public boolean func_75253_b() {
        return closestEntity.func_70089_S() && entity.func_70068_e(closestEntity) <= maxDistance * maxDistance && lookTime > 0;
    }

    @Override
    public void func_75249_e() {
        lookTime = 40 + entity.func_70681_au().nextInt(40);
    }

    @Override
    public void func_75251_c() {
        closestEntity = null;
    }

    @Override
    public void func_75246_d() {
        entity.func_70671_ap().func_75650_a(closestEntity.func_226277_ct_(), closestEntity.func_226280_cw_(), closestEntity.func_226281_cx_(),
                entity.func_184649_cE(), entity.func_70646_bf());
        --lookTime;
    }
}
