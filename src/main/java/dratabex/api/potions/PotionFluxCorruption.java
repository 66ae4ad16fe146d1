package dratabex.api.potions;

import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;
import net.minecraft.util.DamageSource;

import dratabex.api.entities.ICorruptedMob;

/**
 * Flux corruption: it hurts ordinary creatures and heals the corrupted ones.
 */
public class PotionFluxCorruption extends Effect {
    public PotionFluxCorruption() {
        super(EffectType.HARMFUL, 0x7A087A);
    }

    /**
     * Server side only: a corrupted mob below full health heals 1, anything else takes 1 magic
     * damage.
     */
    @Override
    public void func_76394_a(LivingEntity target, int ampLevel) {
        // Health changes only on the server; on the client this returns at once.
        if (target.field_70170_p.field_72995_K) return;
        if (target instanceof ICorruptedMob) {
            if (target.func_110143_aJ() < target.func_110138_aP()) {
                target.func_70691_i(1.0F);
            }
        } else {
            target.func_70097_a(DamageSource.field_76376_m, 1.0F);
        }
    }

    /**
     * Every 40 ticks at amplifier 0, halved per level (every 20 at 1, every 10 at 2), every tick
     * once the interval reaches 0.
     */
    @Override
    public boolean func_76397_a(int duration, int amplifier) {
        // Amplifier 3 gives 5, 4 gives 2, 5 gives 1 and 6 gives 0. A shift uses only the low five
        // bits of its distance, so amplifier 32 acts like 0 and ticks every 40.
        int interval = 40 >> amplifier;
        // The zero check comes first so the modulo never divides by zero.
        return interval <= 0 || duration % interval == 0;
    }
}
