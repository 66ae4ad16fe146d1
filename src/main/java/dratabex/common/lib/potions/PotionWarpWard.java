/*
 * Beneficial effect that does nothing by itself: its per-tick method is empty and its readiness
 * check always returns false.
 */
package dratabex.common.lib.potions;

import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;

public class PotionWarpWard extends Effect {

    public PotionWarpWard() {
        super(EffectType.BENEFICIAL, 0xCCFF00);
    }

    @Override
    public void func_76394_a(LivingEntity entityLivingBase, int i) {
    }

    @Override
    public boolean func_76397_a(int duration, int amplifier) {
        return false;
    }

}
