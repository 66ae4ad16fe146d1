package dratabex.api.potions;

import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;

/**
 * Harmful marker effect with no tick behaviour of its own: code that spends mana checks for it.
 */
public class PotionManaExhaust extends Effect {
    public PotionManaExhaust() {
        super(EffectType.HARMFUL, 0x6688AA);
    }

    /**
     * Left empty; the effect counts only by being present on the entity.
     */
    @Override
    public void func_76394_a(LivingEntity target, int ampLevel) {
    }

    /**
     * Never ready, so the empty tick method never runs.
     */
    @Override
    public boolean func_76397_a(int duration, int amplifier) {
        return false;
    }
}
