/*
 * Hooks a champion modifier receives: each update, being attacked with a damage amount, and
 * attacking a target entity.
 */
package dratabex.common.entities.monster.mods;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;

public interface IChampionModifierEffect {

    void onUpdate(MobEntity mob);

    void onAttacked(MobEntity mob, float damage);

    void onAttacking(MobEntity mob, Entity target);
}
