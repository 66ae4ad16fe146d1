/*
 * Harmful effect that spreads itself. When the remaining duration is a multiple of 40, the
 * carrier, on the server side only, passes a weaker copy to nearby living entities. A carrier at
 * level 0 passes plain mana exhaust instead.
 */
package dratabex.common.lib.potions;

import java.util.List;

import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.EffectType;

import dratabex.common.config.ConfigEnchantments;

public class PotionInfectiousManaExhaust extends Effect {
    public PotionInfectiousManaExhaust() {
        super(EffectType.HARMFUL, 0x448866);
    }

    @Override
    public void func_76394_a(LivingEntity target, int ampLevel) {
        if (target.field_70170_p.field_72995_K) return;

        // Neighbors come from the carrier's bounding box grown by 4 on every axis.
        List<LivingEntity> targets = target.field_70170_p.func_217357_a(LivingEntity.class, target.func_174813_aQ().func_72314_b(4d, 4d, 4d));
        if (targets.isEmpty()) return;

        Effect infectiousMana = ConfigEnchantments.INFECTIOUS_MANA_EXHAUST.get();
        Effect normalMana = ConfigEnchantments.MANA_EXHAUST.get();

        for (LivingEntity inflicted : targets) {
            // don't apply to self, apply infectious mana exhaust at lower level or regular mana exhaust
            if (inflicted == target || inflicted.func_70644_a(infectiousMana)) {
                continue;
            }

            // The level drops by one per hop: a level 2 carrier gives level 1, that gives level 0,
            // and a level 0 carrier gives plain mana exhaust, which ends the chain.
            if (ampLevel > 0) {
                inflicted.func_195064_c(new EffectInstance(infectiousMana, 6000, ampLevel - 1, false, true));
            } else {
                inflicted.func_195064_c(new EffectInstance(normalMana, 6000, 0, false, true));
            }
        }
    }

    @Override
    public boolean func_76397_a(int duration, int amplifier) {
        return duration % 40 == 0;
    }
}
