/*
 * Champion modifier that strikes back: each time its mob is attacked, the entity from
 * func_70643_av() takes 1 to 3 damage from a source built from the mob, and a sound plays.
 */
package dratabex.common.entities.monster.mods;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvents;

public class ChampionModSpined implements IChampionModifierEffect {

    @Override
    public void onUpdate(MobEntity entity) {
        // No update effect for spined modifier
    }

    @Override
    public void onAttacked(MobEntity entity, float damage) {
        // Deal 1-3 thorns damage to attacker
        LivingEntity attacker = entity.func_70643_av();
        // Nothing happens when func_70643_av() returns null.
        if (attacker != null) {
            // nextInt(3) gives 0 to 2, so the damage is 1, 2 or 3.
            float thornsDamage = 1 + entity.field_70170_p.field_73012_v.nextInt(3);
            attacker.func_70097_a(DamageSource.func_92087_a(entity), thornsDamage);
            attacker.func_184185_a(SoundEvents.field_187903_gc, 0.5F, 1.0F);
        }
    }

    @Override
    public void onAttacking(MobEntity entity, Entity target) {
        // No on-attack effect for spined modifier
    }

}
