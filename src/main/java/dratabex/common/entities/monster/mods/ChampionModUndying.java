package dratabex.common.entities.monster.mods;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;

public class ChampionModUndying implements IChampionModifierEffect {

    @Override
    public void onUpdate(MobEntity entity) {
        // Regenerate 1 HP per second (20 ticks)
        if (entity.field_70173_aa % 20 == 0 && entity.func_110143_aJ() < entity.func_110138_aP()) {
            entity.func_70691_i(1.0f);
        }
    }

    @Override
    public void onAttacked(MobEntity entity, float damage) {
        // No on-hit effect for undying modifier
    }

    @Override
    public void onAttacking(MobEntity entity, Entity target) {
        // No on-attack effect for undying modifier
    }

}
