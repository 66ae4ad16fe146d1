package dratabex.common.entities.monster.mods;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;

public class ChampionModVampire implements IChampionModifierEffect {

    @Override
    public void onUpdate(MobEntity entity) {
        // No update effect for vampire modifier
    }

    @Override
    public void onAttacked(MobEntity entity, float damage) {
        // No on-hit effect for vampire modifier
    }

    @Override
    public void onAttacking(MobEntity entity, Entity target) {
        // Heal for half the attack damage attribute, at least 2
        float healAmount = 2.0f; // Minimum heal

        // Non-living targets still heal the flat minimum of 2.
        if (target instanceof LivingEntity) {
            float attackDamage = (float) entity.func_233637_b_(Attributes.field_233823_f_);
            // Half the attack stat, but never less than 2; an attack of 10 heals 5, and an attack
            // of 3 heals 2.
            healAmount = Math.max(2.0f, attackDamage / 2.0f);
        }

        entity.func_70691_i(healAmount);
    }

}
