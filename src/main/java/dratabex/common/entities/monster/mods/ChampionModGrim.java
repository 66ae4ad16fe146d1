package dratabex.common.entities.monster.mods;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;

public class ChampionModGrim implements IChampionModifierEffect {

    @Override
    public void onUpdate(MobEntity entity) {
        // No update effect for grim modifier
    }

    @Override
    public void onAttacked(MobEntity entity, float damage) {
        // No on-hit effect for grim modifier
    }

    @Override
    public void onAttacking(MobEntity entity, Entity target) {
        // 40% chance to inflict Wither 1 for 10 seconds (200 ticks)
        if (entity.field_70170_p.field_73012_v.nextFloat() < 0.4f && target instanceof LivingEntity) {
            ((LivingEntity) target).func_195064_c(new EffectInstance(Effects.field_82731_v, 200, 0));
        }
    }

}
