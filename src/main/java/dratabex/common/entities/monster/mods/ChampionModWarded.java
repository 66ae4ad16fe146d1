package dratabex.common.entities.monster.mods;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.Attributes;

public class ChampionModWarded implements IChampionModifierEffect {

    @Override
    public void onUpdate(MobEntity entity) {
        // While not recently hurt, regenerate absorption up to half the max health
        if (entity.field_70172_ad <= 0 && entity.field_70173_aa % 25 == 0) {
            // The cast binds before the division, so the cap is an integer; a max health of 25
            // gives a cap of 12.
            int halfMaxHealth = (int) entity.func_233637_b_(Attributes.field_233818_a_) / 2;

            if (entity.func_110139_bj() < halfMaxHealth) {
                entity.func_110149_m(entity.func_110139_bj() + 1.0f);
            }
        }
    }

    @Override
    public void onAttacked(MobEntity entity, float damage) {
        // No on-hit effect for warded modifier
    }

    @Override
    public void onAttacking(MobEntity entity, Entity target) {
        // No on-attack effect for warded modifier
    }

}
