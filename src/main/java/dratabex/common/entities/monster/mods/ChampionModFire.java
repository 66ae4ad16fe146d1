package dratabex.common.entities.monster.mods;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;

public class ChampionModFire implements IChampionModifierEffect {

    @Override
    public void onUpdate(MobEntity entity) {
        // No update effect for fire modifier
    }

    @Override
    public void onAttacked(MobEntity entity, float damage) {
        // No on-hit effect for fire modifier
    }

    @Override
    public void onAttacking(MobEntity entity, Entity target) {
        // 40% chance to set target on fire for 4 seconds (80 ticks)
        if (entity.field_70170_p.field_73012_v.nextFloat() < 0.4f) {
            // The argument is in seconds, so 4 here means 80 ticks.
            target.func_70015_d(4);
        }
    }

}
