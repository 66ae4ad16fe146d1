package dratabex.common.entities.monster.mods;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;

/**
 * Has no effect in any hook; it can be used where a modifier is needed but no behaviour is wanted.
 */
public class ChampionModDummy implements IChampionModifierEffect {

    @Override
    public void onUpdate(MobEntity entity) {
        // Dummy modifier - no effects
    }

    @Override
    public void onAttacked(MobEntity entity, float damage) {
        // Dummy modifier - no effects
    }

    @Override
    public void onAttacking(MobEntity entity, Entity target) {
        // Dummy modifier - no effects
    }

}
