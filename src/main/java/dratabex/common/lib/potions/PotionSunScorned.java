package dratabex.common.lib.potions;

import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;
import net.minecraft.util.math.BlockPos;

/**
 * Harmful effect: bright light under the open sky sets the bearer on fire, while darkness slowly
 * heals it.
 */
public class PotionSunScorned extends Effect {
    public PotionSunScorned() {
        super(EffectType.HARMFUL, 0xF0E060);
    }

    @Override
    public void func_76394_a(LivingEntity target, int amplifier) {
        // Burning and healing happen only on the server.
        if (target.field_70170_p.field_72995_K) return;
        float brightness = target.func_70013_c();
        BlockPos pos = target.func_233580_cy_();
        // Above half brightness the chance to ignite grows with the light; the sky must be visible
        // from the bearer's position, so a roof gives shelter.
        if (brightness > 0.5F && target.field_70170_p.field_73012_v.nextFloat() * 30.0F < (brightness - 0.4F) * 2.0F
                && target.field_70170_p.func_226660_f_(pos)) {
            // The ignite chance per check is (brightness - 0.4) * 2 / 30. At brightness 1.0 that
            // is 1.2 / 30 = 4%; at 0.6 it is 0.4 / 30, about 1.3%.
            target.func_70015_d(4);
        } else if (brightness < 0.25F && target.field_70170_p.field_73012_v.nextFloat() > brightness * 2.0F) {
            // The heal chance is 1 - 2 * brightness: certain at 0, 60% at 0.2, 50% at 0.25.
            target.func_70691_i(1.0F);
        }
    }

    @Override
    public boolean func_76397_a(int duration, int amplifier) {
        // Runs once every 40 ticks.
        return duration % 40 == 0;
    }
}
